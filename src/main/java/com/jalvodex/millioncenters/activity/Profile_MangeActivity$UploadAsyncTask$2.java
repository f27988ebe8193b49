package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class Profile_MangeActivity$UploadAsyncTask$2 implements MyHttpEntity.ProgressListener {
    final Profile_MangeActivity.UploadAsyncTask uploadAsyncTask;

    Profile_MangeActivity$UploadAsyncTask$2(Profile_MangeActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        this.uploadAsyncTask.publishProgress(new Integer[]{Integer.valueOf((int) num)});
    }
}
