/*
 * Collects free-text feedback and posts it to the feedback endpoint through the shared Volley
 * queue in AppController. The text is URL-encoded and put in the query string together with the
 * stored user id and app version from QuickstartPreferences. A non-cancelable progress dialog
 * blocks the screen until the success, error or parse-failure callback dismisses it. A status of
 * "1" shows the server's reply and closes the screen.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSuggestionsActivity extends AppCompatActivity {

    EditText feedback_edit_message;
    Button feedback_message_send;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_suggestions);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Feedback/Suggestions");
        feedback_edit_message = findViewById(R.id.feedback_edit_message);
        feedback_message_send = findViewById(R.id.feedback_message_send);

        feedback_message_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedbackSuggestionString = feedback_edit_message.getText().toString();
                try {
                    // URLEncoder produces form encoding, so "great app!" becomes "great+app%21".
                    // UTF-8 is a charset every Java platform must support.
                    String encodeString = URLEncoder.encode(feedbackSuggestionString, "UTF-8");
                    // Encoding keeps empty text empty and non-empty text non-empty, so only a
                    // completely empty field is rejected. A field of only spaces encodes to plus
                    // signs and is sent.
                    if(encodeString.isEmpty())
                    {
                        feedback_edit_message.setError("please enter Feedback/suggestions");
                    }
                    else
                    {
                        String apiUrl = "https://www.sample-portal.example/index.php/ApiData/frontend/sendfeedbacksuggestion/?userid="+QuickstartPreferences.getUserId(FeedbackSuggestionsActivity.this)+"&feedback="+ encodeString+"&app_version="+QuickstartPreferences.getApplicationVersion(FeedbackSuggestionsActivity.this);

                        // The feedback is already encoded and holds no spaces, so this only
                        // changes spaces inside the user id or app version values.
                        apiUrl = apiUrl.replace(" ", "%20");
                        Log.d("UPDATE_GENDER_URL",apiUrl);

                        // POST with no body: every value travels in the query string built above.
                        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, apiUrl, null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("user_details_response", response.toString());
                                        try {
                                            // A reply missing "status" or "response" ends in the
                                            // catch block, which also dismisses the dialog so
                                            // the screen is not left blocked.
                                            JSONObject jsonObj = new JSONObject(response.toString());
                                            String statusStr = jsonObj.getString("status");
                                            String responseStr = jsonObj.getString("response");
                                            // Only the exact string "1" counts as success and
                                            // closes the screen. Any other status leaves the typed
                                            // text in place for another try.
                                            if (statusStr.equals("1")) {
                                                Toast.makeText(FeedbackSuggestionsActivity.this, ""+responseStr, Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();
                                                finish();

                                            } else {
                                                Toast.makeText(FeedbackSuggestionsActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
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
                                Log.d("user_details_error", error.toString());
                                progressDialog.dismiss();
                            }
                        });

                        // Volley posts its callbacks to the main thread, which is still running
                        // this click handler. The dialog below is therefore assigned and shown
                        // before any callback can dismiss it.
                        AppController.getInstance().addToRequestQueue(jsObjRequest);
                        progressDialog = new ProgressDialog(FeedbackSuggestionsActivity.this);
                        progressDialog.setMessage("Please wait...");
                        // The dialog is not cancelable, so every callback path above must dismiss
                        // it or the screen stays blocked.
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                    }

                } catch (UnsupportedEncodingException e) {
                    // Reached only if the charset name is rejected; the click then does nothing
                    // visible.
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the up arrow enabled in onCreate, and it closes the screen the same
        // way back does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
