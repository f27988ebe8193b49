/*
 * Fetches the discarded leads for the token passed in by the launching screen and shows them in a
 * vertical list, or an empty-state layout when none come back. onCreate reads the "token" extra,
 * saves it through QuickstartPreferences, binds the views and then sends one Volley POST. The
 * response and error callbacks are the only places that hide the progress bar and choose which of
 * the two layouts is visible. The token field is shared between onCreate and getCenterDiscardLead,
 * so it has to be set before the request URL is built.
 */
package com.jalvodex.millioncenters.activity.lead_management;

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
import com.jalvodex.millioncenters.adapter.DiscardLeadAdapter;
import com.jalvodex.millioncenters.model.discardLead.AllDiscardLeadResponse;
import com.jalvodex.millioncenters.model.discardLead.GetdiscardleadsItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class GetAllDiscardLeadActivity extends AppCompatActivity {

    RecyclerView recyclerView_discard;
    String token;
    /**
     * Once the request finishes, exactly one of these two layouts is made visible; until then only
     * the progress bar state from the layout XML applies.
     */
    RelativeLayout nothing_here_layout,discard_list_layout;
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_discard_lead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Discard Lead");

        Intent intent = getIntent();
        if(intent != null){
            // Has to be read before getCenterDiscardLead runs, because the request URL appends
            // this value; if the key is absent, getString returns null and the URL ends in the
            // text null.
            token = intent.getExtras().getString("token");
            QuickstartPreferences.setUserToken(this,token);
        }

        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        discard_list_layout = findViewById(R.id.discard_list_layout);
        recyclerView_discard = findViewById(R.id.recyclerView_discard1);
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // re-measuring itself when the list is set.
        recyclerView_discard.setHasFixedSize(true);
        recyclerView_discard.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        progressbar = findViewById(R.id.progressbar);


        getCenterDiscardLead();
    }

    private void getCenterDiscardLead() {
        // The token is appended to the query string as is, and the request goes out as a POST with
        // a null JSON body.
        String url ="https://www.coaching-portal.example/index.php/ApiData/Modulesapi/getdiscardleads/?token="+token;
        // the token is left out of the log
        Log.d("get_current_lead",url.substring(0, url.indexOf("?token=")));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());
                // Gson maps the whole response onto AllDiscardLeadResponse, and the lead array is
                // read back through getGetdiscardleads.
                AllDiscardLeadResponse discardLeadResponse = new Gson().fromJson(response.toString(), AllDiscardLeadResponse.class);
                List<GetdiscardleadsItem> discardLeads = discardLeadResponse.getGetdiscardleads();
                // A missing or empty getdiscardleads array reaches the empty-state branch.
                if(discardLeads != null && discardLeads.size() != 0){
                    // A new adapter wrapping the parsed list is built for each successful
                    // response.
                    DiscardLeadAdapter adapter = new DiscardLeadAdapter(GetAllDiscardLeadActivity.this,discardLeads);
                    recyclerView_discard.setAdapter(adapter);
                    progressbar.setVisibility(View.GONE);
                    discard_list_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);
                }
                else {
                    progressbar.setVisibility(View.GONE);
                    discard_list_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the progress bar is hidden and the empty-state layout is shown.
                Log.d("user_details_error",error.toString());
                progressbar.setVisibility(View.GONE);
                discard_list_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        });
        // All requests go through the shared AppController queue, and Volley delivers both
        // callbacks on the main thread, so the view changes inside them need no thread switch.
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes this screen with finish, which returns to whichever screen
            // launched it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
