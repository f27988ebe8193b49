/*
 * Edits the tutor's email, phone and website and sends them to the tutor portal API. The form is
 * prefilled from a Basicinfo passed in the intent, whose token also authorizes the update. On
 * submit the email is checked first, then the phone number, built from the preference country code
 * with anything up to a '+' removed plus the typed digits, which must total 12 characters. A valid
 * form sends one POST with URL-encoded values and shows a blocking progress dialog until a
 * callback closes it.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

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

public class TutorContactInfoActivity extends AppCompatActivity {
TextInputLayout textInput_tutorInfo_email,textInput_tutorInfo_contact,textInput_tutorInfo_website;
EditText enter_tutorInfo_website,enter_tutorInfo_email,enter_tutorInfo_contact;
AppCompatButton tutor_contact_info;
AppCompatTextView prefix;
/**
 * Country code from preferences, shown with a '+' in front as the input prefix.
 */
String countryCode;
ProgressDialog progressDialog;
    Basicinfo basicinfo;
    List<DetailinfoItem> detailinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_contact_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tutor Contact Info");
        Intent intent = getIntent();
        basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");
        detailinfo = (List<DetailinfoItem>) intent.getSerializableExtra("center_details");
        textInput_tutorInfo_email =findViewById(R.id.textInput_tutorInfo_email);
        textInput_tutorInfo_contact =findViewById(R.id.textInput_tutorInfo_contact);
        textInput_tutorInfo_website =findViewById(R.id.textInput_tutorInfo_website);
        enter_tutorInfo_website =findViewById(R.id.enter_tutorInfo_website);
        enter_tutorInfo_email =findViewById(R.id.enter_tutorInfo_email);
        enter_tutorInfo_contact =findViewById(R.id.enter_tutorInfo_contact);
        tutor_contact_info =findViewById(R.id.tutor_contact_info);
        prefix=findViewById(R.id.prefix);
        countryCode= QuickstartPreferences.getCountryCode(this);
        prefix.setText("+"+countryCode);
        // Keeps what follows the first '+': "+91" gives "91"; without a '+' indexOf returns -1, so
        // substring(0) keeps all of "91".
        final String counrtyWithReplace =countryCode.substring(countryCode.indexOf('+') + 1);
        Log.d("countryToutorfa123",counrtyWithReplace);
        // Without the extra the fields start empty.
        if (basicinfo != null) {
            enter_tutorInfo_email.setText(basicinfo.getEmail());
            enter_tutorInfo_contact.setText(basicinfo.getPhone());
            enter_tutorInfo_website.setText(basicinfo.getWebsite());
        }
        tutor_contact_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String enter_email=enter_tutorInfo_email.getText().toString();
                String user_number = enter_tutorInfo_contact.getText().toString();
                String weburl=enter_tutorInfo_website.getText().toString();
                // Country code and typed digits joined with no separator, e.g. "91" + "9876543210"
                // gives "919876543210", 12 characters.
                final String contactnumberdata =  counrtyWithReplace + user_number;
                if(isValidEmail(enter_email)){
                // Empty only when both the country code and the typed number are empty.
                if(contactnumberdata.isEmpty()){
                    textInput_tutorInfo_contact.setError("Please enter  no");
                }else{
                    textInput_tutorInfo_contact.setError(" ");
                    // Exactly 12 characters are accepted, counting the country code digits.
                    if(contactnumberdata.length() != 12){
                        textInput_tutorInfo_contact.setError("Enter valid number");

                    }
                    else{
                        textInput_tutorInfo_contact.setError("");

                    // The email, number and website are each Uri.encoded; the token is inserted as
                    // is and only has spaces turned into %20.
                    final String url = ("https://www.tutorportal.example/index.php/ApiData/frontend/updatetutorcontactinfonew/?token="+
                            basicinfo.getToken()+"&email="+ Uri.encode(enter_email)+"&mobileno="+ Uri.encode(contactnumberdata) +"&website="+Uri.encode(weburl)).replace(" ", "%20");
                    Log.d("CREATE_PROFILE_URL","https://www.tutorportal.example/index.php/ApiData/frontend/updatetutorcontactinfonew/");

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                            Request.Method.POST,url,null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("create_profile_response",response.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Success and failure both toast the server's message and close
                                // the screen.
                                if (status.equals("1")) {
                                    Toast.makeText(TutorContactInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                    finish();
                                    progressDialog.dismiss();
                                }  else {
                                    Toast.makeText(TutorContactInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    },new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("create_profile_error",error.toString());
                            progressDialog.dismiss();
                        }
                    });

                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    progressDialog = new ProgressDialog(TutorContactInfoActivity.this);
                    progressDialog.setMessage("Please wait...");
                    // Not cancelable, so the dialog closes only through one of the callbacks.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }}else {
                    textInput_tutorInfo_contact.setError(" ");
                    textInput_tutorInfo_email.setError("Please enter valid email Id");
                }


            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
  /**
   * True only for non-empty text that wholly matches Android's EMAIL_ADDRESS pattern; null counts
   * as empty and gives false.
   */
  public static  boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Same rule as isValidEmail, matched against Patterns.PHONE instead.
     */
    public static boolean isValidNumber(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }

}
