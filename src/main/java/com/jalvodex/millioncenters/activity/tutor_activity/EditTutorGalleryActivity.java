package com.jalvodex.millioncenters.activity.tutor_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.MultipleSelectAdapter;
import com.jalvodex.millioncenters.model.centerImages.CenterImagesResponse;
import com.jalvodex.millioncenters.model.centerImages.CenterimageslistItem;
import com.google.gson.Gson;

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
import java.util.List;

import timber.log.Timber;

/**
 * The gallery of the owner's tutor listing (the listing token in the preferences): its pictures, of which the ticked
 * ones are removed, and a picked picture added (UploadAsyncTask).
 */
public class EditTutorGalleryActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;

    RecyclerView gallery_recyclerView;
    ProgressBar progress_bar;
    List<CenterimageslistItem> centerimagesList;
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
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.gallery_delete).setOnClickListener(v -> deleteImages());
        getTutorImages();
    }

    void getTutorImages() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, APIUtils.GET_TUTOR_IMAGES + "?token=" + token, null, response -> {
            CenterImagesResponse imagesResponse = new Gson().fromJson(response.toString(), CenterImagesResponse.class);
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
        if (centerimagesList != null) {
            for (CenterimageslistItem item : centerimagesList) {
                if (item.isChecked()) selected.add(item.getLink());
            }
        }
        if (selected.isEmpty()) {
            Toast.makeText(this, "Please select images", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = APIUtils.UPDATE_TUTOR_GALLERY + "?token=" + token + "&images=" + TextUtils.join(",", selected);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            try {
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
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            String path = FileUtils.getPath(this, data.getData());
            if (path != null) {
                new UploadAsyncTask(this, new File(path)).execute();
            }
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
    static class UploadAsyncTask extends AsyncTask<Void, Integer, String> {
        final EditTutorGalleryActivity activity;
        private final File file;
        private ProgressDialog progressDialog;

        UploadAsyncTask(EditTutorGalleryActivity activity, File file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("Uploading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(APIUtils.UPLOAD_TUTOR_IMAGES);
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            try {
                entity.addPart("token", new StringBody(activity.token));
                entity.addPart("image", new FileBody(file));
                httppost.setEntity(new MyHttpEntity(entity.build(), new UploadProgressListener(this)));
                HttpResponse response = httpClient.execute(httppost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    return EntityUtils.toString(response.getEntity());
                }
            } catch (IOException e) {
                Timber.d(e.toString());
            }
            return null;
        }

        /** UploadProgressListener's way in to AsyncTask's publishProgress. */
        void publishProgress(int progress) {
            super.publishProgress(progress);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (result == null) return;
            try {
                Toast.makeText(activity, new JSONObject(result).getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.getTutorImages();
        }
    }
}
