/*
 * Lists centers for a subcategory named in the launching intent and, when the server returns none,
 * shows a form for posting a requirement instead. onCreate reads the subcategory, wires the views
 * and the send button, then calls getAllSubcategoryList. That method builds a URL from the
 * subcategory, the saved latitude and longitude and the user id, and sends it as a Volley POST
 * through the AppController queue. The decoded center list decides which of the two layouts is
 * visible. Both the list request and the requirement post read the subcategory field set in
 * onCreate, so it must be assigned before either runs.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.jalvodex.millioncenters.Utility.GPSTracker;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AllSubCategoryListRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.allSubcategoryList.AllSubCategoryResponse;
import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryCenterListActivity extends AppCompatActivity {
    RecyclerView all_subCategoryList_recyclerView;
    RelativeLayout sub_main_layout,search_feed_layout;
    ProgressBar progress_bar;
    EditText feedback_edit_message;
    Button feedback_message_send;
    GPSTracker gpsTracker;
    /**
     * subcategory comes from the intent and is used as the title and as the subcategoryname
     * parameter of both requests; latitude and longitude are refilled from preferences on every
     * list load.
     */
    String  subcategory,latitude,longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_center_list);
        Intent i=getIntent();
        if(i!=null) {
            // The "sub_cat_name" extra feeds the action bar title and both server requests.
            subcategory = i.getExtras().getString("sub_cat_name");
        }
        gpsTracker=new GPSTracker(this);
        sub_main_layout=findViewById(R.id.sub_main_layout);
        search_feed_layout=findViewById(R.id.search_feed_layout);
        feedback_message_send=findViewById(R.id.feedback_message_send);
        feedback_edit_message=findViewById(R.id.feedback_edit_message);
        progress_bar=findViewById(R.id.progress_bar);
        all_subCategoryList_recyclerView=findViewById(R.id.all_subCategoryList_recyclerView);
        all_subCategoryList_recyclerView.setHasFixedSize(true);
        all_subCategoryList_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        all_subCategoryList_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.VERTICAL));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(subcategory);
       feedback_message_send.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Encode the free text so characters like '&' or '#' stay inside the post parameter
               String comment=Uri.encode(feedback_edit_message.getText().toString());
               // Location is sent as "latitude,longitude" from saved preferences, for example
               // "12.9,77.6", not from the GPSTracker created above.
               String loc = QuickstartPreferences.getSaveLatitude(SubCategoryCenterListActivity.this) + "," + QuickstartPreferences.getSaveLongitude(SubCategoryCenterListActivity.this);
               String url = "https://www.listing-portal.example/index.php/ApiData/frontend/postrequirement/?subcategoryname="+Uri.encode(subcategory)+"&location="+loc+"&post="+comment+"&userid="+QuickstartPreferences.getUserId(SubCategoryCenterListActivity.this);
               // Turns any remaining raw spaces into %20; the subcategory and the comment text
               // are already encoded by Uri.encode.
               url = url.replace(" ", "%20");
               Log.d("sub_Profile_url", url);
               // The request body is null, so every value travels in the query string even though
               // the method is POST.
               JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,url, null,
                       new Response.Listener<JSONObject>() {
                           @Override
                           public void onResponse(JSONObject response) {
                               Log.d("subcatry_list_response",response.toString());
                               try {
                                   JSONObject json   =new JSONObject(response.toString());
                                   // getString throws JSONException when "status" or "response" is
                                   // missing; the catch below only prints the trace and no toast
                                   // appears.
                                   String status=json.getString("status");
                                   String sub_response=json.getString("response");
                                   // Whatever the status, the user sees the server's "response"
                                   // text; the status only selects the branch.
                                   if(status.equals("1")){
                                       Toast.makeText(SubCategoryCenterListActivity.this, ""+sub_response, Toast.LENGTH_SHORT).show();
                                   }else{
                                       Toast.makeText(SubCategoryCenterListActivity.this, ""+sub_response, Toast.LENGTH_SHORT).show();
                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }

                           }
                       },
                       new Response.ErrorListener() {
                           @Override
                           public void onErrorResponse(VolleyError volleyError) {
                               // Network or server errors are only logged; the user gets no
                               // message and the typed text stays in the field.
                               Log.d("user_details_error" ,volleyError.toString());
                           }
                       }
               );
               // The request is queued through the shared AppController instance; Volley delivers
               // the callbacks on the main thread, so the toasts can be shown directly.
               AppController.getInstance().addToRequestQueue(request);
           }
       });


        // Starts the first list load as soon as the views and the click handler are set up.
        getAllSubcategoryList(subcategory);
    }

    /**
     * Fetches centers for the given subcategory near the saved location and switches the screen
     * between the list layout and the requirement form.
     */
    private void getAllSubcategoryList(String subcategory) {
        // Stored coordinates are read on each call, so a location saved elsewhere in the app is
        // picked up the next time this loads.
        latitude=QuickstartPreferences.getSaveLatitude(SubCategoryCenterListActivity.this);
        longitude=QuickstartPreferences.getSaveLongitude(SubCategoryCenterListActivity.this);
        String url = "https://www.listing-portal.example/index.php/ApiData/frontend/getcenterslistbysubcategory/?subcategoryname="+Uri.encode(subcategory)+"&lat="+latitude+"&long="+longitude+"&userid="+QuickstartPreferences.getUserId(SubCategoryCenterListActivity.this);
        url = url.replace(" ", "%20");
        Log.d("sub_Profile_url", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("subcatry_list_response",response.toString());
                        Gson gson = new Gson();
                        // Gson maps the whole JSON response onto AllSubCategoryResponse, and
                        // getCenterlist gives the items for the adapter.
                        AllSubCategoryResponse getSubCategoryresponse = gson.fromJson(response.toString(), AllSubCategoryResponse.class);
                        List<CenterlistItem> centerlist = getSubCategoryresponse.getCenterlist();
                        // A non-empty list gets a new adapter and the list layout; an empty list
                        // shows the requirement form, so the user can post what they are looking
                        // for.
                        if(centerlist.size()!=0){
                            AllSubCategoryListRecyclerViewAdapter all_category_center_list_adapter = new AllSubCategoryListRecyclerViewAdapter(SubCategoryCenterListActivity.this, centerlist);
                            all_subCategoryList_recyclerView.setAdapter(all_category_center_list_adapter);
                            sub_main_layout.setVisibility(View.VISIBLE);
                            search_feed_layout.setVisibility(View.GONE);
                            // The progress bar is hidden in both branches; on a network error
                            // neither branch runs, so the bar keeps whatever state the layout gave
                            // it.
                            progress_bar.setVisibility(View.GONE);
                        }else{
                            sub_main_layout.setVisibility(View.GONE);
                            search_feed_layout.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("user_details_error" ,volleyError.toString());
                    }
                }
        );
        AppController.getInstance().addToRequestQueue(request);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
