/*
 * Forwards upload progress from MyHttpEntity to the student batch list upload task, cutting the
 * float down to an int for publishProgress.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class StudentBatchListUploadProgressListener implements MyHttpEntity.ProgressListener {
    final StudentBatchListActivity.UploadAsyncTask uploadAsyncTask;

    StudentBatchListUploadProgressListener(StudentBatchListActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        uploadAsyncTask.publishProgress((int) num);
    }
}
