/*
 * Shows a three-month payment summary: a grouped bar chart with one group per month, holding a bar
 * each for full, partial and pending counts. Above it sit the paid and outstanding totals, and
 * below it a tab strip whose pages list pending, partially paid and fully paid records.
 * onCreateView binds the views, resets the chart lists, starts getThreeMonthPayment and wires the
 * tabs to the ViewPager through Pager. The request runs asynchronously; its success listener fills
 * xVals and the three yVals lists and builds the chart, and only then reveals main_page. A failed
 * request or failed parse hides the progress bar and shows a toast instead.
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
import com.android.volley.Response;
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

/**
 * Acts as its own tab listener, so a tab tap moves the ViewPager; swipes flow back to the tabs
 * through the TabLayoutOnPageChangeListener added in onCreateView.
 */
public class ThreeMonthPaymentFragment extends Fragment implements TabLayout.OnTabSelectedListener{


    //tab id
    TabLayout payment_tablayout;
    ViewPager viewpager_payment;

    /**
     * Read from QuickstartPreferences in onCreateView before the request is built, and appended to
     * the request URL as a query parameter.
     */
    String token;
    private BarChart chart;

    /**
     * Grouping geometry for three data sets: one group spans (barWidth + barSpace) × 3 +
     * groupSpace = (0.2 + 0.04) × 3 + 0.28 = 1.0 x units, so each month occupies exactly one unit.
     */
    float barWidth;
    float barSpace;
    float groupSpace;
    /**
     * Number of month groups the x axis is sized for; with unit-wide groups the axis ends at 1.0 ×
     * 3 = 3, the same value later fixed on the x axis.
     */
    int groupCount;

    /**
     * Month labels in response order, later handed to IndexAxisValueFormatter as the x-axis label
     * list.
     */
    ArrayList xVals;
    /**
     * Bar entries per status, one per month: yVals1 full, yVals2 partial, yVals3 pending; they
     * become the first, second and third bar of each group in that order.
     */
    ArrayList yVals1;
    ArrayList yVals2;
    ArrayList yVals3;

    /**
     * main_page stays hidden until a successful parse shows it; progress is hidden on each of the
     * three ways the request can end: success, parse failure or request error.
     */
    ProgressBar progress;
  LinearLayout main_page;

  TextView outstanding_total_amount,paymentpaid_amount;

    /**
     * Sets the grouping constants at construction, so they hold before any response arrives.
     */
    public ThreeMonthPaymentFragment() {
        barWidth = 0.2f;
        barSpace = 0.04f;
        groupSpace = 0.28f;
        groupCount = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view=inflater.inflate(R.layout.fragment_three_month_payment, container, false);
        payment_tablayout=view.findViewById(R.id.payment_tablayout2);
        token= QuickstartPreferences.getUserToken(getActivity());

        main_page=view.findViewById(R.id.main_page);
        progress=view.findViewById(R.id.progress);
        outstanding_total_amount=view.findViewById(R.id.outstanding_amount);
        paymentpaid_amount=view.findViewById(R.id.paymentpaid_amount);
        chart = view.findViewById(R.id.barChart);
        chart.setDescription(null);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // Fresh lists each time the view is created, so a recreated view does not append a second
        // set of months to old entries.
        xVals = new ArrayList();
        yVals1 = new ArrayList();
        yVals2 = new ArrayList();
        yVals3 = new ArrayList();

        // Starts the request before the tabs exist; Volley delivers the response on the main
        // thread later, after onCreateView has returned.
        getThreeMonthPayment();

        // Tab order must match Pager.getItem: position 0 pending, 1 partial paid, 2 full paid.
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Pending"));
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Partial Paid"));
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Full Paid"));
        payment_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewpager_payment=view.findViewById(R.id.viewpager_payment2);
        // Page count comes from the tab count, 3, so getItem is asked only for positions 0 to 2.
        Pager pagerPayment = new Pager(getChildFragmentManager(), payment_tablayout.getTabCount());
        viewpager_payment.setAdapter(pagerPayment);

        payment_tablayout.setOnTabSelectedListener(this);
        viewpager_payment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(payment_tablayout));
        // A limit of 3 covers both neighbours of any page, so all three list pages stay created
        // while switching tabs.
        viewpager_payment.setOffscreenPageLimit(3);
        return view;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index equals page index because tabs and pages share the same order.
        viewpager_payment.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * getItem creates a new fragment on each call, which fits FragmentStatePagerAdapter, since it
     * may drop a page's fragment and request it again.
     */
    public class Pager extends FragmentStatePagerAdapter {

        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {


            // Each case passes month_value 3 in an arguments bundle; the default returning null is
            // reached only for positions beyond the tab count.
            switch (position) {

                case 0:
                    PendingAmountFragment threeMonth_pendingtblayout = new PendingAmountFragment();
                    Bundle bundle= new Bundle();
                    bundle.putInt("month_value",3);
                    threeMonth_pendingtblayout.setArguments(bundle);
                    return   threeMonth_pendingtblayout;

                case 1:
                    PartialPaidAmountFragment threeMonth_partialtblayout = new PartialPaidAmountFragment();
                    Bundle bundle1= new Bundle();
                    bundle1.putInt("month_value",3);
                    threeMonth_partialtblayout.setArguments(bundle1);
                    return threeMonth_partialtblayout;

                case 2:
                    FullPaidAmountFragment threeMonth_fullpaidtblayout = new FullPaidAmountFragment();
                    Bundle bundle2= new Bundle();
                    bundle2.putInt("month_value",3);
                    threeMonth_fullpaidtblayout.setArguments(bundle2);
                    return    threeMonth_fullpaidtblayout;

                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            return tabCount;
        }

    }
    //Get three month payment api

    private void getThreeMonthPayment(){

        Log.d("get_current_lead","https://www.portal.example/index.php/ApiData/Modulesapi/getthreemonthpayment/");
        // POST with no body; the token travels in the query string, and exactly one of the two
        // listeners below runs when the request ends.
        JsonObjectRequest paymentRequest = new JsonObjectRequest(Request.Method.POST,"https://www.portal.example/index.php/ApiData/Modulesapi/getthreemonthpayment/?token=" + token,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("user_details_response", response.toString());

                        try {
                            // Any missing key below throws JSONException, which skips the rest of
                            // the chart setup; the catch hides the progress bar and tells the user.
                            JSONObject object = new JSONObject(response.toString());


                            // The three status totals feed the legend labels and paid and
                            // outstanding feed the two amount views; all stay strings.
                            String fullPaid = object.getString("Full Paid");
                            String partiallyPaid = object.getString("Partially Paid");
                            String pending = object.getString("Pending");
                            String outstanding = object.getString("outstanding");
                            String paid = object.getString("paid");

                            JSONArray jsonArray=object.getJSONArray("paymentdata");
                            // The tallest bar of any month; the left axis is never set below it.
                            int maxBar = 0;
                            // Each month appends its label and three counts together, so index i
                            // of xVals and of every yVals list refers to the same month; counts
                            // 12, 5 and 30 would raise maxBar to at least 30.
                            for (int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject jsonObject=jsonArray.getJSONObject(i);

                                String month=jsonObject.getString("Month");
                                xVals.add(month);

                                // Counts arrive as strings and are parsed to int; a non-numeric
                                // value throws NumberFormatException, which the catch below
                                // handles like a missing key.
                                int full=Integer.parseInt(jsonObject.getString("Full"));
                                int partialCount=Integer.parseInt(jsonObject.getString("Partail"));
                                int pendingCount=Integer.parseInt(jsonObject.getString("Pending"));
                                maxBar = Math.max(maxBar, Math.max(full, Math.max(partialCount, pendingCount)));

                                // groupBars below reassigns each entry's x to its slot inside its
                                // month's group, so the x given here does not decide where the bar
                                // is drawn.
                                yVals1.add(new BarEntry(1.f, full));
                                yVals2.add(new BarEntry(2.f, partialCount));
                                yVals3.add(new BarEntry(3.f,pendingCount));


                            }

                            BarDataSet set1, set2, set3;
                            // Legend text carries the summary total, for example "Full - 42" when
                            // Full Paid is 42.
                            set1 = new BarDataSet(yVals1,"Full - "+fullPaid);
                            set1.setColor(Color.parseColor("#FF6DD400"));
                            set2 = new BarDataSet(yVals2, " Partial Paid - "+partiallyPaid);
                            set2.setColor(Color.parseColor("#FFF7B500"));
                            set3 = new BarDataSet(yVals3, "Pending - "+pending);
                            set3.setColor(Color.parseColor("#FFF94B4B"));
                            BarData data = new BarData(set1, set2, set3);
                            data.setBarWidth(1f);
                            data.setDrawValues(false);
                            data.setValueFormatter(new LargeValueFormatter());
                            data.setBarWidth(1f);
                            chart.setData(data);
                            // The width set last is the one that counts: 0.2, which the
                            // group-width arithmetic assumes.
                            chart.getBarData().setBarWidth(barWidth);
                            chart.getXAxis().setAxisMinimum(0);
                            // Axis maximum = group width × groupCount = 1.0 × 3 = 3.
                            chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
                            // Lays out each month's three bars from x 0 using the given spaces; it
                            // comes after setBarWidth because group width depends on bar width.
                            chart.groupBars(0, groupSpace, barSpace);
                            BarData data1 =chart.getData();
                            data1.setHighlightEnabled(false);
                            // Tells the chart its data changed, then redraws it.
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
                            xAxis.setGranularity(1f);
                            xAxis.setGranularityEnabled(true);
                            // Places each month label at the centre of its unit-wide group rather
                            // than at the group's left edge.
                            xAxis.setCenterAxisLabels(true);
                            xAxis.setDrawGridLines(false);
                            xAxis.setAxisMaximum(3);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
                            //Y-axis
                            chart.getAxisRight().setEnabled(false);
                            YAxis leftAxis = chart.getAxisLeft();
                            // Tick labels show whole numbers by flooring, so a tick at 12.5 reads
                            // 12.
                            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    return String.valueOf((int)Math.floor(value));
                                }
                            });
                            leftAxis.setDrawGridLines(true);
                            leftAxis.setSpaceTop(35f);
                            // The y axis runs from 0 to 100, or up to the tallest bar if that is
                            // higher, so no bar is cut off.
                            leftAxis.setAxisMaximum(Math.max(100f, maxBar));
                            leftAxis.setAxisMinimum(0f);

                            // Amounts are shown as the server sent them, after a fixed currency
                            // character; nothing is parsed as a number.
                            paymentpaid_amount.setText("Paid - "+'\u20b9'+ " " +paid);
                            outstanding_total_amount.setText("Outstanding - "+'\u20b9'+ " " +outstanding);
                            main_page.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.GONE);

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            // getActivity returns null once the fragment is detached, so the toast
                            // is skipped in that case.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Unable to load payment data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a failed request, the error is logged, the progress bar is hidden
                        // and the user is told the data could not be loaded.
                        Log.d("user_details_error", error.toString());
                        progress.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unable to load payment data", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(paymentRequest);
    }



}
