/*
 * Lets the owner edit a tutor listing's gallery. onCreate reads the listing token from the
 * preferences, and all three requests use it. getTutorImages fills a three-column grid through
 * MultipleSelectAdapter and keeps the item list. deleteImages later reads the checked state of
 * those same items and sends their links for removal. A picked picture is uploaded by
 * UploadAsyncTask. Both a successful delete and a finished upload call getTutorImages again so the
 * grid shows the current pictures.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.UploadTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.MultipleSelectAdapter;
import com.jalvodex.millioncenters.model.centerImages.CenterImagesResponse;
import com.jalvodex.millioncenters.model.centerImages.CenterimageslistItem;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The gallery of the owner's tutor listing (the listing token in the preferences): its pictures, of which the ticked
 * ones are removed, and a picked picture added (UploadAsyncTask).
 */
public class EditTutorGalleryActivity extends AppCompatActivity {


    RecyclerView gallery_recyclerView;
    ProgressBar progress_bar;
    /**
     * These are the item objects given to the adapter. deleteImages reads their isChecked state,
     * so it sees the ticks made on these same objects.
     */
    List<CenterimageslistItem> centerimagesList;
    /**
     * Read once in onCreate. It is used for listing, deleting and uploading.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gallery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tutor Gallery");
        token = QuickstartPreferences.getUserToken(this);
        progress_bar = findViewById(R.id.progress_bar);
        gallery_recyclerView = findViewById(R.id.gallery_recyclerView);
        gallery_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.gallery_add).setOnClickListener(v ->
                UploadTask.pick(this, "image/*"));
        findViewById(R.id.gallery_delete).setOnClickListener(v -> deleteImages());
        getTutorImages();
    }

    void getTutorImages() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, APIUtils.GET_TUTOR_IMAGES + "?token=" + token, null, response -> {
            CenterImagesResponse imagesResponse = new Gson().fromJson(response.toString(), CenterImagesResponse.class);
            // On another status the old list and adapter stay in place. The progress bar is hidden
            // whatever the status, but it stays visible after a network error.
            if ("1".equals(imagesResponse.getStatus())) {
                centerimagesList = imagesResponse.getCenterimageslist();
                gallery_recyclerView.setAdapter(new MultipleSelectAdapter(this, centerimagesList));
            }
            progress_bar.setVisibility(View.GONE);
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    private void deleteImages() {
        List<String> selected = new ArrayList<>();
        // Before the first list arrives, centerimagesList is null, so the tap falls through to the
        // "Please select images" message.
        if (centerimagesList != null) {
            for (CenterimageslistItem item : centerimagesList) {
                if (item.isChecked()) selected.add(item.getLink());
            }
        }
        if (selected.isEmpty()) {
            Toast.makeText(this, "Please select images", Toast.LENGTH_SHORT).show();
            return;
        }
        // The links are joined with commas and encoded as one parameter. For example, a.jpg and
        // b.jpg become images=a.jpg%2Cb.jpg.
        String url = APIUtils.UPDATE_TUTOR_GALLERY + "?token=" + token + "&images=" + Uri.encode(TextUtils.join(",", selected));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            try {
                // The server's message is shown for any status, but the grid is reloaded only on
                // "1".
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                if (response.getString("status").equals("1")) {
                    getTutorImages();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = UploadTask.picked(this, requestCode, resultCode, data);
        // A null file means nothing was picked for upload, so nothing is sent.
        if (file != null) {
            new UploadAsyncTask(this, file).execute();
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

    /** Uploads a picture to the tutor's gallery, then shows the answer's message and the gallery again. */
    static class UploadAsyncTask extends UploadTask {
        final EditTutorGalleryActivity activity;

        UploadAsyncTask(EditTutorGalleryActivity activity, File file) {
            // Sends the picture with the listing token as the "token" field.
            super(activity, APIUtils.UPLOAD_TUTOR_IMAGES, file, "token", activity.token);
            this.activity = activity;
        }

        @Override
        protected MyHttpEntity.ProgressListener progressListener() {
            return new UploadProgressListener(this);
        }

        @Override
        protected Runnable result(String responseString) {
            return () -> {
                try {
                    // Shows the answer's "message". A non-JSON answer or a missing key is only
                    // printed.
                    Toast.makeText(activity, new JSONObject(responseString).getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reloads the grid only when the task's result is not null.
            if (result != null) activity.getTutorImages();
        }
    }
}
