/*
 * Shows all batches of one class for the current teacher. onCreate only reads the tokens and
 * prepares the recycler view. onResume sends the POST request, so the list is fetched again each
 * time the screen comes back into view. Gson parses the response, which then either fills the list
 * or shows a placeholder, and the up arrow closes the activity.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import android.content.Intent;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.EnrollBatchAdapter;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetBatchResponse;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class EnrollBatchActivity extends AppCompatActivity {
    RecyclerView recyclerView_all_batches;
    /**
     * The center token and teacher id come from stored preferences, and the class token comes from
     * the launching intent. All three go into the request query.
     */
    String token, teacher_id, class_token;
    RelativeLayout nothing_here_layout,all_batch_layout;
    ProgressBar batch_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_batch);


        token= QuickstartPreferences.getUserToken(this);
        teacher_id = QuickstartPreferences.getTeacherId(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Batches");

        Intent intent = getIntent();
        // getExtras() is used without a check, so the launching intent needs an extras bundle
        // carrying class_token.
        if (intent != null) {
            class_token =  intent.getExtras().getString("class_token");
        }

        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        all_batch_layout =  findViewById(R.id.all_batch_layout);
        batch_progressbar = findViewById(R.id.batch_progressbar);

        recyclerView_all_batches = findViewById(R.id.recyclerView_all_batches);
        recyclerView_all_batches.setHasFixedSize(true);
        recyclerView_all_batches.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * Builds the query from the three fields, so it depends on onCreate having run first. The
     * activity lifecycle ensures this, because onResume always follows onCreate.
     */
    private void getAllBatches() {
        String url = "https://www.learning-hub.example/index.php/ApiData/classapi/batchdashbboardforteacher/?center_token=" + token + "&class_token=" + class_token + "&teacher_id=" + teacher_id;
        Log.d("get_all_batches",url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("batches_response", response.toString());
                Gson json = new Gson();
                GetBatchResponse getBatchResponse = json.fromJson(response.toString(), GetBatchResponse.class);

                List<BatchdataItem> batchdataItemList = getBatchResponse.getBatchdata();

                // A non-empty batch list gets a new adapter and shows the list layout; an empty
                // one shows the placeholder. The progress bar is hidden in both branches and also
                // on error, where the placeholder is shown unless a list is already visible.
                if (batchdataItemList.size() != 0) {
                    EnrollBatchAdapter enrollBatchAdapter = new EnrollBatchAdapter(EnrollBatchActivity.this, batchdataItemList);
                    recyclerView_all_batches.setAdapter(enrollBatchAdapter);
                    all_batch_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);
                    batch_progressbar.setVisibility(View.GONE);
                } else {
                    all_batch_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                    batch_progressbar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("batches_error", error.toString());
                batch_progressbar.setVisibility(View.GONE);
                if (all_batch_layout.getVisibility() != View.VISIBLE) {
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, finishes this activity rather than going
        // anywhere else.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAllBatches();
    }
}
