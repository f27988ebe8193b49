package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class ProfileAddressUploadProgressListener implements MyHttpEntity.ProgressListener {
    final ProfileAddress_Activity.UploadAsyncTask uploadAsyncTask;

    ProfileAddressUploadProgressListener(ProfileAddress_Activity.UploadAsyncTask uploadAsyncTask) {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        this.uploadAsyncTask.publishProgress((int) num);
    }
}
