/*
 * Loads the signed-in user's inbox messages from the portal API and shows them in a vertical list,
 * or shows an empty-state layout when the server reports nothing. onCreateView binds the views,
 * reads the stored user id and starts the first fetch, and onResume fetches again. getInboxData
 * queues a Volley request on the shared AppController queue and parses the JSON with Gson into
 * UserInboxResponse. Its listeners then choose which of the two layouts is visible and hide the
 * progress bar whether the request succeeds or fails.
 */
package com.jalvodex.millioncenters.fragment;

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
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.InboxRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.jalvodex.millioncenters.model.userInbox.UserInboxResponse;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class MCInboxFragment extends Fragment {

    RecyclerView inbox_recyclerView;
    /**
     * After any response or error, one of these is VISIBLE and the other GONE; the inbox layout
     * holds the list, the other holds the empty state.
     */
    RelativeLayout inbox_main_layout,nothing_main_layout;
    ProgressBar progressBar;

    /**
     * Read from stored preferences in onCreateView before the first fetch, because getInboxData
     * appends it unencoded to the URL as the userid query parameter.
     */
    String user_id;

    public MCInboxFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mcinbox, container, false);

        inbox_main_layout = view.findViewById(R.id.inbox_main_layout);
        nothing_main_layout = view.findViewById(R.id.nothing_main_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        inbox_recyclerView = view.findViewById(R.id.inbox_recyclerView);

        // Tells RecyclerView that adapter changes do not resize the list view itself, so it can
        // skip relayout of the container.
        inbox_recyclerView.setHasFixedSize(true);
        inbox_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        inbox_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(1, EqualSpacingItemDecoration.VERTICAL));

        user_id = QuickstartPreferences.getUserId(getActivity());

        getInboxData();

        return view;
    }

    private void getInboxData() {

        // The user id travels in the query string even though the request below is a POST with a
        // null body.
        String get_inbox_msg_url  = "https://www.learning-portal.example/index.php/ApiData/frontend/getmcinboxdatachat/?userid="+user_id;

        Timber.d(get_inbox_msg_url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, get_inbox_msg_url, null, response -> {

                    Timber.d(response.toString());

                    // Volley has already parsed the JSON; it is turned back into text so Gson can
                    // map it onto the typed model.
                    UserInboxResponse inboxResponse = new Gson().fromJson(response.toString(), UserInboxResponse.class);

                    String status = inboxResponse.getStatus();
                    List<EmaillistItem> emaillist =  inboxResponse.getEmaillist();

                    // Only the exact string "1" counts as success; any other value, such as "0",
                    // shows the empty-state layout even if emaillist holds items.
                    if (status.equals("1")) {

                        // A fresh adapter is built for every response, so each fetch replaces the
                        // displayed list rather than appending to it.
                        InboxRecyclerViewAdapter inboxRecyclerViewAdapter = new InboxRecyclerViewAdapter(getActivity(), emaillist);
                        inbox_recyclerView.setAdapter(inboxRecyclerViewAdapter);

                        inbox_main_layout.setVisibility(View.VISIBLE);
                        nothing_main_layout.setVisibility(View.GONE);

                    } else {

                        nothing_main_layout.setVisibility(View.VISIBLE);
                        inbox_main_layout.setVisibility(View.GONE);

                    }

                    // The progress bar is hidden here on success; the error listener hides it and
                    // shows the empty layout on failure.
                    progressBar.setVisibility(View.GONE);

                }, error -> {
                    // A network failure or an HTTP error status lands here and falls back to the
                    // same empty-state layout as a non-"1" status.
                    Timber.d(error.toString());
                    progressBar.setVisibility(View.GONE);
                    nothing_main_layout.setVisibility(View.VISIBLE);
                    inbox_main_layout.setVisibility(View.GONE);
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Fetches again each time the fragment resumes, so messages that arrived while it was in the
     * background appear; on first display this follows the fetch already started in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        getInboxData();
    }
}
