/*
 * Lists the centers the user has bookmarked in a vertical list. onCreateView binds the views, sets
 * up the list, starts one fetch and wires a button that opens SearchCenterActivity.
 * getBookmarkCenterList sends a Volley POST to the bookmark-center endpoint with the stored user
 * id and parses the reply with Gson into AllSubCategoryResponse, taking its center list. A
 * non-empty list gets a MyBookmarkAdapter and is shown. An empty list and a request error both
 * hide the list and show the placeholder layout, and every outcome hides the progress bar.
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

import androidx.fragment.app.Fragment;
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
import com.jalvodex.millioncenters.activity.SearchCenterActivity;
import com.jalvodex.millioncenters.adapter.MyBookmarkAdapter;
import com.jalvodex.millioncenters.model.allSubcategoryList.AllSubCategoryResponse;
import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class CenterTutorBookmarkFragment extends Fragment {

    Button feedback_message_send, add_bookmark_centers;
    EditText feedback_edit_message;
    RecyclerView my_bookmark_recyclerView;
    RelativeLayout sub_main_layout, search_feed_layout;

    ProgressBar progress_bar;


    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public CenterTutorBookmarkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_center_tutor_bookmark, container, false);

        // sub_main_layout wraps the list, and search_feed_layout is the placeholder shown for an
        // empty list or a failed request.
        sub_main_layout = view.findViewById(R.id.sub_main_layout);
        search_feed_layout = view.findViewById(R.id.search_feed_layout);
        feedback_message_send = view.findViewById(R.id.feedback_message_send);
        feedback_edit_message = view.findViewById(R.id.feedback_edit_message);
        add_bookmark_centers = view.findViewById(R.id.add_bookmark_centers);



        progress_bar=view.findViewById(R.id.progress_bar);

        my_bookmark_recyclerView = view.findViewById(R.id.my_bookmark_recyclerView);
        my_bookmark_recyclerView.setHasFixedSize(true);
        // The layout manager is created without an orientation, so it uses the vertical default
        // and matches the VERTICAL spacing below.
        my_bookmark_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Adds a spacing of 16 between the vertical items.
        my_bookmark_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.VERTICAL));


        // The list is fetched only here, so it is not reloaded when the user comes back to this
        // screen.
        getBookmarkCenterList();
        add_bookmark_centers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getActivity(),SearchCenterActivity.class);
                startActivity(intent);
                // Finishing the host activity removes it from the back stack, so pressing back in
                // the search screen does not return here.
                getActivity().finish();
            }
        });
        return view;
    }

    private void getBookmarkCenterList() {
        // The user id is read from preferences on each call and appended to the query string.
        String url = "https://www.tutorhub.example/index.php/ApiData/frontend/getmybookmarkcenter/?userid=" + QuickstartPreferences.getUserId(getActivity());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("subcatry_list_response", response.toString());

                Gson gson = new Gson();
                // The bookmark reply is parsed with the same response type used for sub-category
                // center lists, and only its center list is read.
                AllSubCategoryResponse allSubCategoryResponse = gson.fromJson(response.toString(), AllSubCategoryResponse.class);
                List<CenterlistItem> centerList = allSubCategoryResponse.getCenterlist();
                // A list size of zero selects the placeholder; any other size builds and shows the
                // list.
                if (centerList.size()!=0){
                    MyBookmarkAdapter bookmarkAdapter = new MyBookmarkAdapter(getActivity(), centerList);
                    my_bookmark_recyclerView.setAdapter(bookmarkAdapter);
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
                // A failed request gives the same display as an empty list, so the user cannot
                // tell the two apart.
                sub_main_layout.setVisibility(View.GONE);
                search_feed_layout.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        });
        // Adds the request to the shared queue, where it runs asynchronously; this method returns
        // before any callback runs.
        AppController.getInstance().addToRequestQueue(request);
    }


}
