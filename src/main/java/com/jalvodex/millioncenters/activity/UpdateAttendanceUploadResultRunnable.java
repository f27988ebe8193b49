/*
 * Handles the server's reply to an attendance upload. It parses the reply text as JSON, reads its
 * response message, and when the status field equals "1" shows that message in a toast and closes
 * the owning activity.
 */
package com.jalvodex.millioncenters.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAttendanceUploadResultRunnable implements Runnable {
    final UpdateAttendanceActivity.UploadAsyncTask uploadTask;
    final String finalResponseString;

    UpdateAttendanceUploadResultRunnable(UpdateAttendanceActivity.UploadAsyncTask uploadAsyncTask, String finalResponseString) {
        this.uploadTask = uploadAsyncTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(this.finalResponseString);
            String response = jsonObject.getString("response");
            // Any other status leaves the activity open and shows nothing.
            if (jsonObject.getString("status").equals("1")) {
                Toast.makeText(this.uploadTask.activity, "" + response, Toast.LENGTH_SHORT).show();
                this.uploadTask.activity.finish();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or lacks the "response" or "status" key, is only logged,
            // so the screen stays open.
            e.printStackTrace();
        }
    }
}
