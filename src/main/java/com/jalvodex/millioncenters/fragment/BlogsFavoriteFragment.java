/*
 * Shows the user's favourite blog posts in a two-column grid. onCreateView binds the views, sets
 * up the grid, starts one fetch and wires a button that opens MainActivity. getFavouriteBlogs
 * sends a Volley POST to the favourites endpoint with the stored user id and parses the JSON reply
 * with Gson into BlogResponse. A non-empty list fills the grid and hides the placeholder layout,
 * and an empty list does the reverse. On a request error, only the progress bar is hidden and a
 * toast appears, so both layouts keep the visibility they had when inflated.
 */
package com.jalvodex.millioncenters.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.adapter.BlogRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.blogs.BlogResponse;
import com.jalvodex.millioncenters.model.blogs.BlogsItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class BlogsFavoriteFragment extends Fragment {

    FragmentManager fragmentManager;
    RecyclerView my_favourite_recyclerView;
    RelativeLayout sub_main_layout, search_feed_layout;
    Button feedback_message_send, add_fav_centers;
    EditText feedback_edit_message;

    ProgressBar progress_bar;



    /**
     * A public no-argument constructor is needed because the framework recreates fragments through
     * it.
     */
    public BlogsFavoriteFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blogs_favorite, container, false);

        // sub_main_layout wraps the grid, and search_feed_layout is the placeholder shown when no
        // favourites come back.
        sub_main_layout = view.findViewById(R.id.sub_main_layout);
        search_feed_layout = view.findViewById(R.id.search_feed_layout);
        feedback_message_send = view.findViewById(R.id.feedback_message_send);
        feedback_edit_message = view.findViewById(R.id.feedback_edit_message);
        add_fav_centers = view.findViewById(R.id.add_fav_centers);


        fragmentManager = getFragmentManager();

        progress_bar=view.findViewById(R.id.progress_bar);

        my_favourite_recyclerView = view.findViewById(R.id.my_favorite_recyclerView);
        my_favourite_recyclerView.setHasFixedSize(true);
        // Uses a span count of 2, so items fill rows two at a time; for example, 3 favourites take
        // two rows and the second row holds one item.
        my_favourite_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        // Adds a spacing of 8 in grid mode, which matches the two-column layout manager.
        my_favourite_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.GRID));

        // Favourites are fetched only when the view is created, so the grid is not refreshed when
        // the user returns to this screen.
        getFavouriteBlogs();



        add_fav_centers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getActivity(), MainActivity.class);
                // Sends FRAGMENT_ID 2 as an extra to the started MainActivity. The host activity
                // is not finished, so back navigation returns here.
                intent.putExtra("FRAGMENT_ID",2);
                startActivity(intent);
            }
        });

        return view;
    }

    private void getFavouriteBlogs() {



        // The user id is read from preferences on every call and concatenated into the query
        // string of a POST with an empty body.
        String url = "https://www.tutorhub.example/index.php/ApiData/frontend/myfavblog/?userid=" + QuickstartPreferences.getUserId(getActivity());
        // Logs the full request URL at debug level.
        Log.d("vgdihsojpk[",url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("subcatry_list_response", response.toString());

                Gson gson = new Gson();
                // Gson maps the entire response object onto BlogResponse before the list is
                // inspected.
                BlogResponse blogResponse = gson.fromJson(response.toString(), BlogResponse.class);
                List<BlogsItem> blogList = blogResponse.getBlogs();
                // A list size of zero selects the placeholder; any other size shows the grid.
                if (blogList.size()!=0){
                    // The adapter is given the RecyclerView as well as the list and the activity.
                    BlogRecyclerViewAdapter favoriteAdapter = new BlogRecyclerViewAdapter(getActivity(), blogList,my_favourite_recyclerView);
                    my_favourite_recyclerView.setAdapter(favoriteAdapter);
                    sub_main_layout.setVisibility(View.VISIBLE);
                    search_feed_layout.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                }
                else {
                    sub_main_layout.setVisibility(View.GONE);
                    search_feed_layout.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                // Only the progress bar changes here, and the layouts stay as they were.
                progress_bar.setVisibility(View.GONE);
                // getActivity() returns null after the fragment detaches, so the toast is shown
                // only while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not load favourites. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Adds the request to the shared queue so it runs asynchronously; both callbacks fire
        // later on the main thread.
        AppController.getInstance().addToRequestQueue(request);
    }

}
