package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

/**
 * Passes upload progress from the HTTP entity to the edit-event upload task.
 */
class UploadProgressListener implements MyHttpEntity.ProgressListener {

    private final EditEventActivity.UploadAsyncTask uploadTask;

    UploadProgressListener(final EditEventActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // Fractional progress is cut toward zero, so 99.9 is published as 99.
        uploadTask.publishProgress((int)(progress));
    }
}
