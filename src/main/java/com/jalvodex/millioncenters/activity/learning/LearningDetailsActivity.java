/*
 * Shows one video lesson whose id arrives in the launching intent. getVideoDetails fetches the
 * lesson for that id and the stored user, and the parsed Lessondata fills the title, description,
 * embedded YouTube player, bookmark icon and related-video list. The lessondata field is shared
 * state that the bookmark and share handlers read, so both act on the lesson from the last
 * response that carried lesson data. Bookmark taps flip the icon at once and send a request,
 * reverting only if that request fails, while the share dialog posts user text together with the
 * lesson link. Entering or leaving the player's full screen hides or shows the action bar and
 * switches orientation, and the player is released in onDestroy.
 */
package com.jalvodex.millioncenters.activity.learning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import com.jalvodex.millioncenters.adapter.LearningRelatedAdapter;
import com.jalvodex.millioncenters.model.learningDetails.LearningDetailResponse;
import com.jalvodex.millioncenters.model.learningDetails.Lessondata;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningDetailsActivity extends AppCompatActivity {

    /**
     * Restored in onCreate from the saved state bundle under STATE_COUNTER and written back in
     * onSaveInstanceState, so its value survives recreation such as a rotation; it is 0 when
     * nothing was saved.
     */
    private int mCounter;
    private static final String STATE_COUNTER = "counter";

    YouTubePlayerView youTubePlayerView;


    TextView video_title, upcoming_event, timing_sheet, video_description, featured_text, working, local_place_name, complete_address, category_title, relatedVideo_title;
    RecyclerView relatedVideoRecyclerView;

    ImageView bookmark, share;

    LinearLayout main_layout;
    ProgressBar progress_bar;
    /**
     * Local bookmark state: set from the server's bookmarked status after loading, flipped on each
     * tap, and flipped back if the bookmark request fails.
     */
    boolean bookmarked = false;

    /**
     * Null until getVideoDetails receives a response containing lesson data; addToFavorite sends
     * nothing while it is null.
     */
    Lessondata lessondata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_details);
        if (savedInstanceState != null) {
            mCounter = savedInstanceState.getInt(STATE_COUNTER, 0);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        main_layout = findViewById(R.id.main_layout);
        progress_bar = findViewById(R.id.progress_bar);
        bookmark = findViewById(R.id.bookmark);
        share = findViewById(R.id.share);
        video_description = findViewById(R.id.video_description);
        video_title = findViewById(R.id.video_title_message);

        relatedVideo_title = findViewById(R.id.relatedVideo_title);


        youTubePlayerView = findViewById(R.id.youtube_video);
        relatedVideoRecyclerView = findViewById(R.id.relatedVideoRecyclerView);
        relatedVideoRecyclerView.setHasFixedSize(true);
        relatedVideoRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        relatedVideoRecyclerView.setNestedScrollingEnabled(true);


        Intent i = getIntent();
        if (i != null) {
            // The video id comes from the intent extras, and an empty id skips the fetch, so
            // nothing here fills the views in that case.
            String video_id = i.getExtras().getString("video_id");
            if (!video_id.equals("")) {

                getVideoDetails(video_id);
            }

        }

        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The icon and flag change before the request completes so the tap responds at
                // once, and addToFavorite's error handler undoes this flip. Both branches pass the
                // same argument, and that argument does not enter the request URL, so adding and
                // removing send an identical request.
                if (!bookmarked) {
                    bookmark.setImageResource(R.drawable.bookmark_filled);
                    bookmarked = true;
                    addToFavorite("bookmark");
                } else {
                    bookmarked = false;
                    bookmark.setImageResource(R.drawable.bookmark);
                    addToFavorite("bookmark");
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater.inflate(R.layout.share_video_community_design, null, false);

                AlertDialog.Builder builder = new AlertDialog.Builder(LearningDetailsActivity.this);

                builder.setView(alertLayout);

                AlertDialog shareDialog = builder.create();
                shareDialog.show();
                EditText enter_youtube_lik = alertLayout.findViewById(R.id.enter_youtube_lik);
                Button save_video_button = alertLayout.findViewById(R.id.save_youtube_video_link);
                TextView youtube_link = alertLayout.findViewById(R.id.youtube_link);

                // The dialog displays the link of the currently loaded lesson.
                youtube_link.setText(lessondata.getLink());
                save_video_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The typed text is URL-encoded before going into the query, so "hello
                        // world" becomes "hello+world" and a typed & cannot split the parameter.
                        // An empty string stays empty after encoding, so the emptiness check below
                        // still works on the encoded value.
                        String encodeEdittext = URLEncoder.encode(enter_youtube_lik.getText().toString());
                        if (encodeEdittext.isEmpty()) {

                            enter_youtube_lik.setError("Fill Can't be empty");
                        } else {

                            String api_url = "https://www.videolessons.example/index.php/ApiData/Videolessonapi/shareonmc/?userid=" + QuickstartPreferences.getUserId(LearningDetailsActivity.this) + "&content=" + encodeEdittext + "&link=" + lessondata.getLink();
                            Log.d("Url", api_url);
                            // Spaces were already encoded in the content, so this replacement only
                            // affects the parts added unencoded, such as the user id and the
                            // lesson link.
                            api_url = api_url.replace(" ", "%20");
                            Log.d("VIDEO_SHARE_MC", api_url);


                            ProgressDialog progressDialog = new ProgressDialog(LearningDetailsActivity.this);
                            progressDialog.setMessage("Please wait...");
                            // Not cancelable, so the user waits for the reply; both the success
                            // and the error listener dismiss it.
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, api_url, null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("user_details_response", response.toString());
                                    progressDialog.dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        String status = jsonObject.getString("status");
                                        String message = jsonObject.getString("message");

                                        // Either status shows the server's message and closes the
                                        // share dialog. On a request error the share dialog stays
                                        // open with its text, and a reply lacking the status or
                                        // message field only prints a stack trace.
                                        if (status.equals("1")) {
                                            Toast.makeText(LearningDetailsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            shareDialog.dismiss();
                                        } else {
                                            Toast.makeText(LearningDetailsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            shareDialog.dismiss();

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("user_details_error", error.toString());
                                    progressDialog.dismiss();
                                }
                            });

                            AppController.getInstance().addToRequestQueue(json);


                        }

                    }
                });
                ImageView close = alertLayout.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareDialog.dismiss();
                    }
                });


            }
        });


        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {

                getSupportActionBar().hide();

                // Full screen hides the action bar and forces landscape; leaving full screen shows
                // the bar and forces portrait rather than returning to sensor-driven orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                getSupportActionBar().show();

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_COUNTER, mCounter);
    }

    /**
     * Requests lesson details by user id and video row id, as a POST with query parameters and no
     * body; the reply is parsed with Gson into LearningDetailResponse.
     */
    private void getVideoDetails(String video_id) {

        String api_url = "https://www.videolessons.example/index.php/ApiData/Videolessonapi/videodetails/?userid=" + QuickstartPreferences.getUserId(LearningDetailsActivity.this) + "&videorowid=" + video_id;

        api_url = api_url.replace(" ", "%20");
        Log.d("BLOG_DETAILS_url", api_url);
        JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, api_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("sucategory_data_respo", response.toString());
                Gson gson = new Gson();
                LearningDetailResponse learningDetailResponse = gson.fromJson(response.toString(), LearningDetailResponse.class);


                lessondata = learningDetailResponse.getData().getLessondata();


                // A response without lesson data leaves the views unfilled and lessondata null,
                // which also keeps addToFavorite from sending anything.
                if(lessondata !=null) {
                    getSupportActionBar().setTitle(lessondata.getTitle());
                    video_title.setText(lessondata.getTitle());
                    video_description.setText(lessondata.getDescription());
                    main_layout.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);

                    // The player is initialised only for a non-empty video id. Once ready it loads
                    // the video from second 0 and pauses at once, so the video is cued but does
                    // not start playing on its own.
                    if (!lessondata.getVideoid().equals("")) {
                        youTubePlayerView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady() {
                                youTubePlayer.loadVideo(lessondata.getVideoid(), 0);
                                youTubePlayer.pause();
                            }
                        }), true);


                    }

                    // Only a status of 1 marks the lesson as bookmarked; any other value leaves
                    // bookmarked false and the icon unchanged.
                    if(lessondata.getBookmarkedStatus() == 1) {
                        bookmark.setImageResource(R.drawable.bookmark_filled);
                        bookmarked = true;
                    }

                }

                // The related list gets an adapter only when lesson data exists and has at least
                // one related item; otherwise it stays empty.
                if (lessondata != null && lessondata.getRelatedData().size() != 0) {
                    LearningRelatedAdapter adapter = new LearningRelatedAdapter(LearningDetailsActivity.this, lessondata.getRelatedData());
                    relatedVideoRecyclerView.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch hides the spinner and shows a toast but never makes main_layout
                // visible.
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(LearningDetailsActivity.this, "Unable to load video details", Toast.LENGTH_SHORT).show();
            }
        });

        AppController.getInstance().addToRequestQueue(json);
    }


    private void addToFavorite(String favourite) {


        if (lessondata != null) {
            // Only the user id and the lesson's row id go into the request, so the same URL is
            // sent whether the tap added or removed the bookmark.
            String api_url = "https://www.videolessons.example/index.php/ApiData/Videolessonapi/addtobookmarkvideo/?userid=" + QuickstartPreferences.getUserId(LearningDetailsActivity.this) + "&videorowid=" + lessondata.getRowid();

            api_url = api_url.replace(" ", "%20");
            Log.d("BLOG_DETAILS_url", api_url);

            JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, api_url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    Log.d("response.....", response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        // This endpoint puts its text under the "response" key, unlike the share
                        // endpoint, which uses "message". A status other than "1" or "0" shows no
                        // toast.
                        String message = jsonObject.getString("response");

                        if (status.equals("1")) {

                            Toast.makeText(LearningDetailsActivity.this, "" + message, Toast.LENGTH_SHORT).show();

                        } else if (status.equals("0"))
                            Toast.makeText(LearningDetailsActivity.this, "" + message, Toast.LENGTH_SHORT).show();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Undoes the immediate flip made in the click handler, so the icon and flag
                    // return to their state before the failed tap.
                    bookmarked = !bookmarked;
                    bookmark.setImageResource(bookmarked ? R.drawable.bookmark_filled : R.drawable.bookmark);
                }
            });
            AppController.getInstance().addToRequestQueue(json);
        }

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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the activity is destroyed; youTubePlayerView is
        // assigned in onCreate.
        youTubePlayerView.release();
    }

}
