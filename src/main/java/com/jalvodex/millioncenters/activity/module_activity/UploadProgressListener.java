/*
 * Passes upload progress from the HTTP entity to AddClassesBothActivity's upload task, truncating
 * each float value to an int before publishProgress.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

class UploadProgressListener implements MyHttpEntity.ProgressListener
{
    final AddClassesBothActivity.UploadAsyncTask uploadTask;

    UploadProgressListener(final AddClassesBothActivity.UploadAsyncTask uploadTask)
    {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(final float num)
    {
        uploadTask.publishProgress((int)num);
    }
}
