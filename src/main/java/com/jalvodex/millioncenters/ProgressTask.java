package com.jalvodex.millioncenters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * What the screens' UploadAsyncTasks share: a progress dialog with the given title while their form
 * or file goes out, showing the progress their listeners publish, closed when it is done; a
 * failure to get an answer is told.
 */
public abstract class ProgressTask extends AsyncTask<Void, Number, String> {
    private final Activity screen;
    private final String title;
    protected ProgressDialog progressDialog;

    protected ProgressTask(Activity screen, String title) {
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

    /** A form or file that got no answer (no connection, or not a 200 one) is told as a failure. */
    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        if (result == null) Toast.makeText(screen, "something went wrong", Toast.LENGTH_SHORT).show();
    }
}
