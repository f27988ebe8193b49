/*
 * Lets the user view and change a website address. The field is prefilled from a Basicinfo extra
 * when one is passed. Saving sends the token, website and user type as query parameters of a POST
 * on the AppController queue, under a non-cancelable progress dialog. When the server answers with
 * parseable JSON, its "message" is shown and the screen closes, whatever the status; a malformed
 * answer or a network error only closes the dialog.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerWebsiteActivity extends AppCompatActivity {
    EditText enter_websiteurl;
    Button savewebsite;
    String token,user_type;
    ProgressDialog progressDialog;
    Basicinfo basicinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_website);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Website Info");

        Intent intent=getIntent();
        // The extras must hold "user_type" and "token", and both are sent unchanged with the save
        // request. "center_basic_data" is optional, as the null check below shows.
        user_type=intent.getExtras().getString("user_type");
        token=intent.getExtras().getString("token");
        basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");

        enter_websiteurl=findViewById(R.id.enter_websiteurl);
        savewebsite=findViewById(R.id.savewebsite);

        if (basicinfo!=null){
            // Prefills the field, so saving without edits resends the stored address.
            enter_websiteurl.setText(basicinfo.getWebsite());
        }

        savewebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String website=enter_websiteurl.getText().toString();
                // Only an empty field is refused; text made of spaces alone passes and is sent
                // encoded, for example " " as "%20".
                if (!website.equals("")){

                    // The website value is encoded so its own query characters stay inside the
                    // parameter.
                    String url="https://www.training-hub.example/index.php/ApiData/frontend/updatewebsite/?token="+token+"&website="+Uri.encode(website)+"&user_type="+user_type;
                    // After the encoding above, this can only change spaces in the token or user
                    // type.
                    url=url.replace(" ", "%20");
                    Log.d("CREATE_PROFILE_URL",url);

                    JsonObjectRequest jr=new JsonObjectRequest(Request.Method.POST, url, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("create_profile_response",response.toString());

                                    try {
                                        JSONObject jsonObject=new JSONObject(response.toString());
                                        String status=jsonObject.getString("status");
                                        String message=jsonObject.getString("message");
                                        // Both branches show the server's message and close the
                                        // screen, so a rejected address, such as status "0", is
                                        // reported only through that message text.
                                        if (status.equals("1")){
                                            Toast.makeText(OwnerWebsiteActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                            finish();
                                            progressDialog.dismiss();

                                        }else {
                                            Toast.makeText(OwnerWebsiteActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                            finish();
                                        }

                                    } catch (JSONException e) {
                                        // A body without "status" or "message" lands here: the
                                        // dialog goes away and the screen stays open for another
                                        // try.
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("create_profile_error",error.toString());
                            // Failed requests close the dialog without any message, and the typed
                            // address stays in the field.
                            progressDialog.dismiss();
                        }
                    });

                    AppController.getInstance().addToRequestQueue(jr);
                    // Created after queueing and not cancelable, so the back key cannot dismiss
                    // it; only the callbacks above do.
                    progressDialog=new ProgressDialog(OwnerWebsiteActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }else {
                    enter_websiteurl.setError("Please enter website url");
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen without saving.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }
}
