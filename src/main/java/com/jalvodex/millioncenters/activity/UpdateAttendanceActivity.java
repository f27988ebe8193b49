/*
 * Loads one student's month of attendance and lets the user correct it. getMonthAttendance fills
 * the percentage label and a list of the month's class days. The adapter calls selectedCheckbox
 * when a switch flips, which reveals the save button, and that button starts UploadAsyncTask. The
 * task reads every row's current switch on the UI thread in onPreExecute, posts the whole month as
 * one JSON array in the background, and hands a non-null reply to
 * UpdateAttendanceUploadResultRunnable on the UI thread. monthDataItemList is shared by the loader
 * and the task; the save button stays hidden until the adapter, which only exists once the list
 * has loaded, reports a change.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.activity.module_activity.StudentBatchListActivity;
import com.jalvodex.millioncenters.adapter.AttendNewStudentListAdapter;
import com.jalvodex.millioncenters.model.updateAttendance.MonthDataItem;
import com.jalvodex.millioncenters.model.updateAttendance.UpdateAttendResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One student's attendance in a batch, one row per class day of the month (from
 * AttendStudentListAdapter / AttendStudentDashActivity: batch_token, class_token, student_id,
 * student_name); a switch change shows the save button, which sends every day's status.
 */
public class UpdateAttendanceActivity extends AppCompatActivity {
    /**
     * token is the stored user token, which is sent as center_token; the other four values come
     * from the starting intent.
     */
    String token, batch_token, class_token, student_id, student_name;
    TextView attendance_date;
    RecyclerView attendance_recyclerView;
    Button save_attendance;
    AttendNewStudentListAdapter attendNewStudentListAdapter;
    List<MonthDataItem> monthDataItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_list);
        token = QuickstartPreferences.getUserToken(this);
        Intent intent = getIntent();
        batch_token = intent.getStringExtra("batch_token");
        class_token = intent.getStringExtra("class_token");
        student_id = intent.getStringExtra("student_id");
        student_name = intent.getStringExtra("student_name");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(student_name);
        attendance_date = findViewById(R.id.attendance_date);
        attendance_recyclerView = findViewById(R.id.attendance_recyclerView);
        attendance_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        save_attendance = findViewById(R.id.save_attendance);
        // Hidden at start so nothing can be sent before a switch has changed.
        save_attendance.setVisibility(View.GONE);
        save_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadAsyncTask(UpdateAttendanceActivity.this).execute();
            }
        });
        getMonthAttendance();
    }

    /** Called by AttendNewStudentListAdapter when a switch changes: there is something to save. */
    public void selectedCheckbox(boolean value) {
        // The button follows the last value the adapter passes, so false hides it again.
        save_attendance.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void getMonthAttendance() {
        // All four values go into the query string as they are, with a null request body.
        String url = APIUtils.GET_STUDENT_MONTH_ATTENDANCE + "?center_token=" + token + "&class_token=" + class_token + "&batch_token=" + batch_token + "&student_id=" + student_id;
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                UpdateAttendResponse updateAttendResponse = new Gson().fromJson(response.toString(), UpdateAttendResponse.class);
                // With no month block in the reply, the label and list stay empty and
                // monthDataItemList stays null.
                if (updateAttendResponse.getStudentMonthAttendance() == null) return;
                // The attendance value is shown with a percent sign appended, so 75 displays as
                // "75%".
                attendance_date.setText(updateAttendResponse.getStudentMonthAttendance().getAttendance() + "%");
                monthDataItemList = updateAttendResponse.getStudentMonthAttendance().getMonthData();
                // The adapter gets this activity, so it can call selectedCheckbox, and the same
                // list that the upload later walks by index.
                attendNewStudentListAdapter = new AttendNewStudentListAdapter(UpdateAttendanceActivity.this, monthDataItemList, class_token, batch_token);
                attendance_recyclerView.setAdapter(attendNewStudentListAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("month_attendance_error", error.toString());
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

    /** Sends the student's attendance of each listed day: [{date, status}]. */
    static class UploadAsyncTask extends ProgressTask {
        final UpdateAttendanceActivity activity;
        String attendance;

        UploadAsyncTask(UpdateAttendanceActivity activity) {
            super(activity, "Updating Attendance...");
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            JSONArray array = new JSONArray();
            try {
                // Runs on the UI thread before the background work, which is why the RecyclerView
                // is read here rather than in doInBackground. Item i of the list is paired with
                // the row at position i, and the stored status is passed along as text.
                for (int i = 0; i < activity.monthDataItemList.size(); i++) {
                    MonthDataItem item = activity.monthDataItemList.get(i);
                    array.put(new JSONObject().put("date", item.getDateOfClass()).put("status", StudentBatchListActivity.switchStatus(activity.attendance_recyclerView, i, String.valueOf(item.getStatus()))));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            attendance = array.toString();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Posts five form fields; attendance carries the JSON text, shaped like
            // [{"date":d1,"status":s1},...]. Progress reaches the task through the listener.
            String responseString = StudentBatchListActivity.post(APIUtils.ATTENDANCE_FOR_STUDENT_DATE, new String[][]{{"center_token", activity.token},
                    {"class_token", activity.class_token}, {"batch_token", activity.batch_token},
                    {"student_id", activity.student_id}, {"attendance", attendance}}, new UpdateAttendanceUploadProgressListener(this));
            // A null reply is not handed on, so the screen stays open with no message; the reply
            // is also returned to the task's onPostExecute.
            if (responseString != null) activity.runOnUiThread(new UpdateAttendanceUploadResultRunnable(this, responseString));
            return responseString;
        }
    }
}
