/*
 * Builds the monthly payment summary screen. A header shows the month's total, paid and
 * outstanding amounts, per-status counts and three donut rings, and above a three-tab pager of
 * pending, partially paid and fully paid lead lists. onCreateView binds the views and creates the
 * tabs. It then queues getCurrentMonthPayment and links the ViewPager and TabLayout in both
 * directions. The summary reply fills the header from a nested "payment" object and makes
 * main_page visible only after every value has been read and parsed. Each tab page is a separate
 * list fragment created by the inner Pager, and each one runs its own request.
 */
package com.jalvodex.millioncenters.fragment.paymentFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthPayemntFragment extends Fragment implements TabLayout.OnTabSelectedListener  {
    TabLayout payment_tablayout;
    ViewPager viewpager_payment;
    /**
     * One ring per payment status, each driven by that status's "difference" value from the
     * summary reply.
     */
    DonutProgress payment_pending_progress, payment_full_progress, payment_partial_progress;
    TextView textView6, full_paid_no, partial_paid_no, pending_paid_no, paymentpaid_amount, outstanding_amount;
    /**
     * current_monthValue holds the short month name for the device's default locale, for example
     * "Mar", and is shown under the total.
     */
    String token,current_monthValue;
    LinearLayout main_page;
    ProgressBar progress_bar;

    public MonthPayemntFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // SimpleDateFormat with "MMM" and no locale uses the default locale, so the label follows
        // the device language.
        current_monthValue = new SimpleDateFormat("MMM").format(calendar.getTime());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_month_payemnt, container, false);
        token = QuickstartPreferences.getUserToken(getActivity());
        payment_tablayout = view.findViewById(R.id.payment_tablayout1);
        payment_pending_progress = view.findViewById(R.id.payment_pending_progress);
        payment_full_progress = view.findViewById(R.id.payment_full_progress);
        payment_partial_progress = view.findViewById(R.id.payment_partial_progress);
        textView6 = view.findViewById(R.id.textView6);
        full_paid_no = view.findViewById(R.id.full_paid_no);
        partial_paid_no = view.findViewById(R.id.partial_paid_no);
        pending_paid_no = view.findViewById(R.id.pending_paid_no);
        paymentpaid_amount = view.findViewById(R.id.paymentpaid_amount);
        outstanding_amount = view.findViewById(R.id.outstanding_amount);
        main_page = view.findViewById(R.id.main_page);
        progress_bar = view.findViewById(R.id.progress_bar);
        payment_tablayout = view.findViewById(R.id.payment_tablayout1);
        // Tab order must match Pager.getItem positions: 0 pending, 1 partial paid, 2 full paid.
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Pending"));
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Partial Paid"));
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Full Paid"));
        payment_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Queued before the pager is built. The reply is delivered later on the main thread, by
        // which time all header views have been assigned.
        getCurrentMonthPayment();
        viewpager_payment = view.findViewById(R.id.viewpager_payment1);
        // The tab count (3) becomes the page count, so every tab position has a page.
        Pager adapter = new Pager(getChildFragmentManager(), payment_tablayout.getTabCount());
        viewpager_payment.setAdapter(adapter);
        // Tab clicks move the pager through onTabSelected, and the page-change listener below
        // moves the tab indicator on swipe, keeping the two in step.
        payment_tablayout.setOnTabSelectedListener(this);
        viewpager_payment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(payment_tablayout));
        // A limit of 3 covers every page beyond the current one, so all three list fragments are
        // created at once. All three requests therefore start together, and switching tabs does
        // not recreate pages or refetch.
        viewpager_payment.setOffscreenPageLimit(3);
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and page positions use the same indices, so the tab index is passed
        // straight through.
        viewpager_payment.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Built with getChildFragmentManager, so the page fragments belong to this fragment rather
     * than to the activity.
     */
    public class Pager extends FragmentStatePagerAdapter {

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
            // Each case creates a fresh fragment and a fresh Bundle with "month_value" set to 1.
            // The value does not come from the calendar month computed in onCreateView.
            Bundle args;
            //Returning the current tabs
            switch (position) {
                case 0:
                    PendingAmountFragment payment_pending = new PendingAmountFragment();
                    args = new Bundle();
                    args.putInt("month_value", 1);
                    payment_pending.setArguments(args);
                    return payment_pending;
                case 1:
                    PartialPaidAmountFragment payment_partial = new PartialPaidAmountFragment();
                    args = new Bundle();
                    args.putInt("month_value", 1);
                    payment_partial.setArguments(args);
                    return payment_partial;
                case 2:
                    FullPaidAmountFragment payment_full = new FullPaidAmountFragment();
                    args = new Bundle();
                    args.putInt("month_value", 1);
                    payment_full.setArguments(args);
                    return payment_full;
            }
            // Reached only for positions outside 0–2. getCount returns tabCount (3), so the pager
            // never asks for those positions.
            return null;
        }

        //Overridden method getCount to get the number of tabs
        @Override
        public int getCount() {
            return tabCount;
        }
    }

    /**
     * Expects top-level "total", "outstanding" and "paid", plus "payment" holding "full",
     * "partial" and "pending" objects, each with "count" and "difference". The call uses getString
     * and getJSONObject, so any missing key ends in the catch.
     */
    private void getCurrentMonthPayment() {
        Log.d("get_current_lead", "https://api.leadpay.example/index.php/ApiData/Modulesapi/getcurrentmonthpayment/");
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://api.leadpay.example/index.php/ApiData/Modulesapi/getcurrentmonthpayment/?token=" + token, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("user_details_response", response.toString());
                        try {
                            // Builds a second JSONObject from the reply's text. The lookups below
                            // then read from that copy.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // getString throws JSONException if any of these keys is missing; the
                            // catch below then leaves main_page hidden and hides the progress
                            // bar.
                            String total = jsonObject.getString("total");
                            String outstanding = jsonObject.getString("outstanding");
                            String paid = jsonObject.getString("paid");
                            JSONObject paymentObject = jsonObject.getJSONObject("payment");
                            JSONObject fullObject = paymentObject.getJSONObject("full");
                            String fullCount = fullObject.getString("count");
                            String fullDifference = fullObject.getString("difference");
                            JSONObject partialObject = paymentObject.getJSONObject("partial");
                            String partialCount = partialObject.getString("count");
                            String partialDifference = partialObject.getString("difference");
                            JSONObject pendingObject = paymentObject.getJSONObject("pending");
                            String pendingCount = pendingObject.getString("count");
                            String pendingDifference = pendingObject.getString("difference");

                            // The total and the month name share one label on two lines, for
                            // example "12000" above "Mar".
                            textView6.setText(total+"\n"+current_monthValue);
                            full_paid_no.setText(fullCount);
                            partial_paid_no.setText(partialCount);
                            pending_paid_no.setText(pendingCount);
                            // Each "difference" string is parsed and passed to the donut as its
                            // progress value.
                            payment_full_progress.setProgress((int) Float.parseFloat(fullDifference));
                            // The float is cast to int, which truncates toward zero: "66.7"
                            // becomes 66.7f and then 66. A non-numeric string throws
                            // NumberFormatException, which the catch handles.
                            payment_partial_progress.setProgress((int) Float.parseFloat(partialDifference));
                            payment_pending_progress.setProgress((int) Float.parseFloat(pendingDifference));
                            paymentpaid_amount.setText("Paid - "+paid);
                            outstanding_amount.setText("Outstanding - "+outstanding);

                                // Shown only after all the text views and rings are set, so the
                                // header never appears with some fields still unfilled.
                                main_page.setVisibility(View.VISIBLE);
                                progress_bar.setVisibility(View.GONE);

                        } catch (JSONException | NumberFormatException e) {
                            // Also reached for a bad "difference". By then some text views may
                            // already hold new values, but main_page is not made visible.
                            e.printStackTrace();
                            // hide the progress bar
                            progress_bar.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failed request only the progress bar is hidden, and main_page is not
                // made visible.
                Log.d("user_details_error", error.toString());
                // hide the progress bar
                progress_bar.setVisibility(View.GONE);
            }
        });
        // Uses the request queue shared through AppController, the same queue the tab fragments
        // use.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


}
