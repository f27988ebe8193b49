/*
 * Shows the user whose token is stored in preferences a grouped bar chart that compares their
 * listing's monthly views with an average for similar listings over six month slots, above three
 * action buttons. onCreateView reads the token and user type, queues a details request chosen by
 * user type, configures the chart and queues the views request; both go through AppController, and
 * their listeners fill this fragment's fields later on the main thread. The views listener fills
 * xVals, yVals1 and yVals2, builds three data sets, groups them and then swaps progress_bar for
 * main_page_layout. onClick reuses the same token and user type to open the gallery editor, lead
 * management or the listing's details screen.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SixMonthListingViewFragment extends Fragment implements View.OnClickListener {

    /**
     * Configured in onCreateView before any data exists; it gets its data only from the views
     * response.
     */
    private BarChart chart;
    /**
     * Grouping constants for MPAndroidChart, where a group is groupSpace + dataSetCount ×
     * (barWidth + barSpace) wide. With three data sets that is 0.28 + 3 × (0.2 + 0.04) = 1.0 x
     * unit per month.
     */
    float barWidth, barSpace, groupSpace;
    /**
     * Six groups of width 1.0 give the x-axis maximum of 6, which getSixMonthViews also sets
     * directly.
     */
    int groupCount;
    LinearLayout main_page_layout;
    /**
     * Raw lists handed to the chart. xVals holds month labels by index, and yVals1 and yVals2 hold
     * the listing and similar-average bars. yVals3 stays empty but still counts as a third data
     * set.
     */
    ArrayList xVals, yVals1, yVals2, yVals3;

    LinearLayout listing_update_gallery;
    LinearLayout listing_check_lead;
    LinearLayout listig_share;
    /**
     * Copied from a details response only when its status is "1", so on any other status or an
     * error the earlier values remain. Tutor requests fill tutorvideo and center requests fill
     * centervideoItemList.
     */
    List<CenterimagesItem> centerimagesList;
    Basicinfo basicinfo;
    List<DetailinfoItem> detailinfo;
    String allImages;
    List<TutorvideoItem> tutorvideo;
    List<CentervideoItem> centervideoItemList;

    /**
     * Read once in onCreateView and reused in every request URL and in the intents started from
     * onClick.
     */
    String token;
    ProgressBar progress_bar;
    /**
     * Only "Center_owner" and "Tutor" select a details request; in onClick any value other than
     * "Center_owner" takes the tutor branch.
     */
    String user_type;

    /**
     * The xVals list made here is replaced in onCreateView, so only the grouping constants from
     * this constructor carry forward.
     */
    public SixMonthListingViewFragment() {
        // Required empty public constructor
        barWidth = 0.2f;
        barSpace = 0.04f;
        groupSpace = 0.28f;
        groupCount = 6;
        xVals = new ArrayList();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_six_month_listing_view, container, false);

        token = QuickstartPreferences.getUserToken(getActivity());
        user_type = QuickstartPreferences.getUserType(getActivity());

        // user_type must be non-null for this call; a value matching neither string queues no
        // details request at all.
        if (user_type.equals("Center_owner")) {
            getCenterDetails(token);
        } else if (user_type.equals("Tutor")) {
            getTutorDeatils(token);
        }
        main_page_layout = v.findViewById(R.id.main_page_layout);
        progress_bar = v.findViewById(R.id.progress_bar);
        chart = v.findViewById(R.id.barChart);
        // Zoom, scaling, bar shadows, grid background and the description are switched off before
        // any data is set.
        chart.setDescription(null);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // New lists on each view creation, so a recreated view does not append a second run of
        // months onto the old labels and bars.
        xVals = new ArrayList();
        yVals1 = new ArrayList();
        yVals2 = new ArrayList();
        yVals3 = new ArrayList();
        // Chart, main_page_layout and progress_bar are already assigned, and the listener that
        // uses them runs after this method returns.
        getSixMonthViews();

        listing_update_gallery = v.findViewById(R.id.listing_update_gallery);
        listing_check_lead = v.findViewById(R.id.listing_check_lead);
        listig_share = v.findViewById(R.id.listig_share);

        listing_update_gallery.setOnClickListener(this);
        listing_check_lead.setOnClickListener(this);
        listig_share.setOnClickListener(this);
        return v;
    }

    /**
     * Sends the token as a query parameter on a POST with no body and maps the JSON reply to
     * UserCenterDetailsResponse with Gson. A status of "1" stores images, basic info, details, the
     * all-images string and tutor videos; an error is only logged.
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
                    // getStatus() must return non-null, and the match is on the string "1", not a
                    // number.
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
     * Same flow as getTutorDeatils but against the center endpoint, storing center videos in
     * centervideoItemList instead of tutor videos.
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
     * Routes by view id. The gallery and share buttons branch on user_type, where "Center_owner"
     * gets the center screens and every other value gets the tutor screens.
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
                // The lead screen receives the token under the extra key "token", whatever the
                // user type.
                Intent intent = new Intent(getActivity(), LeadManagementActivity.class);
                intent.putExtra("token", token);
                startActivity(intent);
                break;

            case R.id.listig_share:
                if (user_type.equals("Center_owner")) {
                    // Both details screens get the token under the key "center_token", including
                    // the tutor screen below.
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
     * Loads the per-month view counts, builds the grouped chart and then swaps the progress bar
     * for the page content. On a JSON error the stack trace is printed and the page content is
     * shown in place of the progress bar.
     */
    private void getSixMonthViews() {

        String endpoint = "https://www.tutorhub.example/index.php/ApiData/Modulesapi/getsixmonthview/";
        String url = endpoint + "?token=" + token;
        // the token is kept out of the log
        Timber.d(endpoint);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                response -> {
                    Timber.d(response.toString());
                    try {

                        // totalvisit and similaravg stay strings because they are only appended to
                        // the legend labels.
                        JSONObject jsnobject = new JSONObject(response.toString());
                        String user_total_visit = jsnobject.getString("totalvisit");
                        String similar_visit = jsnobject.getString("similaravg");
                        JSONArray jsonArray = jsnobject.getJSONArray("views");

                        String month, user_visit, simillar_visit;
                        // Adds one bar pair per element of "views", in array order. A reply with
                        // three months yields three groups while the axis still spans six slots.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectMonth = jsonArray.getJSONObject(i);
                            month = jsonObjectMonth.getString("Month");
                            user_visit = jsonObjectMonth.getString("Views");
                            simillar_visit = jsonObjectMonth.getString("similarview");

                            // Label index i lines up with group i, because groupBars puts the i-th
                            // entry of every set into group i.
                            xVals.add(month);
                            // groupBars rewrites the x values 1 and 2, so only the y value
                            // matters. Counts arrive as strings; for example "Views":"42" gives a
                            // bar 42 high.
                            yVals1.add(new BarEntry(1, Integer.parseInt(user_visit)));
                            yVals2.add(new BarEntry(2, Integer.parseInt(simillar_visit)));

                        }
                        BarDataSet set1, set2, set3;
                        // The total is appended to the legend text; for example totalvisit "120"
                        // gives "Your listing views - 120".
                        set1 = new BarDataSet(yVals1, "Your listing views - " + user_total_visit);
                        set1.setColor(Color.parseColor("#FF6B40BE"));
                        set2 = new BarDataSet(yVals2, "Avg. of other similar centres - " + similar_visit);
                        set2.setColor(Color.parseColor("#FFFF9861"));
                        // This set adds no bars, but it makes getGroupWidth count three sets: 0.28
                        // + 3 × 0.24 = 1.0 rather than 0.28 + 2 × 0.24 = 0.76.
                        set3 = new BarDataSet(yVals3, "");

                        BarData data = new BarData(set1, set2, set3);
                        data.setDrawValues(false);
                        data.setValueFormatter(new LargeValueFormatter());

                        chart.setData(data);
                        // The width must be set before getGroupWidth and groupBars, since both
                        // read it.
                        chart.getBarData().setBarWidth(barWidth);
                        chart.getXAxis().setAxisMinimum(0);
                        // The maximum is groupWidth × groupCount = 1.0 × 6 = 6. Starting from 0,
                        // groupBars then puts group i in [i, i + 1).
                        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
                        chart.groupBars(0, groupSpace, barSpace);
                        // Stops taps from highlighting bars.
                        chart.getData().setHighlightEnabled(false);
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
                        // Granularity 1 with centred labels gives one label per unit-wide group,
                        // and IndexAxisValueFormatter picks each label from xVals by position.
                        xAxis.setGranularity(1f);
                        xAxis.setGranularityEnabled(true);
                        xAxis.setCenterAxisLabels(true);
                        xAxis.setDrawGridLines(false);
                        // Sets the same maximum of 6 that was computed above.
                        xAxis.setAxisMaximum(6);
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));

                        // Y - Axis
                        chart.getAxisRight().setEnabled(false);
                        YAxis leftAxis = chart.getAxisLeft();
                        // Y labels show whole counts by flooring; for example 62.5 becomes "62".
                        leftAxis.setValueFormatter((value, axis) -> {
                            return String.valueOf((int) Math.floor(value));
                        });
                        leftAxis.setDrawGridLines(true);
                        leftAxis.setSpaceTop(35f);
                        // The range stays fixed at 0 to 500, whatever counts arrive.
                        leftAxis.setAxisMinimum(0f);
                        leftAxis.setAxisMaximum(500f);

                        // The page is shown only after chart data, legend and axes are all set.
                        main_page_layout.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSONException still reveals the page, with whatever chart state was
                        // applied before the missing or malformed key.
                        main_page_layout.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);

                    }

                }, error -> {
            Timber.d(error.toString());
            // A network error hides the spinner but leaves main_page_layout's visibility as it
            // was, unlike the two paths above.
            progress_bar.setVisibility(View.GONE);

        });
        AppController.getInstance().addToRequestQueue(request);
    }

}
