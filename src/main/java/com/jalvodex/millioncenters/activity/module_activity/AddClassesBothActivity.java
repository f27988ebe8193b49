/*
 * Creates one model and three step fragments, adds all of them to one container, and hides all but
 * the first. onNextPressed and onBackPressed switch the visible step by fragment identity. Before
 * the summary is shown it is refreshed from the model. Next on the summary starts the multipart
 * upload in UploadAsyncTask.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.fragment.classManagment.AddClasses1;
import com.jalvodex.millioncenters.fragment.classManagment.AddClasses2;
import com.jalvodex.millioncenters.fragment.classManagment.AddClasses3;
import com.jalvodex.millioncenters.model.AddClassModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Adds a class with its first batch in three steps: AddClasses1 (class name and subject),
 * AddClasses2 (batch, fee, dates, time, days, mode) and AddClasses3 (the summary). All three fill
 * one AddClassModel; saving on the summary sends it and, on success, opens ClassSuccessActivity.
 */
public class AddClassesBothActivity extends AppCompatActivity implements AddClasses1.OnFragmentInteractionListener,
        AddClasses2.OnFragmentInteractionListener, AddClasses3.OnFragmentInteractionListener {

    /**
     * A new model is made on every onCreate, and the steps are created around that instance.
     */
    AddClassModel addClassModel;
    AddClasses1 addClasses1;
    AddClasses2 addClasses2;
    AddClasses3 addClasses3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps are built fresh below with a new model, so restored step fragments are not kept.
        super.onCreate(null);
        setContentView(R.layout.activity_add_steps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Class");

        addClassModel = new AddClassModel();
        addClasses1 = AddClasses1.newInstance(addClassModel);
        addClasses2 = AddClasses2.newInstance(addClassModel);
        addClasses3 = AddClasses3.newInstance(addClassModel);
        // All steps stay added, so going back keeps what was typed; only the current one shows.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.add_steps_container, addClasses1)
                .add(R.id.add_steps_container, addClasses2).hide(addClasses2)
                .add(R.id.add_steps_container, addClasses3).hide(addClasses3)
                .commitNow();
    }

    /**
     * commitNow applies the change at once, so the next step is visible before this returns; like
     * any commit, it cannot run after the state has been saved.
     */
    private void show(Fragment from, Fragment to) {
        getSupportFragmentManager().beginTransaction().hide(from).show(to).commitNow();
    }

    @Override
    public void onNextPressed(Fragment fragment) {
        // Matched by reference against the instances kept in the fields.
        if (fragment == addClasses1) {
            show(addClasses1, addClasses2);
        } else if (fragment == addClasses2) {
            // The summary is refreshed before it is shown, so it reflects what was entered on step
            // 2.
            addClasses3.setValue(addClassModel);
            show(addClasses2, addClasses3);
        } else {
            // Any fragment other than steps 1 and 2, in practice the summary, triggers the upload.
            new UploadAsyncTask().execute();
        }
    }

    @Override
    public void onBackPressed(Fragment fragment) {
        // Back on the summary returns to step 2; back on step 2 returns to step 1. On step 1 it
        // hides and re-shows the same fragment, so nothing changes.
        show(fragment, fragment == addClasses3 ? addClasses2 : addClasses1);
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
     * Sends the class and its first batch as multipart form fields; the reply is handled on the
     * UI thread by UploadResultRunnable.
     */
    class UploadAsyncTask extends ProgressTask {
        /**
         * The outer activity, used for reading the preferences.
         */
        final AddClassesBothActivity activity = AddClassesBothActivity.this;

        UploadAsyncTask() {
            super(AddClassesBothActivity.this, "Add Class...");
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                // Name/value pairs in a fixed order; the names are the form field names the server
                // reads.
                String[][] fields = {{"center_token", QuickstartPreferences.getUserToken(activity)},
                        {"user_type", QuickstartPreferences.getUserType(activity)},
                        {"class_name", addClassModel.getClassName()}, {"subject", addClassModel.getSubjectName()},
                        {"batch_name", addClassModel.getBatchName()}, {"currency", addClassModel.getCurrency()},
                        {"fees", addClassModel.getFees()}, {"payment_cycle", addClassModel.getPayment_cycle()},
                        {"start_date", addClassModel.getStart_date()}, {"end_date", addClassModel.getEnd_date()},
                        {"timings", addClassModel.getOpenTime()}, {"duration", addClassModel.getDuration()},
                        {"days", addClassModel.getWeekDays()}, {"class_type", addClassModel.getClass_type()},
                        {"other_platform", addClassModel.getOther_platform()}, {"link", addClassModel.getLink()}};
                for (String[] field : fields) {
                    // String.valueOf turns a null value into the text "null", so an empty link
                    // field is sent as "null".
                    builder.addTextBody(field[0], String.valueOf(field[1]), ContentType.create("text/plain", StandardCharsets.UTF_8));
                }
                HttpPost httpPost = new HttpPost(APIUtils.ADD_CLASS_DATA);
                // The wrapper reports bytes written to UploadProgressListener while the body
                // streams.
                httpPost.setEntity(new MyHttpEntity(builder.build(), new UploadProgressListener(this)));
                HttpResponse response = new DefaultHttpClient().execute(httpPost);
                String responseString = EntityUtils.toString(response.getEntity());
                Log.d("add_class_response", responseString);
                // A reply other than 200 is logged and returned but produces no toast.
                if (response.getStatusLine().getStatusCode() == 200) {
                    runOnUiThread(new UploadResultRunnable(this, responseString));
                }
                return responseString;
            } catch (IOException e) {
                // An I/O failure returns null with no message to the user.
                e.printStackTrace();
                return null;
            }
        }
    }
}
