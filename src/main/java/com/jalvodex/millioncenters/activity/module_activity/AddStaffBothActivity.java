/*
 * Builds one AddStaffData and four step fragments around it, hands them to StepsAdapter with the
 * pager, and moves forward or back by fragment identity. Next on the review step uploads instead
 * of moving. The upload runs on a background task that builds a multipart body from the data, adds
 * the picture if set, posts it, and on a 200 reply passes the body to a result runnable on the UI
 * thread.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.fragment.staffManagement.AddStaff1;
import com.jalvodex.millioncenters.fragment.staffManagement.AddStaff2;
import com.jalvodex.millioncenters.fragment.staffManagement.AddStaff3;
import com.jalvodex.millioncenters.fragment.staffManagement.AddStaff4;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Adds a staff member in four steps that share one AddStaffData: contact (AddStaff1), address (AddStaff2), type,
 * experience, subjects and batches (AddStaff4), then a review (AddStaff3) whose save sends it all as one multipart
 * upload; AddStaffUploadResultRunnable closes the screen on status "1".
 */
public class AddStaffBothActivity extends AppCompatActivity implements AddStaff1.OnFragmentInteractionListener,
        AddStaff2.OnFragmentInteractionListener, AddStaff3.OnFragmentInteractionListener, AddStaff4.OnFragmentInteractionListener {

    AddStaffData addStaffData;
    /**
     * Given the steps in the order AddStaff1, AddStaff2, AddStaff4, review; moving by 1 or -1
     * follows that order.
     */
    StepsAdapter steps;
    /**
     * Kept so onNextPressed can recognise the last step and refresh it.
     */
    AddStaff3 review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps are built fresh below, so restored step fragments, whose shared model is static, are not kept.
        super.onCreate(null);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Staff");
        addStaffData = new AddStaffData();
        review = AddStaff3.newInstance(addStaffData);
        steps = new StepsAdapter(getSupportFragmentManager(), findViewById(R.id.step_pager), AddStaff1.newInstance(addStaffData),
                AddStaff2.newInstance(addStaffData), AddStaff4.newInstance(addStaffData), review);
    }

    /** Contact, address, details, review; save on the review uploads. */
    @Override
    public void onNextPressed(Fragment fragment) {
        // Matched by reference, so only the instance passed to the adapter counts.
        if (fragment == review) {
            new UploadAsyncTask(this).execute();
            return;
        }
        // The review is refreshed only when leaving AddStaff4, the step just before it.
        if (fragment instanceof AddStaff4) review.setValue(addStaffData);
        steps.move(fragment, 1);
    }

    @Override
    public void onBackPressed(Fragment fragment) {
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
     * Null becomes "", so a blank field is sent empty; in AddClassesBothActivity, by contrast,
     * String.valueOf sends the text "null".
     */
    static String text(String value) {
        return value == null ? "" : value;
    }

    /** Sends the collected staff data (and the picture, if one was picked) to Classapi/addstaff. */
    static class UploadAsyncTask extends ProgressTask {
        /**
         * The task is static and holds the activity explicitly, which it uses for preferences, the
         * data and runOnUiThread.
         */
        final AddStaffBothActivity activity;

        UploadAsyncTask(AddStaffBothActivity activity) {
            super(activity, "Adding Staff...");
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... voids) {
            AddStaffData data = activity.addStaffData;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://www.tutorhub.example/index.php/ApiData/Classapi/addstaff/");
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            // Every text part is declared as UTF-8 plain text.
            ContentType utf8 = ContentType.create("text/plain", "UTF-8");
            try {
                entity.addPart("center_token", new StringBody(QuickstartPreferences.getUserToken(activity), utf8));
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
                entity.addPart("subject", new StringBody(text(data.getStaff_classes()), utf8));
                entity.addPart("batches", new StringBody(text(data.getStaff_batches()), utf8));
                entity.addPart("batch_name", new StringBody(text(data.getBatch_name()), utf8));
                entity.addPart("class_name", new StringBody(text(data.getClassName()), utf8));
                // The subject-and-batch list is sent as a JSON array; Gson writes a null list as
                // "null".
                entity.addPart("batch", new StringBody(new Gson().toJson(data.getAddSubjectList()), utf8));
                // The image part is added only when a file was picked; otherwise the form has no
                // image field.
                if (data.getFile() != null) entity.addPart("image", new FileBody(data.getFile()));
                httppost.setEntity(new MyHttpEntity(entity.build(), new AddStaffUploadProgressListener(this)));
                HttpResponse response = httpClient.execute(httppost);
                // Only a 200 reply is read and shown; the runnable takes the body and decides on
                // closing.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    activity.runOnUiThread(new AddStaffUploadResultRunnable(this, responseString));
                    return responseString;
                }
                // Consuming the entity releases the connection before the shutdown below.
                EntityUtils.consume(response.getEntity());
            } catch (IOException e) {
                Log.e("UPLOAD", e.toString());
            } finally {
                // Runs on every path, including the early return after a 200 reply.
                httpClient.getConnectionManager().shutdown();
            }
            // Reached on a non-200 reply or an I/O failure; neither shows anything to the user.
            return null;
        }
    }
}
