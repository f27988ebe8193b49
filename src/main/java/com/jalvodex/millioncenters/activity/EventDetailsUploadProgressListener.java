/*
 * Passes upload progress from the entity's ProgressListener callback to the event-details upload
 * task's publishProgress, one call per reported value.
 */
package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class EventDetailsUploadProgressListener implements MyHttpEntity.ProgressListener {
    private final EventDetailsActivity.UploadAsyncTask uploadTask;

    EventDetailsUploadProgressListener(EventDetailsActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The cast truncates toward zero, so a reported 42.9 is published as 42.
        uploadTask.publishProgress((int) progress);
    }
}
