/*
 * Lists the centers the signed-in user is enrolled in, fetched from a remote endpoint keyed by the
 * stored user id. onCreate reads the "enroll_type" extra, binds the views and sends a Volley POST.
 * Its callback parses the JSON with Gson, stores the teacher id and the center list in fields, and
 * then either fills the ListView through the inner CenterListAdapter or shows the empty-state
 * layout. Tapping a row opens EnrollmentDashboardActivity with that row's center token, the enroll
 * type and the teacher id, so the click handler depends on the fields that the response set
 * earlier.
 */
package com.jalvodex.millioncenters.activity.enrollment;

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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.enroll_center_list.EnrollCenterListResponse;
import com.jalvodex.millioncenters.model.enroll_center_list.EnrolledCentersItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONObject;

public class MyEnrollmentsActivity extends AppCompatActivity
{
    private ListView listView;
    /**
     * Set only in the response callback, and rows exist only after it is set, so the click handler
     * can index into it.
     */
    List<EnrolledCentersItem> enrolledCentersItemList;
    private RelativeLayout nothing_here_layout;
    private RelativeLayout main_listcenter_layout;
    private ProgressBar progressBar;
    private String TAG = MyEnrollmentsActivity.class.getSimpleName();
    /**
     * teacher_id comes from the server response and enroll_type from the launching intent; both
     * are forwarded when a row is tapped.
     */
    String teacher_id,enroll_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_enrollments);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Enrollments");

        Intent intent = getIntent();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            enroll_type = bundle.getString("enroll_type");
        }

        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        main_listcenter_layout = findViewById(R.id.main_listcenter_layout);
        listView = findViewById(R.id.listview);
        progressBar = findViewById(R.id.progress_bar);

        // Asynchronous: returns at once, and the layouts are switched later in the response
        // callback, which Volley delivers on the main thread.
        getEnrollCenters();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Compared case-insensitively, so "Student" or "STUDENT" also matches.
                if(enroll_type.equalsIgnoreCase("student")){
                    // Position i picks the center token from the same list that backs the adapter,
                    // so the tapped row and the token line up.
                    startActivity(new Intent(MyEnrollmentsActivity.this, EnrollmentDashboardActivity.class)
                            .putExtra("center_token",enrolledCentersItemList.get(i).getCenterToken())
                            .putExtra("enroll_type",enroll_type).putExtra("teacher_id",teacher_id));
                }
                else {
                    startActivity(new Intent(MyEnrollmentsActivity.this, EnrollmentDashboardActivity.class)
                            .putExtra("center_token",enrolledCentersItemList.get(i).getCenterToken())
                            .putExtra("enroll_type",enroll_type).putExtra("teacher_id",teacher_id));
                }



            }
        });

    }

    /**
     * Requests the center list for the stored user id, sent as a query parameter on a POST with no
     * body, and updates the screen once the reply arrives.
     */
    private void getEnrollCenters()
    {

        Log.d(TAG, "getEnrollCenters: https://www.tutor-portal.example/index.php/ApiData/frontend/getcenterlistforteacher/?userid="+QuickstartPreferences.getUserId(this));

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.tutor-portal.example/index.php/ApiData/frontend/getcenterlistforteacher/?userid="+QuickstartPreferences.getUserId(this), null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response)
            {


                Log.d("user_details_response", response.toString());
                // Gson maps the whole JSON object onto EnrollCenterListResponse, and fields
                // missing from the JSON stay null.
                EnrollCenterListResponse enrollCenterListResponse = new Gson().fromJson(response.toString(), EnrollCenterListResponse.class);
                  // Stored before the status check, so it is kept even when the list turns out to
                  // be empty.
                  teacher_id = enrollCenterListResponse.getTeacher_id();
                String status = enrollCenterListResponse.getStatus();
                enrolledCentersItemList = enrollCenterListResponse.getEnrolledCenters();


                // The list is shown only when status is "1" and at least one center came back; for
                // example, status "1" with zero centers shows the nothing-here layout.
                if (status.equals("1") && enrolledCentersItemList.size() != 0) {
                    CenterListAdapter centerListAdapter = new CenterListAdapter(MyEnrollmentsActivity.this, enrolledCentersItemList);
                    listView.setAdapter(centerListAdapter);

                    progressBar.setVisibility(View.GONE);
                    main_listcenter_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);

                }
                else {
                    progressBar.setVisibility(View.GONE);
                    main_listcenter_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);

                }
            }

        }, new Response.ErrorListener() {



            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged, and the progress bar gives way to the nothing-here layout.
                Log.d("user_details_error", error.toString());
                progressBar.setVisibility(View.GONE);
                main_listcenter_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each EnrolledCentersItem to a center_list_page_layout row showing the title, the
     * location, an image loaded by Picasso and a status tag.
     */
    private class CenterListAdapter extends BaseAdapter {

        Context context;
        List<EnrolledCentersItem> centerdataItemList;

        //public constructor
        public CenterListAdapter(Context context, List<EnrolledCentersItem> centerdataItemList) {

            this.context = context;
            this.centerdataItemList = centerdataItemList;

        }

        @Override
        public int getCount() {
            // The row count equals the list size, so positions run from 0 to size minus 1.
            return centerdataItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row view is inflated on every call, so any view passed in for reuse is
            // replaced.
            view = inflater.inflate(R.layout.center_list_page_layout, viewGroup, false);
            TextView center_title = view.findViewById(R.id.center_list_title);
            ImageView center_image = view.findViewById(R.id.center_list_image);
            TextView center_location = view.findViewById(R.id.center_list_loction);
            TextView center_status = view.findViewById(R.id.center_list_status);

            center_title.setText(centerdataItemList.get(position).getTitle());
            center_location.setText(centerdataItemList.get(position).getLocation());
            // Picasso loads the image from the item's default image address into the row's
            // ImageView asynchronously.
            Picasso.get().load(centerdataItemList.get(position).getDefaultimage()).into(center_image);


            // Only the exact string "Confirmed" gets the tag background and coloured text; any
            // other status shows its text with the layout's default styling.
            if(centerdataItemList.get(position).getStatus().equals("Confirmed")){

                center_status.setBackground(ContextCompat.getDrawable(MyEnrollmentsActivity.this, R.drawable.tag_view_color_style));
                center_status.setText(centerdataItemList.get(position).getStatus());
                center_status.setTextColor(Color.parseColor("#60D8BD"));

            }
            else {
                center_status.setText(centerdataItemList.get(position).getStatus());
            }

            return view;
        }


    }


}
