/*
 * Loads one day's staff list into a RecyclerView and sends the marks back. onResume requests the
 * list, so it is fetched again each time the screen returns, and each reply replaces
 * attendanceteacherdataItemList and the adapter. Save is ignored until a list has arrived. After
 * that, UploadAsyncTask takes the marks from the shown switches through attendance() in
 * onPreExecute and posts them with StudentBatchListActivity.post. listUrl, listAdapter and save
 * are the points AttendNonStaffListActivity overrides to reuse this flow.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AttendStaffListAdapter;
import com.jalvodex.millioncenters.model.attendStaffData.AttendStaffResponse;
import com.jalvodex.millioncenters.model.attendStaffData.AttendanceteacherdataItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The teaching staff of one batch (from AttendBatchAdapter: batch_token, batch_name, class_token) with a
 * present/absent switch each for today; save sends the day's attendance of the batch.
 */
public class AttendanceStaffListActivity extends AppCompatActivity {
    /**
     * current_date is taken once in onCreate, as yyyy-MM-dd device time, and used for both the
     * list request and the save.
     */
    String token, batch_token, batch_name, class_token, current_date;
    RecyclerView attendance_recyclerView;
    TextView attendance_date;
    Button save_attendance;
    AttendStaffListAdapter attendStaffListAdapter;
    /**
     * Null until the first list reply arrives; the save button and attendance() depend on it being
     * set.
     */
    List<AttendanceteacherdataItem> attendanceteacherdataItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_list);
        token = QuickstartPreferences.getUserToken(this);
        Intent intent = getIntent();
        batch_token = intent.getStringExtra("batch_token");
        batch_name = intent.getStringExtra("batch_name");
        class_token = intent.getStringExtra("class_token");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(batch_name);
        current_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        attendance_date = findViewById(R.id.attendance_date);
        attendance_date.setText(current_date);
        attendance_recyclerView = findViewById(R.id.attendance_recyclerView);
        attendance_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        save_attendance = findViewById(R.id.save_attendance);
        save_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping save before the list has loaded does nothing.
                if (attendanceteacherdataItemList != null) save();
            }
        });
    }

    @Override
    protected void onResume() {
        // The list is fetched on every resume, so marks changed on another screen show up on
        // return.
        super.onResume();
        getStaffList();
    }

    /** The batch's teachers; AttendNonStaffListActivity lists the centre's other staff. */
    String listUrl() {
        return APIUtils.ATTENDANCE_GET_ALL_STAFF + "?center_token=" + token + "&class_token=" + class_token + "&batch_token=" + batch_token + "&attendance_date=" + current_date;
    }

    AttendStaffListAdapter listAdapter() {
        // The four-argument adapter also gets the class and batch tokens; the non-staff subclass
        // uses the two-argument form.
        return new AttendStaffListAdapter(this, attendanceteacherdataItemList, class_token, batch_token);
    }

    void save() {
        new UploadAsyncTask(this).execute();
    }

    /** The day's marks as sent: [{id, status}]. */
    String attendance() {
        // Pairs each item with the switch at the same position through
        // StudentBatchListActivity.switchStatus, which is also given the item's stored status. If
        // a JSONException occurs, only the items before it stay in the array.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < attendanceteacherdataItemList.size(); i++) {
                AttendanceteacherdataItem item = attendanceteacherdataItemList.get(i);
                array.put(new JSONObject().put("id", item.getId()).put("status", StudentBatchListActivity.switchStatus(attendance_recyclerView, i, item.getStatus())));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    private void getStaffList() {
        String url = listUrl();
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Each reply replaces the list and the adapter wholesale; a reply without the list
                // field yields a null list through Gson.
                attendanceteacherdataItemList = new Gson().fromJson(response.toString(), AttendStaffResponse.class).getAttendanceteacherdata();
                attendStaffListAdapter = listAdapter();
                attendance_recyclerView.setAdapter(attendStaffListAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the list and adapter already shown, if any, stay in place, and a
                // toast is shown.
                Log.d("attend_staff_error", error.toString());
                Toast.makeText(AttendanceStaffListActivity.this, "Could not load the staff list", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sends the day's attendance of the batch. */
    static class UploadAsyncTask extends ProgressTask {
        final AttendanceStaffListActivity activity;
        String attendance;

        UploadAsyncTask(AttendanceStaffListActivity activity) {
            super(activity, "Saving Attendance...");
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // Read on the UI thread before the background post, because attendance() reads the
            // switches in the views.
            attendance = activity.attendance();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String responseString = StudentBatchListActivity.post(APIUtils.ATTENDANCE_FOR_STAFF, new String[][]{{"center_token", activity.token},
                    {"class_token", activity.class_token}, {"batch_token", activity.batch_token},
                    {"attendance_date", activity.current_date}, {"attendance", attendance}}, new StaffListUploadProgressListener(this));
            // A null reply means the post failed, and no result is posted back.
            if (responseString != null) activity.runOnUiThread(new StaffListUploadResultRunnable(this, responseString));
            return responseString;
        }
    }
}
