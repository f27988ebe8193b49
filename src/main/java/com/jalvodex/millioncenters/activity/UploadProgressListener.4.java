package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

/**
 * Forwards upload progress to the upload task so it can publish it to its UI.
 */
class UploadProgressListener implements MyHttpEntity.ProgressListener {
    final UploadCertificatesActivity.UploadAsyncTask uploadAsyncTask;

    UploadProgressListener(final UploadCertificatesActivity.UploadAsyncTask mUploadAsyncTask) {
        uploadAsyncTask = mUploadAsyncTask;
    }

    @Override
    public void transferred(float progress) {
        // The cast truncates, so 99.9 becomes 99; a fraction below 1 is reported as 0.
        uploadAsyncTask.publishProgress((int) progress);
    }

}
