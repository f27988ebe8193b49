/*
 * Shows the payment area of the lead dashboard, with content set by a payment-module status read
 * from preferences. onAttach keeps the host activity, and onCreateView then uses it to read the
 * user id, token and status before setting up one of three states. Status "0" shows an invitation
 * to request the module, status "1" a request-received notice, and status "2" a two-tab pager of
 * pending and collected payments. In the pager state, the fragment handles tab taps and drives the
 * ViewPager, while a TabLayoutOnPageChangeListener moves the tab indicator on swipes, so the two
 * stay in step.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.Subscription;
import com.jalvodex.millioncenters.fragment.paymentFragment.TotalCollectFragment;
import com.jalvodex.millioncenters.fragment.paymentFragment.TotalPendingFragment;
import com.google.android.material.tabs.TabLayout;

public class LeadFeeFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Set in onAttach, which the framework calls before onCreateView, so it is non-null when the
     * preferences are read there.
     */
    Activity mActivity;
    Button return_to_home, request_for_payment;
    ImageView payment_banner;
    TextView show_message_payment;
    String token,user_id;
    LinearLayout show_payment_dashboard,not_show_payment_dashboard;

    TabLayout payment_tabLayout;
    ViewPager viewpager_payment;
    /**
     * Payment-module status as text; the switch in onCreateView compares it with "0", "1" and "2".
     */
    String status;

    public LeadFeeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_lead_fee, container, false);

        user_id= QuickstartPreferences.getUserId(mActivity);
        token=QuickstartPreferences.getUserToken(mActivity);
        // String.valueOf lets the switch compare text whatever type getPaymentModule returns. A
        // value other than "0", "1" or "2" matches no case, so each view keeps its state from the
        // inflated layout.
        status= String.valueOf(QuickstartPreferences.getPaymentModule(mActivity));

        not_show_payment_dashboard=view.findViewById(R.id.not_show_payment_dashborad);
        return_to_home=view.findViewById(R.id.return_to_home);
        show_payment_dashboard=view.findViewById(R.id.show_payment_dashborad);
        show_message_payment=view.findViewById(R.id.show_message_payment);
        request_for_payment=view.findViewById(R.id.request_for_payemt);
        payment_banner=view.findViewById(R.id.payment_banner);

        switch (status) {
            // Module not yet requested: the dashboard stays hidden and the message, banner and
            // request button are shown.
            case "0":
                show_payment_dashboard.setVisibility(View.GONE);
                show_message_payment.setVisibility(View.VISIBLE);
                not_show_payment_dashboard.setVisibility(View.VISIBLE);
                request_for_payment.setVisibility(View.VISIBLE);
                return_to_home.setVisibility(View.GONE);
                payment_banner.setImageResource(R.drawable.inprocess);
                show_message_payment.setText("Hi,\n" +
                        "we invite advanced users who wish to automate their coaching management with our simple technology.\n" +
                        "If you are interested, kindly raise a request.");
                break;

            // Request already raised: the request button is hidden and the return-home button is
            // shown with the matching banner.
            case "1":
                show_payment_dashboard.setVisibility(View.GONE);
                request_for_payment.setVisibility(View.GONE);
                not_show_payment_dashboard.setVisibility(View.VISIBLE);
                show_message_payment.setVisibility(View.VISIBLE);
                return_to_home.setVisibility(View.VISIBLE);
                payment_banner.setImageResource(R.drawable.requestmodule);
                show_message_payment.setText("Thank you for your interest.\n" +
                        "Our Business Advisers team will connect with you soon.");
                break;

            // Module active: the message block is hidden, and the tabs and pager are built only in
            // this branch, so payment_tabLayout and viewpager_payment stay null in the other
            // states.
            case "2":
                show_payment_dashboard.setVisibility(View.VISIBLE);
                not_show_payment_dashboard.setVisibility(View.GONE);
                show_message_payment.setVisibility(View.GONE);
                request_for_payment.setVisibility(View.GONE);
                payment_banner.setVisibility(View.GONE);
                return_to_home.setVisibility(View.GONE);

                payment_tabLayout = view.findViewById(R.id.payment_tablayout);
                payment_tabLayout.addTab(payment_tabLayout.newTab().setText("Total Pending"));
                payment_tabLayout.addTab(payment_tabLayout.newTab().setText("Collected"));
                payment_tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                viewpager_payment = view.findViewById(R.id.viewpager_payment);
                // The tab count is 2 from the two tabs just added, which matches getItem's cases 0
                // and 1. The child fragment manager ties the page fragments to this fragment's
                // lifecycle.
                Pager pager_payment = new Pager(getChildFragmentManager(), payment_tabLayout.getTabCount());
                viewpager_payment.setAdapter(pager_payment);
                // onTabSelected moves the pager when a tab is tapped, and the page-change listener
                // on the next line moves the tab when the user swipes.
                payment_tabLayout.setOnTabSelectedListener(this);
                viewpager_payment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(payment_tabLayout));
                // A limit of 2 keeps both pages in memory, so switching tabs does not rebuild
                // them.
                viewpager_payment.setOffscreenPageLimit(2);
            break;
        }



        return_to_home.setOnClickListener(view1 -> {
            // finishAffinity closes this activity and those below it in the task before
            // MainActivity starts, so Back cannot return here.
            mActivity.finishAffinity();
            startActivity(new Intent(mActivity,MainActivity.class));
        });

        request_for_payment.setOnClickListener(view1 -> {
            startActivity(new Intent(mActivity,Subscription.class));
        });

        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only reached after the status "2" branch registers this listener, and viewpager_payment
        // is assigned in that same branch.
        viewpager_payment.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds page fragments on demand; FragmentStatePagerAdapter may destroy pages that are
     * off-screen and later create them again through getItem.
     */
    public static class Pager extends FragmentStatePagerAdapter {

        int tabCount;

        //Constructor to the class
        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            //Initializing tab count
            this.tabCount= tabCount;
        }

        //Overriding method getItem
        @Override
        public Fragment getItem(int position) {
            //Returning the current tabs
            switch (position)
            {
                // Position 0 is the "Total Pending" tab and position 1 is "Collected", in the
                // order the tabs were added.
                case 0:
                    return new TotalPendingFragment();

                case 1:
                    return new TotalCollectFragment();
            }
            // Not reached while getCount returns 2, because positions only run from 0 to 1.
            return null;
        }

        //Overriden method getCount to get the number of tabs
        @Override
        public int getCount() {
            return tabCount;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; it is stored for onCreateView and
        // both click listeners.
        mActivity=(Activity) context;
    }
}
