package com.jalvodex.millioncenters.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the server reply handling for the attendance upload; only a status of "1" shows the message
 * and closes the screen.
 */
class UpdateAttendanceActivity$UploadAsyncTask$3 implements Runnable {
    final UpdateAttendanceActivity.UploadAsyncTask uploadTask;
    final String finalResponseString;

    UpdateAttendanceActivity$UploadAsyncTask$3(UpdateAttendanceActivity.UploadAsyncTask uploadAsyncTask, String str) {
        this.uploadTask = uploadAsyncTask;
        this.finalResponseString = str;
    }

    @Override
    public void run() {
        try {
            // A reply that is not a JSON object, or lacks "response" or "status", throws
            // JSONException and is only logged, so the screen stays open.
            JSONObject jsonObject = new JSONObject(this.finalResponseString.toString());
            String response = jsonObject.getString("response");
            if (jsonObject.getString("status").equals("1")) {
                UpdateAttendanceActivity activity = this.uploadTask.this$0;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(response);
                // The duration argument 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, sb.toString(), 0).show();
                this.uploadTask.this$0.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
