/*
 * Builds four tabs and a pager of four fragments whose positions match the tab order. A page
 * listener and a tab listener keep the two in step. The two lead lists get a month argument, while
 * the inbox and the month counts are created without arguments.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.leadFragment.CurrentLeadFragment;
import com.jalvodex.millioncenters.fragment.leadFragment.FollowUpLeadFragment;
import com.jalvodex.millioncenters.fragment.leadFragment.LeadInboxFragment;
import com.jalvodex.millioncenters.fragment.leadFragment.MonthsFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The leads of the owner's centre (the listing token in the preferences, as the "token" extra): current leads,
 * follow-ups, the lead inbox and the month's counts, one tab each.
 */
public class LeadManagementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_management);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lead Management");
        TabLayout tabLayout = findViewById(R.id.lead_management_tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Current Lead"));
        tabLayout.addTab(tabLayout.newTab().setText("FollowUp"));
        tabLayout.addTab(tabLayout.newTab().setText("Inbox"));
        tabLayout.addTab(tabLayout.newTab().setText("Months"));
        ViewPager viewPager = findViewById(R.id.lead_management_pager);
        // The one-argument adapter constructor uses the default behaviour of telling fragments
        // whether they are visible to the user.
        viewPager.setAdapter(new Pager(getSupportFragmentManager()));
        // Swipes select the matching tab, and tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    static class Pager extends FragmentStatePagerAdapter {

        Pager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 get the month argument, 2 is the inbox, and 3 or any other
            // position gives the month counts.
            switch (position) {
                case 0:
                    return month(new CurrentLeadFragment());
                case 1:
                    return month(new FollowUpLeadFragment());
                case 2:
                    return new LeadInboxFragment();
                default:
                    return new MonthsFragment();
            }
        }

        /** The lead lists cover this month ("month_value" 1). */
        private static Fragment month(Fragment fragment) {
            // Each fragment gets its own Bundle, set before the fragment is attached.
            Bundle args = new Bundle();
            args.putInt("month_value", 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the four tabs added in onCreate, or tabs and pages fall out of step.
            return 4;
        }
    }
}
