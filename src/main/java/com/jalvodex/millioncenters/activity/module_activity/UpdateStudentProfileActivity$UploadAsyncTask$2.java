package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UpdateStudentProfileActivity$UploadAsyncTask$2 implements MyHttpEntity.ProgressListener {

    final UpdateStudentProfileActivity.UploadAsyncTask uploadTask;

    UpdateStudentProfileActivity$UploadAsyncTask$2(UpdateStudentProfileActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        this.uploadTask.publishProgress(new Integer[]{
                Integer.valueOf((int)progress)
        });
    }
}
