/*
 * Builds three period tabs and a three-page pager in the same order, and links them so a tap or a
 * swipe on either moves the other. Each page is its own fragment class, so no arguments are
 * passed.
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
import com.jalvodex.millioncenters.fragment.listViewFragment.MonthLIstingViewFragment;
import com.jalvodex.millioncenters.fragment.listViewFragment.SixMonthListingViewFragment;
import com.jalvodex.millioncenters.fragment.listViewFragment.ThreeMonthListingViewFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of the owner's listing (the listing token and user type in the preferences), in three tabs: this month,
 * three months and six months.
 */
public class ListingViewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_views);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Listing Views");
        TabLayout tabLayout = findViewById(R.id.listing_tabLayout);
        // Tab order must match getItem: 0 is one month, 1 is three months, 2 is six months.
        tabLayout.addTab(tabLayout.newTab().setText("1 Month"));
        tabLayout.addTab(tabLayout.newTab().setText("3 Months"));
        tabLayout.addTab(tabLayout.newTab().setText("6 Months"));
        ViewPager viewPager = findViewById(R.id.listing_pager);
        viewPager.setAdapter(new Pager(getSupportFragmentManager()));
        // Keeps swipes and tab taps in step in both directions.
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

    static class Pager extends FragmentStatePagerAdapter {

        Pager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position past 1 gives the six-month fragment.
            switch (position) {
                case 0:
                    return new MonthLIstingViewFragment();
                case 1:
                    return new ThreeMonthListingViewFragment();
                default:
                    return new SixMonthListingViewFragment();
            }
        }

        @Override
        public int getCount() {
            // Equals the three tabs added in onCreate.
            return 3;
        }
    }
}
