/*
 * Passes upload progress from MyHttpEntity to the staff profile upload task, cutting the float
 * down to an int before calling publishProgress.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UpdateStaffProfileUploadProgressListener implements MyHttpEntity.ProgressListener {
    final UpdateStaffProfileActivity.UploadAsyncTask uploadAsyncTask;

    UpdateStaffProfileUploadProgressListener(UpdateStaffProfileActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        uploadAsyncTask.publishProgress((int) num);
    }
}
