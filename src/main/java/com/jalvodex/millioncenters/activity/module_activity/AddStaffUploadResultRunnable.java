/*
 * Reacts to the server's JSON reply after a staff upload. Status "1" shows the server's response
 * text and finishes the upload task's activity. Any other status leaves the screen as it is. A
 * reply that is not valid JSON, or that lacks either key, shows a failure toast.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class AddStaffUploadResultRunnable implements Runnable {

    final String responseString;
    final AddStaffBothActivity.UploadAsyncTask uploadTask;
    AddStaffUploadResultRunnable(final AddStaffBothActivity.UploadAsyncTask uploadTask, final String responseString) {
        this.uploadTask = uploadTask;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        try {
            JSONObject jsnobject = new JSONObject(responseString.toString());
            String response = jsnobject.getString("response");
            String status = jsnobject.getString("status");

            // getString turns a numeric 1 in the reply into the text "1", so it matches as well;
            // "01" or "1.0" would not.
            if (status.equals("1")) {
                Toast.makeText(uploadTask.activity, "" + response, Toast.LENGTH_SHORT).show();
                uploadTask.activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(uploadTask.activity, "Could not read the upload result", Toast.LENGTH_SHORT).show();
        }
    }
}
