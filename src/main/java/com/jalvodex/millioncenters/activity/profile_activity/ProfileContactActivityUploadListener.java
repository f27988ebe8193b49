/*
 * Relays `MyHttpEntity` upload progress to the contact screen's upload task, one update per
 * callback.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class ProfileContactActivityUploadListener implements MyHttpEntity.ProgressListener {

    private final ProfileActivity.UploadAsyncTask uploadTask;

    ProfileContactActivityUploadListener(ProfileActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The float is truncated toward zero, so a progress of 99.9 becomes 99 and not 100.
        uploadTask.publishProgress((int) (progress));
    }
}
