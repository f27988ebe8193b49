/*
 * Forwards MyHttpEntity upload progress to the owning ProfileFragment.UploadAsyncTask, truncating
 * the float amount toward zero before publishing, so 42.9 becomes 42.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import com.jalvodex.millioncenters.MyHttpEntity;

class UploadProgressListener implements MyHttpEntity.ProgressListener{
    final ProfileFragment.UploadAsyncTask uploadTask;

    UploadProgressListener(final ProfileFragment.UploadAsyncTask uploadTask){
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(final float num) {
        uploadTask.publishProgress((int) num);
    }

}
