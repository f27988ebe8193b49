/*
 * Lets the user pick one or many images, keeps the latest pick in mArrayUri and shows its count.
 * It then sends the event id, the user id and every image file it can resolve in one multipart
 * POST. The upload button will not start with an empty pick. The task reads the activity's fields
 * from its background method and returns the body of a 200 answer; onPostExecute then shows the
 * server's message.
 */
package com.jalvodex.millioncenters.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Adds images to an event's gallery (the "event_id" extra): picks them from the system picker and uploads them with
 * UploadAsyncTask; the server's message closes the screen.
 */
public class EventGalleryActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's result to onActivityResult.
     */
    private static final int RESULT_GALLERY_PIC = 6;
    String event_id;
    ArrayList<Uri> mArrayUri = new ArrayList<>();
    TextView event_gallery_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_gallery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Event Gallery");
        event_id = getIntent().getExtras().getString("event_id");

        event_gallery_count = findViewById(R.id.event_gallery_count);
        findViewById(R.id.event_gallery_pick).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Multiple selection is allowed, so the result may come back as one URI or as
            // ClipData.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, "Select Images"), RESULT_GALLERY_PIC);
        });
        Button upload = findViewById(R.id.event_gallery_upload);
        upload.setOnClickListener(v -> {
            // At least one image must be picked before an upload starts.
            if (mArrayUri.isEmpty()) {
                Toast.makeText(this, "Select Images", Toast.LENGTH_SHORT).show();
            } else {
                new UploadAsyncTask(this).execute();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is not checked; a pick that returns no intent changes nothing.
        if (requestCode == RESULT_GALLERY_PIC && intent != null) {
            // Each new pick replaces the earlier one rather than adding to it.
            mArrayUri = new ArrayList<>();
            // A single URI in getData wins over ClipData. Picking three images through ClipData
            // shows "3 images selected", and an intent with neither clears the pick and shows 0.
            if (intent.getData() != null) {
                mArrayUri.add(intent.getData());
            } else if (intent.getClipData() != null) {
                ClipData clipData = intent.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) mArrayUri.add(clipData.getItemAt(i).getUri());
            }
            event_gallery_count.setText(mArrayUri.size() + " images selected");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Posts the picked images of the event as "image[]"; shows the server's message and closes on success. */
    static class UploadAsyncTask extends ProgressTask {
        final EventGalleryActivity activity;

        UploadAsyncTask(EventGalleryActivity activity) {
            super(activity, "Uploading...");
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The client is shut down in finally. A 200 body is still read first, because the
            // return expression is evaluated before finally runs.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://www.app-backend.example/index.php/ApiData/frontend/addeventgallery/");
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            try {
                entity.addPart("event_id", new StringBody(activity.event_id));
                entity.addPart("userid", new StringBody(QuickstartPreferences.getUserId(activity)));
                // URIs with no file path, or whose file is missing, are skipped without notice.
                for (Uri uri : activity.mArrayUri) {
                    String path = FileUtils.getPath(activity, uri);
                    if (path != null && new File(path).exists()) {
                        entity.addPart("image[]", new FileBody(new File(path)));
                    }
                }
                httppost.setEntity(new MyHttpEntity(entity.build(), new EventGalleryUploadProgressListener(this)));
                HttpResponse response = httpClient.execute(httppost);
                // Any status other than 200, or an IOException, yields null.
                if (response.getStatusLine().getStatusCode() == 200) {
                    return EntityUtils.toString(response.getEntity());
                }
            } catch (IOException e) {
                Timber.d(e.toString());
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A failed upload is told by ProgressTask.
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // The message is shown in every case, but the screen closes only on status "1";
                // otherwise it stays open for another try.
                if (jsonObject.getString("status").equals("1")) activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
