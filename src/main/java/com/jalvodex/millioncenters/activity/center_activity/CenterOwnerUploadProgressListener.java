/*
 * Forwards upload progress from MyHttpEntity's progress callback to the owning upload task,
 * cutting each float value down to an int before it is published.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class CenterOwnerUploadProgressListener implements MyHttpEntity.ProgressListener {
    final CenterOwnerActivity.UploadAsyncTask uploadAsyncTask;

    CenterOwnerUploadProgressListener(final CenterOwnerActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        uploadAsyncTask.publishProgress((int) num);
    }
}
