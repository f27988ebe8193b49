/*
 * Shows the user's stored name and picture and lets a tap on the picture or the banner pick an
 * image and upload it. onClick records in flag which of the two was tapped before starting the
 * picker, and the flag is kept across recreation through the saved state. onActivityResult turns
 * the pick into a file and starts UploadAsyncTask, whose constructor reads flag to choose the
 * endpoint; progress and the reply go to objects the task builds around itself.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.UploadTask;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.squareup.picasso.Picasso;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Manage profile (the profile card of ProfileEnrollFragment): the user's picture and banner from the
 * preferences; tapping either picks an image and uploads it as the new one.
 */
public class Profile_MangeActivity extends AppCompatActivity implements View.OnClickListener {

    CircleImageView profile_image;
    ImageView profile_banner_image;
    /** true while the picture is being changed, false for the banner */
    boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the picker's result arrives, since the activity can be recreated while
        // the picker is open; without it flag defaults to false and a picture change would upload
        // to the banner endpoint.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getBoolean("flag");
        }
        setContentView(R.layout.activity_profile_manage);
        profile_image = findViewById(R.id.profile_image);
        profile_banner_image = findViewById(R.id.profile_banner_image);
        ((TextView) findViewById(R.id.profile_name)).setText(QuickstartPreferences.getUserName(this));
        // Only the picture is loaded from preferences here; the banner view keeps its layout
        // image.
        if (!QuickstartPreferences.getUserPic(this).isEmpty()) {
            Picasso.get().load(QuickstartPreferences.getUserPic(this)).placeholder(R.drawable.centerowner).into(profile_image);
        }
        profile_image.setOnClickListener(this);
        profile_banner_image.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("flag", flag);
    }

    @Override
    public void onClick(View view) {
        // Any tap that is not on profile_image, here the banner, sets false.
        flag = view.getId() == R.id.profile_image;
        UploadTask.pick(this, "image/*");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = UploadTask.picked(this, requestCode, resultCode, data);
        if (file != null) {
            new UploadAsyncTask(this, file).execute();
        }
    }

    static class UploadAsyncTask extends UploadTask {
        final Profile_MangeActivity activity;

        UploadAsyncTask(Profile_MangeActivity activity, File file) {
            // The endpoint is fixed from flag when the task is created, and the stored user id
            // goes with the file as the "id" field.
            super(activity, activity.flag ? APIUtils.UPLOAD_PROFILE_PIC : APIUtils.UPLOAD_BANNER, file,
                    "id", QuickstartPreferences.getUserId(activity));
            this.activity = activity;
        }

        @Override
        protected MyHttpEntity.ProgressListener progressListener() {
            return new ProfileMangeUploadProgressListener(this);
        }

        @Override
        protected Runnable result(String responseString) {
            return new ProfileMangeUploadResultRunnable(this, responseString);
        }
    }
}
