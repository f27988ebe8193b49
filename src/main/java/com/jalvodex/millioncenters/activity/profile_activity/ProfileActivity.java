/*
 * Shows the signed-in user's profile and lets the user change it. Each onResume posts a
 * getUser_details request and fills the four text views and both images from the first logindata
 * entry. The whole answer is kept in userDataResponse, which the edit buttons read when they start
 * their screens. Tapping the picture or the banner sets flag and opens a picker. onActivityResult
 * then starts UploadAsyncTask, whose constructor reads flag to choose the endpoint and which view
 * the returned path is loaded into.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.UploadTask;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.UploadDocumentActivity;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

import de.hdodenhof.circleimageview.CircleImageView;
import timber.log.Timber;

/**
 * My profile: the user's personal, contact, interest and professional details from getUser_details,
 * each with its edit screen, and the certificates. Tapping the picture or the banner picks an image
 * and uploads it as the new one. The details are read again on each return from an edit screen.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {


    CircleImageView profile_image;
    ImageView profile_banner_image;
    TextView profile_personal, profile_contact, profile_interest, profile_professional;
    /** true while the picture is being changed, false for the banner */
    boolean flag;
    /**
     * The last answer whose status was "1" with a non-empty logindata list. It stays null until
     * the first such answer arrives.
     */
    UserDataResponse userDataResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        profile_image = findViewById(R.id.profile_image);
        profile_banner_image = findViewById(R.id.profile_banner_image);
        profile_personal = findViewById(R.id.profile_personal);
        profile_contact = findViewById(R.id.profile_contact);
        profile_interest = findViewById(R.id.profile_interest);
        profile_professional = findViewById(R.id.profile_professional);
        // This activity handles all seven taps; onClick tells them apart by view id.
        for (int id : new int[]{R.id.profile_image, R.id.profile_banner_image, R.id.edit_personal, R.id.edit_contact,
                R.id.edit_interest, R.id.edit_professional, R.id.profile_documents}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate on the first start, so onCreate does not need its
        // own load.
        getUserDetails();
    }

    private void getUserDetails() {
        // The user id goes in the query string, and the POST carries no JSON body.
        String url = "https://www.portal.example/index.php/ApiData/frontend/getUser_details/?id=" + QuickstartPreferences.getUserId(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            UserDataResponse details = new Gson().fromJson(response.toString(), UserDataResponse.class);
            // A failed status or an empty user list returns early. The views and userDataResponse
            // then keep the previous answer. "1".equals also copes with a null status.
            if (!"1".equals(details.getStatus()) || details.getLogindata() == null || details.getLogindata().isEmpty()) {
                return;
            }
            userDataResponse = details;
            LogindataItem user = details.getLogindata().get(0);
            // The values are concatenated with line breaks: the name, then gender and date of
            // birth separated by two spaces, then the about text. A null value prints as "null".
            profile_personal.setText(user.getFullname() + "\n" + user.getGender() + "  " + user.getDob() + "\n" + user.getAboutMe());
            profile_contact.setText(user.getMobileno() + "\n" + user.getEmail());
            profile_interest.setText(user.getInterestarea());
            profile_professional.setText(user.getProfession() + "\n" + user.getCompany() + "\n" + user.getWebsite());
            // the certificates screen asks for the user's listing by this token
            QuickstartPreferences.setUserToken(this, details.getCenter_token());
            // Without a picture, the image view keeps what it already showed.
            if (!user.getPic().isEmpty()) {
                Picasso.get().load(user.getPic()).placeholder(R.drawable.centerowner).into(profile_image);
            }
            if (details.getCoverimage() != null && !details.getCoverimage().isEmpty()) {
                Picasso.get().load(details.getCoverimage()).into(profile_banner_image);
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Maps null to "" so the extras below always carry a string; any other value passes through
     * unchanged.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.profile_image || id == R.id.profile_banner_image) {
            // flag must be set before the picker opens, because UploadAsyncTask's constructor
            // reads it once the picked file returns in onActivityResult.
            flag = id == R.id.profile_image;
            UploadTask.pick(this, "image/*");
            return;
        }
        // The edit screens need loaded details, so until the first good answer only the picture
        // and banner taps do anything.
        if (userDataResponse == null) {
            return;
        }
        // userDataResponse is only ever assigned with a non-empty list, so index 0 exists here.
        LogindataItem user = userDataResponse.getLogindata().get(0);
        if (id == R.id.edit_personal) {
            // Sends the whole logindata list, cast to Serializable, rather than only the first
            // user.
            startActivity(new Intent(this, EditPersonalActivity.class)
                    .putExtra("logindata", (Serializable) userDataResponse.getLogindata()));
        } else if (id == R.id.edit_contact) {
            startActivity(new Intent(this, EditContactActivity.class)
                    .putExtra("number", user.getMobileno())
                    .putExtra("Alt_mobileno", orEmpty(userDataResponse.getAlternate_number()))
                    .putExtra("country_alt_code", userDataResponse.getCountry_alt_code())
                    .putExtra("type", user.getUserType()));
        } else if (id == R.id.edit_interest) {
            startActivity(new Intent(this, EditInterestActivity.class).putExtra("interested_item", orEmpty(user.getInterestarea())));
        } else if (id == R.id.edit_professional) {
            startActivity(new Intent(this, EditProfessionalActivity.class)
                    // a type the list does not hold would select position -1: none is sent then
                    .putExtra("profession_type", orEmpty(user.getProfession()).isEmpty() ? null : user.getProfession())
                    .putExtra("company_name", user.getCompany())
                    .putExtra("website_name", user.getWebsite()));
        } else if (id == R.id.profile_documents) {
            startActivity(new Intent(this, UploadDocumentActivity.class)
                    .putExtra("center_token", userDataResponse.getCenter_token())
                    .putExtra("user_type", user.getUserType()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When UploadTask.picked returns null, no upload starts.
        File file = UploadTask.picked(this, requestCode, resultCode, data);
        if (file != null) {
            new UploadAsyncTask(this, file).execute();
        }
    }

    /** Uploads the picked picture (flag, taken when the upload starts) or banner and shows it; the picture is kept for the profile card too. */
    static class UploadAsyncTask extends UploadTask {
        final ProfileActivity activity;
        final boolean picture;

        UploadAsyncTask(ProfileActivity activity, File file) {
            // The endpoint follows flag: the profile picture upload when true, the banner upload
            // when false. The user id is sent as the "id" field.
            super(activity, activity.flag ? APIUtils.UPLOAD_PROFILE_PIC : APIUtils.UPLOAD_BANNER, file,
                    "id", QuickstartPreferences.getUserId(activity));
            this.activity = activity;
            // flag is copied here so the answer goes to the right view even if another tap changes
            // flag before the upload ends.
            this.picture = activity.flag;
        }

        @Override
        protected MyHttpEntity.ProgressListener progressListener() {
            return new ProfileActivityUploadListener(this);
        }

        @Override
        protected Runnable result(String responseString) {
            // The new image URL is read from the "path" key of the JSON answer. A non-JSON answer
            // or a missing key is only printed.
            return () -> {
                try {
                    String path = new JSONObject(responseString).getString("path");
                    if (picture) {
                        QuickstartPreferences.setUserPic(activity, path);
                        Picasso.get().load(path).into(activity.profile_image);
                    } else {
                        Picasso.get().load(path).into(activity.profile_banner_image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };
        }
    }
}
