/*
 * Fetches one staff record by staff_id, copies it into the single AddStaffData that all four steps
 * edit, and builds the StepsAdapter only after that fetch succeeds, so the pager is empty until
 * then. Step buttons report back through onNextPressed and onBackPressed, which move the pager one
 * page either way. Before the review step is shown it is refreshed with setValue, and its next
 * starts UploadAsyncTask, which reads the same AddStaffData on a background thread, posts it as a
 * multipart form and hands a 200 reply to a runnable on the UI thread.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.fragment.staffManagement.UpdateStaff1;
import com.jalvodex.millioncenters.fragment.staffManagement.UpdateStaff2;
import com.jalvodex.millioncenters.fragment.staffManagement.UpdateStaff3;
import com.jalvodex.millioncenters.fragment.staffManagement.UpdateStaff4;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;
import com.jalvodex.millioncenters.model.getStaffData.NonteacherlistItem;
import com.jalvodex.millioncenters.model.getStaffData.TeacherlistItem;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Serializable;

/**
 * Edits a staff member ("teaching_data": a TeacherlistItem, or a NonteacherlistItem when "from" is "nonteaching"):
 * the stored record is fetched into one AddStaffData, edited in UpdateStaff1 (contact), UpdateStaff2 (address),
 * UpdateStaff3 (type, experience, subjects or department) and reviewed in UpdateStaff4, whose save uploads it.
 */
public class UpdateStaffProfileActivity extends AppCompatActivity implements UpdateStaff1.OnFragmentInteractionListener,
        UpdateStaff2.OnFragmentInteractionListener, UpdateStaff3.OnFragmentInteractionListener,
        UpdateStaff4.OnFragmentInteractionListener {

    /**
     * Null until the details reply is parsed; the four steps and the upload all hold this one
     * object, so edits in any step reach the upload without copying.
     */
    AddStaffData addStaffData;
    /**
     * Sent as id both when fetching and when updating.
     */
    String staff_id;
    StepsAdapter steps;
    /**
     * Kept so onNextPressed can tell the review step by identity and push the model into it.
     */
    UpdateStaff4 review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps are built fresh below, so restored step fragments, whose shared model is static, are not kept.
        super.onCreate(null);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Staff");
        Serializable staff = getIntent().getSerializableExtra("teaching_data");
        // The choice goes by the extra's runtime type alone: anything that is not a
        // TeacherlistItem is cast to NonteacherlistItem, and the "from" extra is not read here.
        staff_id = staff instanceof TeacherlistItem ? ((TeacherlistItem) staff).getId() : ((NonteacherlistItem) staff).getId();
        getStaffDetails();
    }

    /** Loads the stored record (Classapi/getstaffdetails) and opens the first step with it. */
    private void getStaffDetails() {
        // center_token and id ride in the query string of a POST with no body.
        String url = "https://www.tutorhub.example/index.php/ApiData/Classapi/getstaffdetails/?center_token="
                + QuickstartPreferences.getUserToken(this) + "&id=" + staff_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            try {
                // Any status other than "1" shows the server's message and builds no steps,
                // leaving the form empty.
                if (!response.getString("status").equals("1")) {
                    Toast.makeText(this, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every key below is read with getString, which throws JSONException when the key
                // is missing; the catch then skips building the steps as well.
                JSONObject staff = response.getJSONObject("staffdata");
                addStaffData = new AddStaffData();
                addStaffData.setName(staff.getString("name"));
                addStaffData.setMobileNumber(staff.getString("mobile"));
                addStaffData.setEmailId(staff.getString("email"));
                addStaffData.setGender(staff.getString("gender"));
                addStaffData.setAddressLine1(staff.getString("address_line1"));
                addStaffData.setAddressLine2(staff.getString("address_line2"));
                addStaffData.setCountry(staff.getString("country"));
                addStaffData.setState(staff.getString("state"));
                addStaffData.setCity(staff.getString("city"));
                addStaffData.setLocality(staff.getString("locality"));
                addStaffData.setZipcode(staff.getString("zipcode"));
                addStaffData.setStaff_type(staff.getString("staff_type"));
                addStaffData.setStaff_department(staff.getString("department"));
                addStaffData.setExperience(staff.getString("experience"));
                addStaffData.setSubject(staff.getString("subject"));
                review = UpdateStaff4.newInstance(addStaffData);
                // All four steps receive the same addStaffData; the StepsAdapter constructor
                // attaches itself to step_pager and keeps every page alive.
                steps = new StepsAdapter(getSupportFragmentManager(), findViewById(R.id.step_pager), UpdateStaff1.newInstance(addStaffData),
                        UpdateStaff2.newInstance(addStaffData), UpdateStaff3.newInstance(addStaffData), review);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d("staff_details_error", error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onNextPressed(Fragment fragment) {
        // Next on the review step is the save: it starts an upload instead of moving.
        if (fragment == review) {
            new UploadAsyncTask(this).execute();
            return;
        }
        // Leaving UpdateStaff3 pushes the model into the review step before it is shown, so it
        // reflects the latest edits.
        if (fragment instanceof UpdateStaff3) review.setValue(addStaffData);
        // Moves one page forward, e.g. from UpdateStaff1 at index 0 to UpdateStaff2 at index 1.
        steps.move(fragment, 1);
    }

    @Override
    public void onBackPressed(Fragment fragment) {
        // On the first step move computes index -1 and returns false, so back does nothing there.
        steps.move(fragment, -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns a null field into an empty part, e.g. a record without a subject sends subject as an
     * empty string.
     */
    static String text(String value) {
        return value == null ? "" : value;
    }

    /** Sends the edited record (and a new picture, if one was picked) to Classapi/updatestaff. */
    static class UploadAsyncTask extends ProgressTask {
        final UpdateStaffProfileActivity activity;

        UploadAsyncTask(UpdateStaffProfileActivity activity) {
            super(activity, "Updating Staff...");
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The same object the steps edited, read here from the background thread.
            AddStaffData data = activity.addStaffData;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://www.tutorhub.example/index.php/ApiData/Classapi/updatestaff/");
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            // Every text part is declared text/plain in UTF-8.
            ContentType utf8 = ContentType.create("text/plain", "UTF-8");
            try {
                // The parts use the keys the details reply was read from, plus center_token and id
                // to pick the record.
                entity.addPart("center_token", new StringBody(QuickstartPreferences.getUserToken(activity), utf8));
                entity.addPart("id", new StringBody(activity.staff_id, utf8));
                entity.addPart("name", new StringBody(text(data.getName()), utf8));
                entity.addPart("mobile", new StringBody(text(data.getMobileNumber()), utf8));
                entity.addPart("email", new StringBody(text(data.getEmailId()), utf8));
                entity.addPart("gender", new StringBody(text(data.getGender()), utf8));
                entity.addPart("address_line1", new StringBody(text(data.getAddressLine1()), utf8));
                entity.addPart("address_line2", new StringBody(text(data.getAddressLine2()), utf8));
                entity.addPart("country", new StringBody(text(data.getCountry()), utf8));
                entity.addPart("state", new StringBody(text(data.getState()), utf8));
                entity.addPart("city", new StringBody(text(data.getCity()), utf8));
                entity.addPart("locality", new StringBody(text(data.getLocality()), utf8));
                entity.addPart("zipcode", new StringBody(text(data.getZipcode()), utf8));
                entity.addPart("staff_type", new StringBody(text(data.getStaff_type()), utf8));
                entity.addPart("department", new StringBody(text(data.getStaff_department()), utf8));
                entity.addPart("experience", new StringBody(text(data.getExperience()), utf8));
                entity.addPart("subject", new StringBody(text(data.getSubject()), utf8));
                // The image part is added only when a file was picked; otherwise the form carries
                // no image part.
                if (data.getFile() != null) entity.addPart("image", new FileBody(data.getFile()));
                // MyHttpEntity wraps the form so upload progress reaches this task through the
                // listener.
                httppost.setEntity(new MyHttpEntity(entity.build(), new UpdateStaffProfileUploadProgressListener(this)));
                HttpResponse response = httpClient.execute(httppost);
                // Only a 200 reply is read and handed to the UI thread; any other status falls
                // through to return null.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    activity.runOnUiThread(new UpdateStaffProfileUploadResultRunnable(this, responseString));
                    return responseString;
                }
            } catch (IOException e) {
                // A network failure is logged and ends with null, with no result runnable.
                Log.e("UPLOAD", e.toString());
            } finally {
                // Runs on every path, including after the 200 return, releasing this task's own
                // client.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }
    }
}
