package com.jalvodex.millioncenters.activity.module_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * What the attendance screens' UploadAsyncTasks share: a progress dialog with the given title while
 * their form goes out (StudentBatchListActivity.post), closed when it is done.
 */
public abstract class AttendanceUploadTask extends AsyncTask<Void, Number, String> {
    private final Activity screen;
    private final String title;
    ProgressDialog progressDialog;

    protected AttendanceUploadTask(Activity screen, String title) {
        this.screen = screen;
        this.title = title;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(screen);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        progressDialog.show();
    }

    /** Lets the tasks' progress listeners hand on the entity's progress. */
    public void publishProgress(Integer... values) {
        super.publishProgress((Number[]) values);
    }

    @Override
    protected void onProgressUpdate(Number... values) {
        progressDialog.setProgress(values[0].intValue());
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
    }
}
