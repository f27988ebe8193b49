/*
 * Passes upload progress reports on to the upload task, cutting each float to an int before
 * publishProgress, so 42.7 becomes 42.
 */
package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UploadProgressListener implements MyHttpEntity.ProgressListener {
    final AssignLearnersActivity.UploadAsyncTask uploadTask;

    UploadProgressListener(AssignLearnersActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float progress) {
        this.uploadTask.publishProgress((int) progress);
    }
}
