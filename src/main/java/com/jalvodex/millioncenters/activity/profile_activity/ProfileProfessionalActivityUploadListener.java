/*
 * Relays `MyHttpEntity` upload progress to the professional screen's upload task, one update per
 * callback.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class ProfileProfessionalActivityUploadListener implements MyHttpEntity.ProgressListener {

    private final ProfileActivity.UploadAsyncTask uploadTask;

    ProfileProfessionalActivityUploadListener(ProfileActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The float is truncated toward zero, so a progress of 50.5 is published as 50.
        uploadTask.publishProgress((int) (progress));
    }
}
