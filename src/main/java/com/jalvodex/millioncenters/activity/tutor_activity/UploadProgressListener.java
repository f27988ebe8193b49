/*
 * Forwards upload progress from MyHttpEntity to the gallery's upload task as task progress.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UploadProgressListener implements MyHttpEntity.ProgressListener {
    private final EditTutorGalleryActivity.UploadAsyncTask uploadAsyncTask;

    UploadProgressListener(EditTutorGalleryActivity.UploadAsyncTask uploadAsyncTask)
    {
        this.uploadAsyncTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float progress) {
        // The cast truncates toward zero, e.g. 99.7 is published as 99.
        uploadAsyncTask.publishProgress((int) progress);
    }

}
