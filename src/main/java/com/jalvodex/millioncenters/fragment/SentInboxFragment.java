/*
 * Loads the messages the signed-in user has sent and lists them vertically, or shows an
 * empty-state layout when the server reports none. onCreateView binds the views, reads the stored
 * user id and starts a single fetch. getInboxData queues a Volley request on the shared
 * AppController queue and parses the reply with Gson into UserInboxResponse, the same model the
 * inbox screen uses. Its listeners show either the list layout or the empty layout and hide the
 * progress bar in every outcome.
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
import com.jalvodex.millioncenters.adapter.SentInboxRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.jalvodex.millioncenters.model.userInbox.UserInboxResponse;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class SentInboxFragment extends Fragment {

    RecyclerView inbox_recyclerView;
    /**
     * Exactly one of these ends up visible after the request finishes; the first wraps the list
     * and the second the empty state.
     */
    RelativeLayout inbox_main_layout, nothing_main_layout;
    ProgressBar progressBar;

    /**
     * Must be set before getInboxData runs, because it is concatenated into the request URL.
     */
    String user_id;

    public SentInboxFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sent_inbox, container, false);

        inbox_main_layout = view.findViewById(R.id.inbox_main_layout);
        nothing_main_layout = view.findViewById(R.id.nothing_main_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        inbox_recyclerView = view.findViewById(R.id.inbox_recyclerView);

        inbox_recyclerView.setHasFixedSize(true);
        inbox_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        inbox_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(1, EqualSpacingItemDecoration.VERTICAL));

        user_id = QuickstartPreferences.getUserId(getActivity());

        // Unlike the inbox screen there is no onResume refetch, so the sent list is loaded only
        // when the view is created.
        getInboxData();

        return view;
    }

    private void getInboxData() {

        // The userid query parameter is appended without URL encoding, and the POST is sent with a
        // null body.
        String get_inbox_msg_url = "https://www.learning-portal.example/index.php/ApiData/frontend/getsentinboxdata/?userid=" + user_id;


        Timber.d(get_inbox_msg_url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, get_inbox_msg_url, null, response -> {
                    Timber.d(response.toString());

                    // The already-parsed JSONObject is turned back into text so Gson can map it
                    // onto the typed model.
                    UserInboxResponse inboxResponse = new Gson().fromJson(response.toString(), UserInboxResponse.class);

                    String status = inboxResponse.getStatus();
                    List<EmaillistItem> emaillist = inboxResponse.getEmaillist();

                    // Only status "1" shows the list; for example "0" hides the list layout and
                    // shows the empty one.
                    if (status.equals("1")) {

                        // Each successful response builds a new adapter, replacing any list
                        // already shown.
                        SentInboxRecyclerViewAdapter sentInboxRecyclerViewAdapter = new SentInboxRecyclerViewAdapter(getActivity(), emaillist);
                        inbox_recyclerView.setAdapter(sentInboxRecyclerViewAdapter);

                        inbox_main_layout.setVisibility(View.VISIBLE);
                        nothing_main_layout.setVisibility(View.GONE);


                    } else {

                        nothing_main_layout.setVisibility(View.VISIBLE);
                        inbox_main_layout.setVisibility(View.GONE);

                    }

                    // Reached after either branch of a parsed response; the error listener
                    // hides it as well.
                    progressBar.setVisibility(View.GONE);

                }, error -> {
                    // On a network or HTTP error the screen falls back to the empty-state layout,
                    // the same as a non-"1" status.
                    Timber.d(error.toString());
                    nothing_main_layout.setVisibility(View.VISIBLE);
                    inbox_main_layout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }
}
