/*
 * Shows the server's reply to an upload as a short toast on the owner activity. It parses the
 * reply text as JSON and takes its "message" field; a reply that is not JSON or has no such field
 * is only logged.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CenterOwnerUploadResultRunnable implements Runnable {
    final CenterOwnerActivity.UploadAsyncTask uploadAsyncTask;
    final String finalResponseString;

    CenterOwnerUploadResultRunnable(final CenterOwnerActivity.UploadAsyncTask uploadAsyncTask, final String finalResponseString) {
        this.uploadAsyncTask = uploadAsyncTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(finalResponseString);
            msg = jsonObject.getString("message");
            // Toast needs a thread with a Looper, so run this on the main thread. It uses the
            // task's activity as its context.
            Toast.makeText(uploadAsyncTask.centerOwnerActivity, "" + msg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
