/*
 * Handles the text returned by the upload of AttendanceStaffListActivity. It parses the text as
 * JSON, reads "response" and "status", and on status "1" shows the response as a toast and
 * finishes the task's activity. Any other status leaves the screen open.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

// Shows the server response and closes the activity when the upload succeeded
class StaffListUploadResultRunnable implements Runnable {
    final AttendanceStaffListActivity.UploadAsyncTask uploadTask;

    final String responseString;

    StaffListUploadResultRunnable(final AttendanceStaffListActivity.UploadAsyncTask uploadTask, final String responseString) {
        this.uploadTask = uploadTask;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(responseString.toString());
            String responce = object.getString("response");
            String status = object.getString("status");
            // Toast and finish act on the UI, so this runnable has to run on the main thread.
            if (status.equals("1")) {
                Toast.makeText(uploadTask.activity, "" + responce, Toast.LENGTH_SHORT).show();
                uploadTask.activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not JSON, or that lacks either key, ends with an "Upload failed" toast,
            // and the activity stays open.
            Toast.makeText(uploadTask.activity, "Upload failed", Toast.LENGTH_SHORT).show();
        }
    }
}
