/*
 * The owner's page for one tutor listing. onCreate takes the token from the intent and stores it
 * in the preferences with the type "Tutor", where the edit screens look for it. Each onResume
 * posts gettutordetailsbytokenforowner and fills the title, city, image count and main picture.
 * onClick opens the profile score, opens the lead dashboard, or starts the image picker. A picked
 * file is uploaded by UploadAsyncTask, and its onPostExecute reloads the details so the new image
 * count shows.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.UploadTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CenterOwnerActivity;
import com.jalvodex.millioncenters.model.centerUserDetails.UserCenterDetailsResponse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;


import java.io.File;

import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;

import timber.log.Timber;

/**
 * The owner's page of one tutor listing (extra "center_token"): its name, place and picture; its profile score, from
 * which each part is edited; and a picture added to its gallery (UploadAsyncTask).
 */
public class TutorOwnerActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Listing token from the "center_token" extra. The details request, the screens opened from
     * here and the upload all use it.
     */
    String token;
    TextView owner_title, owner_location, owner_images;
    ImageView owner_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_owner);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Tutor Profile");
        token = getIntent().getStringExtra("center_token");
        // the edit screens work on the listing kept in the preferences
        QuickstartPreferences.setUserToken(this, token);
        // Stored with the token; this screen always sets the type to "Tutor".
        QuickstartPreferences.setUserType(this, "Tutor");
        owner_title = findViewById(R.id.owner_title);
        owner_location = findViewById(R.id.owner_location);
        owner_images = findViewById(R.id.owner_images);
        owner_image = findViewById(R.id.owner_image);
        findViewById(R.id.owner_profile_score).setOnClickListener(this);
        findViewById(R.id.owner_add_images).setOnClickListener(this);
        findViewById(R.id.owner_dashboard).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the profile score or the dashboard shows fresh
        // details.
        getTutorDetails();
    }

    void getTutorDetails() {
        String url = "https://www.portal.example/index.php/ApiData/frontend/gettutordetailsbytokenforowner/?token=" + token;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            UserCenterDetailsResponse details = new Gson().fromJson(response.toString(), UserCenterDetailsResponse.class);
            // Another status or a network error leaves the views unchanged.
            if ("1".equals(details.getStatus())) {
                owner_title.setText(details.getBasicinfo().getName());
                owner_location.setText(details.getBasicinfo().getCity());
                // For example, a count of 5 shows as "5 images".
                owner_images.setText(details.getImagescount() + " images");
                Picasso.get().load(details.getDefaultimage()).into(owner_image);
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.owner_profile_score) {
            CenterOwnerActivity.openProfileScore(this, token, "Tutor");
        } else if (id == R.id.owner_dashboard) {
            // Opens the dashboard at tab 0 for this token. The module status is read from the
            // preferences at tap time.
            startActivity(new Intent(this, LeadDashboardActivity.class).putExtra("center_token", token)
                    .putExtra("user_type", "Tutor").putExtra("module_status", QuickstartPreferences.getModuleStatus(this)).putExtra("tabposition", 0));
        } else if (id == R.id.owner_add_images) {
            UploadTask.pick(this, "image/*");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = UploadTask.picked(this, requestCode, resultCode, data);
        // A null file means no upload starts.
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

    /** Uploads a picture to the tutor's gallery; UploadResultRunnable shows the answer's message. */
    static class UploadAsyncTask extends UploadTask {
        final TutorOwnerActivity activity;

        UploadAsyncTask(TutorOwnerActivity activity, File file) {
            // Uploads to the same tutor images endpoint as the gallery screen, with the token as
            // the "token" field.
            super(activity, APIUtils.UPLOAD_TUTOR_IMAGES, file, "token", activity.token);
            this.activity = activity;
        }

        @Override
        protected MyHttpEntity.ProgressListener progressListener() {
            return new UploadProgressListener(this);
        }

        @Override
        protected Runnable result(String responseString) {
            return new UploadResultRunnable(this, responseString);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reloads the details whatever the result, null included, so the image count is
            // fetched again.
            activity.getTutorDetails();
        }

        /**
         * Passes upload progress from the HTTP entity to the upload task.
         */
        static class UploadProgressListener implements MyHttpEntity.ProgressListener {

          /**
           * The task whose publishProgress receives each progress value.
           */
          final TutorOwnerActivity.UploadAsyncTask uploadTask;

          UploadProgressListener(
              final TutorOwnerActivity.UploadAsyncTask uploadTask) {

            this.uploadTask = uploadTask;
          }

          @Override
          public void transferred(final float progress) {
            // The cast truncates, so 42.9 is published as 42.
            uploadTask.publishProgress((int) progress);
          }

        }
    }
}
