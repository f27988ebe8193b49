package com.jalvodex.millioncenters.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the upload response string; meant to run where Toast and finish are allowed.
 */
class UploadResultRunnable implements Runnable {

    private final EditEventActivity.UploadAsyncTask uploadTask;
    private final String finalResponseString;

    UploadResultRunnable(final EditEventActivity.UploadAsyncTask uploadTask,
                         final String finalResponseString) {
        this.uploadTask = uploadTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {

        // Show the server's message and close the edit screen
        try {
            // If the body is not JSON or has no "message" key, the exception is only printed and
            // the edit screen stays open.
            JSONObject jsonObject = new JSONObject(finalResponseString.toString());

            String message = jsonObject.getString("message");

            Toast.makeText(uploadTask.editEventActivity,""+message,Toast.LENGTH_SHORT).show();

            uploadTask.editEventActivity.finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
