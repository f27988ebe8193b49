/*
 * Passes MyHttpEntity upload progress on to Verification_Activity.UploadAsyncTask, truncating each
 * float to int (42.7 becomes 42) before publishProgress.
 */
package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UploadProgressListener implements MyHttpEntity.ProgressListener{
    final Verification_Activity.UploadAsyncTask uploadAsyncTask;
    UploadProgressListener(final Verification_Activity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }
    @Override
    public void transferred(float progress) {
        uploadAsyncTask.publishProgress((int) (progress));
    }
}
