/*
 * Lets the user pick a role, Tutor or Learning Center, from a two-column grid and saves it. The
 * grid adapter gets two parallel arrays. visibleProceedButton records the chosen label, maps it to
 * the server's user type and arms the Next button. Next posts that type with the stored user id.
 * On status "1" it stores the role locally, opens the category screen with the role as user_type
 * and closes this screen.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.BecomeCenterRecyclerViewAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class BecomeCenterActivity extends AppCompatActivity {
    RecyclerView recyclerView_role;
    /**
     * Parallel to role_name by index: entry 0 is the tutor image and label, entry 1 the
     * learning-center ones.
     */
    int[] role_image_name = new int[]{R.drawable.tutor, R.drawable.tuitioncentre};
    String[] role_name = new String[]{"Tutor", "Learning Center"};
    Button role_next;
    /**
     * Stays false until visibleProceedButton runs; Next sends a request only when it is true.
     */
    boolean role_check_flag=false;
    /**
     * roleValue holds the displayed label, and role_convert_value the user type that is sent to
     * the server and passed on as user_type.
     */
    String roleValue,role_convert_value;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_center);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Role");
        role_next=findViewById(R.id.role_next);
        recyclerView_role=findViewById(R.id.recyclerView_role);
        recyclerView_role.setHasFixedSize(true);
        recyclerView_role.setLayoutManager(new GridLayoutManager(BecomeCenterActivity.this,2));
        recyclerView_role.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));
        recyclerView_role.setAdapter(new BecomeCenterRecyclerViewAdapter(BecomeCenterActivity.this,role_image_name, role_name));
        role_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selection, a toast asks for a role and nothing is sent.
                if (role_check_flag){
                    String UPDATE_ROLE_URL = "https://www.service-host.example/index.php/ApiData/frontend/saveusertype/" + "?id=" +QuickstartPreferences.getUserId(BecomeCenterActivity.this) + "&usertype=" + role_convert_value;
                    Log.d("UPDATE_ROLE_URL", UPDATE_ROLE_URL);
                    JsonObjectRequest saveRoleRequest = new JsonObjectRequest(Request.Method.POST, UPDATE_ROLE_URL, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("update_gender_response", response.toString());
                            try {
                                JSONObject jsonObject=new JSONObject(response.toString());
                                String status=jsonObject.getString("status");
                                // Only a status of "1" counts as saved. Any other status, or a
                                // reply without status, shows a generic error toast and keeps the
                                // screen open for another try.
                                if (status.equals("1")){
                                    QuickstartPreferences.setRoleUserType(BecomeCenterActivity.this,role_convert_value);
                                    Toast.makeText(BecomeCenterActivity.this, "Thanks for giving your role", Toast.LENGTH_SHORT).show();
                                    // The converted value, not the label, goes to
                                    // CategoryActivity; choosing "Learning Center", for example,
                                    // sends "Center_owner".
                                    startActivity(new Intent(BecomeCenterActivity.this,CategoryActivity.class).putExtra("user_type",role_convert_value));
                                    progressDialog.dismiss();
                                    finish();
                                }else {
                                    Toast.makeText(BecomeCenterActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(BecomeCenterActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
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
                    AppController.getInstance().addToRequestQueue(saveRoleRequest);
                    // The dialog cannot be cancelled, so the user waits for the reply; the
                    // success, failure, parse-error and network-error paths all dismiss it.
                    progressDialog = new ProgressDialog(BecomeCenterActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                }else {
                    Toast.makeText(BecomeCenterActivity.this, "Please select Role", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Maps the label to the server user type: "Learning Center" becomes "Center_owner" and "Tutor"
     * stays "Tutor". Any other label still sets the flag but leaves role_convert_value as it was.
     */
    public void visibleProceedButton(String result) {
        roleValue=result;
        role_check_flag=true;
        if (roleValue.equals("Learning Center")){
                 role_convert_value="Center_owner";
        }else if (roleValue.equals("Tutor")){
                    role_convert_value="Tutor";
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
