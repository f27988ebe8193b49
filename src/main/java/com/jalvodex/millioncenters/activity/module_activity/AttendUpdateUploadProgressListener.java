/*
 * Passes upload progress reported by MyHttpEntity to the UploadAsyncTask of AttendUpdateActivity.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class AttendUpdateUploadProgressListener implements MyHttpEntity.ProgressListener {
    final AttendUpdateActivity.UploadAsyncTask uploadTask;

    AttendUpdateUploadProgressListener(final AttendUpdateActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The cast drops the fraction, so 42.9 is reported as 42.
        uploadTask.publishProgress((int) progress);
    }
}
