package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

/**
 * Forwards upload progress from the entity to the task, which passes it on to its progress
 * callback as a whole number.
 */
class UpdateAttendanceActivity$UploadAsyncTask$2 implements MyHttpEntity.ProgressListener {
    final UpdateAttendanceActivity.UploadAsyncTask uploadTask;

    UpdateAttendanceActivity$UploadAsyncTask$2(UpdateAttendanceActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        // The float is truncated toward zero, so 42.9 is published as 42.
        this.uploadTask.publishProgress(new Integer[]{Integer.valueOf((int) num)});
    }
}
