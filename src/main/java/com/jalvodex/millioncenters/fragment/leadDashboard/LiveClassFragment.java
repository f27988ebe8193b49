/*
 * Shows the live-class dashboard: a list of live classes, an arc of used days out of total days, a
 * days-remaining line and a grouped bar chart of classes per week. The module flag from
 * preferences is read once when the view is created; when it is 0 the empty layout is shown and
 * onResume never requests data. Otherwise each resume posts one request whose callback fills the
 * list, the arc, the text and the chart from the same response, and a request error shows the
 * empty layout.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.AddLiveClassesActivity;
import com.jalvodex.millioncenters.adapter.LiveClassListAdapter;
import com.jalvodex.millioncenters.model.liveclassList.AllliveclassesItem;
import com.jalvodex.millioncenters.model.liveclassList.LiveClassListResponse;
import com.jalvodex.millioncenters.model.liveclassList.WeekGraphItem;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.BarChart;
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

import timber.log.Timber;

public class LiveClassFragment extends Fragment {

    private static final String GET_LIVE_CLASSES = "https://www.learning-portal.example/index.php/ApiData/Classapi/liveclassdashboard/?token=";

    String token;
    RelativeLayout student_list_layout, nothing_here_layout;
    RecyclerView recyclerView_liveClass;
    LiveClassListAdapter liveClassListAdapter;
    Button add_student_call;
    RecyclerView recyclerView_selected_student;
    ProgressBar student_progress;
    /**
     * Module flag read in onCreateView; 0 means the feature is off and nothing is fetched.
     */
    int live_class_status;
    ArcProgress arc_progress;
    TextView dashboard_desc;

    private BarChart chart;
    /**
     * Layout numbers for three data sets per group. MPAndroidChart computes group width as sets ×
     * (barWidth + barSpace) + groupSpace, here 3 × (0.20 + 0.04) + 0.28 = 1.0, so each group takes
     * one unit on the x axis.
     */
    int groupCount = 3;
    /**
     * xVals holds week numbers used as axis labels, and yVals1 to yVals3 hold bar entries for the
     * three data sets; yVals3 is never filled, so the third set stays empty.
     */
    ArrayList xVals, yVals1, yVals2, yVals3;
    float barWidth = 0.20f;
    float barSpace = 0.04f;
    float groupSpace = 0.28f;
    ArrayList<Integer> colorList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_class, container, false);

        live_class_status = QuickstartPreferences.getLiveClassModule(getActivity());
        token = QuickstartPreferences.getUserToken(getActivity());
        student_list_layout = view.findViewById(R.id.student_list_layout);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);
        recyclerView_liveClass = view.findViewById(R.id.recyclerView_liveClass);
        add_student_call = view.findViewById(R.id.add_student_call);
        student_progress = view.findViewById(R.id.student_progressbar);
        recyclerView_selected_student = view.findViewById(R.id.recyclerView_selected_student);
        recyclerView_liveClass.setHasFixedSize(true);
        recyclerView_liveClass.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        arc_progress = view.findViewById(R.id.arc_progress);
        dashboard_desc = view.findViewById(R.id.dashbord_desc);

        // Opens the add screen; coming back runs onResume again, which reloads the list and chart.
        add_student_call.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), AddLiveClassesActivity.class)));

        chart = view.findViewById(R.id.barChart);
        // No description, zoom or scaling, so the fixed axis ranges set later stay as drawn.
        chart.setDescription(null);
        chart.setPinchZoom(false);

        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        xVals = new ArrayList();
        yVals1 = new ArrayList();
        yVals2 = new ArrayList();
        yVals3 = new ArrayList();
        colorList = new ArrayList<>();

        // Module off: show the empty state at once and hide the progress bar, since no request
        // will run to clear it.
        if (live_class_status == 0) {

            student_list_layout.setVisibility(View.GONE);
            nothing_here_layout.setVisibility(View.VISIBLE);
            student_progress.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests run on every resume only when the module is on.
        if (live_class_status != 0) {
            getLiveClassesList();
        }
    }

    private void getLiveClassesList() {

        Timber.d(GET_LIVE_CLASSES);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, GET_LIVE_CLASSES + token, null, response -> {
                    Timber.d(response.toString());

                    Gson gson = new Gson();
                    LiveClassListResponse liveClassListResponse = gson.fromJson(response.toString(), LiveClassListResponse.class);
                    List<AllliveclassesItem> allliveclassesItemList = liveClassListResponse.getAllliveclasses();
                    List<WeekGraphItem> weekGraphItemList = liveClassListResponse.getWeekGraph();
                    // Status is an int here; anything but 1 shows the empty layout, while the arc,
                    // text and chart below are still updated from the same response.
                    if (liveClassListResponse.getStatus() == 1) {
                        if (allliveclassesItemList.size() != 0) {

                            liveClassListAdapter = new LiveClassListAdapter(getActivity(), allliveclassesItemList);
                            recyclerView_liveClass.setAdapter(liveClassListAdapter);
                            student_progress.setVisibility(View.GONE);
                            student_list_layout.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.GONE);
                        } else {
                            student_progress.setVisibility(View.GONE);
                            student_list_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);

                        }
                    } else {
                        student_progress.setVisibility(View.GONE);
                        student_list_layout.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);
                    }

                    // Max is set before progress, so used days above the previous max are not
                    // clamped against it.
                    arc_progress.setMax(liveClassListResponse.getTotalDays());
                    arc_progress.setProgress(liveClassListResponse.getUsedDays());
                    // Remaining days are a separate server value, not derived from total and used
                    // days.
                    dashboard_desc.setText(liveClassListResponse.getRemainDays() + " days remaining");

                    // The chart is rebuilt only when week data is present; with an empty list it
                    // keeps what it last showed.
                    if (weekGraphItemList.size() != 0) {
                        xVals.clear();
                        yVals1.clear();
                        yVals2.clear();
                        yVals3.clear();
                        for (int i = 0; i < weekGraphItemList.size(); i++) {

                            // xVals and the y lists are fields; they are cleared above, so each
                            // resume replaces the week data.
                            xVals.add(weekGraphItemList.get(i).getWeekNumber());
                            // These x values do not decide placement: groupBars later puts entry i
                            // of every set into group i. Set 1 gets a zero-height bar per week and
                            // set 2 the class count.
                            yVals1.add(new BarEntry(1.0f, 0));
                            yVals2.add(new BarEntry(2, weekGraphItemList.get(i).getClasses()));

                        }

                        BarDataSet set1 = new BarDataSet(yVals1, "");
                        BarDataSet set2 = new BarDataSet(yVals2, "");
                        // Color.parseColor accepts forms like "#RRGGBB" and throws
                        // IllegalArgumentException on text it cannot parse.
                        set2.setColor(Color.parseColor(liveClassListResponse.getRandom_color()));
                        BarDataSet set3 = new BarDataSet(yVals3, "");

                        BarData data = new BarData(set1, set2, set3);
                        data.setBarWidth(1.0f);
                        data.setDrawValues(false);
                        data.setValueFormatter(new LargeValueFormatter());
                        data.setBarWidth(1.0f);
                        chart.setData(data);
                        // The last width set wins, so bars are 0.20 wide; this must come before
                        // getGroupWidth below, which reads it.
                        chart.getBarData().setBarWidth(barWidth);
                        chart.getXAxis().setAxisMinimum(0);
                        // With the numbers above this is 1.0 × 3 = 3.0; the later
                        // setAxisMaximum(8f) on the same XAxis replaces it.
                        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
                        // Lays out groups from x = 0: in the first group half the group space
                        // (0.14) comes first, set 1's bar centers at 0.26, set 2's at 0.50, set
                        // 3's slot at 0.74, and the group ends at 1.0.
                        chart.groupBars(0, groupSpace, barSpace);

                        // With highlighting off, taps on bars do not mark them.
                        chart.getData().setHighlightEnabled(false);
                        // notifyDataSetChanged makes the chart recompute from the new data;
                        // invalidate then redraws it.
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


                        XAxis xAxis = chart.getXAxis();
                        xAxis.setGranularity(1f);
                        xAxis.setGranularityEnabled(true);
                        // Centered labels put each week's label in the middle of its group rather
                        // than at group edges.
                        xAxis.setCenterAxisLabels(true);
                        xAxis.setDrawGridLines(false);
                        xAxis.setAxisMaximum(8f);
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        // Labels are looked up in xVals by x index.
                        IAxisValueFormatter formatter = new IndexAxisValueFormatter(xVals);

                        xAxis.setValueFormatter(formatter);
                        chart.getAxisRight().setEnabled(false);

// Chart Y-axis
                        YAxis leftAxis = chart.getAxisLeft();
                        // Tick values are floored to whole numbers, so 2.5 is shown as "2".
                        leftAxis.setValueFormatter((value, axis) -> {
                            return String.valueOf((int) Math.floor(value));
                        });
                        leftAxis.setDrawGridLines(true);
                        leftAxis.setSpaceTop(35f);
                        // Fixed 0 to 10 range; the scale does not follow the class counts.
                        leftAxis.setAxisMaximum(10f);
                        leftAxis.setAxisMinimum(0f);


                    }

                }, error -> {

                    // A failed request hides the progress bar and shows the empty layout; the
                    // chart and arc keep earlier values.
                    Timber.d(error.toString());
                    student_progress.setVisibility(View.GONE);
                    student_list_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
