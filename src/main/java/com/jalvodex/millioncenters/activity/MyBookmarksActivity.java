package com.jalvodex.millioncenters.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.TabsPagerAdapter;
import com.jalvodex.millioncenters.fragment.BlogsBookmarkFragment;
import com.jalvodex.millioncenters.fragment.CenterTutorBookmarkFragment;

/**
 * The user's bookmarked centres and tutors, and bookmarked blogs, one tab each.
 */
public class MyBookmarksActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookmarks);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Bookmarks");

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CenterTutorBookmarkFragment(), "Centres & Tutors");
        adapter.addFragment(new BlogsBookmarkFragment(), "Blogs");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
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
