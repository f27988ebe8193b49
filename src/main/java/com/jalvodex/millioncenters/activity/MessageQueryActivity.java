/*
 * Lets the user type a query and send it to the server in one of three modes, set by the "current"
 * extra. In "currentLead" and "current_follow_up" modes the query goes to the lead-message
 * endpoint with a center token and e-mail taken from a LeadsItem or from a FollowupItem's client
 * details. In "message" mode it goes to the help endpoint with the stored user id, the app version
 * and the category picked in the spinner. Each send checks that the text is not empty, puts its
 * values in the URL query string, queues a POST on the AppController queue and shows a blocking
 * progress dialog. A status of "1" closes the screen.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MessageQueryActivity extends AppCompatActivity {
    Spinner mass_Categories;
    EditText edit_query;
    Button query_send;
    ArrayList<String> arrayList;
    /**
     * Label of the last spinner item reported as selected; it is read only when building the
     * "message" mode URL.
     */
    String selectedCategory;
    /**
     * Value of the "current" extra; it is read again on every send click to pick the branch.
     */
    String mode;
    /**
     * Holds the dialog of the most recent send; the response and error callbacks dismiss whatever
     * this field refers to when they run.
     */
    ProgressDialog progressDialog;
    LeadsItem leadsItem;
    FollowupItem followupItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_query);

        Intent intent=getIntent();
        if (intent!=null){
            // Extras must be present with a "current" string, or this line or the comparisons
            // below throw. A value that matches none of the three modes leaves the title unset,
            // and the send button then does nothing because the click handler has no branch for
            // it.
            mode= intent.getExtras().getString("current");
            if (mode.equals("currentLead")){
                 // The "allLeadData" extra holds a LeadsItem in this mode and a FollowupItem in
                 // follow-up mode, so the cast must follow the mode. The kept object supplies the
                 // title now and the token and e-mail when sending.
                 leadsItem = (LeadsItem)intent.getSerializableExtra("allLeadData");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(leadsItem.getName());
            }else if (mode.equals("current_follow_up")){
                followupItem = (FollowupItem) intent.getSerializableExtra("allLeadData");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(followupItem.getClientDetails().getName());
            }else if (mode.equals("message")){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Send Message");
            }
        }
        // Fixed categories offered in the spinner; only the "message" mode sends the chosen one.
        arrayList=new ArrayList<>();
        arrayList.add("Subscription Related");
        arrayList.add("Information/Data Issue");
        arrayList.add("Service Related");
        arrayList.add("How to Use the application?");

        query_send=findViewById(R.id.query_send);
        edit_query=findViewById(R.id.edit_query);
        mass_Categories=findViewById(R.id.mass_Categories);
        ArrayAdapter<String> dataAdapter= new ArrayAdapter<>(MessageQueryActivity.this,
                                       android.R.layout.simple_spinner_item,arrayList);
         dataAdapter.setDropDownViewResource(android.R.layout.
                                            simple_spinner_dropdown_item);
        mass_Categories.setAdapter(dataAdapter);
        mass_Categories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // The item is read back from the adapter as its label, for example position 2
                // gives "Service Related".
                selectedCategory=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        query_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query=edit_query.getText().toString();
                // The text is not trimmed, so any non-empty text, even spaces alone, passes the
                // check and is sent.
                if (mode.equals("currentLead")){
                    if (query.isEmpty()){
                        edit_query.setError("please enter your query");
                    }else {
                       // Lead mode addresses the message with the lead's center token and e-mail
                       // and sends no category parameter.
                       String send_lead_query="https://www.training-hub.example/index.php/ApiData/Modulesapi/sendleadmessage/?center_token="+leadsItem.getCenterToken()+"&query="+Uri.encode(query)+
                                "&user_email="+Uri.encode(leadsItem.getEmail());
                       // The query and e-mail are percent-encoded; other values go into the URL
                       // with only spaces encoded.
                       send_lead_query=send_lead_query.replace(" ", "%20");
                        Log.d("SEND_LEAD_MESSAGE",send_lead_query);

                        // A POST with a null body: the server gets every value from the query
                        // string only.
                        JsonObjectRequest jr=new JsonObjectRequest(Request.Method.POST, send_lead_query, null,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("SEND_LEAD_MESSAGE",response.toString());
                                        try {

                                            // The response is parsed again from its text. A
                                            // missing "status" or "response" key throws
                                            // JSONException, which is only printed here.
                                            JSONObject jsonObject=new JSONObject(response.toString());
                                            String status=jsonObject.getString("status");
                                            String res_message=jsonObject.getString("response");
                                            // Status is compared as a string. "1" shows the
                                            // server's own response text and closes the screen.
                                            // Any other value, such as "0", shows a generic toast
                                            // and keeps the screen open with the query still
                                            // typed, so it can be sent again.
                                            if (status.equals("1")){
                                                Toast.makeText(MessageQueryActivity.this,""+res_message,Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();
                                                finish();

                                            }else { Toast.makeText(MessageQueryActivity.this,"something went wrong",Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();}

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }

                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network or HTTP failure only logs and hides the dialog; the
                                // user sees no message and can try again.
                                Log.d("SEND_LEAD_MESSAGE",error.toString());
                                progressDialog.dismiss();
                            }
                        });

                        // The request is queued before the dialog is created. The dialog is not
                        // cancelable, so it stays up until a response or error callback dismisses
                        // it.
                        AppController.getInstance().addToRequestQueue(jr);
                        progressDialog= new ProgressDialog(MessageQueryActivity.this);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                }else if (mode.equals("current_follow_up")){
                    if (query.isEmpty()){
                        edit_query.setError("please enter your query");
                    }else {
                        // Follow-up mode takes the token and e-mail from the follow-up's client
                        // details and, unlike lead mode, appends a category parameter with an
                        // empty value.
                        String send_lead_query="https://www.training-hub.example/index.php/ApiData/Modulesapi/sendleadmessage/?center_token="+followupItem.getClientDetails().getCenterToken()+"&query="+Uri.encode(query)+
                                "&user_email="+Uri.encode(followupItem.getClientDetails().getEmail())+"&category="+"";
                        // As in lead mode, this only turns spaces in the unencoded center token
                        // into %20.
                        send_lead_query=send_lead_query.replace(" ", "%20");
                        Log.d("SEND_LEAD_MESSAGE",send_lead_query);

                        JsonObjectRequest jr=new JsonObjectRequest(Request.Method.POST, send_lead_query, null,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("SEND_LEAD_MESSAGE",response.toString());
                                        try {

                                            JSONObject jsonObject=new JSONObject(response.toString());
                                            String status=jsonObject.getString("status");
                                            String res_message=jsonObject.getString("response");
                                            if (status.equals("1")){
                                                Toast.makeText(MessageQueryActivity.this,""+res_message,Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();
                                                finish();

                                            }else { Toast.makeText(MessageQueryActivity.this,"something went wrong",Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();}

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }

                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("SEND_LEAD_MESSAGE",error.toString());
                                progressDialog.dismiss();
                            }
                        });

                        AppController.getInstance().addToRequestQueue(jr);
                        progressDialog= new ProgressDialog(MessageQueryActivity.this);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                }else if (mode.equals("message")){
                    if (query.isEmpty()){
                        edit_query.setError("please enter your query");
                    }else {
                        // Help mode identifies the sender by the stored user id and app version
                        // and adds the spinner's category. Uri.encode keeps the category inside
                        // its parameter: "How to Use the application?" becomes
                        // "How%20to%20Use%20the%20application%3F", so its question mark does not
                        // start a new query.
                        String message_query="https://www.training-hub.example/index.php/ApiData/frontend/sendquerybyhelp/?userid="+QuickstartPreferences.getUserId(MessageQueryActivity.this) +
                                "&query="+Uri.encode(query)+"&app_version="+ QuickstartPreferences.getApplicationVersion(MessageQueryActivity.this)
                                +"&category="+Uri.encode(selectedCategory);
                        // After the encoding above, only spaces in the user id or version strings
                        // are changed here.
                        message_query=message_query.replace(" ", "%20");
                        Log.d("UPDATE_GENDER_URL",message_query);

                        JsonObjectRequest jr=new JsonObjectRequest(Request.Method.POST, message_query, null,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("user_details_response",response.toString());
                                        try {

                                            JSONObject jsonObject=new JSONObject(response.toString());
                                            String status=jsonObject.getString("status");
                                            String res_message=jsonObject.getString("response");
                                            if (status.equals("1")){
                                                Toast.makeText(MessageQueryActivity.this,""+res_message,Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();
                                                finish();

                                            }else { Toast.makeText(MessageQueryActivity.this,"something went wrong",Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();}

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("user_details_error",error.toString());
                                progressDialog.dismiss();
                            }
                        });

                        AppController.getInstance().addToRequestQueue(jr);
                        progressDialog= new ProgressDialog(MessageQueryActivity.this);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                }
            }

        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate for each known mode, just closes the
        // screen; other items go to the default handling.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default: return super.onOptionsItemSelected(item);
        }

    }
}
