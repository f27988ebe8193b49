package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class ProfileAddress_Activity$UploadAsyncTask$2 implements MyHttpEntity.ProgressListener {
    final ProfileAddress_Activity.UploadAsyncTask uploadAsyncTask;

    ProfileAddress_Activity$UploadAsyncTask$2(ProfileAddress_Activity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        this.uploadAsyncTask.publishProgress(new Integer[]{Integer.valueOf((int) num)});
    }
}
