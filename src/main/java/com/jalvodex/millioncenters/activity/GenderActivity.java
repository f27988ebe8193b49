/*
 * Lets a user pick a gender from a two-column grid, saves it to the server, then moves on to
 * DefineRoleActivity. visibleProceedButton records a chosen label by setting genderValue and
 * gender_check_flag, and the Next button sends its request only once that flag is set. A link
 * under the grid asks the server for a call back to the stored mobile number. Connectivity is
 * checked on creation and watched through AppController's listener. Each reported loss opens a
 * blocking "No Internet" dialog whose Retry checks again.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.GenderRecyclerViewAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class GenderActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    ImageView back_icon;
    Button gender_next;


    /**
     * Drawables listed in the same order as gender_name. Both arrays go to the adapter together,
     * so they must keep the same length and order.
     */
    int image_name[] = {R.drawable.male, R.drawable.female, R.drawable.openforall};
    /**
     * The third label must stay identical to the string compared in visibleProceedButton,
     * including its typographic apostrophe, or it will be sent as is instead of as "Other".
     */
    String gender_name[] = { "Male", "Female", "Don’t want to Disclose"};

    RecyclerView recyclerView_gender;
    /**
     * Becomes true on the first choice and is not reset in this class, so a later pick only
     * overwrites genderValue.
     */
    boolean gender_check_flag = false;
    TextView login_heading4;

    /**
     * Holds the value put in the gender parameter: the chosen label, or "Other" for the
     * undisclosed option.
     */
    String genderValue = "";
    ProgressDialog progressDialog;

    /**
     * Holds the most recent connectivity result, written by both checkConnection and
     * onNetworkConnectionChanged.
     */
    boolean networkFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Runs before the views are looked up. When offline, the "No Internet" dialog opens right
        // away over the screen being built.
        checkConnection();

        gender_next = findViewById(R.id.gender_next);
        recyclerView_gender = findViewById(R.id.recyclerView_gender);
        recyclerView_gender.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager;
        // Two columns, so the three options fill one full row and half of a second row.
        mLayoutManager = new GridLayoutManager(GenderActivity.this, 2);
        recyclerView_gender.setLayoutManager(mLayoutManager);

        recyclerView_gender.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));
        recyclerView_gender.setAdapter(new GenderRecyclerViewAdapter(GenderActivity.this, image_name, gender_name));


        login_heading4 = findViewById(R.id.login_heading4);
        // fromHtml renders the coloured bold "call back!" part inside the text view.
        login_heading4.setText(Html.fromHtml("Problem Signing Up? Request a <font color=#3e29b0><b>call back!</b></font>"));
        login_heading4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The app_version parameter is sent as the literal text "application_version", not
                // the real version. A failed request shows a short message.
                String CALL_BACK_REQUEST_url = "https://www.sample-portal.example/index.php/ApiData/frontend/callbackrequest/?mobileno=" +QuickstartPreferences.getUserMobileNumber(GenderActivity.this)+ "&app_version=" +"application_version";
                Log.d("CALL_BACK_REQUEST_url",CALL_BACK_REQUEST_url);
                JsonObjectRequest callBackRequest = new JsonObjectRequest(Request.Method.POST, CALL_BACK_REQUEST_url, null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    JSONObject jsonObj = new JSONObject(response.toString());
                                    String statusStr = jsonObj.getString("status");
                                    String messageStr = jsonObj.getString("message");
                                    // Only status "1" shows the server's message. Other statuses
                                    // and unparseable replies end silently apart from the stack
                                    // trace.
                                    if (statusStr.equals("1")) {

                                        Toast.makeText(GenderActivity.this, ""+messageStr, Toast.LENGTH_SHORT).show();


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(GenderActivity.this, "Call back request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });


                AppController.getInstance().addToRequestQueue(callBackRequest);


            }
        });

        gender_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because of this check, genderValue is never sent empty from this screen.
                if(gender_check_flag)
                {
                    String apiUrl = "https://www.sample-portal.example/index.php/ApiData/frontend/saveusergender/?id="+ QuickstartPreferences.getUserId(GenderActivity.this)+"&gender="+genderValue;

                    // Only spaces are escaped here. The labels that reach genderValue after
                    // mapping ("Male", "Female", "Other") contain none, so this affects only the
                    // user id.
                    apiUrl = apiUrl.replace(" ", "%20");
                    Log.d("UPDATE_GENDER_URL",apiUrl);

                    JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, apiUrl, null,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("update_gender_response", response.toString());
                                    try {
                                        JSONObject jsonObj = new JSONObject(response.toString());
                                        String statusStr = jsonObj.getString("status");

                                        if (statusStr.equals("1")) {

                                            Intent next = new Intent(GenderActivity.this, DefineRoleActivity.class);
                                            // DefineRoleActivity is started without finishing this
                                            // screen, so pressing back returns here.
                                            startActivity(next);progressDialog.dismiss();

                                        } else {
                                            Toast.makeText(GenderActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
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
                            Log.d("update_gender_error", error.toString());
                            progressDialog.dismiss();
                        }
                    });

                    AppController.getInstance().addToRequestQueue(jsObjRequest);
                    // The dialog is created after the request is queued. Volley posts its
                    // callbacks to the main thread, which is still running this handler, so
                    // progressDialog is set before any callback dismisses it.
                    progressDialog = new ProgressDialog(GenderActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
                else
                {
                    Toast.makeText(GenderActivity.this, "Please select Gender", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Maps the undisclosed label to the value the server receives and marks a choice as made. For
     * example, "Female" is stored unchanged, while "Don’t want to Disclose" becomes "Other".
     */
    public void visibleProceedButton(String genderString)
    {
        if(genderString.equals("Don’t want to Disclose"))
        {
            genderValue = "Other";
        }else
        {
            genderValue = genderString;
        }
        gender_check_flag = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume so connection changes reach onNetworkConnectionChanged
        // while this screen is in front.
        AppController.getInstance().setConnectivityListener(this);
    }

    private void checkConnection() {
        // Reads the current state once. Only the offline case shows anything.
        boolean isConnected = ConnectivityReceiver.isConnected();
        networkFlag = isConnected;
        if (isConnected) {
            networkFlag = true;

        } else {
            showSnack(isConnected);

        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Each offline report builds and shows a new dialog, so repeated drops each open their
        // own.
        networkFlag = isConnected;
        if (isConnected) {
            networkFlag = true;

        } else {
            showSnack(isConnected);

        }

    }

    /**
     * Shows an AlertDialog, which is built fresh on every call. When connected, the new dialog is
     * dismissed without ever being shown, so nothing appears. When offline, tapping Retry closes
     * this dialog and reruns checkConnection, which opens a new one if the device is still
     * offline.
     */
    private void showSnack(boolean isConnected) {

        AlertDialog alertDialog = new AlertDialog.Builder(GenderActivity.this).create();

        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkConnection();


                        }
                    });
            alertDialog.show();
        }

    }
}
