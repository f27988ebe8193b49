/*
 * Shows a bundled PDF guide and a call-back request button, and uses the user's type to decide
 * whether the main content or a no-data panel is visible. onCreate loads the PDF from assets and
 * queues a user-details request, whose callback shows main_youtube only for "Seeker" or "Parents"
 * users. Tapping request_call_back posts the stored user id and app version and shows a toast for
 * the outcome. Both requests go through the shared AppController Volley queue, and their callbacks
 * run on the main thread.
 */
package com.jalvodex.millioncenters.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeTutorialActivity extends AppCompatActivity   {


    RelativeLayout main_youtube,no_data_found;

    Button request_call_back;
    ProgressBar progressBar;
    PDFView pdfView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_tutorial);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("How It Works");

        // This request is queued before the views below are found. Its callback reads those
        // fields, but it runs on the main thread only after onCreate returns, so they are set by
        // then.
        getUserDetails();
        main_youtube = findViewById(R.id.main_youtube);
        no_data_found = findViewById(R.id.no_data_found1);

        request_call_back = findViewById(R.id.request_call_back);
        progressBar = findViewById(R.id.progress_bar);


        pdfView = findViewById(R.id.pdfView);

        // Pages scroll vertically from page 0 with double-tap zoom and antialiasing. Annotations
        // are not drawn, no scroll handle is shown and the asset is opened without a password.
        pdfView.fromAsset("how_It _works.pdf")
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();

        request_call_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built on each tap, so it sends the user id and app version stored at
                // that moment. The POST has no body.
                String url = "https://www.portal.example/index.php/ApiData/frontend/callbackrequestbyhelp/?id="+QuickstartPreferences.getUserId(YoutubeTutorialActivity.this) + "&app_version=" + QuickstartPreferences.getApplicationVersion(YoutubeTutorialActivity.this) ;
                Log.d("CALL_BACK_REQUEST_url",url);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status =jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // Only status "1" shows the server's message, and any other status
                            // shows a generic toast. A missing status or message key throws into
                            // the catch, and no toast appears.
                            if (status.equals("1")){
                                Toast.makeText(YoutubeTutorialActivity.this, ""+ message, Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(YoutubeTutorialActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }




                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP failures are only logged, so the user sees nothing.
                        Log.d("onErrorResponse: ", volleyError.toString());

                    }
                });
                // add it to the RequestQueue
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);

            }
        });


    }

    /**
     * Fetches the user's record by stored id and sets which panels are visible from its user type.
     */
    private void getUserDetails() {
        final String GET_USER_DETAILS_URL =
                "https://www.portal.example/index.php/ApiData/frontend/getUser_details/?id=" + QuickstartPreferences.getUserId(YoutubeTutorialActivity.this);
        Log.d("GET_USER_DETAILS_URL", GET_USER_DETAILS_URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GET_USER_DETAILS_URL,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());
                // Gson maps the whole response onto UserDataResponse, and only the first logindata
                // entry is read.
                List<LogindataItem> dataItemList = new Gson().fromJson(response.toString(), UserDataResponse.class).getLogindata();
                // The comparison is case-sensitive. Seeker and Parents users see main_youtube and
                // every other type sees no_data_found. Both branches hide the progress bar and
                // show the call-back button, while the error listener leaves all visibility
                // unchanged.
                String userType = (dataItemList == null || dataItemList.isEmpty()) ? null : dataItemList.get(0).getUserType();
                if ("Seeker".equals(userType) || "Parents".equals(userType)) {

                    main_youtube.setVisibility(View.VISIBLE);
                    no_data_found.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    request_call_back.setVisibility(View.VISIBLE);
                } else {
                    main_youtube.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    request_call_back.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
