/*
 * Lists the videos the signed-in user has recently watched, following the same fetch-and-display
 * flow as the bookmark fragment but with a different endpoint and response model. onCreateView
 * reads the user id, sets up a vertical RecyclerView and calls getSeenVideo once. Its Volley
 * callbacks then either attach a LearnRecentVideoAdapter and show the list, or show the no-data
 * panel. Every branch of both callbacks hides the progress bar, so the spinner is gone once any
 * response or failure arrives.
 */
package com.jalvodex.millioncenters.fragment.learningFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvodex.millioncenters.adapter.LearnRecentVideoAdapter;
import com.jalvodex.millioncenters.model.learningSeenVideo.LearnSeenVideoResponse;
import com.jalvodex.millioncenters.model.learningSeenVideo.RecentVideoItem;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class SeenVideoFragment extends Fragment {

    String user_id;
    RecyclerView recentVideoRecyclerView;
    ProgressBar progress_bar;
    RelativeLayout no_data_found;

    public SeenVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.fragment_seen_video, container, false);
        // Read before getSeenVideo so that the URL carries the current user id.
        user_id= QuickstartPreferences.getUserId(getContext());
        progress_bar=rootView.findViewById(R.id.progress_bar);
        no_data_found=rootView.findViewById(R.id.no_data_found);
        recentVideoRecyclerView=rootView.findViewById(R.id.recentVideoRecyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter changes.
        recentVideoRecyclerView.setHasFixedSize(true);
        recentVideoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        getSeenVideo();
        return rootView;
    }

    private void getSeenVideo() {
        String url="https://www.learning-portal.example/index.php/ApiData/Videolessonapi/getmyseenvideo/?userid="+user_id;
        // Only spaces are encoded, so a user id "12 3" is sent as "12%203". Other characters are
        // appended unchanged.
        url=url.replace(" ", "%20");
        Timber.d(url);
        // A POST without a body, so the user id is only in the query string. Both callbacks run on
        // the main thread, where views may be changed.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            Gson gson=new Gson();
           // The org.json object from JsonObjectRequest is turned back into a string so that Gson
           // can map it onto LearnSeenVideoResponse.
           LearnSeenVideoResponse learnVideoResponse=gson.fromJson(response.toString(), LearnSeenVideoResponse.class);
            // Status is compared as an int. Any value other than 1 is handled as no data without
            // reading the list.
            if (learnVideoResponse.getStatus()==1){
                List<RecentVideoItem> recentVideoList=learnVideoResponse.getRecentVideo();
                // A response with status 1 but no recent-video list falls through to the no-data
                // view, the same as an empty result.
                if (recentVideoList!=null && recentVideoList.size()!=0) {
                    LearnRecentVideoAdapter learnRecentVideoAdapter = new LearnRecentVideoAdapter(getContext(), recentVideoList);
                    recentVideoRecyclerView.setAdapter(learnRecentVideoAdapter);
                    // The three visibility calls together define the has-data state. Each branch
                    // sets all three, so nothing from the layout's initial visibility is left
                    // inconsistent.
                    recentVideoRecyclerView.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.GONE);
                }
                else {
                    recentVideoRecyclerView.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                }
            }
            else {
                recentVideoRecyclerView.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                no_data_found.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // Failures of any kind end in the no-data view, which the user cannot tell apart from
            // an empty viewing history.
            Timber.e(error);
            recentVideoRecyclerView.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
            no_data_found.setVisibility(View.VISIBLE);
        });
        AppController.getInstance().addToRequestQueue(objectRequest);
    }
}
