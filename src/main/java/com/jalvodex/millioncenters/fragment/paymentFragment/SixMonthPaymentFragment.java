/*
 * Shows a six-month payment summary: a grouped bar chart of full, partial and pending counts per
 * month, the paid and outstanding totals, and three tabs holding per-status child lists.
 * onCreateView configures the chart, creates the entry lists and issues one Volley request. The
 * reply handler fills the lists, builds three data sets, lays out legend and axes, and only then
 * reveals the main page and hides the spinner. Parse and network failures both end in
 * showLoadError, and Pager builds each tab's fragment with month_value 6.
 */
package com.jalvodex.millioncenters.fragment.paymentFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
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
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SixMonthPaymentFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    TabLayout payment_tablayout;
    ViewPager viewpager_payment;

    String token;
    TextView outstanding_total_amount,paymentpaid_amount;
    LinearLayout main_page;
    private BarChart chart;
    ProgressBar progress;

    /**
     * With three data sets the group width is 3 × (0.2 + 0.04) + 0.28 = 1.0, so each month takes
     * one x unit and six months span 0 to 6, matching the x-axis maximum set in the reply handler.
     */
    float barWidth = 0.2f;
    float barSpace = 0.04f;
    float groupSpace = 0.28f;
    /**
     * Used only to size the x axis; how many months are actually drawn depends on the length of
     * the reply's array.
     */
    int groupCount = 6;

    /**
     * Raw lists created in onCreateView and appended by the reply: xVals holds month labels by
     * index for IndexAxisValueFormatter, and yVals1, yVals2 and yVals3 hold the full, partial and
     * pending entries.
     */
    ArrayList xVals;
    ArrayList yVals1 ;
    ArrayList yVals2 ;
    ArrayList yVals3 ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_six_month_payment, container, false);
        // The token must be read before getSixMonthPayment builds its URL.
        token= QuickstartPreferences.getUserToken(getActivity());
        outstanding_total_amount=view.findViewById(R.id.outstanding_amount);
        paymentpaid_amount=view.findViewById(R.id.paymentpaid_amount);
        main_page=view.findViewById(R.id.main_page);
        progress=view.findViewById(R.id.progress);
        chart=view.findViewById(R.id.barChart);
        // Passing null removes the chart's description label.
        chart.setDescription(null);
        chart.setPinchZoom(false);
        // With pinch zoom and scaling off, the fixed 0 to 6 x range stays as laid out.
        chart.setScaleEnabled(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        xVals = new ArrayList();
        yVals1 = new ArrayList<BarEntry>();
        yVals2 = new ArrayList<BarEntry>();
        yVals3 = new ArrayList<BarEntry>();

        // Volley delivers the reply later on the main thread, so the tab and pager setup below
        // completes before any callback runs.
        getSixMonthPayment();


        payment_tablayout = view.findViewById(R.id.payment_tablayout3);
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Pending"));
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Partial Paid"));
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Full Paid"));
        payment_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);


        viewpager_payment = view.findViewById(R.id.viewpager_payment3);
        // The tab count of 3 becomes getCount, matching the three cases in getItem.
        Pager adapter = new Pager(getChildFragmentManager(), payment_tablayout.getTabCount());
        viewpager_payment.setAdapter(adapter);
        // Tab taps move the pager, and the page change listener on the next line moves the tab
        // indicator on swipes, keeping both in step.
        payment_tablayout.setOnTabSelectedListener(this);
        viewpager_payment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(payment_tablayout));
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate their
        // fragments.
        viewpager_payment.setOffscreenPageLimit(3);
        return view;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions equal page indexes because the tabs were added in the same order as the
        // getItem cases.
        viewpager_payment.setCurrentItem(tab.getPosition());
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    private void getSixMonthPayment() {

        String baseUrl = "https://www.tutorhub.example/index.php/ApiData/Modulesapi/getsixmonthpayment/?token=";
        String url = baseUrl + token;

        // The token is masked so it never reaches the log
        Log.d("get_current_lead",baseUrl + "***");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url
                , null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Each key is required; a missing one throws JSONException, skips the rest and
                    // shows a load error.
                    String full_amount=jsonObject.getString("Full Paid");
                    String partial_amount=jsonObject.getString("Partially Paid");
                    String pending_amount=jsonObject.getString("Pending");
                    String total_outstanding=jsonObject.getString("outstanding");
                    String total_paid=jsonObject.getString("paid");


                    JSONArray paymentdata=jsonObject.getJSONArray("paymentdata");
                    // The tallest bar of any month; the left axis is never set below it.
                    float maxBar = 0f;
                    // Each array element is one month; its label goes into xVals and its three
                    // counts go into the three series at the same index.
                    for (int i =0;i<paymentdata.length();i++){
                        JSONObject paymentdata_object=paymentdata.getJSONObject(i);
                        xVals.add(paymentdata_object.getString("Month"));
                        // Counts arrive as strings and are parsed as int, so a non-numeric value
                        // throws NumberFormatException and ends in the catch below. The x values
                        // 1, 2 and 3 are overwritten when groupBars repositions the bars.
                        BarEntry full = new BarEntry(1f, Integer.parseInt(paymentdata_object.getString("Full")));
                        BarEntry partial = new BarEntry(2f, Integer.parseInt(paymentdata_object.getString("Partail")));
                        BarEntry pending = new BarEntry(3f, Integer.parseInt(paymentdata_object.getString("Pending")));
                        yVals1.add(full);
                        yVals2.add(partial);
                        yVals3.add(pending);
                        // Example: a month with counts 4, 9 and 2 raises maxBar to 9 if it was
                        // lower.
                        maxBar = Math.max(maxBar, Math.max(full.getY(), Math.max(partial.getY(), pending.getY())));
                    }


                    BarDataSet set1, set2,set3;
                    // Each legend label joins the series name with its total taken from the
                    // top-level keys.
                    set1 = new BarDataSet(yVals1, "Full - "+full_amount+"  ");
                    set1.setColor(Color.parseColor("#FF6DD400"));

                    set2 = new BarDataSet(yVals2, "Partial Paid - "+partial_amount+"  ");
                    set2.setColor(Color.parseColor("#FFF7B500"));

                    set3 = new BarDataSet(yVals3, "Pending - "+pending_amount);
                    set3.setColor(Color.parseColor("#FFF94B4B"));

                    BarData data = new BarData(set1, set2,set3);


                    data.setDrawValues(false);
                    data.setValueFormatter(new LargeValueFormatter());
                    chart.setData(data);

                    // specify the width each bar should have
                    chart.getBarData().setBarWidth(barWidth);

                    // restrict the x-axis range
                    chart.getXAxis().setAxisMinimum(0);

                    // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
                    chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
                    // Groups start at x 0, and each month's three bars sit side by side inside its
                    // one-unit slot.
                    chart.groupBars(0, groupSpace, barSpace);

                    // With highlighting off, taps do not select bars.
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


                    XAxis xAxis = chart.getXAxis();
                    // Granularity 1 with centered labels gives one label per one-unit group, and
                    // the index formatter maps that index to the month name in xVals.
                    xAxis.setGranularity(1f);
                    xAxis.setGranularityEnabled(true);
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setDrawGridLines(false);
                    // 6 equals groupCount times the group width of 1.0, the same maximum set
                    // earlier.
                    xAxis.setAxisMaximum(6f);

                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));

                    chart.getAxisRight().setEnabled(false);
                    YAxis leftAxis = chart.getAxisLeft();

                    leftAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // Labels are floored to whole numbers, so 12.7 is shown as 12.
                            return String.valueOf((int) Math.floor(value));
                        }
                    });
                    leftAxis.setDrawGridLines(true);

                    // Adds 35 percent headroom above the top value when the maximum is chosen
                    // automatically.
                    leftAxis.setSpaceTop(35f);
                    leftAxis.setAxisMinimum(0f);
                    // The scale depends on the "Full Paid" total only. Exactly 10, 20, 40 or 70,
                    // and values from 70 to 100, match no branch and keep the automatic maximum.
                    // Above 100 the maximum is set to 100. A chosen maximum below the tallest bar
                    // is raised to that bar, so no bar is cut off.
                    if (Integer.parseInt(full_amount)<10){
                        leftAxis.setAxisMaximum(Math.max(10f, maxBar));
                    }
                    else if (Integer.parseInt(full_amount)>10 && Integer.parseInt(full_amount)<20){
                        leftAxis.setAxisMaximum(Math.max(20f, maxBar));
                    }
                    else  if (Integer.parseInt(full_amount)>20 && Integer.parseInt(full_amount)<40){
                        leftAxis.setAxisMaximum(Math.max(40f, maxBar));
                    }
                    else  if (Integer.parseInt(full_amount)>40 && Integer.parseInt(full_amount)<70){
                        leftAxis.setAxisMaximum(Math.max(70f, maxBar));
                    }
                    else if (Integer.parseInt(full_amount)>100){
                        leftAxis.setAxisMaximum(Math.max(100f, maxBar));
                    }
                    // Totals are shown exactly as received, prefixed with the rupee sign.
                    paymentpaid_amount.setText("Paid - ₹ "+total_paid);
                    outstanding_total_amount.setText("Outstanding - ₹ "+total_outstanding);

                    // Reached only after every key and count has parsed, so the main page is never
                    // revealed with a half-built chart.
                    main_page.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    showLoadError();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error",error.toString());
                showLoadError();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Shared by parse and network failures; it hides the spinner but does not reveal the main
     * page, and shows the toast only while the fragment is attached, since getActivity returns
     * null once it is detached.
     */
    private void showLoadError() {
        progress.setVisibility(View.GONE);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Unable to load payment summary", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Creates a new child fragment for each requested position, each given a month_value argument
     * of 6.
     */
    public class Pager extends FragmentStatePagerAdapter {

        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0, 1 and 2 follow the tab order Pending, Partial Paid, Full Paid; other
            // positions return null, and getCount limits positions to tabCount.
            switch (position) {
                case 0:
                    PendingAmountFragment tab_pending = new PendingAmountFragment();
                    Bundle args_tab_pending = new Bundle();
                    args_tab_pending.putInt("month_value", 6);
                    tab_pending.setArguments(args_tab_pending);
                    return tab_pending;
                case 1:
                    PartialPaidAmountFragment tab_partial_pending = new PartialPaidAmountFragment();
                    Bundle args_partail_pending = new Bundle();
                    args_partail_pending.putInt("month_value", 6);
                    tab_partial_pending.setArguments(args_partail_pending);
                    return tab_partial_pending;
                case 2:
                    FullPaidAmountFragment tab_full_paid = new FullPaidAmountFragment();
                    Bundle args_full_paid = new Bundle();
                    args_full_paid.putInt("month_value", 6);
                    tab_full_paid.setArguments(args_full_paid);
                    return tab_full_paid;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }
}
