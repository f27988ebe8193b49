package com.jalvodex.millioncenters.activity;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

class Profile_MangeActivity$UploadAsyncTask$3 implements Runnable {
    final String finalResponseString;
    final Profile_MangeActivity.UploadAsyncTask uploadAsyncTask;

    Profile_MangeActivity$UploadAsyncTask$3(Profile_MangeActivity.UploadAsyncTask uploadAsyncTask, String finalResponseString) {
        this.uploadAsyncTask = uploadAsyncTask;
        this.finalResponseString = finalResponseString;
    }

    @Override
    public void run() {
        try {
            String path = new JSONObject(this.finalResponseString.toString()).getString("path");
            if (this.uploadAsyncTask.activity.flag) {
                Picasso.get().load(path).into(this.uploadAsyncTask.activity.profile_image);
            } else {
                Picasso.get().load(path).into(this.uploadAsyncTask.activity.profile_banner_image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
