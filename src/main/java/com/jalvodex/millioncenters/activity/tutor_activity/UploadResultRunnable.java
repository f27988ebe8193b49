/*
 * Shows the "message" field of an upload's JSON response as a short toast, using the upload task's
 * activity as the context.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultRunnable implements Runnable {

  final TutorOwnerActivity.UploadAsyncTask uploadTask;
  final String responseString;

  UploadResultRunnable(final TutorOwnerActivity.UploadAsyncTask uploadTask,
                       final String responseString) {

    this.uploadTask = uploadTask;
    this.responseString = responseString;
  }

  @Override
  public void run() {
    try {
      // Unparsable text or a missing "message" prints the trace and shows no toast.
      final JSONObject json = new JSONObject(responseString);
      final String message = json.getString("message");
      Toast.makeText(uploadTask.activity, "" + message, Toast.LENGTH_SHORT).show();
    } catch (final JSONException e) {
      e.printStackTrace();
    }
  }

}
