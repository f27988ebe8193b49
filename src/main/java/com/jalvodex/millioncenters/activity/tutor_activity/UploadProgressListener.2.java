package com.jalvodex.millioncenters.activity.tutor_activity;

import com.jalvodex.millioncenters.MyHttpEntity;

/**
 * Passes upload progress from the HTTP entity to the upload task.
 */
class UploadProgressListener implements MyHttpEntity.ProgressListener {

  final TutorOwnerActivity.UploadAsyncTask uploadTask;

  UploadProgressListener(
      final TutorOwnerActivity.UploadAsyncTask uploadTask) {

    this.uploadTask = uploadTask;
  }

  @Override
  public void transferred(final float progress) {
    uploadTask.publishProgress(
        new Integer[]{ (int) progress });
  }

}
