/*
 * Passes upload progress reported by MyHttpEntity to the UploadAsyncTask of
 * AttendanceStaffListActivity.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class StaffListUploadProgressListener implements MyHttpEntity.ProgressListener {
    final AttendanceStaffListActivity.UploadAsyncTask uploadTask;

    StaffListUploadProgressListener(final AttendanceStaffListActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The cast drops the fraction, so 42.9 is reported as 42.
        uploadTask.publishProgress((int) progress);
    }
}
