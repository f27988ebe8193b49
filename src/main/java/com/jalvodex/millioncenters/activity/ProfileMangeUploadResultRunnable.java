/*
 * Handles the server's reply once an upload finishes. It reads the image URL from the JSON
 * response and loads it with Picasso into one of the activity's two image views, chosen by the
 * activity's flag.
 */
package com.jalvodex.millioncenters.activity;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileMangeUploadResultRunnable implements Runnable {
    final String finalResponseString;
    final Profile_MangeActivity.UploadAsyncTask uploadAsyncTask;

    ProfileMangeUploadResultRunnable(Profile_MangeActivity.UploadAsyncTask uploadAsyncTask, String finalResponseString) {
        this.uploadAsyncTask = uploadAsyncTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {
        try {
            // getString throws JSONException if the reply is not valid JSON or lacks a "path"
            // field.
            String path = new JSONObject(this.finalResponseString).getString("path");
            if (this.uploadAsyncTask.activity.flag) {
                Picasso.get().load(path).into(this.uploadAsyncTask.activity.profile_image);
            } else {
                Picasso.get().load(path).into(this.uploadAsyncTask.activity.profile_banner_image);
            }
        } catch (JSONException e) {
            // On a malformed reply both image views are left unchanged and the error is only
            // printed.
            e.printStackTrace();
        }
    }
}
