/*
 * Lists six certificate categories as tappable rows, each pairing a LinearLayout with a
 * RadioButton, and opens UploadCertificatesActivity for the tapped category with its display name
 * as the "certificateName" extra. Each time the screen resumes, uploadDocumentStatus posts to the
 * mycertifications endpoint through the shared AppController Volley queue and marks each uploaded
 * category on its radio button. onCreate binds every view before onResume runs, and both the click
 * handler and the response callback depend on those fields. The response arrives asynchronously
 * and only changes the radio buttons.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UploadDocumentActivity extends AppCompatActivity implements View.OnClickListener {

    String token,user_type;
    /**
     * Each radio button is paired with the layout of the same prefix in the next field list, and
     * onClick and the status response both rely on that pairing.
     */
    RadioButton ten_radioButton,twelve_radioButton,bachelor_radioButton,master_radioButton,identity_radioButton,other_radioButton;
    LinearLayout ten_layout,twelve_layout,bachelor_layout,master_layout,identity_layout,other_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_document);

        // requireNonNull throws NullPointerException at once if the theme supplies no action bar,
        // so the unchecked call on the next line only runs when one exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Upload Certificates");

        ten_layout = findViewById(R.id.ten_layout);
        twelve_layout = findViewById(R.id.twelve_layout);
        // The bachelor views use the resource ids bachlor_layout and bachlor_radioButton, and
        // onClick's switch matches that same spelling.
        bachelor_layout = findViewById(R.id.bachlor_layout);
        master_layout = findViewById(R.id.master_layout);
        identity_layout = findViewById(R.id.identity_layout);
        other_layout = findViewById(R.id.other_layout);

        ten_radioButton=findViewById(R.id.ten_radioButton);
        twelve_radioButton=findViewById(R.id.twelve_radioButton);
        bachelor_radioButton=findViewById(R.id.bachlor_radioButton);
        master_radioButton=findViewById(R.id.master_radioButton);
        identity_radioButton=findViewById(R.id.identity_radioButton);
        other_radioButton=findViewById(R.id.other_radioButton);



        // All six rows share this activity as listener, so onClick tells them apart by view id.
        ten_layout.setOnClickListener(this);
        twelve_layout.setOnClickListener(this);
        bachelor_layout.setOnClickListener(this);
        master_layout.setOnClickListener(this);
        identity_layout.setOnClickListener(this);
        other_layout.setOnClickListener(this);

        final Intent intent = getIntent();
        if (intent!=null){
            // Both extras are read with Bundle.getString, which returns null for a key the caller
            // did not put.
            token = intent.getExtras().getString("center_token");
            user_type = intent.getExtras().getString("user_type");
        }
    }

    /**
     * Fetches which certificates the user has uploaded and shows this on the radio buttons. The
     * request is a POST with no body, and the user token goes in the query string, read from
     * QuickstartPreferences each time the method is called.
     */
    private void uploadDocumentStatus() {

        String URL = "https://www.portal.example/index.php/ApiData/frontend/mycertifications?token=" + QuickstartPreferences.getUserToken(UploadDocumentActivity.this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null,
                response -> {
                    Timber.d("onResponse: %s", response.toString());
                    try {
                        // A missing "status", "data" or flag key makes getString or getJSONObject
                        // throw JSONException. The catch only prints it, so no button changes.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // status must be present, but its value is not used
                        jsonObject.getString("status");

                        JSONObject data = jsonObject.getJSONObject("data");
                        String ten_certificate = data.getString("10th_certificate");
                        String twelve_certificate = data.getString("12th_certificate");
                        String bachelor_certificate =data.getString("bachelor_certificate");
                        String masters_certificate = data.getString("masters_certificate");
                        String prof_certificate = data.getString("prof_certificate");
                        String adharcard = data.getString("adharcard");

                        // Flags are compared with the string "1", and each marks its own row.
                        if (ten_certificate.equals("1")){
                            ten_radioButton.setButtonDrawable(R.drawable.check_redio_sucess);
                            ten_radioButton.setChecked(true);
                        }
                        if (twelve_certificate.equals("1")){
                            twelve_radioButton.setButtonDrawable(R.drawable.check_redio_sucess);
                            twelve_radioButton.setChecked(true);
                        }
                        if (bachelor_certificate.equals("1")){
                            bachelor_radioButton.setButtonDrawable(R.drawable.check_redio_sucess);
                            bachelor_radioButton.setChecked(true);
                        }
                        if (masters_certificate.equals("1")){
                            master_radioButton.setButtonDrawable(R.drawable.check_redio_sucess);
                            master_radioButton.setChecked(true);
                        }
                        if (prof_certificate.equals("1")){
                            other_radioButton.setButtonDrawable(R.drawable.check_redio_sucess);
                            other_radioButton.setChecked(true);
                        }
                        if (adharcard.equals("1")){
                            identity_radioButton.setButtonDrawable(R.drawable.check_redio_sucess);
                            identity_radioButton.setChecked(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Timber.d("onErrorResponse: %s", error.toString()));
        // Queued on the app-wide Volley queue; the listener runs later on the main thread, so it
        // can update views directly.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the upload screen for any given certificate name, building the same intent that each
     * onClick case builds for its row.
     */
    public void visibleProceedButton(String certificate_Name) {
        startActivity(new Intent(UploadDocumentActivity.this,UploadCertificatesActivity.class).putExtra("certificateName",certificate_Name));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All six buttons are unchecked first so only the tapped row stays checked; marks set by
        // the status response are cleared here too until the next onResume.
        ten_radioButton.setChecked(false);
        twelve_radioButton.setChecked(false);
        bachelor_radioButton.setChecked(false);
        master_radioButton.setChecked(false);
        identity_radioButton.setChecked(false);
        other_radioButton.setChecked(false);

        // Each case sets the check_radio_button drawable, gives its row the shadow_color
        // background and passes the row's display name as "certificateName".
        switch (id){
            case R.id.ten_layout:
                ten_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                ten_radioButton.setChecked(true);
                ten_layout.setBackgroundResource(R.drawable.shadow_color);
                startActivity(new Intent(UploadDocumentActivity.this,UploadCertificatesActivity.class).putExtra("certificateName","10th Certificates"));
                break;

            case R.id.twelve_layout:
                twelve_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                twelve_layout.setBackgroundResource(R.drawable.shadow_color);
                twelve_radioButton.setChecked(true);
                startActivity(new Intent(UploadDocumentActivity.this,UploadCertificatesActivity.class).putExtra("certificateName","12th Certificates"));
                break;

            case R.id.bachlor_layout:
                bachelor_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                bachelor_layout.setBackgroundResource(R.drawable.shadow_color);
                bachelor_radioButton.setChecked(true);
                startActivity(new Intent(UploadDocumentActivity.this,UploadCertificatesActivity.class).putExtra("certificateName","Bachelor's Certificates"));
                break;

            case R.id.master_layout:
                master_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                master_layout.setBackgroundResource(R.drawable.shadow_color);
                master_radioButton.setChecked(true);
                startActivity(new Intent(UploadDocumentActivity.this,UploadCertificatesActivity.class).putExtra("certificateName","Master's Certificates"));
                break;

            case R.id.identity_layout:
                identity_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                identity_layout.setBackgroundResource(R.drawable.shadow_color);
                identity_radioButton.setChecked(true);
                startActivity(new Intent(UploadDocumentActivity.this,UploadCertificatesActivity.class).putExtra("certificateName","Identity Verification"));
                break;

            case R.id.other_layout:
                other_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                other_layout.setBackgroundResource(R.drawable.shadow_color);
                other_radioButton.setChecked(true);
                startActivity(new Intent(UploadDocumentActivity.this,UploadCertificatesActivity.class).putExtra("certificateName","Other Certificates"));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, for example after UploadCertificatesActivity
        // finishes, so the marks follow the server's current state.
        uploadDocumentStatus();
    }
}
