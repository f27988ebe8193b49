/*
 * Renames a class: the current name and the class token come in as extras, and the name is
 * prefilled for editing. The save handler rejects an empty or unchanged name, queues a Volley POST
 * carrying the new title, and shows a progress dialog that the response or error callback
 * dismisses. A status of "1" shows the server's message and closes the screen.
 */
package com.jalvodex.millioncenters.activity.module_activity;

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

import org.json.JSONException;
import org.json.JSONObject;

public class EditClassNameActivity extends AppCompatActivity {

    String class_token, class_name;
    EditText enter_class_name;
    Button save_class_name;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_class_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Class Name");

        Intent intent = getIntent();
        if (intent != null) {
            class_token = intent.getExtras().getString("class_token");
            class_name = intent.getExtras().getString("class_name");
        }

        enter_class_name = findViewById(R.id.class_name);
        save_class_name = findViewById(R.id.save_class_name);

        // Prefilling with the current name is what lets the unchanged-name check below compare
        // against class_name.
        enter_class_name.setText(class_name);

        save_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enter_class_name.getText().toString().isEmpty()) {
                    Toast.makeText(EditClassNameActivity.this, "Enter Class Name", Toast.LENGTH_SHORT).show();
                } else if (class_name.equals(enter_class_name.getText().toString())) {
                    Toast.makeText(EditClassNameActivity.this, "No Changes", Toast.LENGTH_SHORT).show();
                } else {
                    // The title is percent-encoded with Uri.encode, so "Class A" goes out as
                    // "Class%20A"; the class token is appended as is.
                    String urlJsonObj = "https://www.center-portal.example/index.php/ApiData/Classapi/updateclassname/?class_token=" + class_token+"&title="+Uri.encode(enter_class_name.getText().toString());
                    Log.d("CENTER_GALLERY_url", urlJsonObj);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlJsonObj, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("update_activity_res", response.toString());
                                    // Process the JSON
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        // Both keys must be present; a missing "status" or
                                        // "message" throws JSONException, which is only printed.
                                        String status = jsonObject.getString("status");
                                        String message = jsonObject.getString("message");
                                        // Only status "1" dismisses the dialog and closes the
                                        // screen.
                                        if (status.equals("1")) {
                                            Toast.makeText(EditClassNameActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // hide the progress dialog
                            Log.d("update_activity_error", error.toString());
                            progressDialog.dismiss();
                        }
                    });

                    // Access the RequestQueue through your singleton class.
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    // The dialog is created after queuing, but Volley delivers its callbacks on
                    // the main thread only after this click handler returns, so progressDialog is
                    // set before either callback dismisses it.
                    progressDialog = new ProgressDialog(EditClassNameActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
