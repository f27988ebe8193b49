/*
 * An Android screen for editing a center's contact details. It reads center data passed in the
 * launching Intent, prefills the email, mobile, alternate number and website fields, and on button
 * press checks the email and the mobile number's length before sending a Volley POST whose values
 * travel in the URL query string. The country code saved in preferences supplies both the visible
 * prefix and the digits put in front of the mobile number. After any parsed response the message
 * is toasted and the screen closes; on a network or JSON error only the progress dialog is
 * dismissed and the screen stays open.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterContactInfoActivity extends AppCompatActivity {
    EditText enter_email_id, enter_mob_no, enter_alternate_no, enter_centerInfo_Website;
    TextInputLayout textInput_email, textInput_mobileNo, textInput_alternate_no, textInput_centerInfo_Website;
    Button center_contact_info;
    Basicinfo basicinfo;
    /**
     * The submit path reads element 0 of this list for the request token, so it must be non-null
     * and non-empty by the time the button is pressed.
     */
    List<DetailinfoItem> detailinfo;
    /**
     * Created only after the request is queued; each listener path dismisses it.
     */
    ProgressDialog progressDialog;
    TextView prefix;

    /**
     * Shown as the prefix label, and its digits after '+' are joined to the entered mobile number.
     */
    String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_center_contact_info);
        // Action Bar code
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Center Contact Info");
        Intent intent = getIntent();
        basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");
        detailinfo = (List<DetailinfoItem>) intent.getSerializableExtra("center_details");

        textInput_email = findViewById(R.id.textInput_centerInfo_email);
        textInput_mobileNo = findViewById(R.id.textInput_centerInfo_contact);
        textInput_alternate_no = findViewById(R.id.textInput_centerInfo_landline);
        textInput_centerInfo_Website = findViewById(R.id.textInput_centerInfo_Website);

        enter_email_id = findViewById(R.id.enter_centerInfo_email);
        enter_mob_no = findViewById(R.id.enter_centerInfo_contact);
        enter_alternate_no = findViewById(R.id.enter_centerInfo_landline);
        enter_centerInfo_Website = findViewById(R.id.enter_centerInfo_Website);
        prefix = findViewById(R.id.prefix);
        center_contact_info = findViewById(R.id.center_contact_info);


        // Fields are prefilled only when basic data was passed; otherwise they start empty.
        if (basicinfo != null) {
            enter_email_id.setText(basicinfo.getEmail());
            enter_mob_no.setText(basicinfo.getNumber());
            enter_alternate_no.setText(basicinfo.getLandline());
            enter_centerInfo_Website.setText(basicinfo.getWebsite());

        }

        countryCode = QuickstartPreferences.getCountryCode(this);
        prefix.setText(countryCode);

        // Keeps everything after the first '+', e.g. "+44" gives indexOf 0, then substring(1)
        // gives "44"; with no '+', indexOf is -1 and the whole string is kept.
        String countryDigits =countryCode.substring(  countryCode.indexOf( '+') + 1, countryCode.length());
        Log.d("countrycenterfa123",countryDigits);


        center_contact_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String email = enter_email_id.getText().toString();
                final String contact = enter_mob_no.getText().toString();
                final String alternateNumber = enter_alternate_no.getText().toString();
                final String centerinfo_Website = enter_centerInfo_Website.getText().toString();

                // E.g. digits "44" plus contact "7700900123" give "447700900123", 12 characters
                // long.
                final String mobilenumber= countryDigits+contact;
                Log.d("hellobsabs",mobilenumber);


                // The email is checked first, so mobile-number errors appear only once the email
                // passes.
                if (isValidEmail(email)) {
                    if (contact.isEmpty()) {
                        textInput_mobileNo.setError("Enter number");
                    } else if (mobilenumber.length() != 12) {
                        textInput_mobileNo.setError("");
                        textInput_mobileNo.setError("Enter Valid number");


                    } else {
                        textInput_mobileNo.setError("");
                        // The token comes from the first detail item, and each field value is
                        // passed through Uri.encode, so characters such as '&' or '@' can't break
                        // the query string.
                        String url = "https://www.centers.example/index.php/ApiData/frontend/"
                                + "updatecenterscontactinfonew/" + "?token=" + detailinfo.get(0).getToken() + "&email=" + Uri.encode(email) + "&mobileno=" + Uri.encode(mobilenumber) + "&alternateno=" + Uri.encode(alternateNumber) + "&website=" + Uri.encode(centerinfo_Website);
                        // Field values are percent-encoded before going into the query string.
                        // Any remaining spaces are escaped here as well.
                        url = url.replace(" ", "%20");
                        Log.d("CREATE_PROFILE_URL", url);
                        // The JSON body is null, so the server receives everything through the URL
                        // parameters.
                        JsonObjectRequest contactInfoRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                Log.d("create_profile_response", response.toString());

                                try {
                                    // getString throws JSONException when "status" or "message" is
                                    // missing, which sends control to the catch block and leaves
                                    // the screen open.
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");


                                    // Status is compared as the string "1"; either branch toasts
                                    // the server message and closes the screen.
                                    if (status.equals("1")) {
                                        Toast.makeText(CenterContactInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        finish();
                                        progressDialog.dismiss();

                                    } else {
                                        Toast.makeText(CenterContactInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                        finish();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("create_profile_error", error.toString());
                                progressDialog.dismiss();
                            }
                        });
                        // The dialog is not cancelable, so the form can't be submitted again until
                        // a listener dismisses it.
                        AppController.getInstance().addToRequestQueue(contactInfoRequest);
                        progressDialog = new ProgressDialog(CenterContactInfoActivity.this);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }


                } else {
                    textInput_email.setError("Please enter valid email Id");
                }


            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate closes this screen without sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Null or empty input returns false before the pattern is tried; otherwise the whole input
     * must match Android's email address pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Same check against Android's phone pattern; the submit path above relies on the length check
     * instead.
     */
    public static boolean isValidNumber(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }

}
