/*
 * Stores the centre token and teacher id from the launching intent in the preferences, then builds
 * two tabs over a two-page pager. Tab taps move the pager and swipes select the tab. The
 * preference writes come before the pager is set up, so its fragments can read the new values.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.fragment.enrollment.EnrollAttendanceFragment;
import com.jalvodex.millioncenters.fragment.enrollment.EnrollClassFragment;

/**
 * A teacher's dashboard of one centre (MyEnrollmentsActivity's row: extras center_token, enroll_type, teacher_id):
 * tabs Classes (EnrollClassFragment) and Attendance (EnrollAttendanceFragment). Those fragments and the screens after
 * them read the centre and the teacher from the preferences (user token, teacher id), so they are kept there.
 */
public class EnrollmentDashboardActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_student_dashboard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Classes");

        // Overwrites whatever user token and teacher id an earlier screen had stored.
        QuickstartPreferences.setUserToken(this, getIntent().getStringExtra("center_token"));
        QuickstartPreferences.setTeacherId(this, getIntent().getStringExtra("teacher_id"));

        tabLayout = findViewById(R.id.lead_tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Classes"));
        tabLayout.addTab(tabLayout.newTab().setText("Attendance"));
        viewPager = findViewById(R.id.lead_pager);
        // With this behaviour only the page on screen reaches the resumed state; the neighbouring
        // page is created but stays started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is Classes; any other position gives Attendance.
                return position == 0 ? new EnrollClassFragment() : new EnrollAttendanceFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Together with the page listener below, this keeps the tab strip and the pager in step in
        // both directions.
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Only selection moves the pager; leaving or re-tapping a tab does nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
