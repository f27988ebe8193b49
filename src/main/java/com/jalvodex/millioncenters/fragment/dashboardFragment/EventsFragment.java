/*
 * Loads the signed-in user's profile, then lists the events that match the profile's interest area
 * and city in a vertical RecyclerView. Each load starts in onResume or on swipe-to-refresh.
 * getUserDetails posts the user id and push token, stores the first login record, and only then
 * calls eventsFor, so events are never requested before a profile arrives. eventsFor switches the
 * screen between the list, a progress bar and one of two "nothing here" layouts chosen by user
 * type. Both requests go through the shared AppController queue and update the views from their
 * response callbacks.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.AddCenterEventActivity;
import com.jalvodex.millioncenters.adapter.EventRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.jalvodex.millioncenters.model.events.EventsResponse;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class EventsFragment extends Fragment {
    /**
     * These fields are filled from the first login record of the latest profile response.
     * eventsFor reads loginDataItemList again later to choose the empty-state layout.
     */
    String interest, city, centerToken;
    List<LogindataItem> loginDataItemList;
    String userType, fcmToken, user_id;

    SwipeRefreshLayout swipe_event;

    RecyclerView events_recyclerView;

    ProgressBar progressBar;

    RelativeLayout event_data_found, nothing_main_layout, nothing_main_layout1;
    Button recommended_Button;

    public EventsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_events, container, false);

// Keeps the same fragment instance across configuration changes, so the fields above keep their
// values while the view is rebuilt.
this.setRetainInstance(true);
        // The push token is sent with the profile request. FirebaseInstanceId.getToken returns
        // null while no token exists yet, and string concatenation then puts the text null into
        // the query.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        Timber.e("%s",fcmToken);

        swipe_event = view.findViewById(R.id.swipe_event);

        progressBar = view.findViewById(R.id.progress_bar);

        event_data_found = view.findViewById(R.id.event_data_found);
        nothing_main_layout = view.findViewById(R.id.nothing_main_layout);
        nothing_main_layout1 = view.findViewById(R.id.nothing_main_layout1);
        recommended_Button = view.findViewById(R.id.Recommende_Button);

        events_recyclerView = view.findViewById(R.id.events_recyclerView);
        events_recyclerView.setNestedScrollingEnabled(false);
        events_recyclerView.setHasFixedSize(true);
        events_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));




        // The user id saved in preferences, used in both request URLs.
        user_id = QuickstartPreferences.getUserId(getActivity());

        // Opens the screen for adding a center event, with the "from" extra passed as an empty
        // string.
        recommended_Button.setOnClickListener(view1 -> startActivity(new Intent(getContext(), AddCenterEventActivity.class).putExtra("from", "")));



        // The refresh spinner is cleared at once, not when the request ends, so the only sign of
        // loading is the later list or layout update.
        swipe_event.setOnRefreshListener(() -> {
            getUserDetails();
            swipe_event.setRefreshing(false);
        });



        return view;
    }


    /**
     * Posts the user id and push token and parses the reply into UserDataResponse. Only a status
     * of "1" with at least one login record goes on to eventsFor, using the first record's
     * interest and city. Any other reply leaves the screen as it was, and network errors are only
     * logged.
     */
    private void getUserDetails() {
        String url = "https://www.app-backend.example/index.php/ApiData/frontend/getUser_details/?id=" + user_id + "&fcm_id=" + fcmToken;
        Timber.d(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            Gson gson = new Gson();
            UserDataResponse userDataResponse = gson.fromJson(response.toString(), UserDataResponse.class);

            // centerToken is stored from every parsed reply, before the status check.
            centerToken = userDataResponse.getCenter_token();

            if (userDataResponse.getStatus().equals("1") && userDataResponse.getLogindata() != null && !userDataResponse.getLogindata().isEmpty()) {
                loginDataItemList = userDataResponse.getLogindata();
                interest = loginDataItemList.get(0).getInterestarea();
                city = loginDataItemList.get(0).getCity();
                // userType is set after eventsFor is called, but eventsFor reads the type from
                // loginDataItemList, not from this field.
                eventsFor(interest, city);
                userType = loginDataItemList.get(0).getUserType();
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void eventsFor(String interest, String city) {
        String url = "https://www.app-backend.example/index.php/ApiData/frontend/getallevents/?interest=" + Uri.encode(interest) + "&city=" + Uri.encode(city) + "&userid=" + user_id;
        // Interest and city are percent-encoded above; any remaining spaces are escaped here.
        url = url.replace(" ","%20");
        Timber.d(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            Gson gson = new Gson();
            EventsResponse  eventsResponse = gson.fromJson(response.toString(), EventsResponse.class);
            List<EventsItem> eventsItemList = eventsResponse.getEvents();
            // A status other than "1" changes no views.
            if (eventsResponse.getStatus().equals("1")) {
                if (eventsItemList.size() != 0) {
                    // A new adapter is built on each load that has events, replacing the previous
                    // list.
                    EventRecyclerViewAdapter recyclerViewAdapter = new EventRecyclerViewAdapter(getActivity(), eventsItemList, EventsFragment.this);
                    events_recyclerView.setAdapter(recyclerViewAdapter);
                    progressBar.setVisibility(View.GONE);
                    event_data_found.setVisibility(View.VISIBLE);
                    nothing_main_layout.setVisibility(View.GONE);
                    nothing_main_layout1.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    event_data_found.setVisibility(View.GONE);

                    // Example: an empty event list for a "Seeker" shows nothing_main_layout, while
                    // for a "Center_owner" or "Tutor" it shows nothing_main_layout1. Any other
                    // user type leaves both layouts as they were.
                    if (loginDataItemList.get(0).getUserType().equals("Seeker")) {
                        nothing_main_layout.setVisibility(View.VISIBLE);
                        nothing_main_layout1.setVisibility(View.GONE);
                    }
                    if (loginDataItemList.get(0).getUserType().equals("Center_owner") || loginDataItemList.get(0).getUserType().equals("Tutor")) {
                        nothing_main_layout.setVisibility(View.GONE);
                        nothing_main_layout1.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, error -> Log.d("EVENTS_FOR_USER_error", error.toString()));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This is the only automatic load, because onCreateView makes no request. Data appears
        // once the fragment resumes and is fetched again on every later resume.
        getUserDetails();
    }
}
