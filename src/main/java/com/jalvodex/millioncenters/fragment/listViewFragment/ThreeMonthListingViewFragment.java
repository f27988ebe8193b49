/*
 * Shows the user whose token is in preferences a grouped bar chart of their listing's views
 * against a similar-listing average over three month slots, with buttons for the gallery, leads
 * and the listing page. onCreateView reads the token and user type, queues a details request
 * chosen by user type, prepares the chart and queues the views request, then finds the remaining
 * views and wires the clicks. Requests go through AppController, and their listeners update this
 * fragment's fields after onCreateView has returned. The views listener fills xVals, yVals1 and
 * yVals2, groups three data sets into unit-wide slots, and finally hides progress and reveals
 * main_page_layout.
 */
package com.jalvodex.millioncenters.fragment.listViewFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterGalleryActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadManagementActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorGalleryActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.CenterimagesItem;
import com.jalvodex.millioncenters.model.centerUserDetails.CentervideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.TutorvideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.UserCenterDetailsResponse;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ThreeMonthListingViewFragment extends Fragment implements View.OnClickListener {

    /**
     * Configured before data arrives; only the views response gives it data.
     */
    private BarChart chart;
    /**
     * Grouping constants: a group spans groupSpace + dataSetCount × (barWidth + barSpace), and
     * with three sets that is 0.28 + 3 × 0.24 = 1.0 x unit.
     */
    float barWidth, barSpace, groupSpace;
    /**
     * Three groups of width 1.0 size the x axis to 3, the same value getThreeMonthViews sets
     * explicitly later.
     */
    int groupCount;
    /**
     * xVals holds month labels by index, and yVals1 and yVals2 the listing and average bars.
     * yVals3 stays empty but widens each group as a third set. All four are created in
     * onCreateView, not the constructor.
     */
    ArrayList xVals, yVals1, yVals2, yVals3;
    /**
     * Spinner hidden by every outcome of the views request.
     */
    ProgressBar progress;

    LinearLayout listing_update_gallery;
    LinearLayout listing_check_lead;
    LinearLayout listig_share;
    /**
     * Filled only from a details response with status "1"; otherwise earlier values stay. Tutor
     * requests fill tutorvideo and center requests fill centervideoItemList.
     */
    List<CenterimagesItem> centerimagesList;
    Basicinfo basicinfo;
    List<DetailinfoItem> detailinfo;
    String allImages;
    List<TutorvideoItem> tutorvideo;
    List<CentervideoItem> centervideoItemList;

    /**
     * Taken from preferences in onCreateView and used by all request URLs and by onClick's
     * intents.
     */
    String token;
    LinearLayout main_page_layout;
    /**
     * "Center_owner" and "Tutor" pick a details request; in onClick everything except
     * "Center_owner" takes the tutor path.
     */
    String user_type;

    /**
     * Only the grouping constants are set here; the data lists are created per view in
     * onCreateView.
     */
    public ThreeMonthListingViewFragment() {
        // Required empty public constructor
        barWidth = 0.2f;
        barSpace = 0.04f;
        groupSpace = 0.28f;
        groupCount = 3;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_three_month_listing_view, container, false);

        token = QuickstartPreferences.getUserToken(getActivity());
        user_type = QuickstartPreferences.getUserType(getActivity());

        // user_type must be non-null here; any other value queues no details request.
        if (user_type.equals("Center_owner")) {
            getCenterDetails(token);
        } else if (user_type.equals("Tutor")) {
            getTutorDeatils(token);
        }

        chart = v.findViewById(R.id.barChart);
        // Zoom, scaling, shadows, grid background and description are disabled before data is set.
        chart.setDescription(null);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // New lists on each view creation, so a recreated view does not keep the previous months.
        xVals = new ArrayList();
        yVals1 = new ArrayList();
        yVals2 = new ArrayList();
        yVals3 = new ArrayList();
        getThreeMonthViews();

        // These are assigned after getThreeMonthViews has queued its request. Volley posts the
        // listener to the main thread, which runs it only after this method returns, so they are
        // set before the listener reads them.
        main_page_layout = v.findViewById(R.id.main_page_layout);
        progress = v.findViewById(R.id.progress);
        listing_update_gallery = v.findViewById(R.id.listing_update_gallery);
        listing_check_lead = v.findViewById(R.id.listing_check_lead);
        listig_share = v.findViewById(R.id.listig_share);

        listing_update_gallery.setOnClickListener(this);
        listing_check_lead.setOnClickListener(this);
        listig_share.setOnClickListener(this);

        return v;
    }

    /**
     * POSTs with the token in the query string and no body, then maps the JSON with Gson. Status
     * "1" stores images, basic info, details, all-images and tutor videos; errors are only logged.
     */
    private void getTutorDeatils(String token) {
        String endpoint = "https://www.tutorhub.example/index.php/ApiData/frontend/" +
                "gettutordetailsbytokenforowner/";
        String url = endpoint + "?token=" + token;
        // the token is kept out of the log
        Timber.d(endpoint);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                response -> {
                    Timber.d(response.toString());
                    UserCenterDetailsResponse userCenterDetailsResponse = new Gson().fromJson(
                            response.toString(), UserCenterDetailsResponse.class);

                    String status = userCenterDetailsResponse.getStatus();
                    // The status is compared as the string "1", and getStatus() must not be null.
                    if (status.equals("1")) {
                        centerimagesList = userCenterDetailsResponse.getCenterimages();
                        basicinfo = userCenterDetailsResponse.getBasicinfo();
                        detailinfo = userCenterDetailsResponse.getDetailinfo();
                        allImages = userCenterDetailsResponse.getAllimages();
                        tutorvideo = userCenterDetailsResponse.getTutorvideo();
                    }

                }, error -> {
            Timber.d(error.toString());
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Mirrors getTutorDeatils on the center endpoint, keeping center videos in centervideoItemList
     * in place of tutor videos.
     */
    private void getCenterDetails(String token) {

        String endpoint = "https://www.tutorhub.example/index.php/ApiData/frontend/" +
                "getcenterdetailsbytokenforowner/";
        String url = endpoint + "?token=" + token;
        // the token is kept out of the log
        Timber.d(endpoint);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                response -> {
                    Timber.d(response.toString());

                    UserCenterDetailsResponse userCenterDetailsResponse = new Gson().fromJson(
                            response.toString(), UserCenterDetailsResponse.class);

                    String status = userCenterDetailsResponse.getStatus();

                    if (status.equals("1")) {
                        centerimagesList = userCenterDetailsResponse.getCenterimages();
                        basicinfo = userCenterDetailsResponse.getBasicinfo();
                        detailinfo = userCenterDetailsResponse.getDetailinfo();
                        allImages = userCenterDetailsResponse.getAllimages();
                        centervideoItemList = userCenterDetailsResponse.getCentervideo();


                    }

                }, error -> {
            Timber.d(error.toString());
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Dispatches by view id. Gallery and share use center screens for "Center_owner" and tutor
     * screens for every other user type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.listing_update_gallery:
                if (user_type.equals("Center_owner")) {
                    Intent intent = new Intent(getActivity(), EditCenterGalleryActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), EditTutorGalleryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.listing_check_lead:
                // Lead management gets the token under "token", whatever the user type.
                Intent intent = new Intent(getActivity(), LeadManagementActivity.class);
                intent.putExtra("token", token);
                startActivity(intent);
                break;

            case R.id.listig_share:
                if (user_type.equals("Center_owner")) {
                    // Both details screens receive the token under "center_token", the tutor
                    // branch included.
                    Intent intent1 = new Intent(getActivity(), CategoryDetailsActivity.class);
                    intent1.putExtra("center_token", token);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getActivity(), TutorDetailsActivity.class);
                    intent1.putExtra("center_token", token);
                    startActivity(intent1);
                }
                break;
        }
    }


    /**
     * Loads three months of view counts, draws the grouped chart and reveals the page. A
     * JSONException shows the page in place of the spinner; a non-integer count throws
     * NumberFormatException, which this catch does not handle.
     */
    private void getThreeMonthViews() {

        String endpoint = "https://www.tutorhub.example/index.php/ApiData/Modulesapi/getthreemonthview/";
        String url = endpoint + "?token=" + token;
        // the token is kept out of the log
        Timber.d(endpoint);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                response -> {
                    Timber.d(response.toString());
                    try {

                        // The legend shows totalvisit and similaravg as text, so they are read as
                        // strings.
                        JSONObject jsnobject = new JSONObject(response.toString());
                        String user_total_visit = jsnobject.getString("totalvisit");
                        String similar_visit = jsnobject.getString("similaravg");
                        JSONArray jsonArray = jsnobject.getJSONArray("views");

                        String month, user_visit, simillar_visit;
                        // Adds one group per "views" element, in order. A reply with two months
                        // fills two of the three slots.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectMonth = jsonArray.getJSONObject(i);
                            month = jsonObjectMonth.getString("Month");
                            user_visit = jsonObjectMonth.getString("Views");
                            simillar_visit = jsonObjectMonth.getString("similarview");

                            // The label at index i belongs to group i, because groupBars puts the
                            // i-th entry of each set into group i.
                            xVals.add(month);
                            // The x values 1 and 2 are replaced by groupBars, and the y value is
                            // parsed from a string; for example "similarview":"18" gives a bar 18
                            // high.
                            yVals1.add(new BarEntry(1, Integer.parseInt(user_visit)));
                            yVals2.add(new BarEntry(2, Integer.parseInt(simillar_visit)));
                        }
                        BarDataSet set1, set2, set3;
                        // For example, totalvisit "75" gives the legend text "Your listing views -
                        // 75".
                        set1 = new BarDataSet(yVals1, "Your listing views - " + user_total_visit);
                        set1.setColor(Color.parseColor("#FF6B40BE"));
                        set2 = new BarDataSet(yVals2, "Avg. of other similar centres - " + similar_visit);
                        set2.setColor(Color.parseColor("#FFFF9861"));
                        // This set adds no bars but makes the group width 0.28 + 3 × 0.24 = 1.0;
                        // without it the width would be 0.76.
                        set3 = new BarDataSet(yVals3, "");

                        BarData data = new BarData(set1, set2, set3);
                        // This 1f does not last; the barWidth set after setData replaces it.
                        data.setBarWidth(1f);
                        data.setDrawValues(false);

                        data.setValueFormatter(new LargeValueFormatter());

                        data.setBarWidth(1f);
                        chart.setData(data);
                        // 0.2 is the width in force when getGroupWidth and groupBars run.
                        chart.getBarData().setBarWidth(barWidth);
                        chart.getXAxis().setAxisMinimum(0);
                        // The maximum is 1.0 × 3 = 3; starting at 0, group i occupies [i, i + 1).
                        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
                        chart.groupBars(0, groupSpace, barSpace);
                        chart.getData().setHighlightEnabled(false);
                        // Recomputes the chart's bounds after groupBars moved the entries, before
                        // the redraw.
                        chart.notifyDataSetChanged();
                        chart.invalidate();

                        Legend l = chart.getLegend();
                        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        l.setDrawInside(false);
                        l.setYOffset(5f);
                        l.setXOffset(0f);
                        l.setYEntrySpace(0f);
                        l.setTextSize(12f);

                        //X-axis
                        XAxis xAxis = chart.getXAxis();
                        // One centred label per unit-wide group, taken from xVals by position
                        // through IndexAxisValueFormatter.
                        xAxis.setGranularity(1f);
                        xAxis.setGranularityEnabled(true);
                        xAxis.setCenterAxisLabels(true);
                        xAxis.setDrawGridLines(false);
                        // Repeats the maximum of 3 computed from the group width.
                        xAxis.setAxisMaximum(3);
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));

                        // Y - Axis
                        chart.getAxisRight().setEnabled(false);
                        YAxis leftAxis = chart.getAxisLeft();
                        leftAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {

                                // Y labels are floored to whole counts; for example 99.9 shows as
                                // "99".
                                return String.valueOf((int) Math.floor(value));
                            }
                        });
                        leftAxis.setDrawGridLines(true);
                        leftAxis.setSpaceTop(35f);
                        // The range stays fixed at 0 to 500, independent of the data.
                        leftAxis.setAxisMinimum(0f);
                        leftAxis.setAxisMaximum(500f);

                        // The page is revealed only once data, legend and axes are configured.
                        main_page_layout.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // After a JSONException the page still appears, with whatever chart setup
                        // ran before the failure.
                        main_page_layout.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);

                    }

                }, error -> {
            Timber.d(error.toString());
            // The spinner is hidden, but main_page_layout's visibility is not changed on a network
            // error.
            progress.setVisibility(View.GONE);

        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
