/*
 * Shows the signed-in user's inbox conversations in a vertical list loaded from a remote endpoint.
 * onCreateView binds the views, sets up the list, reads the user id from stored preferences and
 * starts the first fetch. onResume fetches again, so the list is reloaded whenever the fragment
 * returns to the foreground. getInboxData queues a Volley request whose callbacks run later and
 * switch between three views: the list container, an empty-state container and a progress bar.
 * Both callbacks hide the progress bar, and the list is shown only when the response status is
 * "1".
 */
package com.jalvodex.millioncenters.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvodex.millioncenters.adapter.InboxRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.jalvodex.millioncenters.model.userInbox.UserInboxResponse;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class AllInboxFragment extends Fragment {

    /**
     * Read once in onCreateView and appended to every request URL, so later fetches from onResume
     * reuse this value instead of reading preferences again.
     */
    String user_id;
    RecyclerView inbox_recyclerView;
    ProgressBar progressBar;
    RelativeLayout inbox_main_layout,nothing_main_layout;
    /**
     * Holds the list parsed from the latest response; it is passed straight to a new adapter
     * without copying.
     */
    List<EmaillistItem> emaillist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_inbox, container, false);

        inbox_main_layout=view.findViewById(R.id.inbox_main_layout);
        nothing_main_layout=view.findViewById(R.id.nothing_main_layout);

        progressBar=view.findViewById(R.id.progress_bar);

        inbox_recyclerView=view.findViewById(R.id.inbox_recyclerView);
        // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
        inbox_recyclerView.setHasFixedSize(true);
        inbox_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds a spacing of 1 between rows, using the vertical mode to match the vertical layout
        // manager.
        inbox_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(1, EqualSpacingItemDecoration.VERTICAL));

        // This must run before getInboxData, because the URL is built from the user_id field.
        user_id=QuickstartPreferences.getUserId(getActivity());
        getInboxData();
        return view;
    }

    private void getInboxData() {
        // The id is concatenated into the query string as-is, and the request is sent with an
        // empty body.
        String url = "https://www.tutorhub.example/index.php/ApiData/frontend/getallinboxchat/?userid=" + user_id;

        Log.d("GET_USER_DETAILS_URL", url);
        // Volley delivers both callbacks on the main thread, so they can change view visibility
        // directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());

                Log.d("user_details_response", response.toString());
                Gson gson = new Gson();
                UserInboxResponse inboxResponse=null;
                // Gson maps the whole JSON object onto UserInboxResponse, and the list is taken
                // before the status is checked.
                inboxResponse = gson.fromJson(response.toString(),UserInboxResponse.class);
                String status=inboxResponse.getStatus();
                emaillist=inboxResponse.getEmaillist();
                // Only the exact string "1" counts as success; any other value, such as "0", shows
                // the empty state.
                if (status.equals("1")){
                    // Each successful response builds a new adapter, which replaces any adapter
                    // set by an earlier fetch.
                    InboxRecyclerViewAdapter inboxRecyclerViewAdapter = new InboxRecyclerViewAdapter(getActivity(), emaillist);
                    inbox_recyclerView.setAdapter(inboxRecyclerViewAdapter);
                    inbox_main_layout.setVisibility(View.VISIBLE);
                    nothing_main_layout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                }else {
                    nothing_main_layout.setVisibility(View.VISIBLE);
                    inbox_main_layout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors end in the same empty-state display as a status other
                // than "1".
                Log.d("user_details_error", error.toString());
                nothing_main_layout.setVisibility(View.VISIBLE);
                inbox_main_layout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Adds the request to the shared queue so it runs asynchronously; this method returns
        // before any callback runs.
        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * Fetches again each time the fragment resumes, so changes made on other screens appear when
     * the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getInboxData();
    }
}
