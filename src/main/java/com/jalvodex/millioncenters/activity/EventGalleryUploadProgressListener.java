/*
 * Passes upload progress from the entity's ProgressListener callback to the event-gallery upload
 * task's publishProgress, one call per reported value.
 */
package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class EventGalleryUploadProgressListener implements MyHttpEntity.ProgressListener {
    private final EventGalleryActivity.UploadAsyncTask uploadTask;

    EventGalleryUploadProgressListener(EventGalleryActivity.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        // The cast truncates toward zero, so a reported 42.9 is published as 42.
        uploadTask.publishProgress((int) progress);
    }
}
