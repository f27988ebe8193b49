/*
 * Builds a monthly lead summary screen with two tabs below it. onCreateView labels the current and
 * previous month with short month names and queues one request for the summary. It also wires a
 * two-tab TabLayout to a ViewPager whose Pager creates a CurrentLeadFragment and a
 * FollowUpLeadFragment, each given month_value 1. The summary reply is parsed by hand with
 * org.json: per-source values drive three donut progress views, and per-source monthly figures and
 * differences fill nine text views. The tab listener and the page-change listener keep the tab
 * strip and the pager in step in both directions.
 */
package com.jalvodex.millioncenters.fragment.leadFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthsFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    private BarChart chart;
    DonutProgress arc_progress ,arc_progress1,arc_progress2;
    LinearLayout main_page;
    float barWidth = 0.2f, barSpace = 0.04f, groupSpace = 0.28f;
    /**
     * current_monthValue holds today's short month name and is reused under the total in the
     * central text.
     */
    String current_monthValue,token;
    ProgressBar progressBar;
    Spinner all_months_spinner;
    TabLayout current_tablayout1;
    /**
     * Three groups of three text views, one group per lead source, filled with that source's two
     * monthly values and its difference.
     */
    TextView last_month,current_month,mill_june,mill_july, goo_july,other_july, goo_june,other_june,goo_diff,other_diff,mill_diff;
    TextView textView6,textView4;
    RecyclerView currentLead_recyclerView;
    ViewPager viewpager_current1;
    List<String> all_months;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_months, container, false);

        token= QuickstartPreferences.getUserToken(getActivity());

        Calendar c = Calendar.getInstance();
        // "MMM" gives the abbreviated month name in the default locale, for example "Mar".
        SimpleDateFormat df = new SimpleDateFormat("MMM");
        current_monthValue = df.format(c.getTime());

        // Calendar.add also moves the year back, so in January the previous-month label reads as
        // the abbreviated name of December.
        c.add(Calendar.MONTH, -1);
        String last_monthValue = df.format(c.getTime());



        current_tablayout1 = view.findViewById(R.id.current_tablayout1);
        all_months=new ArrayList<>();

        progressBar=view.findViewById(R.id.progress_bar);
        main_page=view.findViewById(R.id.main_page);

        last_month=view.findViewById(R.id.last_month);
        current_month=view.findViewById(R.id.current_month);
        textView6=view.findViewById(R.id.textView6);

        arc_progress = view.findViewById(R.id.arc_progress);
        arc_progress1 = view.findViewById(R.id.arc_progress1);
        arc_progress2 = view.findViewById(R.id.arc_progress2);

        mill_june=view.findViewById(R.id.mill_june);
        mill_july=view.findViewById(R.id.mill_july);
        mill_diff=view.findViewById(R.id.mill_diff);

        goo_june=view.findViewById(R.id.goo_june);
        goo_july=view.findViewById(R.id.goo_july);
        goo_diff=view.findViewById(R.id.goo_diff);

        other_june=view.findViewById(R.id.other_june);
        other_july=view.findViewById(R.id.other_july);
        other_diff=view.findViewById(R.id.other_diff);


        last_month.setText(last_monthValue);
        current_month.setText(current_monthValue);
        // The summary request is queued before the tabs are set up; its callbacks touch only views
        // already looked up above.
        getCurrentMonthLeads();


        current_tablayout1.addTab(current_tablayout1.newTab().setText("Current Lead"));
        current_tablayout1.addTab(current_tablayout1.newTab().setText("FollowUp"));
        // GRAVITY_FILL spreads the two tabs across the full width.
        current_tablayout1.setTabGravity(TabLayout.GRAVITY_FILL);
        //Creating our pager adapter
        Pager adapter = new Pager(getChildFragmentManager(), current_tablayout1.getTabCount());
        //Adding adapter to pager
        viewpager_current1 = view.findViewById(R.id.viewpager_current1);
        viewpager_current1.setAdapter(adapter);
        //Adding onTabSelectedListener to swipe views
        current_tablayout1.setOnTabSelectedListener(this);
        //Adding addOnPageChangeListener
        viewpager_current1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(current_tablayout1));
        // With only two pages, this limit keeps both page fragments alive, so swiping between them
        // does not recreate them.
        viewpager_current1.setOffscreenPageLimit(2);



        return view;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager to the same index; the page-change listener registered
        // above handles the other direction.
        viewpager_current1.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Sends one POST with the token only in the query string. A good reply fills the summary views
     * and reveals main_page; any failure hides the progress bar and shows a toast.
     */
    private void getCurrentMonthLeads() {

        String baseUrl="https://www.leadportal.example/index.php/ApiData/Modulesapi/getcurrentmonthlead/";
        String url=baseUrl+"?token="+token;
        // The token is masked so it does not end up in the log
        Log.d("get_current_lead",baseUrl+"?token=***");

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());

                String total_lead="",google_lead_value="",others_lead_value="",mill_lead_value="";
                String google_july="",google_june="",google_difference="";
                String others_july="",others_june="",others_difference="";
                String millJuly="",millJune="",mill_difference="";

               // Any missing key throws JSONException; the rest of the fields are then skipped and
               // main_page stays hidden while the progress bar is removed and a message is shown.
               try {

                   // The reply is parsed again from its string form, and every read goes through
                   // getJSONObject or getString, which throw on a missing key.
                   JSONObject jsonObject=new JSONObject(response.toString());
                      // The reply nests twice: an outer "leads" object holds an inner "leads"
                      // object of totals plus one object per source.
                      JSONObject leadJson=jsonObject.getJSONObject("leads");

                   JSONObject leads=leadJson.getJSONObject("leads");
                   total_lead=leads.getString("totallead");
                   mill_lead_value=leads.getString("MillioCenters");
                   google_lead_value=leads.getString("Google");
                   others_lead_value=leads.getString("Others");

                   JSONObject millCenters=leadJson.getJSONObject("MillioCenters");
                   millJuly=millCenters.getString("July");
                   millJune=millCenters.getString("June");
                   mill_difference=millCenters.getString("Difference");

                   JSONObject googleLead=leadJson.getJSONObject("Google");
                   google_july=googleLead.getString("July");
                   google_june=googleLead.getString("June");
                   google_difference=googleLead.getString("Difference");

                   JSONObject others=leadJson.getJSONObject("Others");
                   others_july=others.getString("July");
                   others_june=others.getString("June");
                   others_difference=others.getString("Difference");


                   // These values arrive as strings and may contain decimals; they are parsed as
                   // floats and cut to ints, so "42.7" becomes 42.
                   arc_progress1.setProgress((int) Float.parseFloat(mill_lead_value));
                   arc_progress2.setProgress((int) Float.parseFloat(google_lead_value));
                   arc_progress.setProgress((int) Float.parseFloat(others_lead_value));
                   // Shows the total and the month name on two lines, for example "120" above
                   // "Mar".
                   textView6.setText(total_lead+"\n"+current_monthValue);


                   mill_june.setText(millJune);
                   mill_july.setText(millJuly);
                   mill_diff.setText(mill_difference);

                   goo_june.setText(google_june);
                   goo_july.setText(google_july);
                   goo_diff.setText(google_difference);


                   other_june.setText(others_june);
                   other_july.setText(others_july);
                   other_diff.setText(others_difference);

                     // Reached only when every key was present, so main_page becomes visible only
                     // on a fully parsed reply.
                     progressBar.setVisibility(View.GONE);
                     main_page.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(progressBar.getContext(), "Could not load summary", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error",error.toString());
                // A network or HTTP failure ends the same way as a parse failure: the progress bar
                // is hidden, a toast is shown and main_page is left as it was.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(progressBar.getContext(), "Could not load summary", Toast.LENGTH_SHORT).show();
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Supplies the pager's pages on demand. A FragmentStatePagerAdapter may destroy pages and keep
     * their saved state, and getItem builds fresh instances when a page is needed again.
     */
    public class Pager extends FragmentStatePagerAdapter {
        //integer to count number of tabs
        int tabCount;
        //Constructor to the class
        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            //Initializing tab count
            this.tabCount = tabCount;
        }
        //Overriding method getItem
        @Override
        public Fragment getItem(int position) {
            //Returning the current tabs
            switch (position) {
                case 0:

                    Fragment fragment = new CurrentLeadFragment();
                    Bundle args = new Bundle();
                    // Both tabs receive month 1 under "month_value", the key the child fragments
                    // read in onCreateView.
                    args.putInt("month_value",1);
                    fragment.setArguments(args);
                    return fragment;


                case 1:

                    Fragment fragment1 = new FollowUpLeadFragment();
                    Bundle args1 = new Bundle();
                    args1.putInt("month_value",1);
                    fragment1.setArguments(args1);
                    return fragment1;


                default:
                    // Only positions 0 and 1 produce fragments; with tabCount at 2 the pager never
                    // asks for any other position.
                    return null;
            }
        }
        //Overriden method getCount to get the number of tabs
        @Override
        public int getCount() {
            // The count comes from the constructor and has to stay within the two cases handled by
            // getItem.
            return tabCount;
        }
    }
}
