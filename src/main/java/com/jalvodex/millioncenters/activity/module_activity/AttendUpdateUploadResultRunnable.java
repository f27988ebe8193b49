/*
 * Handles the text returned by the upload of AttendUpdateActivity. It parses the text as JSON and
 * reads the "response" and "status" keys; only status "1" shows the response as a toast and
 * finishes the activity held by the upload task. Any other status leaves the screen as it is.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

// Shows the server response and closes the activity when the upload succeeded
class AttendUpdateUploadResultRunnable implements Runnable {
    final AttendUpdateActivity.UploadAsyncTask uploadTask;

    final String responseString;

    AttendUpdateUploadResultRunnable(final AttendUpdateActivity.UploadAsyncTask uploadTask, final String responseString) {
        this.uploadTask = uploadTask;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        // A missing key or text that is not JSON only prints a stack trace, and the activity stays
        // open.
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
        }
    }
}
