/*
 * Offers three ways to reach a center whose token, title, email and phone number arrive as intent
 * extras: dialing the number, opening a message box, or sending a typed message to the server.
 * onCreate routes all three buttons to the shared onClick. onClick first clears the selected and
 * pressed state of the call and SMS buttons and then selects the tapped one. Sending requires a
 * non-empty message. On a status of "1" the activity shows the server's response text and closes;
 * otherwise it shows a generic error.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivity extends AppCompatActivity implements View.OnClickListener {

    Button contact_call, contact_sms, center_message_button;
    /**
     * Filled from the intent extras; the number is used for dialing, and the other three go into
     * the query of the send request.
     */
    String center_number, center_name, centers_email, center_token;
    ImageView back_icon;
    LinearLayout message_box_layout;
    EditText send_center_message;
    TextView center_contact_response;
    /**
     * Created each time a message is sent; both request callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        center_message_button = findViewById(R.id.center_message_button);
        send_center_message = findViewById(R.id.send_center_message);
        message_box_layout = findViewById(R.id.message_box_layout);
        contact_call = findViewById(R.id.contact_call);
        contact_sms = findViewById(R.id.contact_sms);
        back_icon = findViewById(R.id.back_icon);
        center_contact_response = findViewById(R.id.center_contact_response);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar becomes the action bar, while back_icon above handles closing the screen.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        Intent intent = getIntent();
        if (intent != null) {
            center_token = intent.getExtras().getString("center_token");
            center_name = intent.getExtras().getString("center_title");
            centers_email = intent.getExtras().getString("center_email");
            center_number = intent.getExtras().getString("center_number");
        }

        contact_call.setOnClickListener(this);
        contact_sms.setOnClickListener(this);
        center_message_button.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // This cast holds because onClick is only registered on the three buttons set in onCreate.
        Button b = (Button) v;
        contact_call.setSelected(false);
        contact_call.setPressed(false);
        contact_sms.setSelected(false);
        contact_sms.setPressed(false);
        // The message button can also become selected here, but only the call and SMS buttons are
        // cleared above.
        b.setSelected(true);
        b.setPressed(false);
        switch (v.getId()) {
            case R.id.contact_call:
                center_contact_response.setText("");
                // The button is disabled after one tap and never enabled again here, so the dialer
                // opens at most once per visit.
                contact_call.setEnabled(false);
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                intent1.setData(Uri.parse("tel:" + center_number));
                startActivity(intent1);
                break;

            case R.id.contact_sms:
                // This only reveals the message box; the actual send happens through
                // center_message_button.
                contact_sms.setEnabled(false);
                message_box_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.center_message_button:
                String center_message = send_center_message.getText().toString();
                // The text is not trimmed, so a message of only spaces passes this check.
                if (center_message.isEmpty()) {
                    send_center_message.setError("Please enter your query");
                } else {
                    // The token, name, email and message go through Uri.encode; any other spaces
                    // are replaced below.
                    String url = "https://www.service-host.example/index.php/ApiData/frontend/centercontactus/?id=" + QuickstartPreferences.getUserId(this) + "&token=" + Uri.encode(center_token) + "&title=" + Uri.encode(center_name) + "&centeremail=" + Uri.encode(centers_email) + "&message=" + Uri.encode(center_message);
                    // After Uri.encode, the only spaces that can remain are in the user id taken
                    // from preferences.
                    url = url.replace(" ", "%20");
                    Log.d("Update_Profile_url", url);
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            url, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed first, so both the success and the failure
                            // branch close it.
                            progressDialog.dismiss();
                            Log.d("update_profile_response", response.toString());
                            try {
                                JSONObject updateResponseObject = new JSONObject(response.toString());
                                String status = updateResponseObject.getString("status");
                                // Both "status" and "response" must be present; if either is
                                // missing, a JSONException goes to the catch block.
                                String message = updateResponseObject.getString("response");

                                if (status.equals("1")) {
                                    // The activity finishes right away, so the toast, which
                                    // outlives the activity, is what the user actually sees.
                                    center_contact_response.setText("An SMS has been sent to the " + center_name + ". They will contact you soon.");
                                    Toast.makeText(ContactActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                    ContactActivity.this.finish();
                                } else {
                                    Toast.makeText(ContactActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("update_profile_error", error.toString());
                            progressDialog.dismiss();
                        }
                    });

                    AppController.getInstance().addToRequestQueue(jsonObjReq);

                    // setCancelable(false) stops the back key from closing the wait dialog, so
                    // only the request callbacks close it.
                    progressDialog = new ProgressDialog(ContactActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
                break;
        }
    }
}
