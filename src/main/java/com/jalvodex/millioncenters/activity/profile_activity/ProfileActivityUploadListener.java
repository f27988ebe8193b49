/*
 * Forwards byte-transfer progress from `MyHttpEntity` to the profile upload task so it can publish
 * progress updates.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class ProfileActivityUploadListener implements MyHttpEntity.ProgressListener {

    private final ProfileActivity.UploadAsyncTask uploadTask;

    ProfileActivityUploadListener(ProfileActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The cast truncates: a progress of 42.7 is published as 42.
        uploadTask.publishProgress((int) (progress));
    }
}
