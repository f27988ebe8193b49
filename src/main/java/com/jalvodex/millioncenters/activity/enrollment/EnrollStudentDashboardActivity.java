/*
 * Hosts a four-tab enrollment dashboard in which a TabLayout labelled Enrollments, Completed
 * Batches, Live Classes and Profile is kept in step with a ViewPager whose Pager adapter builds a fragment
 * for each position. An optional "tabposition" int extra picks the page shown first, and the first
 * tab is used when it is absent. Tab taps move the pager through onTabSelected, and page swipes
 * move the tab strip through a TabLayoutOnPageChangeListener, so the two stay linked in both
 * directions. The options menu offers Up navigation and an item that opens a tooltip dialog, which
 * is reused across clicks.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.enrollment.LiveClassesFragment;
import com.jalvodex.millioncenters.fragment.studentEnrollment.BatchEnrollmentFragment;
import com.jalvodex.millioncenters.fragment.studentEnrollment.CompletedBatchEnrollmentFragment;
import com.jalvodex.millioncenters.fragment.studentEnrollment.ProfileEnrollFragment;
import com.google.android.material.tabs.TabLayout;

public class EnrollStudentDashboardActivity extends AppCompatActivity implements
        TabLayout.OnTabSelectedListener{


    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Created once in onCreate and reused every time the tooltip menu item is tapped; its content
     * view is set again on each open.
     */
    Dialog myDialog;
    /**
     * Stays 0 when the intent carries no extras, which leaves the pager on the first tab.
     */
    int tab_position;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_student_dashboard);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Enrollments");

        myDialog = new Dialog(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        {
            // getInt returns 0 for a missing key, so a bundle without "tabposition" also lands on
            // the first tab.
            tab_position = bundle.getInt("tabposition");
        }

        tabLayout = findViewById(R.id.lead_tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Enrollments"));
        tabLayout.addTab(tabLayout.newTab().setText("Completed Batches"));
        tabLayout.addTab(tabLayout.newTab().setText("Live Classes"));
        tabLayout.addTab(tabLayout.newTab().setText("Profile"));

        viewPager = findViewById(R.id.lead_pager);
        // The tab count is read after the four addTab calls, so the adapter reports 4 pages and
        // getItem is asked only for positions 0 to 3.
        final EnrollStudentDashboardActivity.Pager adapter = new EnrollStudentDashboardActivity.Pager(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        if(tab_position!=0) {
            viewPager.setAdapter(adapter);
            tabLayout.getTabAt(tab_position).select();
            // Example: an extra of 2 opens the pager on the Live Classes page.
            viewPager.setCurrentItem(tab_position);

        }
        else
        {
            viewPager.setAdapter(adapter);
        }

        // Tab taps drive the pager here, and the next line makes pager swipes drive the tab
        // selection.
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and later ask for them again, so
     * getItem returns a new fragment instance on every call instead of caching one.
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
            //Returning the current tabs
            switch (position) {
                case 0:
                    return new BatchEnrollmentFragment();
                case 1:
                    return new CompletedBatchEnrollmentFragment();
                case 2:
                    return new LiveClassesFragment();
                case 3:
                    return new ProfileEnrollFragment();
                default:
                    return null;
            }
        }

        //Overriden method getCount to get the number of tabs
        @Override
        public int getCount() {
            // Returns the count given to the constructor, which is the number of tabs at the time
            // the adapter was built.
            return tabCount;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The Up arrow closes this screen and returns to whatever launched it.
            finish();
            return true;
        }
        else if (id == R.id.action_Enroll) {

            // The layout is set again on each tap, so the close-button lookup below always finds
            // the view in the current content.
            myDialog.setContentView(R.layout.enroll_tooltips);

            TextView txtclose = myDialog.findViewById(R.id.txtclose);

            txtclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            // A transparent window background lets the tooltip layout's own shape show instead of
            // the default dialog frame.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();


        }
        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Whether a tab is picked by tap or by code, the pager moves to the same index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.enroll_menu, menu);
        MenuItem tooltipItem=menu.findItem(R.id.action_Enroll);
        // Forces the tooltip item visible whatever the menu resource declares.
        tooltipItem.setVisible(true);
        return true;
    }







}
