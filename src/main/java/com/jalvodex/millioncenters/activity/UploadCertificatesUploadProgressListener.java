/*
 * Relays each MyHttpEntity upload progress report to the certificates upload task, casting the
 * float value to int (dropping any fraction) before calling its publishProgress.
 */
package com.jalvodex.millioncenters.activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UploadCertificatesUploadProgressListener implements MyHttpEntity.ProgressListener {
    final UploadCertificatesActivity.UploadAsyncTask uploadTask;

    UploadCertificatesUploadProgressListener(UploadCertificatesActivity.UploadAsyncTask uploadAsyncTask) {
        this.uploadTask = uploadAsyncTask;
    }

    @Override
    public void transferred(float num) {
        this.uploadTask.publishProgress((int) num);
    }
}
