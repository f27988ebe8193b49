/*
 * Relays upload progress from MyHttpEntity to the learner upload task, casting the float progress
 * to an int (e.g. 42.7 becomes 42) before publishing it.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class AddStudentUploadProgressListener implements MyHttpEntity.ProgressListener {

    final AddStudentBothActivity.UploadAsyncTask uploadTask;
    AddStudentUploadProgressListener(final AddStudentBothActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        uploadTask.publishProgress((int) progress);
    }

}
