/*
 * Fetches the student named by the intent's ResponseItem, copies the reply into one
 * AddStudentModel and builds the two-step StepsAdapter over it only when the fetch succeeds. Next
 * and back from either step move the pager; next on the last step, where move finds no page,
 * starts UploadAsyncTask instead. The task posts the model and the ResponseItem's id as a
 * multipart form on a background thread and hands a 200 reply to a runnable on the UI thread.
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
import com.jalvodex.millioncenters.fragment.studentManagement.UpdateStudent1;
import com.jalvodex.millioncenters.fragment.studentManagement.UpdateStudent2;
import com.jalvodex.millioncenters.model.AddStudentModel;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Edits a student of the centre ("student_data": a ResponseItem): the stored record is fetched into one
 * AddStudentModel, edited in UpdateStudent1 (contact) and UpdateStudent2 (address), whose next uploads it.
 */
public class UpdateStudentProfileActivity extends AppCompatActivity implements UpdateStudent1.OnFragmentInteractionListener,
        UpdateStudent2.OnFragmentInteractionListener {

    /**
     * Null until the details reply is parsed; both steps and the upload share this one object.
     */
    AddStudentModel addStudentModel;
    /**
     * Only its id is used, both for the fetch and as the id part of the update.
     */
    ResponseItem responseItem;
    StepsAdapter steps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps are built fresh below, so restored step fragments, whose shared model is static, are not kept.
        super.onCreate(null);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Student");
        responseItem = (ResponseItem) getIntent().getSerializableExtra("student_data");
        getStudentDetails();
    }

    /** Loads the stored record (Classapi/getstudentdetails) and opens the first step with it. */
    private void getStudentDetails() {
        // center_token and id travel in the query string of a POST with no body.
        String url = "https://www.tutorhub.example/index.php/ApiData/Classapi/getstudentdetails/?center_token="
                + QuickstartPreferences.getUserToken(this) + "&id=" + responseItem.getId();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            try {
                // Any status but "1" shows the message and leaves the pager without steps.
                if (!response.getString("status").equals("1")) {
                    Toast.makeText(this, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing key makes getString throw; the catch then skips building the steps.
                JSONObject student = response.getJSONObject("studentdata");
                addStudentModel = new AddStudentModel();
                addStudentModel.setName(student.getString("name"));
                addStudentModel.setMobileNumber(student.getString("mobile"));
                addStudentModel.setEmailId(student.getString("email"));
                addStudentModel.setGender(student.getString("gender"));
                addStudentModel.setAddressLine1(student.getString("address_line1"));
                addStudentModel.setAddressLine2(student.getString("address_line2"));
                addStudentModel.setCountry(student.getString("country"));
                addStudentModel.setState(student.getString("state"));
                addStudentModel.setCity(student.getString("city"));
                addStudentModel.setLocality(student.getString("locality"));
                addStudentModel.setZipcode(student.getString("zipcode"));
                // Both steps get the same addStudentModel, so the address step and the upload see
                // the contact edits.
                steps = new StepsAdapter(getSupportFragmentManager(), findViewById(R.id.step_pager),
                        UpdateStudent1.newInstance(addStudentModel), UpdateStudent2.newInstance(addStudentModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d("student_details_error", error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    /** Contact, then address, whose next uploads. */
    @Override
    public void onNextPressed(Fragment fragment) {
        // move returns false only past the last page: from UpdateStudent1 (index 0) it shows index
        // 1, while from UpdateStudent2 (index 1) the target 2 equals the size, so the upload
        // starts.
        if (!steps.move(fragment, 1)) new UploadAsyncTask(this).execute();
    }

    @Override
    public void onBackPressed(Fragment fragment) {
        // Back on UpdateStudent1 targets index -1, which move rejects, so nothing happens.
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

    /** Sends the edited record to Classapi/updatestudent. */
    static class UploadAsyncTask extends ProgressTask {
        final UpdateStudentProfileActivity activity;

        UploadAsyncTask(UpdateStudentProfileActivity activity) {
            super(activity, "Updating Student...");
            this.activity = activity;
        }

        /**
         * Null becomes an empty UTF-8 part, e.g. a student without address_line2 sends that key
         * with no text; the encoding exception is an IOException and is caught below.
         */
        private static StringBody part(String value) throws java.io.UnsupportedEncodingException {
            return new StringBody(value == null ? "" : value, Charset.forName("UTF-8"));
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The object both steps edited, read here off the UI thread.
            AddStudentModel data = activity.addStudentModel;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://www.tutorhub.example/index.php/ApiData/Classapi/updatestudent/");
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            try {
                // Keys match those read from the details reply, plus center_token and id to select
                // the record.
                entity.addPart("center_token", part(QuickstartPreferences.getUserToken(activity)));
                entity.addPart("id", part(activity.responseItem.getId()));
                entity.addPart("name", part(data.getName()));
                entity.addPart("mobile", part(data.getMobileNumber()));
                entity.addPart("email", part(data.getEmailId()));
                entity.addPart("gender", part(data.getGender()));
                entity.addPart("address_line1", part(data.getAddressLine1()));
                entity.addPart("address_line2", part(data.getAddressLine2()));
                entity.addPart("country", part(data.getCountry()));
                entity.addPart("state", part(data.getState()));
                entity.addPart("city", part(data.getCity()));
                entity.addPart("locality", part(data.getLocality()));
                entity.addPart("zipcode", part(data.getZipcode()));
                // MyHttpEntity wraps the form so its upload progress reaches this task through the
                // listener.
                httppost.setEntity(new MyHttpEntity(entity.build(), new UpdateStudentProfileUploadProgressListener(this)));
                HttpResponse response = httpClient.execute(httppost);
                // Only a 200 reply is read and passed to the UI thread; other statuses return null
                // with no message.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    activity.runOnUiThread(new UpdateStudentProfileUploadResultRunnable(this, responseString));
                    return responseString;
                }
            } catch (IOException e) {
                Log.e("UPLOAD", e.toString());
            } finally {
                // Runs on every path, including after the 200 return, closing this task's own
                // client.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }
    }
}
