/*
 * Shows the signed-in user's bookmarked videos in a vertical list, fetched once when the view is
 * created. onCreateView binds the views, reads the stored user id and calls getBookmarkVideo. That
 * method's Volley callbacks later settle on one of two end states: the list with an adapter
 * attached, or the no-data panel. Every branch hides the progress bar. A separate button opens
 * LearningCategoryActivity.
 */
package com.jalvodex.millioncenters.fragment.learningFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.learning.LearningCategoryActivity;
import com.jalvodex.millioncenters.adapter.LearnBookVideoAdapter;
import com.jalvodex.millioncenters.model.learningBookVideo.BookmarkVideoItem;
import com.jalvodex.millioncenters.model.learningBookVideo.LearnBookVideoResponse;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class BookmarkVideoFragment extends Fragment {
    /**
     * Read from QuickstartPreferences in onCreateView and appended to the request URL, with only
     * spaces escaped.
     */
    String user_id;
    RecyclerView bookmarkRecyclerView;
    ProgressBar progress_bar;
    RelativeLayout no_data_found;
    Button saveRecommended;
    public BookmarkVideoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_bookmark_video, container, false);
        no_data_found=rootview.findViewById(R.id.no_data_found);
        progress_bar=rootview.findViewById(R.id.progress_bar);
        saveRecommended=rootview.findViewById(R.id.saveRecommended);
        bookmarkRecyclerView=rootview.findViewById(R.id.bookmarkRecyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        bookmarkRecyclerView.setHasFixedSize(true);
        bookmarkRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Must be set before getBookmarkVideo on the next line builds its URL from it.
        user_id= QuickstartPreferences.getUserId(getContext());
        // The request runs asynchronously. The views above must already be bound, because the
        // callbacks write to them.
        getBookmarkVideo();
        saveRecommended.setOnClickListener(v ->{
            startActivity(new Intent(getContext(), LearningCategoryActivity.class));
        } );
        return rootview;
    }

    private void getBookmarkVideo() {
        String url="https://www.learning-portal.example/index.php/ApiData/Videolessonapi/getmybookmarkvideo/?userid="+user_id;
        // Only spaces are percent-encoded, so a user id "ab c" becomes "ab%20c". Other reserved
        // characters pass through unchanged.
        url=url.replace(" ", "%20");
        Timber.d(url);
        // A POST with no body, so the user id travels only in the query string. Volley delivers
        // both callbacks on the main thread, so they can change views directly.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            Gson gson=new Gson();
            LearnBookVideoResponse learnVideoResponse=gson.fromJson(response.toString(), LearnBookVideoResponse.class);
            // Status is compared as an int here. Any value other than 1 shows the no-data panel
            // without looking at the list.
            if (learnVideoResponse.getStatus()==1){
                List<BookmarkVideoItem> bookmarkVideoList=learnVideoResponse.getBookmarkVideo();
                // A null list and an empty list are treated alike, and both lead to the no-data
                // panel.
                if (bookmarkVideoList!=null&&bookmarkVideoList.size()!=0) {
                    LearnBookVideoAdapter learnBookVideoAdapter = new LearnBookVideoAdapter(getContext(), bookmarkVideoList);
                    bookmarkRecyclerView.setAdapter(learnBookVideoAdapter);
                    progress_bar.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.GONE);
                    bookmarkRecyclerView.setVisibility(View.VISIBLE);
                }
                else {
                    progress_bar.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                    bookmarkRecyclerView.setVisibility(View.GONE);
                }
            } else {
                progress_bar.setVisibility(View.GONE);
                no_data_found.setVisibility(View.VISIBLE);
                bookmarkRecyclerView.setVisibility(View.GONE);
            }
        }, error -> {
            // Network, timeout and HTTP errors all end in the same no-data state as an empty
            // result.
            Timber.e(error);
            progress_bar.setVisibility(View.GONE);
            no_data_found.setVisibility(View.VISIBLE);
            bookmarkRecyclerView.setVisibility(View.GONE);
        });
        AppController.getInstance().addToRequestQueue(objectRequest);
    }
}
