/*
 * Acts on the server's JSON reply to a staff profile upload when run, using the upload task and
 * reply text fixed at construction. A "status" of "1" shows the "response" message as a toast and
 * finishes the task's activity. Any other status leaves the screen open with no message.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateStaffProfileUploadResultRunnable implements Runnable {

    final UpdateStaffProfileActivity.UploadAsyncTask uploadAsyncTask;
    final String responseString;

    UpdateStaffProfileUploadResultRunnable(UpdateStaffProfileActivity.UploadAsyncTask uploadAsyncTask, String responseString) {
        this.uploadAsyncTask = uploadAsyncTask;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        try {
            // Malformed JSON or missing keys are logged and reported, and the activity stays open.
            JSONObject responseObject = new JSONObject(this.responseString.toString());
            String message = responseObject.getString("response");
            String status = responseObject.getString("status");
            // The status is read with getString, so a numeric 1 in the JSON is turned into "1" and
            // still matches.
            if (status.equals("1")) {
                Toast.makeText(this.uploadAsyncTask.activity, "" + message, Toast.LENGTH_SHORT).show();
                this.uploadAsyncTask.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.uploadAsyncTask.activity, "Profile update failed", Toast.LENGTH_SHORT).show();
        }
    }
}
