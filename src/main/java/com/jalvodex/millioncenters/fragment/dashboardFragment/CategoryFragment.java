/*
 * Shows dashboard categories with their sub-category data in a vertical list, queried by latitude
 * and longitude. Each onResume reloads the saved coordinates and requests the user details. A
 * success status lets the server's coordinates fill in when both saved ones are empty, and a
 * non-null login list then triggers getCategoryDataForDashboard, which builds the adapter from the
 * returned data. onCreateView only binds the views, so the request chain starts on resume and
 * repeats every time the fragment returns to the foreground.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.VerticalRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.dashboardCategory.DashBoardCategoryResponse;
import com.jalvodex.millioncenters.model.dashboardCategory.DataItem;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

@SuppressWarnings("All")
public class CategoryFragment extends Fragment {

    List<LogindataItem> loginDataItemList;


    RecyclerView vertical_recyclerView;

    String fcmToken;

    /**
     * getUserDetails calls equals on both values, so they must be set before it runs; onResume
     * sets them just before calling it.
     */
    String latitude, longitude;
    ProgressBar progressBar;

    public CategoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        // Keeps field values across configuration changes, but onResume still reloads the
        // coordinates from preferences every time.
        setRetainInstance(true);

        fcmToken = FirebaseInstanceId.getInstance().getToken();
        Timber.e("%s", fcmToken);

        progressBar = view.findViewById(R.id.progress_bar);

        vertical_recyclerView = view.findViewById(R.id.vertical_recyclerView);

        vertical_recyclerView.setHasFixedSize(true);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        vertical_recyclerView.setLayoutManager(verticalLayoutManager);

        vertical_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.VERTICAL));

        return view;
    }

    /**
     * Sends the stored user id and the Firebase token. On status "1" it may take over the server's
     * coordinates, then loads categories only when getLogindata() is non-null. Any other status
     * leaves the progress bar showing, while a network error hides it.
     */
    private void getUserDetails() {
        String url = "https://www.learning-center.example/index.php/ApiData/frontend/getUser_details/?id=" + QuickstartPreferences.getUserId(getActivity()) + "&fcm_id=" + fcmToken;
        Timber.d(url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, null, response -> {
                    Timber.d(response.toString());

                    UserDataResponse userDataResponse = new Gson().fromJson(response.toString(), UserDataResponse.class);
                    if (userDataResponse.getStatus().equals("1")) {

                        // The server's coordinates are used only when both saved values are empty
                        // strings. If just one is empty, both saved values are kept.
                        if (latitude.equals("") && longitude.equals("")) {
                            latitude = userDataResponse.getLatitude();
                            longitude = userDataResponse.getLongitude();
                        }

                        loginDataItemList = userDataResponse.getLogindata();
                        if(loginDataItemList!=null){
                            getCategoryDataForDashboard();
                        }

                    }

                }, error -> {
                    Timber.d(error.toString());
                    progressBar.setVisibility(View.GONE);
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }

    private void getCategoryDataForDashboard() {
        // Spaces in the coordinates become %20 so the query string stays a single URL.
        String url = "https://www.learning-center.example/index.php/ApiData/frontend/getallcatsubdata/?lat=" + latitude + "&long=" + longitude;
        url = url.replace(" ", "%20");
        Timber.e(url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, null, response -> {
                    Timber.d(response.toString());

                    DashBoardCategoryResponse dashBoardCategoryResponse = new Gson().fromJson(response.toString(), DashBoardCategoryResponse.class);
                    // getSubcategorydata() and its data list must both be non-null for the size
                    // check below.
                    List<DataItem> list = dashBoardCategoryResponse.getSubcategorydata().getData();

                    // On an empty list no adapter is set; the progress bar is hidden either way.
                    if (list.size() != 0) {
                        // A new adapter is built on every response, so each resume replaces the
                        // list on screen instead of adding to it.
                        VerticalRecyclerViewAdapter verticalRecyclerViewAdapter = new VerticalRecyclerViewAdapter(getActivity(), list);
                        vertical_recyclerView.setAdapter(verticalRecyclerViewAdapter);
                    }
                    progressBar.setVisibility(View.GONE);


                }, error -> {
                    Timber.d(error.toString());
                    progressBar.setVisibility(View.GONE);
                });


        AppController.getInstance().addToRequestQueue(jsObjRequest);


    }


    @Override
    public void onResume() {
        super.onResume();


        // Reread on every resume so that coordinates saved while the fragment was away are used by
        // the next request.
        latitude = QuickstartPreferences.getSaveLatitude(getActivity());
        longitude = QuickstartPreferences.getSaveLongitude(getActivity());

        getUserDetails();
    }

}
