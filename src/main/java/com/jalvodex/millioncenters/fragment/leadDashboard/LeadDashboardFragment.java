/*
 * Builds the lead dashboard: a two-column grid of count tiles fetched from the server, plus three
 * shortcut rows for leads, discarded leads and the gallery. onCreateView reads the user id, type
 * and token from preferences, starts a profile-details request chosen by user type, and formats
 * the current month name. onResume then fetches the tile data, stores it in leadDataItemList and
 * binds it to the grid, with this fragment as the tile click listener. A tile tap is routed by the
 * tile's title, and the gallery row picks its editor by user_type as read when the view was
 * created.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterGalleryActivity;
import com.jalvodex.millioncenters.activity.lead_management.GetAllDiscardLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadManagementActivity;
import com.jalvodex.millioncenters.activity.lead_management.ListingViewsActivity;
import com.jalvodex.millioncenters.activity.lead_management.ProfileScoreActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorGalleryActivity;
import com.jalvodex.millioncenters.adapter.ShowDashBoardAdapter;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.CenterimagesItem;
import com.jalvodex.millioncenters.model.centerUserDetails.CentervideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.TutorvideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.UserCenterDetailsResponse;
import com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count.LeadDashboardCountResponse;
import com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count.LeaddataItem;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class LeadDashboardFragment extends Fragment  implements ItemClickListener, View.OnClickListener{

    RecyclerView leadDashRecyclerView;
    TextView content_title2;

    /**
     * Set by the counts response and null until then. onClick(View, int) checks for null, so a
     * tile tap before the first response does nothing.
     */
    List<LeaddataItem> leadDataItemList;
    String token;
    String user_type;
    /**
     * Full month name in the device's default locale; for example, in an English locale a date in
     * March gives "March". It is handed to the grid adapter.
     */
    String current_monthValue;
    ProgressBar  progressBar;
    LinearLayout main_dash;
    LinearLayout dashboard_check_lead, dashboard_discard_lead, dashboard_update_gallery;


    /**
     * Profile data filled by whichever details request ran. The center request sets
     * centerVideoItemList and the tutor request sets tutorVideo, so only one of the two is set.
     */
    List<CenterimagesItem> centerImagesList;
    List<DetailinfoItem> detailInfo;
    List<CentervideoItem> centerVideoItemList;
    Basicinfo basicinfo;
    String allImages;
    List<TutorvideoItem> tutorVideo;

    String user_id;

    public LeadDashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lead_dashboard, container, false);

        user_id = QuickstartPreferences.getUserId(getActivity());
        user_type = QuickstartPreferences.getUserType(getActivity());
        token = QuickstartPreferences.getUserToken(getActivity());

        // user_type must not be null here, or equals throws. Types other than these two start no
        // details request.
        if (user_type.equals("Center_owner")) {
            getCenterDetails(token);
        } else if (user_type.equals("Tutor")) {
            getTutorDetails(token);

        }

        Calendar calendar = Calendar.getInstance();
        // "MMMM" is the full month name pattern, not a number.
        SimpleDateFormat format = new SimpleDateFormat("MMMM");
        //get current date time with Calendar()
        current_monthValue = format.format(calendar.getTime());

        content_title2 = view.findViewById(R.id.content_title2);
        main_dash = view.findViewById(R.id.main_dash);
        progressBar = view.findViewById(R.id.progress);

        dashboard_check_lead = view.findViewById(R.id.dashboard_check_lead);
        dashboard_discard_lead = view.findViewById(R.id.dashboard_discard_lead);
        dashboard_update_gallery = view.findViewById(R.id.dashboard_update_gallery);

        leadDashRecyclerView = view.findViewById(R.id.leadashRecyclerView);
        leadDashRecyclerView.setHasFixedSize(true);
        // Two tiles per row.
        leadDashRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        dashboard_check_lead.setOnClickListener(this);
        dashboard_update_gallery.setOnClickListener(this);
        dashboard_discard_lead.setOnClickListener(this);

        return view;
    }


    private void getTutorDetails(String token) {


        // The token is left out of the log
        Timber.d("https://www.portal.example/index.php/ApiData/frontend/gettutordetailsbytokenforowner/");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.portal.example/index.php/ApiData/frontend/gettutordetailsbytokenforowner/?token=" + token, null,
                response -> {
                    Timber.d(response.toString());

                    UserCenterDetailsResponse userCenterDetailsResponse = new Gson().fromJson(response.toString(), UserCenterDetailsResponse.class);
                    // Fields are set only when status is the string "1"; any other status leaves
                    // earlier values as they were.
                    if ((userCenterDetailsResponse.getStatus()).equals("1")) {

                        centerImagesList = userCenterDetailsResponse.getCenterimages();
                        basicinfo = userCenterDetailsResponse.getBasicinfo();
                        detailInfo = userCenterDetailsResponse.getDetailinfo();
                        allImages = userCenterDetailsResponse.getAllimages();
                        tutorVideo = userCenterDetailsResponse.getTutorvideo();

                    }
                },
                error -> {
                    Timber.d(error.toString());
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


    private void getCenterDetails(String token) {

        // The token is left out of the log
        Timber.d("https://www.portal.example/index.php/ApiData/frontend/getcenterdetailsbytokenforowner/");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.portal.example/index.php/ApiData/frontend/getcenterdetailsbytokenforowner/?token=" + token, null,
                response -> {
                    Timber.d(response.toString());
                    UserCenterDetailsResponse userCenterDetailsResponse = new Gson().fromJson(response.toString(), UserCenterDetailsResponse.class);
                    // Same handling as the tutor request, except that this one stores the center
                    // video list rather than the tutor video list.
                    if ((userCenterDetailsResponse.getStatus()).equals("1")) {

                        centerImagesList = userCenterDetailsResponse.getCenterimages();
                        basicinfo = userCenterDetailsResponse.getBasicinfo();
                        detailInfo = userCenterDetailsResponse.getDetailinfo();
                        allImages = userCenterDetailsResponse.getAllimages();
                        centerVideoItemList = userCenterDetailsResponse.getCentervideo();

                    }
                },
                error -> {
                    Timber.d(error.toString());
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void getLeadDashboardCounts() {

        // The token is left out of the log
        Timber.d("https://www.portal.example/index.php/ApiData/Modulesapi/dashboardLeadsCounts/?user_type=" + user_type +"&user_id=" + user_id);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://www.portal.example/index.php/ApiData/Modulesapi/dashboardLeadsCounts/?token=" + token + "&user_type=" + user_type +"&user_id=" + user_id, null,
                response -> {
                    Timber.d(response.toString());
                    LeadDashboardCountResponse countResponse = new Gson().fromJson(response.toString(), LeadDashboardCountResponse.class);
                    List<LeaddataItem> leadDataList = countResponse.getLeaddata();
                    // Kept in a field so that a tile tap can look up the tapped tile's title by
                    // its adapter position.
                    leadDataItemList = leadDataList;
                    content_title2.setText("New Leads");
                    ShowDashBoardAdapter adapter = new ShowDashBoardAdapter(getActivity(), leadDataList, current_monthValue);
                    leadDashRecyclerView.setAdapter(adapter);
                    // The listener is set on each new adapter. A new adapter is created on every
                    // resume, so the listener is set again each time.
                    adapter.setClickListener(this);
                    main_dash.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                },
                error -> {
                    Timber.d(error.toString());
                    // On error only the progress bar is hidden. main_dash stays hidden, since only
                    // a successful response reveals it.
                    progressBar.setVisibility(View.GONE);
                });

        AppController.getInstance().addToRequestQueue(request);

    }

    @Override
    public void onClick(View view, int position) {
        if (leadDataItemList != null) {
            String leadDataTitle = leadDataItemList.get(position).getTitle();
            // Tiles are matched by exact title text, and a title that matches none of the four
            // cases is ignored. A null title makes the string switch throw NullPointerException.
            switch (leadDataTitle) {
                case "Leads":
                    startActivity(new Intent(getActivity(), LeadManagementActivity.class).putExtra("token", token));
                    break;
                case "Fee":
                    // Finishes the host activity and opens the lead dashboard on tab position 7,
                    // with the stored token, module status 1 and the stored user type as extras.
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), LeadDashboardActivity.class).putExtra("tabposition",7).putExtra("center_token",QuickstartPreferences.getUserToken(getActivity())).putExtra("module_status",1).putExtra("user_type",QuickstartPreferences.getUserType(getActivity())).putExtra("user_type",QuickstartPreferences.getUserType(getActivity())));
                    break;
                case "Listing Views":
                    startActivity(new Intent(getActivity(), ListingViewsActivity.class).putExtra("token", token).putExtra("user_type", user_type));
                    break;
                case "Profile Score":
                    // The whole tapped item is passed as an extra. putExtra only accepts it
                    // because LeaddataItem is Serializable or Parcelable, and it must stay so.
                    startActivity(new Intent(getActivity(), ProfileScoreActivity.class).putExtra("token", token).putExtra("user_type", user_type).putExtra("lead_data",leadDataItemList.get(position)));
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dashboard_check_lead:
                startActivity(new Intent(getActivity(), LeadManagementActivity.class).putExtra("token", token));
                break;
            case R.id.dashboard_discard_lead:
                startActivity(new Intent(getActivity(), GetAllDiscardLeadActivity.class).putExtra("token", token));
                break;
            case R.id.dashboard_update_gallery:
                // Any user type other than "Center_owner" opens the tutor gallery editor.
                if (user_type.equals("Center_owner")) {
                    startActivity(new Intent(getActivity(), EditCenterGalleryActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), EditTutorGalleryActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are requested on every resume, so the tiles refresh after returning from any
        // screen opened here.
        getLeadDashboardCounts();
    }
}
