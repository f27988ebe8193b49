/*
 * Forwards upload progress reported by MyHttpEntity to the owning
 * GetAllBatchesActivity.UploadAsyncTask, truncating the float to an int, so 42.9 is published as
 * 42.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class GetAllBatchesUploadProgressListener implements MyHttpEntity.ProgressListener {
    final GetAllBatchesActivity.UploadAsyncTask uploadTask;

    GetAllBatchesUploadProgressListener(final GetAllBatchesActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(final float progress) {
        this.uploadTask.publishProgress((int)progress);
    }
}
