/*
 * Shows the completed batches of one class as a list. onCreate reads the user token from
 * QuickstartPreferences and the class token from the "GETCOMPLETEDBATCHES" shared preferences, and
 * sets up the RecyclerView. onResume then calls getAllcompletedBatches every time the screen comes
 * to the front. That method builds a Volley request from those two tokens, parses the JSON reply
 * with Gson into GetCompleteBatchResponse, and switches between the list layout and the "nothing
 * here" layout. The tokens read in onCreate are the only state the request depends on, so onCreate
 * must run before the first fetch.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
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
import com.jalvodex.millioncenters.adapter.AllCompBatchesAdapter;
import com.jalvodex.millioncenters.model.getBatchData.BatchcompdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetCompleteBatchResponse;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class AllCompletedBatches extends AppCompatActivity {
    /**
     * User token, sent as the center_token query parameter.
     */
    String token;
    RelativeLayout all_batch_layout, nothing_here_layout;
    ProgressBar batch_progressbar;
    RecyclerView recyclerView_all_batches;
    /**
     * Read once in onCreate; it falls back to the default given there when no value was stored
     * under "class_token".
     */
    String classToken;
    Gson gson;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_completed_batches);
        // The Up arrow enabled here is handled in onOptionsItemSelected, where android.R.id.home
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Completed Batches");
        token = QuickstartPreferences.getUserToken(AllCompletedBatches.this);
        classToken = getApplicationContext().getSharedPreferences("GETCOMPLETEDBATCHES", Context.MODE_PRIVATE).getString("class_token", "");
        gson = new Gson();
        nothing_here_layout = findViewById(R.id.nothing_here_completedlayout);
        all_batch_layout = findViewById(R.id.all_completed_batch_layout);
        batch_progressbar = findViewById(R.id.completed_batch_progressbar);
        recyclerView_all_batches = findViewById(R.id.recyclerView_all_completed_batches);
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        recyclerView_all_batches.setHasFixedSize(true);
        recyclerView_all_batches.setLayoutManager(new LinearLayoutManager(AllCompletedBatches.this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Fetches the completed batches and updates the three views; the progress bar is hidden on
     * every outcome.
     */
    private void getAllcompletedBatches() {
        // Both tokens travel in the query string, and the request body is null even though the
        // method is POST.
        String BATCH_URL = "https://www.center-portal.example/index.php/ApiData/Classapi/completedbatchdashbboard/?center_token=" + token + "&class_token=" + classToken;
        Log.d("get_all_batches", BATCH_URL);
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, BATCH_URL, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<BatchcompdataItem> batchdataItemList;
                        Log.d("batches_response", response.toString());
                        Gson gson = new Gson();
                        // The reply is turned back into a string and parsed with Gson, so the JSON
                        // field names must match GetCompleteBatchResponse.
                        GetCompleteBatchResponse getCompleteBatchResponse = gson.fromJson(response.toString(), GetCompleteBatchResponse.class);
                        batchdataItemList = getCompleteBatchResponse.getBatchdata();
                        // A non-empty list gets a fresh adapter, which replaces any adapter set by
                        // an earlier resume; an empty list shows the "nothing here" layout
                        // instead.
                        if (batchdataItemList.size() != 0) {
                            AllCompBatchesAdapter allBatchesAdapter = new AllCompBatchesAdapter(AllCompletedBatches.this, batchdataItemList);
                            recyclerView_all_batches.setAdapter(allBatchesAdapter);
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
                        System.out.println(error);
                        // If an earlier response already filled the list, it stays on screen after
                        // a failed refresh; the empty layout appears only when nothing was ever
                        // loaded.
                        if (recyclerView_all_batches.getAdapter() == null) {
                            all_batch_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                        }
                        batch_progressbar.setVisibility(View.GONE);
                    }
                });
        // The request goes into the queue held by the AppController singleton.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list when the user returns from another screen.
        getAllcompletedBatches();
    }
}
