/*
 * Forwards each progress callback from MyHttpEntity to the owning upload task, which publishes it
 * as an integer progress value.
 */
package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class ProfileMangeUploadProgressListener implements MyHttpEntity.ProgressListener {
    final Profile_MangeActivity.UploadAsyncTask uploadAsyncTask;

    ProfileMangeUploadProgressListener(Profile_MangeActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        // The cast truncates rather than rounds, so 42.9 is published as 42.
        this.uploadAsyncTask.publishProgress((int) num);
    }
}
