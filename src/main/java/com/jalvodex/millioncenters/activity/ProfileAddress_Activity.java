package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.UploadTask;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;
import timber.log.Timber;

/**
 * The user's address (ProfileEnrollFragment's address line): saves address and city on the user and
 * as the saved address the profile shows. Tapping the picture picks and uploads a new one.
 */
public class ProfileAddress_Activity extends AppCompatActivity {


    CircleImageView profile_image;
    EditText enter_address, enter_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_address);
        profile_image = findViewById(R.id.profile_image);
        enter_address = findViewById(R.id.enter_address);
        enter_city = findViewById(R.id.enter_city);
        if (!QuickstartPreferences.getUserPic(this).isEmpty()) {
            Picasso.get().load(QuickstartPreferences.getUserPic(this)).placeholder(R.drawable.centerowner).into(profile_image);
        }
        profile_image.setOnClickListener(v ->
                UploadTask.pick(this, "image/*"));
        findViewById(R.id.save_address).setOnClickListener(v -> saveAddress());
    }

    private void saveAddress() {
        final String address = enter_address.getText().toString().trim();
        String city = enter_city.getText().toString().trim();
        String url = APIUtils.INSERT_USER_ADDRESS + "?id=" + QuickstartPreferences.getUserId(this)
                + "&address=" + Uri.encode(address) + "&city=" + Uri.encode(city);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            try {
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                if (response.getString("status").equals("1")) {
                    QuickstartPreferences.setUserAdditionalAddress(this, address + ", " + city);
                    finish();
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
        if (file != null) {
            new UploadAsyncTask(this, file).execute();
        }
    }

    static class UploadAsyncTask extends UploadTask {
        final ProfileAddress_Activity activity;

        UploadAsyncTask(ProfileAddress_Activity activity, File file) {
            super(activity, APIUtils.UPLOAD_PROFILE_PIC, file, "id", QuickstartPreferences.getUserId(activity));
            this.activity = activity;
        }

        @Override
        protected MyHttpEntity.ProgressListener progressListener() {
            return new ProfileAddressUploadProgressListener(this);
        }

        @Override
        protected Runnable result(String responseString) {
            return () -> {
                try {
                    Picasso.get().load(new JSONObject(responseString).getString("path")).into(activity.profile_image);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Could not update the picture", Toast.LENGTH_SHORT).show();
                }
            };
        }
    }
}
