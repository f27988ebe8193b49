/*
 * Lists the centers the signed-in user is enrolled in, fetched by user id, and lets the user act
 * on each enrollment. Each row shows title, location and image, plus either a status tag or
 * accept, view and reject buttons, depending on its student status. Accept and reject call
 * changeStudentStatus, which reloads the list through getEnrollCenters once the server reports
 * success. Tapping a row opens one of two dashboards chosen by the enroll_type extra.
 * enrolledCentersItemList is shared by the load callback, the adapter's buttons and the row click
 * handler, which all index it by position.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.model.enroll_center_list_student.EnrollCenterListStudentResponse;
import com.jalvodex.millioncenters.model.enroll_center_list_student.EnrolledCentersItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollStudentCenterListActivity extends AppCompatActivity {
    private String TAG = EnrollStudentCenterListActivity.class.getSimpleName();
    String teacher_id;
    private ListView listView;
    private ProgressBar progressBar;
    private RelativeLayout nothing_here_layout;
    private ProgressDialog progressDialog;
    /**
     * From the launching intent; "student" in any letter case opens the student dashboard, and any
     * other value opens the enrollment dashboard.
     */
    String enroll_type;
    private RelativeLayout main_listcenter_layout;
    /**
     * Replaced on every load; the adapter receives this same list, so a row position picks the
     * same item here and in the adapter.
     */
    List<EnrolledCentersItem> enrolledCentersItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_student_center_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Enrollments");
        Intent intent = getIntent();
        // enroll_type must be set before a row is tapped, since the click handler compares it
        // directly.
        if (intent != null) {
            enroll_type = intent.getExtras().getString("enroll_type");
        }

        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        main_listcenter_layout = findViewById(R.id.main_listcenter_layout);
        listView = findViewById(R.id.listview);
        progressBar = findViewById(R.id.progress_bar);

        // The list loads here and again after a successful status change, not when the screen
        // returns to the front.
        getEnrollCenters();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (enroll_type.equalsIgnoreCase("student")) {
                    // The row's student id travels under the "teacher_id" key, together with the
                    // center token and enroll_type, for both dashboards.
                    startActivity(new Intent(EnrollStudentCenterListActivity.this, EnrollStudentDashboardActivity.class)
                            .putExtra("center_token", enrolledCentersItemList.get(i).getCenterToken())
                            .putExtra("enroll_type", enroll_type)
                            .putExtra("teacher_id", enrolledCentersItemList.get(i).getStudent_id()));
                } else {
                    startActivity(new Intent(EnrollStudentCenterListActivity.this, EnrollmentDashboardActivity.class)
                            .putExtra("center_token", enrolledCentersItemList.get(i).getCenterToken())
                            .putExtra("enroll_type", enroll_type)
                            .putExtra("teacher_id", enrolledCentersItemList.get(i).getStudent_id()));

                }

            }
        });
    }

    /**
     * POSTs with the stored user id in the query string and no body. The list is shown only when
     * the reply's status is "1" and it holds at least one center; any other reply shows the
     * placeholder.
     */
    private void getEnrollCenters() {
        Log.d(TAG, "getEnrollCenters: " + "https://www.learning-portal.example/index.php/ApiData/frontend/getcenterlistforstudent/?userid=" + QuickstartPreferences.getUserId(this));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.learning-portal.example/index.php/ApiData/frontend/getcenterlistforstudent/?userid=" + QuickstartPreferences.getUserId(this), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("user_details_response", response.toString());
                        EnrollCenterListStudentResponse response_data = new Gson().fromJson(response.toString(), EnrollCenterListStudentResponse.class);
                        String status = response_data.getStatus();
                        enrolledCentersItemList = response_data.getEnrolledCenters();
                        // status must equal the string "1", not a number, for the list to show.
                        if (status.equals("1") && enrolledCentersItemList.size() != 0) {

                            CenterListAdapter centerListAdapter = new CenterListAdapter(EnrollStudentCenterListActivity.this, enrolledCentersItemList);
                            listView.setAdapter(centerListAdapter);

                            progressBar.setVisibility(View.GONE);
                            main_listcenter_layout.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.GONE);

                        } else {
                            progressBar.setVisibility(View.GONE);
                            main_listcenter_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error hides the progress bar, shows the placeholder and a short message.
                Log.d("user_details_error", error.toString());
                progressBar.setVisibility(View.GONE);
                main_listcenter_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
                Toast.makeText(EnrollStudentCenterListActivity.this, "Could not load enrollments. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Sends status=1 when status is 1 and status=2 for any other value, for the student id of the
     * row at position. A modal progress dialog blocks the screen until a reply or a network error
     * closes it. For example, changeStudentStatus(2, 0) sends the first center's student id with
     * status=2.
     */
    private void changeStudentStatus(int status, int position) {
        Log.d(TAG, "changeStudentStatus: " + status);
        // A new dialog is kept in the field so both callbacks below can close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        String url = "";

        if (status == 1) {
            url = "https://www.learning-portal.example/index.php/ApiData/frontend/changestudentstatus/?studentid=" + enrolledCentersItemList.get(position).getStudent_id() + "&status=1";
        } else {
            url = "https://www.learning-portal.example/index.php/ApiData/frontend/changestudentstatus/?studentid=" + enrolledCentersItemList.get(position).getStudent_id() + "&status=2";
        }

        Log.d(TAG, "getEnrollCenters: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "onResponse: " + response.toString());
                        // The dialog is closed on a reply, and also on a network error.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // The reply is read again as plain JSON for its status and message. A
                            // missing key throws JSONException, which is only printed, so no toast
                            // appears, although the dialog is already closed.
                            final JSONObject json = new JSONObject(response.toString());
                            String changestatus = json.getString("status");
                            String message = json.getString("message");

                            // On success the list reloads, so the changed row shows its status tag
                            // instead of the buttons.
                            if (changestatus.equals("1")) {
                                Toast.makeText(EnrollStudentCenterListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                getEnrollCenters();
                            } else {
                                Toast.makeText(EnrollStudentCenterListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: " + error.toString());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(EnrollStudentCenterListActivity.this, "Could not update enrollment. Please try again.", Toast.LENGTH_SHORT).show();

            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Binds each enrollment to a row, chosen by position in the list it receives; the click
     * handlers also index that list by position.
     */
    private class CenterListAdapter extends BaseAdapter {
        Context context;


        List<EnrolledCentersItem> centerdataItemList;

        public CenterListAdapter(Context context, List<EnrolledCentersItem> centerdataItemList) {

            this.context = context;

            this.centerdataItemList = centerdataItemList;


        }

        @Override
        public int getCount() {
            return centerdataItemList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed view is not reused, so no state
            // carries over from another row.
            view = LayoutInflater.from(context).inflate(R.layout.center_list_enroll_layout, viewGroup, false);
            TextView center_list_title = view.findViewById(R.id.center_list_title);
            ImageView center_list_image = view.findViewById(R.id.center_list_image);
            TextView center_list_loction = view.findViewById(R.id.center_list_loction);
            TextView center_list_status = view.findViewById(R.id.center_list_status);
            LinearLayout button_layout = view.findViewById(R.id.button_layout);
            // The tag starts hidden; only status "1" or "2" shows it, and any other status shows
            // the accept, view and reject buttons.
            center_list_status.setVisibility(View.GONE);
            ImageView ic_accept = view.findViewById(R.id.accept);
            ImageView ic_view = view.findViewById(R.id.view);
            ImageView ic_reject = view.findViewById(R.id.reject);

            center_list_title.setText(centerdataItemList.get(position).getTitle());
            center_list_loction.setText(centerdataItemList.get(position).getLocation());

            Picasso.get().load(centerdataItemList.get(position).getDefaultimage()).into(center_list_image);
            // Status "1" means confirmed and "2" means rejected; both hide the buttons and use the
            // same background and text color, so only the text differs.
            if (centerdataItemList.get(position).getStudentStatus().equals("1")) {
                button_layout.setVisibility(View.GONE);
                center_list_status.setVisibility(View.VISIBLE);
                center_list_status.setBackground(ContextCompat.getDrawable(EnrollStudentCenterListActivity.this, R.drawable.tag_view_color_style));
                center_list_status.setText("Confirmed");
                center_list_status.setTextColor(Color.parseColor("#60D8BD"));
            } else if (centerdataItemList.get(position).getStudentStatus().equals("2")) {
                button_layout.setVisibility(View.GONE);
                center_list_status.setVisibility(View.VISIBLE);
                center_list_status.setBackground(ContextCompat.getDrawable(EnrollStudentCenterListActivity.this, R.drawable.tag_view_color_style));
                center_list_status.setText("Rejected");
                center_list_status.setTextColor(Color.parseColor("#60D8BD"));

            } else {
                button_layout.setVisibility(View.VISIBLE);
            }

            // Accept and reject pass this row's position, which changeStudentStatus uses to find
            // the student id in the activity's list.
            ic_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeStudentStatus(1, position);
                }
            });

            ic_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeStudentStatus(2, position);
                }
            });

            ic_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // list_type "c" opens the category details screen and any other value opens
                    // the tutor details screen; both receive the center token.
                    if (centerdataItemList.get(position).getList_type().equals("c")) {

                        Intent intent = new Intent(context, CategoryDetailsActivity.class);
                        intent.putExtra("center_token", centerdataItemList.get(position).getCenterToken());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TutorDetailsActivity.class);
                        intent.putExtra("center_token", centerdataItemList.get(position).getCenterToken());
                        context.startActivity(intent);

                    }
                }
            });

            return view;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
