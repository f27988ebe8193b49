/*
 * Shows a settings screen with three rows: the account row opens MainActivity with the extra
 * FRAGMENT_ID5 set to 5, the notification row opens NotificationActivity, and the logout row asks
 * for confirmation. A GoogleApiClient with the Google sign-in API is connected in onCreate and
 * disconnected in onDestroy. Confirming logout signs out through that client, then, in the result
 * callback, resets the stored user preferences, starts SelectUserActivity and finishes the task's
 * activities. user_logout performs a server-side logout instead and, on status "1", clears a
 * smaller set of preferences before the same navigation.
 */
package com.jalvodex.millioncenters.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {


    RelativeLayout account_layout,logout_layout,notification_layout;

    /**
     * Built and connected in onCreate and disconnected in onDestroy; the logout sign-out call goes
     * through it while the activity is alive.
     */
    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Settings");

        account_layout=findViewById(R.id.account_layout);
        notification_layout=findViewById(R.id.notification_layout);
        logout_layout=findViewById(R.id.logout_layout);

        account_layout.setOnClickListener(this);
        notification_layout.setOnClickListener(this);
        logout_layout.setOnClickListener(this);



        // The client gets the sign-in API with these options so that Auth.GoogleSignInApi.signOut
        // can run against it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Works because onCreate registered this activity as the click listener of all three rows;
        // a click on any other view matches no case and does nothing.
        switch (view.getId()){

            case R.id.account_layout:

                // This screen is not finished, so back returns here from MainActivity.
                startActivity(new Intent(SettingsActivity.this,MainActivity.class).putExtra("FRAGMENT_ID5", 5));
                break;

            case R.id.notification_layout:

                startActivity(new Intent(SettingsActivity.this,NotificationActivity.class));
                break;

                case R.id.logout_layout:

                    // Nothing is signed out or cleared unless the user taps Yes.
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(SettingsActivity.this);
                    alertbox.setMessage("Are you sure you want to Logout? As you will miss on all updates & notifications");
                    alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {


                            // Preferences are only reset inside this callback, after Google
                            // sign-out completes, and the returned status is not checked before
                            // doing so.
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {

                                    // Dismisses the confirmation dialog captured from the
                                    // enclosing onClick.
                                    dialog.dismiss();

                                    Intent intent = new Intent(SettingsActivity.this, SelectUserActivity.class);
                                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    // Each string preference is reset to an empty string, and each
                                    // of the four module values to -1, before the next screen
                                    // starts.
                                    QuickstartPreferences.setUserId(SettingsActivity.this, "");
                                    QuickstartPreferences.setUserToken(SettingsActivity.this, "");
                                    QuickstartPreferences.setUserMobileNumber(SettingsActivity.this, "");
                                    QuickstartPreferences.setUserEmailId(SettingsActivity.this, "");
                                    QuickstartPreferences.setUserName(SettingsActivity.this, "");
                                    QuickstartPreferences.setLoginStatus(SettingsActivity.this, "");
                                    QuickstartPreferences.setUserPic(SettingsActivity.this, "");
                                    QuickstartPreferences.setCountryName(SettingsActivity.this, "");
                                    QuickstartPreferences.setUserType(SettingsActivity.this, "");
                                    QuickstartPreferences.setSwitchState(SettingsActivity.this, "");
                                    QuickstartPreferences.setSaveLatitude(SettingsActivity.this, "");
                                    QuickstartPreferences.setSaveLongitude(SettingsActivity.this, "");
        QuickstartPreferences.setSwitchSelectStateName(SettingsActivity.this, "");
        QuickstartPreferences.setRoleUserType(SettingsActivity.this, "");
        QuickstartPreferences.setPaymentModule(SettingsActivity.this, -1);
        QuickstartPreferences.setStudentModule(SettingsActivity.this, -1);
        QuickstartPreferences.setClasssModule(SettingsActivity.this, -1);
        QuickstartPreferences.setStaffModule(SettingsActivity.this, -1);
                                    startActivity(intent);
                                    // Finishes this activity and those below it in the task that
                                    // share its affinity, so back cannot return to signed-in
                                    // screens.
                                    finishAffinity();
                                }
                            });
                        }

                    });
                    // No only closes the dialog; the user stays signed in.
                    alertbox.setNegativeButton("No", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    alertbox.create().show();

                    break;
        }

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

    /**
     * POSTs to the logout endpoint with no body and no user id. Unlike the dialog path, it leaves
     * the token, selected state name, role type and the four module values untouched.
     */
    public void user_logout() {
        String API_logout = "https://www.learnhub.example/index.php/ApiData/frontend/userlogout" + "/";
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, API_logout, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String statusVal = jsonObject.getString("status");
                    // The text shown comes from the "response" key, not "message"; a reply without
                    // "status" or "response" throws JSONException and is only printed.
                    String message = jsonObject.getString("response");
                    if (statusVal.equals("1")) {
                        Toast.makeText(SettingsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SettingsActivity.this, SelectUserActivity.class);
                        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        QuickstartPreferences.setUserId(SettingsActivity.this, "");
                        QuickstartPreferences.setUserMobileNumber(SettingsActivity.this, "");
                        QuickstartPreferences.setUserEmailId(SettingsActivity.this, "");
                        QuickstartPreferences.setUserName(SettingsActivity.this, "");
                        QuickstartPreferences.setLoginStatus(SettingsActivity.this, "");
                        QuickstartPreferences.setUserPic(SettingsActivity.this, "");
                        QuickstartPreferences.setCountryName(SettingsActivity.this, "");
                        QuickstartPreferences.setUserType(SettingsActivity.this, "");
                        QuickstartPreferences.setSwitchState(SettingsActivity.this, "");
                        QuickstartPreferences.setSaveLatitude(SettingsActivity.this, "");
                        QuickstartPreferences.setSaveLongitude(SettingsActivity.this, "");
                        startActivity(intent);
                        finishAffinity();

                    } else {
                        // Any status other than "1" keeps all stored preferences and stays on this
                        // screen.
                        Toast.makeText(SettingsActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; nothing is cleared and no message is
                // shown.
                Log.d("user_details_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }
}
