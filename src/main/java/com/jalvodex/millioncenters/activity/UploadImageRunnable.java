/*
 * Reads the "path" from an upload's JSON reply and has Picasso load that image into the profile or
 * banner image of the activity held by the task, as the activity's flag selects. Picasso's into()
 * needs the main thread, so this must run there.
 */
package com.jalvodex.millioncenters.activity;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageRunnable implements Runnable {
    final Learn_Profile_Activity.UploadAsyncTask uploadAsyncTask;
    final String responseString;

    UploadImageRunnable(Learn_Profile_Activity.UploadAsyncTask uploadAsyncTask, String responseString) {
        this.uploadAsyncTask = uploadAsyncTask;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            //get image path
            String imagepath = jsonObject.getString("path");
            // True targets profile_image; false targets profile_banner_image.
            if (uploadAsyncTask.learnProfileActivity.flag) {
                Picasso.get().load(imagepath).into(uploadAsyncTask.learnProfileActivity.profile_image);
            } else {
                Picasso.get().load(imagepath).into(uploadAsyncTask.learnProfileActivity.profile_banner_image);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
