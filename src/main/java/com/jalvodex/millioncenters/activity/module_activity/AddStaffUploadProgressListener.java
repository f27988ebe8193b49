/*
 * Relays upload progress from MyHttpEntity to the staff upload task, casting the float progress to
 * an int (e.g. 42.7 becomes 42) before publishing it.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class AddStaffUploadProgressListener implements MyHttpEntity.ProgressListener {

    final AddStaffBothActivity.UploadAsyncTask uploadTask;
    AddStaffUploadProgressListener(final AddStaffBothActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        uploadTask.publishProgress((int) progress);
    }

}
