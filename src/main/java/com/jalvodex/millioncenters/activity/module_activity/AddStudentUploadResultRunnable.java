/*
 * Reacts to the server's JSON reply after a learner upload. Status "1" clears the stored student
 * mode, shows the server message, opens StudentSuccessActivity and finishes the upload task's
 * activity. Other statuses only show the message. Toasts on the failure paths use the separately
 * passed context, while the success path uses the task's activity.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.StudentSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

class AddStudentUploadResultRunnable implements Runnable {

    final AddStudentBothActivity.UploadAsyncTask uploadTask;
    final String responseString;
    final Activity context;

    AddStudentUploadResultRunnable(final AddStudentBothActivity.UploadAsyncTask uploadTask, final String responseString,final Activity context) {
        this.uploadTask = uploadTask;
        this.responseString = responseString;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(responseString.toString());
            String msg = jsonObject.getString("response");
            // getString throws when either key is absent, which ends in the catch and shows the
            // retry toast.
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                QuickstartPreferences.setStudentMode(uploadTask.activity, "");
                Toast.makeText(uploadTask.activity, "" + msg, Toast.LENGTH_SHORT).show();
                // The success screen is started before finish, so it is already in place when this
                // activity closes.
                uploadTask.activity.startActivity(new Intent(uploadTask.activity, StudentSuccessActivity.class));
                uploadTask.activity.finish();

            } else {
                Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "Upload failed, please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
