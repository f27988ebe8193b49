/*
 * Handles the server's reply to an event-details upload. The response text is parsed as JSON and
 * its "message" is shown in a toast, then the upload task's activity finishes with result code 3.
 * A parse failure shows "Upload failed" instead.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class EventDetailsUploadResponseRunnable implements Runnable {

    private final EventDetailsActivity.UploadAsyncTask uploadTask;
    private final String responseString;

    EventDetailsUploadResponseRunnable(EventDetailsActivity.UploadAsyncTask uploadTask, String responseString) {
        this.uploadTask = uploadTask;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        JSONObject jsonObj = null;
        try {
            // A response without a "message" key, or one that isn't JSON, shows a failure
            // message and the activity stays open.
            jsonObj = new JSONObject(responseString.toString());
            String responseMessage = jsonObj.getString("message");
            Toast.makeText(uploadTask.activity, "" + responseMessage, Toast.LENGTH_SHORT).show();
            // The activity's own launching intent is handed back as the result data, so the caller
            // gets back the extras it sent.
            Intent intent = uploadTask.activity.getIntent();
            uploadTask.activity.setResult(3, intent);
            uploadTask.activity.finish();


        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(uploadTask.activity, "Upload failed", Toast.LENGTH_SHORT).show();
        }
    }
}
