/*
 * Shows the center's leads from the server and lets the user pick one to hand back to the calling
 * screen. Each onResume calls getCurrentLead. Its response replaces leaddataItemList, shows either
 * the list or the empty view, and clears flags. The public visibleButton swaps leaddataItemList
 * for a one-item list and sets flags. The confirm button reads that shared pair and returns the
 * list as a result only while flags is true, so a reload that lands after a pick clears the
 * choice.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.jalvodex.millioncenters.adapter.LeadDataAdapter;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.CurrentLeadResponse;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAllLeadDataActivity extends AppCompatActivity {
    RecyclerView currentLead_recyclerView;
    List<LeadsItem> leaddataItemList;
    String token;
    Button all_lead_data;
    ProgressBar progressBar;
    RelativeLayout notification_main_layout, nothing_here_layout;
    int monthvalue = 0;
    /**
     * True only between a visibleButton call and the next lead response; the confirm button checks
     * it.
     */
    boolean flags = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_lead_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All Leads");
        // The stored user token is read once here and reused by every reload from onResume.
        token = QuickstartPreferences.getUserToken(GetAllLeadDataActivity.this);
        currentLead_recyclerView = findViewById(R.id.currentLead_recyclerView);
        currentLead_recyclerView.setHasFixedSize(true);
        currentLead_recyclerView.setLayoutManager(new LinearLayoutManager(GetAllLeadDataActivity.this));
        all_lead_data = findViewById(R.id.all_lead_data);
        progressBar = findViewById(R.id.progressbar);
        notification_main_layout = findViewById(R.id.notification_main_layout);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);

        all_lead_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flags == true) {

                    // The launching intent is reused as the result and carries the picked list
                    // under "key". While flags is true, that list is the ArrayList made in
                    // visibleButton.
                    Intent intent = getIntent();
                    intent.putExtra("key", (Serializable) leaddataItemList);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    Toast.makeText(GetAllLeadDataActivity.this, "No Items Selected", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getCurrentLead(String token) {

        Log.d("get_current_lead", "https://www.tutorhub.example/index.php/ApiData/Modulesapi/getleaddata/");
        // The token travels in the query string and the body argument is null, so the POST carries
        // no JSON body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.tutorhub.example/index.php/ApiData/Modulesapi/getleaddata/?token=" + token, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());
                CurrentLeadResponse currentLeadResponse = new Gson().fromJson(response.toString(), CurrentLeadResponse.class);
                // The whole list is replaced on every response, so an earlier pick from
                // visibleButton is dropped along with the flag below.
                leaddataItemList = currentLeadResponse.getLeads();
                flags = false;
                // A non-empty list shows the list layout, and an empty one shows the nothing-here
                // layout instead; both branches hide the progress bar.
                if (leaddataItemList.size() != 0) {
                    // A new adapter is built on each response rather than updating the old one.
                    LeadDataAdapter currentLeadAdapter = new LeadDataAdapter(GetAllLeadDataActivity.this, leaddataItemList);
                    currentLead_recyclerView.setAdapter(currentLeadAdapter);
                    progressBar.setVisibility(View.GONE);
                    notification_main_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    notification_main_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error a log line is written, the progress bar is hidden and a message is
                // shown; the layouts stay as they were.
                Log.d("user_details_error", error.toString());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(GetAllLeadDataActivity.this, "Unable to load leads", Toast.LENGTH_SHORT).show();
            }

        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation finishes without setResult, so the caller receives RESULT_CANCELED and
            // no lead.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here rather than in onCreate reloads the leads each time the screen returns to
        // the front, including the first start.
        getCurrentLead(token);


    }


    public void visibleButton(LeadsItem leadsItem) {
        // A new list is made, so the server list held by the adapter is left as it is. A second
        // pick replaces the first rather than adding to it.
        leaddataItemList = new ArrayList<>();
        leaddataItemList.add(leadsItem);
        flags = true;

    }


}
