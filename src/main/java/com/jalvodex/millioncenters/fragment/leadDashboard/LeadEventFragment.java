/*
 * Shows the center's events in a vertical list and offers a button that opens the add-event
 * screen. onCreateView inflates the layout, binds the views and reads the user token once.
 * onResume then posts that token to the events endpoint, so the list is fetched again every time
 * the fragment comes back to the foreground. The Volley callbacks parse the JSON with Gson and
 * switch between three views that are never shown together: the progress bar, the list layout and
 * the empty-state layout.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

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
import com.jalvodex.millioncenters.activity.AddCenterEventActivity;
import com.jalvodex.millioncenters.adapter.MyEventAdapter;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.jalvodex.millioncenters.model.events.EventsResponse;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

/**
 * Dashboard list of the center's events, fetched from the server each time the fragment resumes;
 * the progress bar stays up until a status "1" response or a request error arrives.
 */
public class LeadEventFragment extends Fragment {


    /**
     * Bound in onCreateView, which the lifecycle runs before onResume, so the request callbacks
     * can change their visibility without null checks.
     */
    RecyclerView events_RecyclerView;
    ProgressBar myevent_progressbar;
    RelativeLayout event_list_layout,nothing_here_layout;
    Button add_event_call;
    /**
     * Read from preferences when the view is created and sent as the center_token query parameter
     * on each request.
     */
    String token;

    public LeadEventFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_lead_event, container, false);
        events_RecyclerView=view.findViewById(R.id.events_recyclerView);
        // A fixed size lets the RecyclerView skip measuring itself again when a new adapter is
        // set.
        events_RecyclerView.setHasFixedSize(true);
        events_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myevent_progressbar=view.findViewById(R.id.myevent_progressbar);

        event_list_layout=view.findViewById(R.id.event_list_layout);
        nothing_here_layout=view.findViewById(R.id.nothing_here_layout);

        add_event_call=view.findViewById(R.id.add_event_call);

        // On return from the add-event screen, onResume reloads the list, so a newly added event
        // shows up without any other refresh call.
        add_event_call.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), AddCenterEventActivity.class).putExtra("from","class"));
        });

        // Read only once per view creation; a token change while this view exists is not seen
        // until the view is created again.
        token= QuickstartPreferences.getUserToken(getActivity());



        return view;
    }

    /**
     * Sends the token in the URL with a null body and builds a new adapter on each non-empty
     * success, rather than updating the old one.
     */
    private void getCenterEvents(String token)
    {
        Timber.d("https://www.portal.example/index.php/ApiData/frontend/trainerevents/");

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,
                "https://www.portal.example/index.php/ApiData/frontend/trainerevents/?center_token="+token,
                null,
                response -> {

                    Timber.d(response.toString());

                    // The JSONObject is turned back into a string so Gson can map it onto the
                    // EventsResponse model.
                    EventsResponse eventsResponse=new Gson().fromJson(response.toString(), EventsResponse.class);

                    List<EventsItem> eventsItemList=eventsResponse.getEvents();

                    if (eventsResponse.getStatus().equals("1"))
                    {
                        // With status "1" and an empty events array, the else branch hides both
                        // the progress bar and the list and shows the empty-state layout.
                        if (eventsItemList.size()!=0)
                        {
                            MyEventAdapter myEventAdapter=new MyEventAdapter(getActivity(),eventsItemList);
                            events_RecyclerView.setAdapter(myEventAdapter);

                            myevent_progressbar.setVisibility(View.GONE);
                            event_list_layout.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.GONE);
                        }else {
                            myevent_progressbar.setVisibility(View.GONE);
                            event_list_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                        }
                    }
                },
                error -> {
                    // Volley sends network errors, HTTP error codes and JSON parse failures here;
                    // each one ends loading the same way an empty list does.
                    Timber.d(error.toString());
                    myevent_progressbar.setVisibility(View.GONE);
                    event_list_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                });
        // Runs on the app-wide Volley queue, which delivers callbacks on the main thread, so they
        // can touch views directly.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new request and replaces the adapter.
        getCenterEvents(token);
    }
}
