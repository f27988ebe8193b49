/*
 * Parses an upload's JSON reply when run. If its status is "1", it toasts the response text and
 * finishes the task's activity. A reply without "response" or "status", or one that is not valid
 * JSON, only prints a stack trace.
 */
package com.jalvodex.millioncenters.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultRunnable implements Runnable {
    final AssignLearnersActivity.UploadAsyncTask uploadTask;
    final  String responseString;

    UploadResultRunnable(AssignLearnersActivity.UploadAsyncTask uploadAsyncTask, String responseString) {
        this.uploadTask = uploadAsyncTask;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(this.responseString);
            String message = jsonObject.getString("response");
            if (jsonObject.getString("status").equals("1")){
                Toast.makeText(uploadTask.activity, ""+message, Toast.LENGTH_SHORT).show();
                uploadTask.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
