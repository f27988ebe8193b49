/*
 * Forwards each upload progress report from MyHttpEntity to the attendance upload task, casting
 * the float value to int (dropping any fraction) before calling its publishProgress.
 */
package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UpdateAttendanceUploadProgressListener implements MyHttpEntity.ProgressListener {
    final UpdateAttendanceActivity.UploadAsyncTask uploadTask;

    UpdateAttendanceUploadProgressListener(UpdateAttendanceActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        this.uploadTask.publishProgress((int) num);
    }
}
