/*
 * Relays `MyHttpEntity` upload progress to the interest screen's upload task, one update per
 * callback.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class ProfileInterestActivityUploadListener implements MyHttpEntity.ProgressListener {

    private final ProfileActivity.UploadAsyncTask uploadTask;

    ProfileInterestActivityUploadListener(ProfileActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The float is truncated toward zero, so a progress of 12.8 is published as 12.
        uploadTask.publishProgress((int) (progress));
    }
}
