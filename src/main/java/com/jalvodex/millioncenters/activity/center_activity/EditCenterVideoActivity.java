/*
 * Shows a center's video list and lets the user add a video by link or delete one with a long
 * press. getCenterVideo fetches the list on each onResume and after a successful add, parses it
 * with Gson and builds a new CenterVideoAdapter over centerVideoItemList. A long press asks for
 * confirmation, then posts the item's videoid. On success it removes that position from the same
 * list and refreshes the adapter. The floating button opens a dialog that checks the link and
 * posts it URL-encoded. All three requests go through AppController's shared queue and carry the
 * stored user token.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.CenterVideoAdapter;
import com.jalvodex.millioncenters.listeners.ClickListener;
import com.jalvodex.millioncenters.listeners.RecyclerTouchListener;
import com.jalvodex.millioncenters.model.centerVideos.CenteVideoResponse;
import com.jalvodex.millioncenters.model.centerVideos.TutorvideolistItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class EditCenterVideoActivity extends AppCompatActivity {

    FloatingActionButton center_video_add;
    ProgressBar progressBar;
    /**
     * Read once in onCreate and used by the add and fetch requests. The delete request reads the
     * token from preferences again.
     */
    String token;
    /**
     * Assigned only by getCenterVideo from a successful response. It is shared with the delete
     * handler, which reads and removes items by adapter position.
     */
    List<TutorvideolistItem> centerVideoItemList;
     RecyclerView center_youtube_video_recyclerView;
    CenterVideoAdapter centerVideoAdapter;
    /**
     * Created anew for each delete and dismissed by that request's response or error listener.
     */
    ProgressDialog progressDialog;

    @SuppressLint("NonConstantResourceId")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_center_video);
        token = QuickstartPreferences.getUserToken(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Center Videos");
        progressBar = findViewById(R.id.progressBar);
        center_video_add = findViewById(R.id.center_video_add);

        //recyclerview
        center_youtube_video_recyclerView = findViewById(R.id.center_youtube_video_recyclerView);
        center_youtube_video_recyclerView.setHasFixedSize(true);
        center_youtube_video_recyclerView.setLayoutManager(new LinearLayoutManager(this));



        // Short taps do nothing. Only a long press acts, through the confirmation dialog below.
        center_youtube_video_recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, center_youtube_video_recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            }

            @Override
            public void onLongClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditCenterVideoActivity.this);
                builder.setMessage("You want to delete Video ?");
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    // The item is removed from the local list, and the adapter notified, only on
                    // success.
                    String videoid=centerVideoItemList.get(position).getVideoid();
                    // Only spaces in this URL are escaped, as %20. The video id is read when Yes
                    // is pressed, and the same position is removed later when the response
                    // arrives.
                    String url = ("https://api.example/index.php/ApiData/frontend/updatecentervideo/?token=" + QuickstartPreferences.getUserToken(EditCenterVideoActivity.this) + "&videoid=" + videoid).replace(" ", "%20");
                    Timber.d(url.replaceFirst("token=[^&]*", "token=***"));
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                        Timber.d(response.toString());
                        // The progress dialog is dismissed on every response.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                Toast.makeText(EditCenterVideoActivity.this, "update successfully", Toast.LENGTH_SHORT).show();
                                centerVideoItemList.remove(position);
                                centerVideoAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        Timber.d(error.toString());
                        progressDialog.dismiss();
                    });
                    // The request is queued before the progress dialog is created. Volley posts
                    // the response to the main thread after this click handler returns, so the
                    // listeners find progressDialog already set.
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    progressDialog = new ProgressDialog(EditCenterVideoActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                });

                builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        }));


        // A fresh input dialog is inflated and shown on every tap. Its views are looked up after
        // show() because they belong to the inflated enter_youtube_video view, not to the dialog.
        center_video_add.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
            View enter_youtube_video = inflater.inflate(R.layout.add_video_link_layout, null, false);

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(enter_youtube_video);

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();


            final EditText enter_youtube_lik = enter_youtube_video.findViewById(R.id.enter_youtube_lik);
            Button save_youtube_video_link = enter_youtube_video.findViewById(R.id.save_youtube_video_link);




            save_youtube_video_link.setOnClickListener(v1 -> {
                String youtube_link = enter_youtube_lik.getText().toString();
                // An empty field, or any link containing "channel", sets an error on the field and
                // sends nothing.
                if (youtube_link.isEmpty()){
                    enter_youtube_lik.setError("Fill Can't be empty");
                }else  if (youtube_link.contains("channel")) {
                    enter_youtube_lik.setError("We doesn't support channel urls for now");
                }else {
                    // Uri.encode escapes the whole link, including ':', '/', '?' and '&', so it
                    // arrives as a single query value. The token is appended unencoded.
                    String url = "https://api.example/index.php/ApiData/frontend/addcentervideos/?token=" + token + "&link=" + Uri.encode(youtube_link);
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                            Timber.d(response.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Both branches show the server's message and close the dialog,
                                // and only status "1" reloads the list. A missing status or
                                // message throws JSONException and leaves the dialog open. A
                                // network error also leaves it open, since it is only logged.
                                if (status.equals("1")) {
                                    Toast.makeText(EditCenterVideoActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                                    getCenterVideo();
                                    alertDialog.dismiss();
                                }else {
                                    Toast.makeText(EditCenterVideoActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                                    alertDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, error -> {
                            Timber.d(error.toString());
                    });
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                }
            });

            ImageView close_video_edittext = enter_youtube_video.findViewById(R.id.close);
            close_video_edittext.setOnClickListener(v12 -> alertDialog.dismiss());
        });
    }

    /**
     * The up arrow finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen returns to the foreground,
        // including its first start.
        getCenterVideo();
    }

    private void getCenterVideo() {
        // This fetch is a POST with no body, and the token travels in the query string.
        String url = "https://api.example/index.php/ApiData/frontend/getcentervideos/?token=" + token;
       Timber.d(url.replaceFirst("token=[^&]*", "token=***"));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                null,
                response -> {
                    Timber.d(response.toString());
                    // The progress bar is hidden on every response and on an error.
                    progressBar.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // The response object is turned back into text and parsed by Gson into
                    // CenteVideoResponse.
                    CenteVideoResponse videoResponse = gson.fromJson(response.toString(), CenteVideoResponse.class);
                    // A missing status in the response would throw here.
                    if (videoResponse.getStatus().equals("1")) {
                         // If status is not "1", the previous list and adapter stay as they were.
                         centerVideoItemList = videoResponse.getTutorvideolist();
                        // The adapter is replaced on every load, also with an empty list.
                        if (centerVideoItemList != null) {

                             centerVideoAdapter = new CenterVideoAdapter(this, centerVideoItemList);
                            center_youtube_video_recyclerView.setAdapter(centerVideoAdapter);

                        }

                    }

                }, error -> {
                    Timber.d(error.toString());
                    progressBar.setVisibility(View.GONE);
                }
        );
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
