/*
 * Uploads one certificate file. The choose button opens a picker for any MIME type through
 * UploadTask.pick. onActivityResult turns the pick into a File through UploadTask.picked, and
 * UploadAsyncTask posts that file with the user's id and token to the route chosen by uploadUrl.
 * The task supplies its own progress listener, and result() builds the Runnable that handles the
 * server's reply.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.UploadTask;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads one certificate of the kind named by the "certificateName" extra (UploadDocumentActivity,
 * Tutor_Upload_document): picks a file and posts it with the user's id and token to that kind's
 * route; the server's message is shown, and a stored one closes the screen.
 */
public class UploadCertificatesActivity extends AppCompatActivity {


    String certificateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_certificates);
        certificateName = getIntent().getStringExtra("certificateName");
        ((TextView) findViewById(R.id.certificate_name)).setText(certificateName);
        findViewById(R.id.choose_certificate).setOnClickListener(v ->
                UploadTask.pick(this, "*/*"));
    }

    /** The route of the certificate kind; the names are those the two lists send. */
    private String uploadUrl() {
        // Matching is exact and case-sensitive, so any other name falls through to the "other"
        // route. A null certificateName throws NullPointerException at the switch.
        switch (certificateName) {
            case "10th Certificates":
                return APIUtils.UPLOAD_10th_DOCUMENT;
            case "12th Certificates":
                return APIUtils.UPLOAD_12th_DOCUMENT;
            case "Bachelor's Certificates":
                return APIUtils.UPLOAD_BACHLOR_DOCUMENT;
            case "Master's Certificates":
                return APIUtils.UPLOAD_MASTER_DOCUMENT;
            case "Identity Verification":
                return APIUtils.UPLOAD_IDENTITY_DOCUMENT;
            default:
                return APIUtils.UPLOAD_OTHER_DOCUMENT;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When picked gives null, no upload starts.
        File file = UploadTask.picked(this, requestCode, resultCode, data);
        if (file != null) {
            new UploadAsyncTask(this, file).execute();
        }
    }

    static class UploadAsyncTask extends UploadTask {
        final UploadCertificatesActivity activity;

        UploadAsyncTask(UploadCertificatesActivity activity, File file) {
            // The trailing strings are name-value pairs: the id and the token go with the file as
            // form fields.
            super(activity, activity.uploadUrl(), file, "id", QuickstartPreferences.getUserId(activity),
                    "token", QuickstartPreferences.getUserToken(activity));
            this.activity = activity;
        }

        @Override
        protected MyHttpEntity.ProgressListener progressListener() {
            return new UploadCertificatesUploadProgressListener(this);
        }

        @Override
        protected Runnable result(String responseString) {
            return () -> {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // The message is toasted for every reply that parses, success or not. A reply
                    // lacking "message" throws before the status is read, so nothing is shown and
                    // the screen stays open.
                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("status").equals("1")) {
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };
        }
    }
}
