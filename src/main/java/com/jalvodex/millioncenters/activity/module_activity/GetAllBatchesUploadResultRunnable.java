/*
 * Handles the server's reply to a batch upload: it parses the reply as JSON, shows the "response"
 * text as a toast on the task's activity, and reloads the batch list through getAllBatches.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class GetAllBatchesUploadResultRunnable implements Runnable {
    final GetAllBatchesActivity.UploadAsyncTask uploadTask;
    final String finalResponseString;

    GetAllBatchesUploadResultRunnable(final GetAllBatchesActivity.UploadAsyncTask uploadTask, final String finalResponseString) {
        this.uploadTask = uploadTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {
        try {
            final JSONObject jsonObject = new JSONObject(this.finalResponseString);
            final String message = jsonObject.getString("response");
            final String status = jsonObject.getString("status");
            // Statuses "1" and "0" are handled alike, with a toast and a reload; any other status
            // does nothing. A missing "response" or "status" key throws JSONException, which is
            // only printed.
            if (status.equals("1")) {
                Toast.makeText(this.uploadTask.activity, "" + message, Toast.LENGTH_SHORT).show();
                this.uploadTask.activity.getAllBatches();
            }
            else if (status.equals("0")) {
                Toast.makeText(this.uploadTask.activity, "" + message, Toast.LENGTH_SHORT).show();
                this.uploadTask.activity.getAllBatches();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
