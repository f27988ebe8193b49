/*
 * A form screen that both creates and edits a lead, with the mode taken from the "current" extra.
 * In "editlead" mode the fields, gender and source are filled from a serialized LeadsItem, whose
 * token replaces the user's token. "adddata" starts blank. Save checks the fields one at a time,
 * takes gender from the checked radio button and the source from the spinner, and then calls one
 * of two addLead overloads. Each overload sends every value as a query parameter of a POST and
 * shows a non-cancelable dialog until the reply arrives. Status "1" closes the screen; any other
 * status keeps the form open for another try.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLeadBothActivity extends AppCompatActivity implements View.OnClickListener {


    EditText  add_edit_message;
    Spinner add_source;
    RadioGroup radioGroupAmount;
    EditText add_leadName,add_leadNumber,add_leadEmail,add_leadArea;
    Button save_lead,cancel_lead;
    ProgressDialog progressDialog;
    /**
     * Starts as the stored user token and is replaced by the lead's own token in edit mode; it is
     * sent unencoded as center_token.
     */
    String token;
    String  user_type;
    /**
     * Mode flag, either "editlead" or "adddata"; with any other value save validates but sends
     * nothing.
     */
    String convert;
    RadioButton add_male,add_female;
    /**
     * Set by the spinner listener from source_lead at the selected position; the placeholder at
     * index 0 is rejected on save.
     */
    String source_type;
    /**
     * The spinner adapter wraps this list, so a spinner position is also an index into it.
     */
    List<String> source_lead=new ArrayList<>();
    LeadsItem leadsItem;
    FollowupItem followupItem;
    /**
     * The selected gender label, sent as the "gender" parameter.
     */
    String gender="";
    /**
     * Set only in edit mode and used once to preselect the lead's stored source.
     */
    String selected_lead_source=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lead_both);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        token= QuickstartPreferences.getUserToken(AddLeadBothActivity.this);
        user_type= QuickstartPreferences.getUserType(AddLeadBothActivity.this);
        radioGroupAmount = findViewById(R.id.radiogroupAmount);
        add_male = findViewById(R.id.add_male);
        add_female = findViewById(R.id.add_female);
        add_edit_message = findViewById(R.id.add_edit_message);
        add_source = findViewById(R.id.spinner_lead);
        add_leadName = findViewById(R.id.add_leadName);
        add_leadNumber = findViewById(R.id.add_leadNumber);
        add_leadEmail = findViewById(R.id.add_leadEmail);
        add_leadArea = findViewById(R.id.add_leadAddresss);
        save_lead = findViewById(R.id.save_lead);
        cancel_lead = findViewById(R.id.cancel_lead);
        // Index 0 is a prompt rather than a real source, and save checks for it by text.
        source_lead.add("Select Source Of Lead");
        source_lead.add("Mobile");
        source_lead.add("Email");
        source_lead.add("Walkin");
        source_lead.add("TutorPortal");
        source_lead.add("Justdial");
        source_lead.add("Google");
        source_lead.add("Suggested By Someone");
        source_lead.add("Other");
        Intent intent=getIntent();
        if(intent!=null){
            convert = intent.getExtras().getString("current");

            if(convert.equals("editlead")) {
                getSupportActionBar().setTitle("Edit Lead");
                // Edit mode needs this serializable extra; every prefilled field and the id used
                // for the update come from it.
                leadsItem =  (LeadsItem)intent.getSerializableExtra("allLeadData");
                token = leadsItem.getToken();
                add_leadName.setText(leadsItem.getName());
                add_leadNumber.setText(leadsItem.getMobile());
                add_leadEmail.setText(leadsItem.getEmail());
                add_leadArea.setText(leadsItem.getAddress());
                selected_lead_source = leadsItem.getLeadSource();
                add_edit_message.setText(leadsItem.getEnquiry());
                // Any stored gender other than "Male" (case-insensitive) checks the female button.
                if(leadsItem.getGender().equalsIgnoreCase("Male")){
                    add_male.setChecked(true);
                }else{
                    add_female.setChecked(true);
                }
            }else if(convert.equals("adddata")) {
                getSupportActionBar().setTitle("Add Lead");
            }
        }
        ArrayAdapter arrayAdapter=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, source_lead);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_source.setAdapter(arrayAdapter);
        if(selected_lead_source!=null) {
            // getPosition matches by equals, so the stored source must match a list entry exactly,
            // including case.
            int spinnerPosition = arrayAdapter.getPosition(selected_lead_source);
            add_source.setSelection(spinnerPosition);
        }

        add_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                 source_type = source_lead.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



        save_lead.setOnClickListener(this);
        cancel_lead.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int  id=item.getItemId();
        switch (id){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.cancel_lead:
                finish();
                break;
            case R.id.save_lead:
                final String  add_name = add_leadName.getText().toString();
                final String  add_number = add_leadNumber.getText().toString();
                final String  add_email = add_leadEmail.getText().toString();
                final String  add_area = add_leadArea.getText().toString();
                final String add_message = add_edit_message.getText().toString();

                // Checks run in this order and stop at the first failure, so an empty name with a
                // bad email shows only the name error.
                if(add_name.isEmpty()){
                    add_leadName.setError("Enter your name");
                }else if(add_number.isEmpty()) {
                    add_leadNumber.setError("Enter your number");
                }else if(!isValidNumber(add_number)){
                    add_leadNumber.setError("Enter wrong number");
                }else if(add_email.isEmpty()){
                    add_leadEmail.setError("Enter your email");
                }else if(!isValidEmail(add_email)){
                    add_leadEmail.setError("Check Email ID ");
                }else if(!add_male.isChecked() && !add_female.isChecked()){
                    Toast.makeText(AddLeadBothActivity.this, "Please select Gender", Toast.LENGTH_SHORT).show();
                }else {

                    // The gender value sent is the radio button's label text, not a fixed code.
                    if(add_male.isChecked()) {
                        gender = add_male.getText().toString();
                    }else if(add_female.isChecked()){
                        gender = add_female.getText().toString();
                    }

                    // The source is checked only after every field and the gender pass.
                    if(source_type.equalsIgnoreCase("Select Source Of Lead")){
                        Toast.makeText(AddLeadBothActivity.this, "Please select Source of Lead", Toast.LENGTH_SHORT).show();
                    }else {
                        // The mode picks the overload; only the edit path passes the lead's id so
                        // the server updates that record.
                        if(convert.equals("adddata")) {
                            addLead(add_name, add_number, add_email, add_area, gender, source_type, add_message);
                        }else if(convert.equals("editlead")) {
                            addLead(leadsItem.getId(), add_name, add_number, add_email, add_area, gender, source_type, add_message);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Null or empty input returns false before the platform email pattern is applied, and that
     * pattern must match the whole text.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidNumber(String s) {
        // Accepts ten digits starting with 6 to 9, optionally preceded by "0" or "91";
        // "9876543210" passes, "5876543210" and "+919876543210" fail.
        return s.matches("(0|91)?[6-9][0-9]{9}");
    }

    /**
     * Update overload: sends the lead id along with the edited fields. Token and id go in raw, and
     * the user-entered values are encoded.
     */
    private void addLead(String id,String add_leadName, String add_leadNumber, String add_leadEmail, String add_leadArea, String gender, String source_type, String add_message) {
        // user-entered values are percent-encoded so characters like '&' or '#' cannot break the query
        String update="https://www.tutor-portal.example/index.php/ApiData/Modulesapi/updatecustomlead/?center_token="+token+"&id="+id+"&name="+Uri.encode(add_leadName)
                +"&mobile="+Uri.encode(add_leadNumber)+"&email="+Uri.encode(add_leadEmail)+"&address="+Uri.encode(add_leadArea)+"&gender="+Uri.encode(gender)+"&source="+Uri.encode(source_type)+"&enquiry="+Uri.encode(add_message);
        // Uri.encode already turns spaces into %20, so this replace can only change the raw token
        // or id.
        update=update.replace(" ","%20");
        Log.d("Update_Profile_url",update);
        // All the data rides in the query string; the POST body is empty because the JSON argument
        // is null.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, update, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("update_profile_response",response.toString());

                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    String status=jsonObject.getString("status");
                    // The reply must carry both "status" and "message"; if either is absent the
                    // JSONException is logged and the dialog is dismissed.
                    String message=jsonObject.getString("message");
                    // On success the server's message is shown and the screen closes; otherwise
                    // the message is shown and the form stays open.
                    if(status.equals("1")){
                        Toast.makeText(AddLeadBothActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        finish();
                    }else{
                        Toast.makeText(AddLeadBothActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed but the user sees no message for a network or server
                // error.
                Log.d("update_profile_error",error.toString());
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        // The dialog is created after queuing, but Volley delivers replies on the main thread
        // after this method returns, so progressDialog is set before any callback dismisses it.
        progressDialog = new ProgressDialog(AddLeadBothActivity.this);
        progressDialog.setMessage("Please Wait....");
        // Non-cancelable, so the user cannot leave the dialog while the request is pending; every
        // reply path dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Create overload: same parameters minus the id, posted to the add endpoint.
     */
    private void addLead(String add_leadName, String add_leadNumber, String add_leadEmail, String add_leadArea, String gender, String source_type, String add_message) {
        // user-entered values are percent-encoded so characters like '&' or '#' cannot break the query
        String url="https://www.tutor-portal.example/index.php/ApiData/Modulesapi/addcustomlead/?center_token="+token+"&name="+Uri.encode(add_leadName)
                +"&mobile="+Uri.encode(add_leadNumber)+"&email="+Uri.encode(add_leadEmail)+"&address="+Uri.encode(add_leadArea)+"&gender="+Uri.encode(gender)+"&source="+Uri.encode(source_type)+"&enquiry="+Uri.encode(add_message);
        url=url.replace(" ","%20");
        Log.d("Update_Profile_url",url);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("update_profile_response",response.toString());

                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    String status=jsonObject.getString("status");
                    String message=jsonObject.getString("message");
                    if(status.equals("1")){
                        Toast.makeText(AddLeadBothActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        finish();
                    }else{
                        Toast.makeText(AddLeadBothActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    // Unlike the update path, a reply that cannot be read also tells the user to
                    // try again.
                    Toast.makeText(AddLeadBothActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("update_profile_error",error.toString());
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        progressDialog = new ProgressDialog(AddLeadBothActivity.this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

}
