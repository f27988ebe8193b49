/*
 * Runs a five-step add-student form in one activity and sends the result as one multipart POST.
 * Every step fragment and the upload task read and write the single AddStudentModel in
 * addStudentModel. onCreate fills it from the preferences copy or starts fresh, then overwrites
 * the contact fields from a lead. onNextPressed hands the model to the payment and review steps
 * before moving forward, and on the review step starts UploadAsyncTask instead. The task reads the
 * model in doInBackground and hands a 200 reply to AddStudentUploadResultRunnable on the UI
 * thread.
 */
package com.jalvodex.millioncenters.activity.module_activity;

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
import com.jalvodex.millioncenters.fragment.studentManagement.AddStudent1;
import com.jalvodex.millioncenters.fragment.studentManagement.AddStudent2;
import com.jalvodex.millioncenters.fragment.studentManagement.AddStudent3;
import com.jalvodex.millioncenters.fragment.studentManagement.AddStudent4;
import com.jalvodex.millioncenters.fragment.studentManagement.AddStudent5;
import com.jalvodex.millioncenters.model.AddStudentModel;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.ClientDetails;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Adds a student in five steps that share one AddStudentModel: contact (AddStudent1), address (AddStudent2), class
 * and batches (AddStudent3), fee and payment (AddStudent4), then a review (AddStudent5) whose save uploads it all;
 * AddStudentUploadResultRunnable opens the success screen on status "1". A model that AddStudent1 kept in the
 * preferences (student mode) is taken up again; a lead converted into a student ("allLeadData") fills the contact.
 */
public class AddStudentBothActivity extends AppCompatActivity implements AddStudent1.OnFragmentInteractionListener,
        AddStudent2.OnFragmentInteractionListener, AddStudent3.OnFragmentInteractionListener,
        AddStudent4.OnFragmentInteractionListener, AddStudent5.OnFragmentInteractionListener {

    /**
     * The one model every step shares and UploadAsyncTask reads. It is assigned only in onCreate,
     * so each step sees the edits the others made.
     */
    AddStudentModel addStudentModel;
    StepsAdapter steps;
    /**
     * Held apart from the other steps because onNextPressed matches them by identity and refreshes
     * them with setValue.
     */
    AddStudent4 payment;
    AddStudent5 review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps are built fresh below, so restored step fragments, whose shared model is static, are not kept.
        super.onCreate(null);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Student");
        // Whatever JSON AddStudent1 saved is parsed back. An empty string means nothing was kept,
        // and the form starts blank.
        String kept = QuickstartPreferences.getStudentModel(this);
        addStudentModel = kept.isEmpty() ? new AddStudentModel() : new Gson().fromJson(kept, AddStudentModel.class);
        // A lead arrives in one of two shapes. Any other value, including no extra at all, leaves
        // the model as loaded. A lead's fields overwrite any kept contact values.
        Serializable lead = getIntent().getSerializableExtra("allLeadData");
        if (lead instanceof LeadsItem) {
            LeadsItem leadsItem = (LeadsItem) lead;
            fromLead(leadsItem.getName(), leadsItem.getEmail(), leadsItem.getMobile(), leadsItem.getGender());
        } else if (lead instanceof FollowupItem) {
            // Follow-up items carry the contact inside ClientDetails rather than on the item
            // itself.
            ClientDetails client = ((FollowupItem) lead).getClientDetails();
            fromLead(client.getName(), client.getEmail(), client.getMobile(), client.getGender());
        }
        // payment and review are created first because the adapter takes them by reference, and
        // onNextPressed later compares against these exact instances.
        payment = AddStudent4.newInstance(addStudentModel);
        review = AddStudent5.newInstance(addStudentModel);
        steps = new StepsAdapter(getSupportFragmentManager(), findViewById(R.id.step_pager), AddStudent1.newInstance(addStudentModel),
                AddStudent2.newInstance(addStudentModel), AddStudent3.newInstance(addStudentModel), payment, review);
    }

    /**
     * Copies only the four contact fields; address, batch and payment fields stay as loaded.
     */
    private void fromLead(String name, String email, String mobile, String gender) {
        addStudentModel.setName(name);
        addStudentModel.setEmailId(email);
        addStudentModel.setMobileNumber(mobile);
        addStudentModel.setGender(gender);
    }

    /** Contact, address, batches, payment, review; save on the review uploads. */
    @Override
    public void onNextPressed(Fragment fragment) {
        // Next on the review does not move the pager. It only starts the upload, and the upload's
        // result decides what follows.
        if (fragment == review) {
            new UploadAsyncTask(this).execute();
            return;
        }
        // Leaving the batch step hands the model to the payment step, and leaving payment hands it
        // to the review. Each step therefore sees the earlier steps' choices before it is shown.
        if (fragment instanceof AddStudent3) payment.setValue(addStudentModel);
        if (fragment == payment) review.setValue(addStudentModel);
        steps.move(fragment, 1);
    }

    @Override
    public void onBackPressed(Fragment fragment) {
        // Going back moves one page earlier and refreshes no step.
        steps.move(fragment, -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the whole form; nothing here clears the model kept in the
        // preferences.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sends the collected student (and the picture, if one was picked) to Classapi/addstudent. */
    static class UploadAsyncTask extends ProgressTask {
        /**
         * Read in doInBackground for the model and the token, and used to post the result back on
         * the UI thread.
         */
        final AddStudentBothActivity activity;

        UploadAsyncTask(AddStudentBothActivity activity) {
            super(activity, "Adding Student...");
            this.activity = activity;
        }

        /**
         * A null model field becomes an empty part, so every field name is always sent. For
         * example, a student with no locality still sends locality as an empty UTF-8 part.
         */
        private static StringBody part(String value) throws UnsupportedEncodingException {
            return new StringBody(value == null ? "" : value, Charset.forName("UTF-8"));
        }

        @Override
        protected String doInBackground(Void... voids) {
            AddStudentModel data = activity.addStudentModel;
            // A new client is made for each upload; the finally block shuts down its connection
            // manager on every path.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://www.tutorhub.example/index.php/ApiData/Classapi/addstudent/");
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            try {
                entity.addPart("center_token", part(QuickstartPreferences.getUserToken(activity)));
                entity.addPart("name", part(data.getName()));
                entity.addPart("mobile", part(data.getMobileNumber()));
                entity.addPart("country_code", part(data.getCountryCode()));
                entity.addPart("email", part(data.getEmailId()));
                entity.addPart("gender", part(data.getGender()));
                entity.addPart("address_line1", part(data.getAddressLine1()));
                entity.addPart("address_line2", part(data.getAddressLine2()));
                entity.addPart("country", part(data.getCountry()));
                entity.addPart("state", part(data.getState()));
                entity.addPart("city", part(data.getCity()));
                entity.addPart("locality", part(data.getLocality()));
                entity.addPart("zipcode", part(data.getZipcode()));
                // The batch tokens go under batch_ids, while the batch list itself goes as Gson
                // JSON under batch; an empty list is sent as [].
                entity.addPart("batch_ids", part(data.getBatch_name()));
                entity.addPart("class_name", part(data.getClassName()));
                entity.addPart("subjects", part(data.getSubjects()));
                entity.addPart("batch", part(new Gson().toJson(data.getAddSubjectList())));
                entity.addPart("amount", part(data.getAmount()));
                entity.addPart("payment_cycle", part(data.getPayment_cycle()));
                entity.addPart("payment_mode", part(data.getPayment_mode()));
                entity.addPart("paid_amount", part(data.getPaid_amount()));
                entity.addPart("pending_amount", part(data.getPending_amount()));
                entity.addPart("start_date", part(data.getStart_payment_date()));
                entity.addPart("end_date", part(data.getEnd_payment_date()));
                // The picture part is added only when a file is set and exists as a regular file;
                // otherwise the request carries text parts only.
                if (data.getFile() != null && data.getFile().isFile()) entity.addPart("image", new FileBody(data.getFile()));
                // The built multipart body is wrapped in MyHttpEntity together with
                // AddStudentUploadProgressListener, which is handed this task.
                httppost.setEntity(new MyHttpEntity(entity.build(), new AddStudentUploadProgressListener(this)));
                HttpResponse response = httpClient.execute(httppost);
                // Only an HTTP 200 reads the body and passes it to the UI thread. Any other
                // status, or an IOException, returns null and posts nothing back.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    // The raw reply and the activity go to AddStudentUploadResultRunnable, which
                    // runs on the UI thread.
                    activity.runOnUiThread(new AddStudentUploadResultRunnable(this, responseString, activity));
                    return responseString;
                }
            } catch (IOException e) {
                Log.e("UPLOAD", e.toString());
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }
    }
}
