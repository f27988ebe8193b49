/*
 * Lists one class's running batches and, when opened with a new batch, first posts that batch.
 * onCreate stores the class token in the GETCOMPLETEDBATCHES preferences and wires the views. Only
 * on a first create with a new_batch extra does it start UploadAsyncTask. onResume fetches the
 * list through Volley each time. The task sends fourteen text fields as a multipart POST through
 * MyHttpEntity, and on a 200 hands the reply to GetAllBatchesUploadResultRunnable on the UI
 * thread.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AllBatchesAdapter;
import com.jalvodex.millioncenters.model.AddBatchModel;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetBatchResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The running batches of one class ("class_token" extra). Opened by AddBatchNewActivity with the
 * batch it collected ("new_batch"), it first sends that batch. The class token is also kept for
 * AllCompletedBatches, which lists the class's completed batches.
 */
public class GetAllBatchesActivity extends AppCompatActivity {

    String token, class_token;
    RecyclerView recyclerView_all_batches;
    RelativeLayout nothing_here_layout, all_batch_layout;
    ProgressBar batch_progressbar;
    AddBatchModel addBatchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_batch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Batches");

        token = QuickstartPreferences.getUserToken(this);
        class_token = getIntent().getStringExtra("class_token");
        // Overwritten on each create, so the stored value always names the class last opened here.
        getSharedPreferences("GETCOMPLETEDBATCHES", Context.MODE_PRIVATE).edit().putString("class_token", class_token).apply();

        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        all_batch_layout = findViewById(R.id.all_batch_layout);
        batch_progressbar = findViewById(R.id.batch_progressbar);
        recyclerView_all_batches = findViewById(R.id.recyclerView_all_batches);
        recyclerView_all_batches.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        addBatchModel = (AddBatchModel) getIntent().getSerializableExtra("new_batch");
        // The savedInstanceState check keeps a recreated activity, such as one rebuilt after
        // rotation, from sending the same batch again while the extra is still on the intent.
        if (addBatchModel != null && savedInstanceState == null) {
            new UploadAsyncTask(this).execute();
        }
    }

    /**
     * Volley delivers both lambdas on the main thread, so they can change views directly.
     */
    void getAllBatches() {
        String url = APIUtils.GET_ALL_BATCHES + "?center_token=" + token + "&class_token=" + class_token;
        Log.d("get_all_batches", APIUtils.GET_ALL_BATCHES);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Log.d("batches_response", response.toString());
            List<BatchdataItem> batchdataItemList = new Gson().fromJson(response.toString(), GetBatchResponse.class).getBatchdata();
            batch_progressbar.setVisibility(View.GONE);
            // A null or empty list clears the adapter and shows the nothing-here layout, so an old
            // list is not left behind it.
            if (batchdataItemList != null && batchdataItemList.size() != 0) {
                recyclerView_all_batches.setAdapter(new AllBatchesAdapter(this, batchdataItemList));
                all_batch_layout.setVisibility(View.VISIBLE);
                nothing_here_layout.setVisibility(View.GONE);
            } else {
                recyclerView_all_batches.setAdapter(null);
                all_batch_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        }, error -> {
            Log.d("batches_error", error.toString());
            batch_progressbar.setVisibility(View.GONE);
            // On error, a list already shown stays; the empty state appears only when nothing has
            // loaded yet.
            if (recyclerView_all_batches.getAdapter() == null) {
                all_batch_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate at once, so the first list request goes out while the new
        // batch may still be uploading.
        getAllBatches();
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
     * Sends the new batch as multipart form fields; GetAllBatchesUploadResultRunnable shows
     * the reply and reloads the list.
     */
    static class UploadAsyncTask extends ProgressTask {
        final GetAllBatchesActivity activity;

        UploadAsyncTask(GetAllBatchesActivity activity) {
            super(activity, "Add Batch...");
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The batch comes from the intent extra and is only read here.
            AddBatchModel batch = activity.addBatchModel;
            try {
                MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                // Each pair is a field name followed by its value, and the parts are added in this
                // order.
                String[][] fields = {{"center_token", activity.token}, {"class_token", batch.getClassToken()},
                        {"batch_name", batch.getBatchName()}, {"currency", batch.getCurrency()},
                        {"fees", batch.getFees()}, {"payment_cycle", batch.getPayment_cycle()},
                        {"start_date", batch.getStart_date()}, {"end_date", batch.getEnd_date()},
                        {"timings", batch.getOpenTime()}, {"duration", batch.getDuration()},
                        {"days", batch.getWeekDays()}, {"class_type", batch.getClass_type()},
                        {"other_platform", batch.getOther_platform()}, {"link", batch.getLink()}};
                for (String[] field : fields) {
                    // String.valueOf turns a null value into the text "null", so every field is
                    // always present. For example, a batch with no link sends link as "null". Each
                    // part is UTF-8 plain text.
                    builder.addTextBody(field[0], String.valueOf(field[1]), ContentType.create("text/plain", StandardCharsets.UTF_8));
                }
                HttpPost httpPost = new HttpPost(APIUtils.ADD_BATCH_NEW_DATA);
                httpPost.setEntity(new MyHttpEntity(builder.build(), new GetAllBatchesUploadProgressListener(this)));
                HttpResponse response = new DefaultHttpClient().execute(httpPost);
                // The body is read and logged before the status check. Only a 200 posts it to the
                // UI, but the string is returned for any status.
                String responseString = EntityUtils.toString(response.getEntity());
                Log.d("add_batch_response", responseString);
                if (response.getStatusLine().getStatusCode() == 200) {
                    activity.runOnUiThread(new GetAllBatchesUploadResultRunnable(this, responseString));
                }
                return responseString;
            } catch (IOException e) {
                e.printStackTrace();
                // A failed send or read returns null and posts nothing to the UI.
                return null;
            }
        }
    }
}
