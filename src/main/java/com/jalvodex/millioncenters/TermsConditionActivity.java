/*
 * Lets the user choose between a tutor and a coaching-centre role, save it to the server and
 * continue to CategoryActivity, and also offers a call-back request link. The role grid is fed
 * from two parallel arrays. visibleProceedButton records the picked label and its server value,
 * and the Next button needs that before it sends anything. Connectivity is checked once in
 * onCreate and then through AppController's listener, registered in onResume. Whenever no
 * connection is reported, a non-cancelable dialog appears whose Retry runs the check again.
 */
package com.jalvodex.millioncenters;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.CategoryActivity;
import com.jalvodex.millioncenters.adapter.SelectTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TermsConditionActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Entry i of role_image_name and of role_name describe the same role, so both arrays must stay
     * the same length and order.
     */
    int[] role_image_name={R.drawable.tutor, R.drawable.tuitioncentre};
    String[] role_name={"Tutor", "Coaching Centre"};
    RecyclerView recyclerView_role;
    AppCompatImageView back_icon;
    AppCompatButton role_next;
    /**
     * Stays false until visibleProceedButton runs, and while it is false the Next button only
     * shows a toast.
     */
    boolean role_check_flag=false;
    String roleValue="";
    AppCompatTextView login_heading4,user_name_tittle;
    /**
     * The server-side role name, null until a recognised label is chosen.
     */
    String role_convert_value;
    boolean networkFlag = false;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        // Runs before any view is bound, so the offline dialog can appear as soon as the screen
        // opens.
        checkConnection();
        back_icon=findViewById(R.id.back_icon);
        role_next=findViewById(R.id.role_next);
        recyclerView_role=findViewById(R.id.recyclerView_role);
        recyclerView_role.setHasFixedSize(true);
        recyclerView_role.setLayoutManager(new GridLayoutManager(this, 2));
        // Adds equal 14-unit spacing around the two-column role cards.
        recyclerView_role.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));
        SelectTypeAdapter selectTypeAdapter=new SelectTypeAdapter(this, role_image_name,role_name);
        recyclerView_role.setAdapter(selectTypeAdapter);

        login_heading4=findViewById(R.id.login_heading4);
        user_name_tittle=findViewById(R.id.user_name_tittle);
        String userName = QuickstartPreferences.getUserName(this);
        // Splits on single spaces and shows only the first part. For example, "first last" shows
        // "first", and a name with no space is shown whole.
        String[] userNames = userName.split(" ");
        user_name_tittle.setText(userNames[0]);

        String problemText = "Problem Signing Up? Request a <font color=#3e29b0><b>call back!</b></font>";
        // Html.fromHtml renders the font and bold tags, so "call back!" appears bold and coloured.
        login_heading4.setText(Html.fromHtml(problemText));

        back_icon.setOnClickListener(v -> finish());

        //for callback request
        login_heading4.setOnClickListener(v -> {
            // Sends the stored mobile number and a fixed app_version value.
            String callBackUrl="https://www.learning-portal.example/index.php/ApiData/frontend/callbackrequest/?mobileno="+QuickstartPreferences.getUserMobileNumber(this)+"&app_version=application_version";
            Timber.d(callBackUrl);
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, callBackUrl, null, response -> {

                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    String status=jsonObject.getString("status");
                    String message=jsonObject.getString("message");

                    // A toast appears only when status is "1". Other statuses, parse failures and
                    // network errors give the user no feedback.
                    if (status.equals("1")){
                        Toast.makeText(this,""+message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, error -> {

            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        });

        role_next.setOnClickListener(v -> {

            // Requires a prior role pick. For example, picking "Coaching Centre" sends
            // usertype=Center_owner.
            if (role_check_flag) {
                String role_update_url="https://www.learning-portal.example/index.php/ApiData/frontend/saveusertype/?id="+QuickstartPreferences.getUserId(this)+"&usertype="+role_convert_value;
                Timber.d(role_update_url);
                JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, role_update_url, null, response -> {
                    Timber.d(response.toString());

                    try {
                        JSONObject jsonObject=new JSONObject(response.toString());
                        String status=jsonObject.getString("status");
                        // On status "1" the role is stored locally and CategoryActivity opens with
                        // it as the "user_type" extra. This activity is not finished, so it
                        // remains on the back stack.
                        if (status.equals("1")){

                            QuickstartPreferences.setRoleUserType(this,role_convert_value);
                            Intent intent=new Intent(this, CategoryActivity.class);
                            intent.putExtra("user_type",role_convert_value);
                            startActivity(intent);

                        }else {
                            Toast.makeText(this,"something went wrong",Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed on both status branches as well as in the catch and error
                        // paths, so the non-cancelable dialog always closes once a response or
                        // error arrives.
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                }, error -> {
                    Timber.d(error.toString());
                    progressDialog.dismiss();
                });

                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                // Shown after queueing the request, and the callbacks above dismiss it through
                // this field.
                progressDialog=new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
            else {
                Toast.makeText(this,"Please select Role",Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Maps the chosen label to its server value: "Coaching Centre" becomes "Center_owner" and
     * "Tutor" stays "Tutor". Any other label still sets the flag but leaves role_convert_value
     * unchanged.
     */
    public void visibleProceedButton(String roleLabel) {
        roleValue= roleLabel;
        role_check_flag=true;

        if (roleValue.equals("Coaching Centre")){
            role_convert_value="Center_owner";
        }else if (roleValue.equals("Tutor")){
            role_convert_value="Tutor";
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Registers this activity so AppController's connectivity listener calls
        // onNetworkConnectionChanged on later changes.
        AppController.getInstance().setConnectivityListener(this);
    }

    // Method to manually check connection status
    private void checkConnection() {
        // networkFlag mirrors the current state; when there is no connection, the blocking dialog
        // is shown.
        boolean isConnected = ConnectivityReceiver.isConnected();
        networkFlag = isConnected;
        if (isConnected){
            networkFlag = true;
        }else {
            showSnack();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkFlag = isConnected;
        if (isConnected){
            networkFlag = true;
        }else {
            showSnack();
        }
    }

    private void showSnack() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("No Internet");
        alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
        alertDialog.setCancelable(false);
        // Tapping Retry closes the dialog and rechecks; if the device is still offline, a new
        // dialog is shown, so the user cannot leave it while disconnected.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", (dialog, which) -> {

            checkConnection();

        });

        alertDialog.show();
    }
}
