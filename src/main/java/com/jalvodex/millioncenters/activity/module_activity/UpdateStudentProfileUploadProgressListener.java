/*
 * Relays MyHttpEntity upload progress to the student update task's publishProgress, truncating
 * each float toward zero, so 99.7 is published as 99.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UpdateStudentProfileUploadProgressListener implements MyHttpEntity.ProgressListener {

    final UpdateStudentProfileActivity.UploadAsyncTask uploadTask;

    UpdateStudentProfileUploadProgressListener(UpdateStudentProfileActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        this.uploadTask.publishProgress((int)progress);
    }
}
