/*
 * Lets a signed-up user answer a two-option question and routes them by the answer. A choice
 * passed to visibleProceedButton sets role_convert_value and role_check_flag. The Next button
 * reads both: "Yes" opens the terms screen, and "Seeker" is first saved to the server before
 * CategoryActivity opens. A text link posts a call-back request for the stored mobile number.
 * Connectivity is checked in onCreate and on each reported change, and being offline shows a
 * blocking dialog with a Retry button.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.TermsConditionActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.RoleRecyclerViewAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DefineRoleActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener  {

    RecyclerView recyclerView_role;
    /**
     * Labels handed to the grid adapter; visibleProceedButton maps "No" to the stored value
     * "Seeker".
     */
    String [] role_name = {"Yes","No"};
    Button role_next;
    ImageView	back_icon;
    TextView login_heading4,user_name_tittle;
    /**
     * Becomes true on the first call to visibleProceedButton and is never reset, so Next proceeds
     * only after some answer was given.
     */
    boolean role_check_flag=false;
    /**
     * Holds "Yes" or "Seeker"; Next branches on exactly these two strings.
     */
    String role_convert_value="";
    ProgressDialog progressDialog;
    boolean networkFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_role);


        // Runs before the views are bound; when offline it puts the No Internet dialog over this
        // screen.
        checkConnection();
        back_icon=findViewById(R.id.back_icon);
        back_icon.setOnClickListener(v -> {
            finish();
        });
        role_next=findViewById(R.id.role_next);

        recyclerView_role = findViewById(R.id.recyclerView_role);
        recyclerView_role.setHasFixedSize(true);
        // Two columns, so the two labels sit side by side in a single row.
        recyclerView_role.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_role.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));

        recyclerView_role.setAdapter(new RoleRecyclerViewAdapter(DefineRoleActivity.this,  role_name));

        login_heading4=findViewById(R.id.login_heading4);
        user_name_tittle=findViewById(R.id.user_name_tittle);

        // Only the first space-separated word of the stored name is shown; for example, "Jane Doe"
        // gives "Jane".
        String[] full_name = QuickstartPreferences.getUserName(this).split(" ");
        String first_name = full_name[0];

        user_name_tittle.setText(first_name);

        login_heading4.setText(Html.fromHtml("Problem Signing Up? Request a <font color=#3e29b0><b>call back!</b></font>"));


        login_heading4.setOnClickListener(v -> {


            // The stored mobile number goes straight into the query string of a POST that has no
            // body.
            String sign_up_url_callback = "https://www.service-site.example/index.php/ApiData/frontend/callbackrequest/?mobileno="+QuickstartPreferences.getUserMobileNumber(DefineRoleActivity.this)+"&app_version=application_version";
            Timber.d(sign_up_url_callback);
            // Volley delivers both callbacks on the main thread, so the Toasts can be shown
            // directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sign_up_url_callback, null, response -> {

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    String message=jsonObject.getString("message");

                        // Only status "1" shows the server's message; any other status gives the
                        // user no feedback, and a network error shows a short message.
                        if(status.equals("1")){

                            Toast.makeText(DefineRoleActivity.this,""+message,Toast.LENGTH_SHORT).show();
                        }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, error -> {
                Toast.makeText(DefineRoleActivity.this, "Call back request failed, please try again", Toast.LENGTH_SHORT).show();
            });


            AppController.getInstance().addToRequestQueue(request);
        });

        role_next.setOnClickListener(v -> {

            if(role_check_flag==true){

                // "Yes" needs no server call; "Seeker" first saves the user type and waits for the
                // server's reply.
                if(role_convert_value.equals("Yes")){


                    Intent intent=new Intent(DefineRoleActivity.this, TermsConditionActivity.class);

                    startActivity(intent);


                }else if(role_convert_value.equals("Seeker")){

                    // The user id and the type value "Seeker" are passed as query parameters.
                    String sign_up_url = "https://www.service-site.example/index.php/ApiData/frontend/saveusertype/?id="+QuickstartPreferences.getUserId(DefineRoleActivity.this)+"&usertype="+role_convert_value;
                    Timber.d(sign_up_url);
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sign_up_url, null, response -> {
                        Timber.d(response.toString());

                        try {

                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");


                                // Only status "1" stores the role and moves on. The dialog is
                                // dismissed on every outcome, including a parse failure or a
                                // network error, so the screen is not left blocked. This activity
                                // is not finished, so Back returns here.
                                if(status.equals("1")){


                                    // Saved locally before CategoryActivity starts; that activity
                                    // also receives the same value as the "user_type" extra.
                                    QuickstartPreferences.setRoleUserType(DefineRoleActivity.this,role_convert_value);

                                    Intent intent=new Intent(DefineRoleActivity.this,CategoryActivity.class);

                                    intent.putExtra("user_type",role_convert_value);


                                    startActivity(intent);
                                    progressDialog.dismiss();

                                } else{
                                    Toast.makeText(DefineRoleActivity.this,"something went wrong",Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();

                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }

                    }, error -> {
                        Timber.d(error.toString());
                        progressDialog.dismiss();

                    });

                    AppController.getInstance().addToRequestQueue(request);

                    // Created after the request is queued, but the callbacks run later on the main
                    // thread, so progressDialog is set before they dismiss it. It is
                    // non-cancelable, which keeps the user from pressing Next again while waiting.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                }


            }else{
                Toast.makeText(DefineRoleActivity.this,"Please select Role",Toast.LENGTH_SHORT).show();
            }

        });




    }

    /**
     * An answer other than "Yes" or "No" keeps the previous value but still sets the flag.
     */
    public void  visibleProceedButton(String answer){

        if(answer.equals("Yes")){

            role_convert_value="Yes";
        }
        else if(answer.equals("No")){

            role_convert_value="Seeker";
        }


        role_check_flag=true;

    }
    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        networkFlag=isConnected;
        // Nothing is shown when connected; only the offline branch opens the dialog.
        if(networkFlag==true){
            networkFlag=true;
        }else{
            showSnack(isConnected);
        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkFlag=isConnected;
        // Same handling as checkConnection, but for changes after launch; each offline report
        // builds a new dialog.
        if(networkFlag==true){
            networkFlag=true;
        }else{
            showSnack(isConnected);
        }

    }

    private void showSnack(boolean isConnected) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        if(isConnected==true){

            alertDialog.dismiss();

        }else{
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");

            alertDialog.setCancelable(false);
            // Retry runs the check again; if still offline, checkConnection opens a fresh dialog
            // after this one closes on the button press.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry",
                    (dialog, which) -> checkConnection());

            alertDialog.show();
        }


    }
}
