/*
 * Lets the logged-in user change their password after local checks, then posts the current and new
 * passwords in a JSON body to the server, with the stored user id in the query. The click handler
 * checks in a fixed order: current not empty, new not empty and at least eight characters, confirm
 * not empty, confirm equal to new, and new different from current. The first failure sets a field
 * error or shows a toast and stops there. On success a blocking progress dialog stays up until the
 * response or error callback dismisses it, and a status of "1" closes the screen. Connectivity is
 * checked on creation and on change notifications, and a non-cancelable No Internet dialog with a
 * Retry button appears when offline.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    Button update_password;
    EditText enter_confirm_password;
    EditText enter_current_password;
    EditText enter_new_password;
    ProgressDialog progressDialog;

    TextInputLayout textInput_confirm_password;
    TextInputLayout textInput_current_password;
    TextInputLayout textInput_new_password;

    /**
     * Last known connectivity, written by checkConnection and onNetworkConnectionChanged.
     */
    boolean networkFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Checks connectivity once on entry; if the device is offline, the No Internet dialog
        // appears over the form.
        checkConnection();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Change Password");


        textInput_confirm_password=findViewById(R.id.textInput_confirm_password);
        textInput_current_password=findViewById(R.id.textInput_current_password);
        textInput_new_password=findViewById(R.id.textInput_new_password);

        enter_confirm_password=findViewById(R.id.enter_confirm_password);
        enter_current_password=findViewById(R.id.enter_current_password);
        enter_new_password=findViewById(R.id.enter_new_password);

        update_password=findViewById(R.id.update_password);
        update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields are trimmed, so a password made only of spaces counts as empty
                // and surrounding spaces are never sent.
                String cnfrm_password = enter_confirm_password.getText().toString().trim();
                String current_password=enter_current_password.getText().toString().trim();
                String new_password=enter_new_password.getText().toString().trim();

                if (current_password.isEmpty()) {
                    textInput_current_password.setError("Enter current password");
                }else {
                    // An empty string hides the field's error, so a message left from an earlier
                    // failed attempt clears once this check passes.
                    textInput_current_password.setError("");
                    textInput_new_password.requestFocus();

                    if (new_password.isEmpty()) {
                        textInput_new_password.setError("Fields can't be empty");
                    }else{
                        textInput_new_password.setError("");
                        // Length is counted after trimming: "abc12345" passes with 8 characters,
                        // while "abc1234" fails with 7.
                        if(new_password.length() < 8) {
                            textInput_new_password.setError("please enter minimum eight characters");
                        }else {

                            textInput_new_password.setError("");
                            textInput_confirm_password.requestFocus(); //when the new password field is not empty then go to next to confirm password and is also not empty then
                            if (cnfrm_password.isEmpty()) {
                                textInput_confirm_password.setError("Fields can't be empty");
                            } else { //when all fields are not empty then call change password service
                                textInput_confirm_password.setError("");
                                // A mismatch and reuse of the current password only show a toast
                                // and mark no field. For example, new "secret123" with confirm
                                // "secret124" stops here.
                                if (!cnfrm_password.equals(new_password)) {

                                    Toast.makeText(ChangePasswordActivity.this, "Password doesn't match", Toast.LENGTH_SHORT).show();
                                    //when new password and old password are not same them only passing the post request
                                } else if (current_password.equals(new_password)) {
                                    Toast.makeText(ChangePasswordActivity.this, "Old password and new password can not be same", Toast.LENGTH_SHORT).show();
                                } else {

                                    // The stored user id in the query tells the server whose
                                    // password to change.
                                    String CHNAGE__PASSWORD_URL = "https://www.school-portal.example/index.php/ApiData/frontend/changepassword/?id=" +
                                            QuickstartPreferences.getUserId(ChangePasswordActivity.this);
                                    // Both passwords go in the request body, so the URL doesn't hold them.
                                    JSONObject passwords = new JSONObject();
                                    try {
                                        // Builds the JSON body from the trimmed current and new
                                        // passwords under the keys currentpassword and
                                        // newpassword.
                                        passwords.put("currentpassword", current_password);
                                        passwords.put("newpassword", new_password);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    CHNAGE__PASSWORD_URL = CHNAGE__PASSWORD_URL.replace(" ", "%20"); //replacing spaces in the url with %20

                                    // POST with the passwords object as the body; Volley's
                                    // JsonObjectRequest sends it as JSON text with a JSON content
                                    // type.
                                    JsonObjectRequest jsonObjectRequestnew = new JsonObjectRequest(Request.Method.POST, CHNAGE__PASSWORD_URL,
                                            passwords, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("update_profile_response", response.toString());
                                            JSONObject jsonObject;

                                            try {
                                                // Status "1" means success: show the server message,
                                                // drop the dialog and close the screen. Any other
                                                // status shows the message and leaves the form
                                                // filled in for another try.
                                                jsonObject = new JSONObject(response.toString());

                                                String status = jsonObject.getString("status");
                                                String message = jsonObject.getString("message");

                                                if (status.equals("1")) {
                                                    Toast.makeText(ChangePasswordActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();
                                                    finish();
                                                } else {
                                                    Toast.makeText(ChangePasswordActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();
                                                }

                                            } catch (JSONException e) {
                                                // A response that can't be read as expected still
                                                // dismisses the dialog, so the screen does not stay
                                                // blocked.
                                                e.printStackTrace();
                                                progressDialog.dismiss();
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            Log.d("change_password_error", volleyError.toString());
                                            // Network or HTTP failures are only logged and the
                                            // dialog dismissed; the form stays as it was.
                                            progressDialog.dismiss();
                                        }
                                    });

                                    AppController.getInstance().addToRequestQueue(jsonObjectRequestnew);

                                    // The dialog is not cancelable, so the user waits for a
                                    // callback. It is created after queuing, which works because
                                    // Volley's main-thread callbacks run only after this handler
                                    // returns.
                                    progressDialog = new ProgressDialog(ChangePasswordActivity.this);
                                    progressDialog.setMessage("please Wait...");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        });



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Copies the current state from ConnectivityReceiver into networkFlag and shows the offline
     * dialog when there is no connection; the dialog's Retry button calls this method again.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        networkFlag=isConnected;
        if(isConnected){
            networkFlag=true;
        }else {
            showSnack(isConnected);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkFlag=isConnected;

        if(isConnected){
            networkFlag=true;
        }else {
            showSnack(isConnected);
        }
    }
    /**
     * Builds a new AlertDialog on every call. When connected, that new dialog is dismissed without
     * ever being shown, so nothing appears.
     */
    private void showSnack(boolean isConnected) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ChangePasswordActivity.this);
        final AlertDialog alertDialog = alertDialogBuilder.create();


        if(isConnected){
            alertDialog.dismiss();
        }else{
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");

            alertDialog.setCancelable(false); // blocks the cancel button

            // Pressing Retry closes this dialog and runs checkConnection again, which builds and
            // shows a fresh dialog if the device is still offline.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkConnection();
                }
            });
            alertDialog.show();


        }
    }
}
