package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

/**
 * Forwards upload progress from MyHttpEntity to the upload task, truncating the float to an int
 * before publishing.
 */
class UploadProgressListener implements MyHttpEntity.ProgressListener {
    final Learn_Profile_Activity.UploadAsyncTask uploadAsyncTask;

    UploadProgressListener(Learn_Profile_Activity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float progress) {
        uploadAsyncTask.publishProgress((int) (progress));
    }
}
