/*
 * Builds the account screen. onCreateView wires every tile to onClick and starts getUserDetails,
 * whose Volley answer fills the name, contact, picture and banner and stores user_type and the
 * referral code. For the account tiles, onClick opens the matching screen. For the picture and
 * banner, it records which one was tapped in changingPicture and asks the system for an image.
 * onActivityResult turns the picked content into a file path and hands it to UploadAsyncTask,
 * which reads changingPicture to choose the upload endpoint, so the flag must last from the tap to
 * the upload, even across a rebuild of the fragment.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.ReferralActivity;
import com.jalvodex.millioncenters.SelectLanguageActivity;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.Selected_Mode;
import com.jalvodex.millioncenters.activity.SettingsActivity;
import com.jalvodex.millioncenters.activity.enrollment.EnrollStudentCenterListActivity;
import com.jalvodex.millioncenters.activity.enrollment.MyEnrollmentsActivity;
import com.jalvodex.millioncenters.activity.learning.LearningFreeVideoActivity;
import com.jalvodex.millioncenters.activity.profile_activity.ChangePasswordActivity;
import com.jalvodex.millioncenters.activity.profile_activity.ProfileActivity;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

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

import de.hdodenhof.circleimageview.CircleImageView;
import timber.log.Timber;

/**
 * The dashboard's account section: the signed-in user from getUser_details, and the account's
 * screens (my profile, my enrolments as a learner and as a teacher, free videos, languages, learning modes, referral
 * code, password, settings). Tapping the picture or the
 * banner picks an image and uploads it as the new one.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * The request code that onActivityResult matches to tell this image pick apart from other
     * results the fragment may receive.
     */
    private static final int PICK_IMAGE = 1;

    CircleImageView profile_image;
    ImageView profile_banner_image;
    TextView profile_name, profile_email;
    /** true while the picture is being changed, false for the banner */
    boolean changingPicture;
    /**
     * Stays empty until getUserDetails succeeds, so tapping the language tile before then passes
     * "" as user_type.
     */
    String user_type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Restored because the fragment may be recreated while the picker is open. The field
        // defaults to false, so without this a profile-picture pick would be uploaded as the
        // banner.
        if (savedInstanceState != null) {
            changingPicture = savedInstanceState.getBoolean("flag", changingPicture);
        }
        profile_image = view.findViewById(R.id.profile_image);
        profile_banner_image = view.findViewById(R.id.profile_banner_image);
        profile_name = view.findViewById(R.id.profile_name);
        profile_email = view.findViewById(R.id.profile_email);
        profile_image.setOnClickListener(this);
        profile_banner_image.setOnClickListener(this);
        // Every other tile shares this fragment as its listener, and onClick tells them apart by
        // view id. A new tile therefore needs an id in this array and a branch in onClick.
        for (int id : new int[]{R.id.profile_my_profile, R.id.profile_my_enrollments, R.id.profile_my_classes, R.id.profile_free_videos, R.id.profile_language, R.id.profile_learning_mode, R.id.profile_referral,
                R.id.profile_change_password, R.id.profile_settings}) {
            view.findViewById(id).setOnClickListener(this);
        }
        getUserDetails();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("flag", changingPicture);
    }

    private void getUserDetails() {
        // The user id and the device's Firebase messaging token are both sent as query parameters
        // of one POST with no body.
        String USER_DETAILS_URL = "https://www.learnhub.example/index.php/ApiData/frontend/getUser_details/?id="
                + QuickstartPreferences.getUserId(getActivity()) + "&fcm_id=" + FirebaseInstanceId.getInstance().getToken();
        Timber.d(USER_DETAILS_URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, USER_DETAILS_URL, null, response -> {
            // Gson maps the whole JSON answer into UserDataResponse, and only the first Logindata
            // entry is used.
            UserDataResponse userDataResponse = new Gson().fromJson(response.toString(), UserDataResponse.class);
            // The answer is dropped when the fragment is no longer attached, the status is not
            // "1", or no user came back. In those cases the views keep what they showed before.
            if (getActivity() == null || !"1".equals(userDataResponse.getStatus()) || userDataResponse.getLogindata() == null || userDataResponse.getLogindata().isEmpty()) {
                return;
            }
            LogindataItem user = userDataResponse.getLogindata().get(0);
            profile_name.setText(user.getFullname());
            // An empty email falls back to the mobile number.
            profile_email.setText(user.getEmail().isEmpty() ? user.getMobileno() : user.getEmail());
            user_type = user.getUserType();
            // ReferralActivity shows the user's own code from the preferences
            QuickstartPreferences.setUserReferalCode(getActivity(), user.getReferralCode());
            // Without a picture URL, the layout's own image stays. While a picture loads,
            // centerowner is shown.
            if (!user.getPic().isEmpty()) {
                Picasso.get().load(user.getPic()).placeholder(R.drawable.centerowner).into(profile_image);
            }
            if (userDataResponse.getCoverimage() != null && !userDataResponse.getCoverimage().isEmpty()) {
                Picasso.get().load(userDataResponse.getCoverimage()).into(profile_banner_image);
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.profile_image || id == R.id.profile_banner_image) {
            // The flag is set before the picker starts because the result arrives later, through
            // onActivityResult, with no record of which image was tapped.
            changingPicture = id == R.id.profile_image;
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else if (id == R.id.profile_my_profile) {
            startActivity(new Intent(getActivity(), ProfileActivity.class));
        } else if (id == R.id.profile_my_enrollments) {
            // The enroll_type extra tells the screen which side to list: "student" here and
            // "teacher" for My classes.
            startActivity(new Intent(getActivity(), EnrollStudentCenterListActivity.class).putExtra("enroll_type", "student"));
        } else if (id == R.id.profile_my_classes) {
            startActivity(new Intent(getActivity(), MyEnrollmentsActivity.class).putExtra("enroll_type", "teacher"));
        } else if (id == R.id.profile_free_videos) {
            startActivity(new Intent(getActivity(), LearningFreeVideoActivity.class));
        } else if (id == R.id.profile_language) {
            startActivity(new Intent(getActivity(), SelectLanguageActivity.class).putExtra("user_type", user_type));
        } else if (id == R.id.profile_learning_mode) {
            startActivity(new Intent(getActivity(), Selected_Mode.class));
        } else if (id == R.id.profile_referral) {
            startActivity(new Intent(getActivity(), ReferralActivity.class));
        } else if (id == R.id.profile_change_password) {
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        } else if (id == R.id.profile_settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, uploads nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            String path = FileUtils.getPath(getActivity(), data.getData());
            // FileUtils.getPath can return null for the chosen content, and then nothing is
            // uploaded.
            if (path != null) {
                new UploadAsyncTask(this, new File(path)).execute();
            }
        }
    }

    /** Uploads the picked picture (changingPicture) or banner; the answer's "path" is shown by UploadResultRunnable. */
    static class UploadAsyncTask extends ProgressTask {
        /**
         * doInBackground reads changingPicture through this reference, so the endpoint follows the
         * flag's value at the time the upload runs.
         */
        final ProfileFragment profileFragment;
        private final Activity activity;
        private final File file;
        private final String user_id;

        UploadAsyncTask(ProfileFragment profileFragment, File file) {
            super(profileFragment.getActivity(), "Uploading...");
            this.profileFragment = profileFragment;
            this.activity = profileFragment.getActivity();
            this.file = file;
            // The id is read once, on the UI thread, when the task is built.
            this.user_id = QuickstartPreferences.getUserId(activity);
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(profileFragment.changingPicture ? APIUtils.UPLOAD_PROFILE_PIC : APIUtils.UPLOAD_BANNER);
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            try {
                entity.addPart("id", new StringBody(user_id));
                entity.addPart("image", new FileBody(file));
                // MyHttpEntity wraps the multipart body together with an UploadProgressListener
                // bound to this task.
                httppost.setEntity(new MyHttpEntity(entity.build(), new UploadProgressListener(this)));
                HttpResponse response = httpClient.execute(httppost);
                // Only a body with HTTP 200 is passed on. Any other status, or an IOException,
                // returns null and shows nothing.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    // Views may only be changed on the main thread, so the answer is handed to
                    // UploadResultRunnable through runOnUiThread.
                    activity.runOnUiThread(new UploadResultRunnable(this, responseString));
                    return responseString;
                }
            } catch (IOException e) {
                Timber.d(e.toString());
            } finally {
                // Runs on every path, so the client's connections are released after success, a
                // failed status or an exception.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }
    }
}
