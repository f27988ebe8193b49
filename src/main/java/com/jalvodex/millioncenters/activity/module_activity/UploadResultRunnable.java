package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.widget.Toast;

import com.jalvodex.millioncenters.activity.ClassSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the upload server reply: status "1" opens the success screen with the returned batch
 * token and closes the form; any other status only shows the message.
 */
class UploadResultRunnable implements Runnable
{
    final AddClassesBothActivity.UploadAsyncTask uploadTask;
    final String          responseString;

    UploadResultRunnable(final AddClassesBothActivity.UploadAsyncTask uploadTask, final String responseString)
    {
        this.uploadTask = uploadTask;
        this.responseString = responseString;
    }

    @Override
    public void run()
    {
        AddClassesBothActivity activity = uploadTask.activity;
        try {
            // A reply missing "response" or "status", or not JSON at all, throws JSONException and
            // is logged, and the user is shown a short failure message.
            JSONObject jsonObject = new JSONObject(responseString);

            String message = jsonObject.getString("response");
            String status = jsonObject.getString("status");

            if(status.equals("1")){

                // Read before anything is shown, so a success reply without "batch_token" falls
                // into the catch and gets the failure message instead of navigation.
                String batch_token = jsonObject.getString("batch_token");
                Toast.makeText(activity,""+message, Toast.LENGTH_SHORT).show();

                activity.startActivity(new Intent(activity, ClassSuccessActivity.class).putExtra("batch_token",batch_token));
                activity.finish();


            }else{
                Toast.makeText(activity,""+message, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity,"Upload failed", Toast.LENGTH_SHORT).show();
        }

    }
}
