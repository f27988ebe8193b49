package com.jalvodex.millioncenters.activity.module_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs with the upload response; shows the server's "response" message and reloads the batches on
 * status "1" or "0".
 */
class GetAllBatchesActivity$UploadAsyncTask$3 implements Runnable {
    final GetAllBatchesActivity.UploadAsyncTask uploadTask;
    final String finalResponseString;

    GetAllBatchesActivity$UploadAsyncTask$3(final GetAllBatchesActivity.UploadAsyncTask uploadTask, final String finalResponseString) {
        this.uploadTask = uploadTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {
        try {
            // A body that is not JSON, or has no "response" or "status" key, is only logged and
            // skips the reload.
            final JSONObject jsonObject = new JSONObject(this.finalResponseString.toString());
            final String string = jsonObject.getString("response");
            final String string2 = jsonObject.getString("status");
            if (string2.equals("1")) {
                Toast.makeText(this.uploadTask.activity, "" + string, Toast.LENGTH_SHORT).show();
                this.uploadTask.activity.getAllBatches();
            }
            else if (string2.equals("0")) {
                Toast.makeText(this.uploadTask.activity, "" + string, Toast.LENGTH_SHORT).show();
                this.uploadTask.activity.getAllBatches();
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
