/*
 * Shows the signed-in tutor's videos in a list and lets the tutor add a video link or delete a
 * video, each through a POST to the tutor portal API. onResume calls getTutorVideo, which fetches
 * the list, stores it in tutorvideolist and hands it to the adapter; a successful add triggers the
 * same reload. A long press on a row asks for confirmation, then deletes by that row's position in
 * tutorvideolist, so the delete reads whatever the latest fetch stored. A floating button opens a
 * dialog where a link is entered and sent.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.TutorVideoRecyclerViewAdapter;
import com.jalvodex.millioncenters.listeners.ClickListener;
import com.jalvodex.millioncenters.listeners.RecyclerTouchListener;
import com.jalvodex.millioncenters.model.centerVideos.CenteVideoResponse;
import com.jalvodex.millioncenters.model.centerVideos.TutorvideolistItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTutorVideoActivity extends AppCompatActivity {
    /**
     * User token read once in onCreate; used by the add and list requests, while the delete
     * request rereads it from preferences.
     */
    String token;
    FloatingActionButton tutor_add_video;
    RecyclerView tutor_Video_recyclerView;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    /**
     * Empty list handed to the adapter at creation; fetched data reaches the adapter through
     * notifySetData, not through this list.
     */
    List<TutorvideolistItem> tutorvideolistItems = new ArrayList<>();
    /**
     * List from the latest successful gettutorvideos response, null until one arrives; the delete
     * flow both indexes and shrinks it by row position.
     */
    List<TutorvideolistItem> tutorvideolist;
    TutorVideoRecyclerViewAdapter tutorVideoRecyclerViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tutor_video);
        token = QuickstartPreferences.getUserToken(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tutor Videos");
        progressBar = findViewById(R.id.progressBar);
        tutor_add_video =findViewById(R.id.tutor_add_video);
        tutor_Video_recyclerView = findViewById(R.id.tutor_Video_recyclerView);
        tutor_Video_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView its own size does not depend on adapter contents, so item changes
        // skip a full relayout of the parent.
        tutor_Video_recyclerView.setHasFixedSize(true);
        tutorVideoRecyclerViewAdapter = new TutorVideoRecyclerViewAdapter(this, tutorvideolistItems);
        tutor_Video_recyclerView.setAdapter(tutorVideoRecyclerViewAdapter);
        // Routes row gestures: a tap does nothing, a long press opens the delete confirmation for
        // that row.
        tutor_Video_recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                tutor_Video_recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            }

            @Override
            public void onLongClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditTutorVideoActivity.this);
                builder.setMessage("You want to delete video ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The item is removed from the local list, and the adapter notified, only
                        // on success.
                        String videoid=tutorvideolist.get(position).getVideoid();

                        // Only spaces are escaped here, turning them into %20, e.g. videoid "7 b"
                        // is sent as "...&videoid=7%20b"; other characters go in as they are.
                        String url = ("https://www.tutorportal.example/index.php/ApiData/frontend/updatetutorvideo/?token="+
                                QuickstartPreferences.getUserToken(EditTutorVideoActivity.this) +"&videoid="+videoid).replace(" ", "%20");
                        // Logs the endpoint and id only, without the token.
                        Log.d("CENTER_GALLERY_url", "https://www.tutorportal.example/index.php/ApiData/frontend/updatetutorvideo/?videoid=" + videoid);

                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                                Request.Method.POST,url,null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("update_activity_res",response.toString());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    // Only status "1" removes the item and refreshes the view.
                                    if (status.equals("1")) {
                                        Toast.makeText(EditTutorVideoActivity.this, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        progressDialog.dismiss();
                                        // Removes by the position captured at the long press, then
                                        // redraws the whole list.
                                        tutorvideolist.remove(position);
                                        tutorVideoRecyclerViewAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(EditTutorVideoActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    progressDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or HTTP failure closes the progress dialog and leaves
                                // the list unchanged.
                                Log.d("update_activity_error",error.toString());
                                progressDialog.dismiss();
                            }
                        });

                        // The request is queued before the progress dialog is created; Volley
                        // delivers callbacks on the main thread, which cannot run until this click
                        // handler returns, so progressDialog is set by the time a callback
                        // dismisses it.
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                        progressDialog = new ProgressDialog(EditTutorVideoActivity.this);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.show();
                    }
                });

                // Declining just closes the confirmation.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        ));

        tutor_add_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inflates the link-entry layout with no parent, so the AlertDialog supplies the
                // container.
                LayoutInflater inflater = (LayoutInflater) EditTutorVideoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.add_video_link_layout, null, false);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(EditTutorVideoActivity.this);
                builder1.setView(view);
                // Final so the save and close handlers can dismiss the same dialog.
                final AlertDialog ald1 = builder1.create();
                ald1.show();
                final EditText enter_youtube_lik =view.findViewById(R.id.enter_youtube_lik);
                Button save_youtube_video_link =view.findViewById(R.id.save_youtube_video_link);
                save_youtube_video_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty entry and any text containing "channel" are rejected;
                        // everything else goes to the server percent-encoded.
                        final String  linkvideo = enter_youtube_lik.getText().toString();
                        if (linkvideo.isEmpty()) {
                            enter_youtube_lik.setError("Fill Can't be empty");
                        } else if(linkvideo.contains("channel")){
                            enter_youtube_lik.setError("We doesn't support channel urls for now");
                        }
                        else {
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                                    Request.Method.POST, "https://www.tutorportal.example/index.php/ApiData/frontend/addtutorvideoswithtoken/?token=" + token + "&link=" + Uri.encode(linkvideo), null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("user_details_response", response.toString());
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        String status = jsonObject.getString("status");
                                        String message = jsonObject.getString("message");
                                        // On status "1" the list is refetched and the dialog
                                        // closed; otherwise the server's message is shown and the
                                        // dialog closes without a reload.
                                        if (status.equals("1")) {
                                            Toast.makeText(EditTutorVideoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            getTutorVideo();
                                            ald1.dismiss();

                                        } else {
                                            Toast.makeText(EditTutorVideoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            ald1.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                // A network error only logs; the entry dialog stays open with the
                                // typed link.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("user_details_error", error.toString());

                                }
                            });
                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                        }
                    }
                });
                // The close icon dismisses the dialog without sending anything.
                ImageView close_tutor_approch = view.findViewById(R.id.close);
                close_tutor_approch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ald1.dismiss();
                            }
                        });

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The action-bar up arrow closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    protected void onResume() {
        super.onResume();
        getTutorVideo();
    }
    /**
     * Fetches the tutor's videos, parses the body with Gson into CenteVideoResponse, and on status
     * "1" replaces the adapter data and hides the progress bar.
     */
    private void getTutorVideo() {
        Log.d("center_detailsbytoken", "https://www.tutorportal.example/index.php/ApiData/frontend/gettutorvideos/");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, "https://www.tutorportal.example/index.php/ApiData/frontend/gettutorvideos/?token=" + token, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("GET_TUTOR_VIDEO", response.toString());
               CenteVideoResponse videoResponse=new Gson().fromJson(response.toString(),CenteVideoResponse.class);
                // Any other status leaves the progress bar visible and the list as it was.
                if (videoResponse.getStatus().equals("1")) {
                     tutorvideolist=videoResponse.getTutorvideolist();
                     // A null or empty list only hides the progress bar; the adapter keeps its
                     // previous rows while tutorvideolist holds the empty result.
                     if(tutorvideolist==null||tutorvideolist.size()==0){
                         progressBar.setVisibility(View.GONE);
                     }else {
                         tutorVideoRecyclerViewAdapter.notifySetData(tutorvideolist);
                         progressBar.setVisibility(View.GONE);
                     }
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
}
