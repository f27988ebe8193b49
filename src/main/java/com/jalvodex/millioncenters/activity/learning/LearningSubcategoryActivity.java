/*
 * Shows the video lessons of one subcategory as a vertical list. onCreate sets up the list with
 * even spacing, reads the subcategory id and name from the launching intent, sets the title and
 * starts the request. getSubcategoryData posts the id and the stored user id as query parameters,
 * parses the JSON reply with Gson into LearningSubcategoryResponse, and then shows either the list
 * or the "no data" layout while hiding the progress bar. The up arrow closes the screen.
 */
package com.jalvodex.millioncenters.activity.learning;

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
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.LearningSubAdapter;
import com.jalvodex.millioncenters.model.learningSubcategory.DataItem;
import com.jalvodex.millioncenters.model.learningSubcategory.LearningSubcategoryResponse;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class LearningSubcategoryActivity extends AppCompatActivity {
    private static final String TAG = "LearningSubcategoryActivity";

    RelativeLayout no_data_found;
    ProgressBar  progressBar;
    RecyclerView vertical_recyclerView;
    /**
     * Filled from the "sub_cateId" extra; the request is made only when this is non-null.
     */
    String subcate_Id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_subcategory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progress_bar);
        no_data_found = findViewById(R.id.no_data_found);
        vertical_recyclerView = findViewById(R.id.vertical_recyclerView);
        // The list is built once per reply and its size never changes while shown, which fits the
        // fixed-size hint.
        vertical_recyclerView.setHasFixedSize(true);
        vertical_recyclerView.setLayoutManager(new LinearLayoutManager(LearningSubcategoryActivity.this, RecyclerView.VERTICAL, false));
        // Applies 16 units of equal spacing between the vertical items.
        EqualSpacingItemDecoration decoration = new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.VERTICAL);
        vertical_recyclerView.addItemDecoration(decoration);

        Intent  intent=getIntent();
        if(intent!=null) {
            subcate_Id = intent.getExtras().getString("sub_cateId");
            String  subcategoryName = intent.getExtras().getString("sub_cateName");
            // Without an id no request is sent and the title stays as the layout set it.
            if(subcate_Id!=null) {
                getSupportActionBar().setTitle(subcategoryName);
                getSubcategoryData(subcate_Id);
            }
        }
    }

    private void getSubcategoryData(String subcate_id) {
        // Both values go in the query string; the POST itself carries no body, since the JSON
        // argument below is null.
        String url ="https://www.tutor-portal.example/index.php/ApiData/Videolessonapi/getalllessondata/?subcat_id="+subcate_id+"&userid="+QuickstartPreferences.getUserId(LearningSubcategoryActivity.this);
        // Only spaces are escaped here, so an id like "a b" becomes "a%20b", while other
        // characters pass through unchanged.
        url=url.replace(" ", "%20");
        Log.d("sub_cate_url",url);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("sucategory_data_respo",response.toString());

                Gson gson = new Gson();
                // The raw JSONObject is turned back into text so Gson can map it onto the typed
                // response classes.
                LearningSubcategoryResponse subcategoryResponse = gson.fromJson(response.toString(),LearningSubcategoryResponse.class);
                // Status is compared as the string "1"; any other value is treated the same as an
                // empty result.
                if(subcategoryResponse.getStatus().equals("1")){
                    List<DataItem> dataItemList = subcategoryResponse.getVideolessondata().getData();
                    // An empty lesson list shows the "no data" layout instead of an empty
                    // RecyclerView.
                    if(dataItemList.size()!=0){
                        LearningSubAdapter adapter=new LearningSubAdapter(LearningSubcategoryActivity.this,dataItemList);
                        vertical_recyclerView.setAdapter(adapter);
                        progressBar.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.GONE);
                        vertical_recyclerView.setVisibility(View.VISIBLE);
                    }else{
                        progressBar.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.VISIBLE);
                        vertical_recyclerView.setVisibility(View.GONE);
                    }
                }else{
                    progressBar.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                    vertical_recyclerView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the spinner is hidden; the list and the "no
                // data" layout keep whatever visibility they had.
                progressBar.setVisibility(View.GONE);
                Log.d("sucategory_data_error",error.toString());
            }
        });
        // The request goes on the app-wide Volley queue, and the listeners above run later on the
        // main thread.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The home id comes from the up arrow enabled in onCreate.
        if(id== android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
