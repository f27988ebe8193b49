package com.jalvodex.millioncenters;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * The screens' UploadAsyncTask: posts the picked file as multipart part "image" with the given
 * name/value fields, shows the progress its listener publishes, and runs the screen's result
 * runnable on the UI thread with the answer of a 200 response.
 */
public abstract class UploadTask extends ProgressTask {

    private static final int PICK_FILE = 1;

    private final Activity activity;
    private final String url;
    private final File file;
    private final String[] fields;

    protected UploadTask(Activity activity, String url, File file, String... fields) {
        super(activity, "Uploading...");
        this.activity = activity;
        this.url = url;
        this.file = file;
        this.fields = fields;
    }

    /** Opens the chooser for a file of the type (e.g. "image/*"); its result goes to picked. */
    public static void pick(Activity activity, String type) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), PICK_FILE);
    }

    /** The file the chooser's result names, or null when none was picked. */
    public static File picked(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        String path = FileUtils.getPath(activity, data.getData());
        return path == null ? null : new File(path);
    }

    /** The listener that MyHttpEntity tells the progress. */
    protected abstract MyHttpEntity.ProgressListener progressListener();

    /** Shows the answer on the screen. */
    protected abstract Runnable result(String responseString);

    @Override
    protected String doInBackground(Void... voids) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        MultipartEntityBuilder entity = MultipartEntityBuilder.create();
        try {
            for (int i = 0; i + 1 < fields.length; i += 2) {
                entity.addPart(fields[i], new StringBody(fields[i + 1]));
            }
            entity.addPart("image", new FileBody(file));
            httppost.setEntity(new MyHttpEntity(entity.build(), progressListener()));
            HttpResponse response = httpClient.execute(httppost);
            if (response.getStatusLine().getStatusCode() == 200) {
                String responseString = EntityUtils.toString(response.getEntity());
                activity.runOnUiThread(result(responseString));
                return responseString;
            }
        } catch (IOException e) {
            Timber.d(e.toString());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }
}
