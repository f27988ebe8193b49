/*
 * Turns the server's answer to a student profile upload into on-screen feedback. The runnable
 * keeps the upload task and the raw response text. When run, it parses the text as JSON and, if
 * "status" is "1", shows the "response" message and closes the task's activity. A non-JSON answer
 * or a missing key only prints the stack trace.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateStudentProfileUploadResultRunnable implements Runnable {
    final UpdateStudentProfileActivity.UploadAsyncTask uploadTask;
    final String finalResponseString;

    UpdateStudentProfileUploadResultRunnable(UpdateStudentProfileActivity.UploadAsyncTask uploadTask, String finalResponseString) {
        this.uploadTask = uploadTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {
        try {
            JSONObject responseObject = new JSONObject(finalResponseString);
            String responseMessage = responseObject.getString("response");
            // Any other status leaves the activity open and shows nothing.
            if (responseObject.getString("status").equals("1")) {
                Toast.makeText(this.uploadTask.activity, "" + responseMessage, Toast.LENGTH_SHORT).show();

                uploadTask.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
