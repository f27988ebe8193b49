/*
 * Reuses AttendanceStaffListActivity's screen, list loading and mark building, and overrides only
 * the title, the list URL, the adapter and the save task. The list URL carries no class or batch
 * token. The save posts to the non-staff route with center_token, attendance_date and attendance
 * only.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.os.Bundle;

import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.adapter.AttendStaffListAdapter;

/**
 * The centre's non-teaching staff (from LeadAttendanceFragment) with a present/absent switch each for
 * today; save sends the day's attendance. The list and its marks work as AttendanceStaffListActivity's.
 */
public class AttendNonStaffListActivity extends AttendanceStaffListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Non Teaching Staff");
    }

    @Override
    String listUrl() {
        return APIUtils.ATTENDANCE_GET_ALL_NONSTAFF + "?center_token=" + token + "&attendance_date=" + current_date;
    }

    @Override
    AttendStaffListAdapter listAdapter() {
        // Uses the two-argument adapter, which gets no class or batch token.
        return new AttendStaffListAdapter(this, attendanceteacherdataItemList);
    }

    @Override
    void save() {
        new UploadAsyncTask(this).execute();
    }

    /** Sends the day's attendance of the centre's non-teaching staff. */
    static class UploadAsyncTask extends ProgressTask {
        final AttendNonStaffListActivity activity;
        String attendance;

        UploadAsyncTask(AttendNonStaffListActivity activity) {
            super(activity, "Saving Attendance...");
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // The marks are read from the list's switches here, on the UI thread, before the
            // background post starts.
            attendance = activity.attendance();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String responseString = StudentBatchListActivity.post(APIUtils.ATTENDANCE_FOR_NONSTAFF, new String[][]{{"center_token", activity.token},
                    {"attendance_date", activity.current_date}, {"attendance", attendance}}, new NonStaffUploadProgressListener(this));
            // A null reply means the post failed, and no result is posted back.
            if (responseString != null) activity.runOnUiThread(new NonStaffUploadResultRunnable(this, responseString));
            return responseString;
        }
    }
}
