/*
 * Collects an optional referral code as the second sign-up step and then submits the whole account
 * to the backend. onCreate reads the name, email, mobile number, password and country code from
 * the launching intent and shows a two-cell YES/NO grid. visibleProceedButton stores the choice in
 * hasReferralCode and shows or hides the code field. The save button runs callResterationApi,
 * which demands a non-empty code only after YES was chosen. On status "1" the details are saved
 * through QuickstartPreferences and GenderActivity opens, while tapping the heading separately
 * posts a call-back request for the same number.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.RegisterAdapter;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterReferalActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView_Referal;
    ImageView back_icon;
    private Button skiReferal;
    private Button saveReferal;
    RadioButton Refereral_yes;
    RadioButton Refereral_no;
    LinearLayout Linearlayout_1;
    LinearLayout Linearlayout_2;
    TextInputLayout textInput_refer;
    EditText enter_refer;
    TextView login_heading4;

    /**
     * Labels for the two grid cells; visibleProceedButton compares against exactly these strings,
     * so changing one here means changing it there too.
     */
    String[] answers = {"YES", "NO"};
    String first_Name;
    String email;
    String number;
    String password;
    String countryCode;
    LinearLayout Layout_visiblity;
    ProgressDialog progressDialog;
    /**
     * Starts false, so pressing save before either cell is picked submits straight away without
     * requiring a code.
     */
    boolean hasReferralCode =false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_referal);
        recyclerView_Referal = findViewById(R.id.recyclerView_Referal);
        saveReferal = findViewById(R.id.saveReferalcode);
        textInput_refer = findViewById(R.id.textInput_refer);
        login_heading4 = findViewById(R.id.login_heading4);
        enter_refer = findViewById(R.id.edit_refer);
        Layout_visiblity = findViewById(R.id.Layout_visiblity);
        // Html.fromHtml renders the font and bold tags so only "call back!" is coloured, but the
        // whole TextView is the tap target wired below.
        login_heading4.setText(Html.fromHtml("Problem Signing Up? " + "Request a " +
                "<font color=#3e29b0><b>call back!</b></font>"));
        recyclerView_Referal.setHasFixedSize(true);
        // Two columns so the YES and NO cells sit side by side in one row.
        recyclerView_Referal.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_Referal.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));
        recyclerView_Referal.setAdapter(new RegisterAdapter(this, answers));
        saveReferal.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Keys match the extras RegistrationActivity puts; "number" is the bare mobile number
            // without prefix and "countryCode" holds only the digits after '+'.
            first_Name = intent.getExtras().getString("fname");
            email = intent.getExtras().getString("email");
            number = intent.getExtras().getString("number");
            password = intent.getExtras().getString("password");
            countryCode =intent.getExtras().getString("countryCode");
        }

        login_heading4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is URL-encoded and app_version is sent as fixed text; only a status
                // of "1" shows the server message, other statuses and network errors give no
                // feedback.
                String CALL_BACK_REQUEST_url = "https://www.backend-service.example/index.php/ApiData/frontend/callbackrequest/?mobileno="+ encodeParam(number)+ "&app_version=application_version";
                Log.d("CALL_BACK_REQUEST_url", CALL_BACK_REQUEST_url);
                final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, CALL_BACK_REQUEST_url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if (status.equals("1")) {
                                Toast.makeText(RegisterReferalActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        });
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.saveReferalcode) {
            // The code field is checked only after YES; after NO the request still carries
            // whatever text the hidden field holds as the code parameter, usually empty.
            if(hasReferralCode){
                if (isValid()) {
                    callResterationApi();
                }
            }else if (!hasReferralCode){
                callResterationApi();
            }
        }
    }

    private boolean isValid() {
        // Only the length is checked, so a code of spaces passes.
        if (enter_refer.getText().length() == 0) {
            textInput_refer.setError("Enter Referal Code");
            return false;
        }
        return true;
    }

    // Query values are URL-encoded so user input cannot break or add parameters
    private static String encodeParam(String value) {
        // Returns "null", matching what plain string concatenation would have written for a
        // missing extra. Example: "a b&c" encodes to "a+b%26c".
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so in practice this fallback is not reached.
            return value;
        }
    }

    private void callResterationApi() {

        // token_id and countryCode go into the URL below without encodeParam.
        String token_id = QuickstartPreferences.getUserId(this);

        String CREATE_PROFILE_URL = "https://www.backend-service.example/index.php/ApiData/frontend/saveuserbasicdetailswithcode/?mobileno=" + encodeParam(number) + "&name=" + encodeParam(first_Name) + "&email=" + encodeParam(email) + "&id=" + token_id + "&country_code=" + countryCode+ "&code=" + encodeParam(enter_refer.getText().toString());
        // Encoded values already contain no spaces, so this replacement only touches the unencoded
        // token_id and countryCode parts.
        CREATE_PROFILE_URL = CREATE_PROFILE_URL.replace(" ", "%20");

        // The password goes in the request body, so the URL and its log don't hold it.
        Log.d("CREATE_PROFILE_URL", CREATE_PROFILE_URL);
        // The body is a one-key JSON object such as {"password": "<value>"}.
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, CREATE_PROFILE_URL, new JSONObject(Collections.singletonMap("password", password)), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("create_profile_response", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // Status is compared as a string; "1" means the account was saved.
                    if (status.equals("1")) {
                        Toast.makeText(RegisterReferalActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        // Preferences are written only on success, so a rejected attempt leaves
                        // earlier stored values as they were.
                        QuickstartPreferences.setUserName(RegisterReferalActivity.this, first_Name);
                        QuickstartPreferences.setUserEmailId(RegisterReferalActivity.this, email);
                        QuickstartPreferences.setUserMobileNumber(RegisterReferalActivity.this, number);
                        QuickstartPreferences.setCountryCode(RegisterReferalActivity.this,countryCode);
                        Intent intent = new Intent(RegisterReferalActivity.this, GenderActivity.class);
                        // With NO_HISTORY, GenderActivity is dropped from the back stack once the
                        // user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(RegisterReferalActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        // Clears the code so the user can type another after a rejection.
                        enter_refer.setText("");
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("create_profile_error", error.toString());
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        // Volley delivers callbacks on the main thread, which is still busy in this method, so
        // progressDialog is assigned before either listener dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Public so it can be called with a grid label; any text other than "YES" or "NO" leaves the
     * flag and visibility unchanged.
     */
    public void visibleProceedButton(String text) {
        if (text.equals("YES")) {
            hasReferralCode = true;
            Layout_visiblity.setVisibility(View.VISIBLE);
        } else if (text.equals("NO")) {
            hasReferralCode = false;
            Layout_visiblity.setVisibility(View.GONE);
        }
    }
}
