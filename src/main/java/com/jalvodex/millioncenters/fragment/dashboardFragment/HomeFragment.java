package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.TabsPagerAdapter;

/**
 * The dashboard's home in MainActivity's R.id.frame_layout: the tabs For You (0), Events (1), Blogs (2), Categories
 * (3) and People (4). The tab pages live in the activity's fragment manager, so a page finds this fragment with
 * findFragmentById(R.id.frame_layout) and switches tabs through selectTab.
 */
public class HomeFragment extends Fragment {

    public static final String ARG_TAB = "tab";

    TabLayout home_tablayout;
    ViewPager home_viewpager;

    public static HomeFragment newInstance(int tab) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        home_tablayout = view.findViewById(R.id.home_tablayout);
        home_viewpager = view.findViewById(R.id.home_viewpager);

        TabsPagerAdapter adapter = new TabsPagerAdapter(getFragmentManager());
        adapter.addFragment(new ForYouFragment(), "For You");
        adapter.addFragment(new EventsFragment(), "Events");
        adapter.addFragment(new BlogsFragment(), "Blogs");
        adapter.addFragment(new CategoryFragment(), "Categories");
        adapter.addFragment(new PeopleFragment(), "People");
        home_viewpager.setOffscreenPageLimit(1);
        home_viewpager.setAdapter(adapter);
        home_tablayout.setupWithViewPager(home_viewpager);

        if (getArguments() != null) {
            selectTab(getArguments().getInt(ARG_TAB));
        }
        return view;
    }

    /** Shows the tab at position (1 events, 2 blogs, 3 categories). */
    public void selectTab(int position) {
        home_viewpager.setCurrentItem(position);
    }
}
