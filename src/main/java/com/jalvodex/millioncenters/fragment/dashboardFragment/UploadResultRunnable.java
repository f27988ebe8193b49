package com.jalvodex.millioncenters.fragment.dashboardFragment;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies an upload response to the profile screen. The "path" URL is loaded into the avatar when
 * profileFragment.changingPicture is set, and into the banner otherwise.
 */
class UploadResultRunnable implements Runnable {
    final ProfileFragment.UploadAsyncTask uploadTask;
    final String responseString;

    UploadResultRunnable(final ProfileFragment.UploadAsyncTask uploadTask,
                        final String responseString){
                this.uploadTask = uploadTask;
                this.responseString = responseString;
        }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(responseString.toString());
            // getString throws JSONException when "path" is absent. The catch below then only
            // prints it, and neither image changes.
            String updated_path = json.getString("path");
            if (uploadTask.profileFragment.changingPicture) {
                Picasso.get().load(updated_path).into(uploadTask.profileFragment.profile_image);
            }else {
                Picasso.get().load(updated_path).into(uploadTask.profileFragment.profile_banner_image);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

}
