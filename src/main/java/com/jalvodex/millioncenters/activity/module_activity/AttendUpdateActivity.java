/*
 * Edits one person's mark for one date and sends it as a one-element attendance array. onCreate
 * copies every extra into fields and sets the switch from attendanceValue. The save button starts
 * UploadAsyncTask. In onPreExecute the task builds the JSON and picks the route from from, then
 * posts in the background through StudentBatchListActivity.post. A non-null reply goes to
 * AttendUpdateUploadResultRunnable.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.rm.rmswitch.RMSwitch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One person's attendance on one day, from AttendStudentDashActivity's calendar (selectedDate,
 * studentId, studentName, attendanceValue, from: student, staff or nonStaff; class and batch tokens
 * for student and staff): a switch for present or absent, saved for that day.
 */
public class AttendUpdateActivity extends AppCompatActivity {
    /**
     * Every extra may be null. classToken and batchToken are read for every kind and always go
     * into the posted fields, even when the caller gave none.
     */
    String token, selectedDate, student_id, student_name, class_token, batch_token, attendanceValue, from;
    TextView attendance_date;
    RMSwitch attend_switch;
    Button save_attendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_update);
        token = QuickstartPreferences.getUserToken(this);
        Intent intent = getIntent();
        selectedDate = intent.getStringExtra("selectedDate");
        student_id = intent.getStringExtra("studentId");
        student_name = intent.getStringExtra("studentName");
        class_token = intent.getStringExtra("classToken");
        batch_token = intent.getStringExtra("batchToken");
        attendanceValue = intent.getStringExtra("attendanceValue");
        from = intent.getStringExtra("from");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(student_name);
        attendance_date = findViewById(R.id.attendance_date);
        attendance_date.setText(selectedDate);
        attend_switch = findViewById(R.id.attend_switch);
        // Only the exact string "1" checks the switch; "0", null or any other value starts it at
        // absent.
        attend_switch.setChecked("1".equals(attendanceValue));
        save_attendance = findViewById(R.id.save_attendance);
        save_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadAsyncTask(AttendUpdateActivity.this).execute();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sends the day's attendance of the one person to the route of its kind. */
    static class UploadAsyncTask extends ProgressTask {
        final AttendUpdateActivity activity;
        /**
         * Both are set in onPreExecute on the UI thread, so doInBackground reads no views.
         */
        String attendance, url;

        UploadAsyncTask(AttendUpdateActivity activity) {
            super(activity, "Updating Attendance...");
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            try {
                // Builds, for example, [{"id":"42","status":"1"}] from the switch as it is when
                // save is tapped. If a JSONException occurs, attendance stays null.
                attendance = new JSONArray().put(new JSONObject().put("id", activity.student_id).put("status", activity.attend_switch.isChecked() ? "1" : "0")).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // "staff" and "nonStaff" select their own routes. Any other value, "student" or null
            // alike, falls back to the student route.
            url = "staff".equals(activity.from) ? APIUtils.ATTENDANCE_FOR_STAFF : "nonStaff".equals(activity.from) ? APIUtils.ATTENDANCE_FOR_NONSTAFF : APIUtils.ATTENDANCE_FOR_STUDENT;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The same five fields go to whichever route was chosen.
            String responseString = StudentBatchListActivity.post(url, new String[][]{{"center_token", activity.token},
                    {"class_token", activity.class_token}, {"batch_token", activity.batch_token},
                    {"attendance_date", activity.selectedDate}, {"attendance", attendance}}, new AttendUpdateUploadProgressListener(this));
            // A null reply means the post failed, and nothing is posted back to the UI.
            if (responseString != null) activity.runOnUiThread(new AttendUpdateUploadResultRunnable(this, responseString));
            return responseString;
        }
    }
}
