package com.jalvodex.millioncenters.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.TabsPagerAdapter;
import com.jalvodex.millioncenters.fragment.BlogsFavoriteFragment;
import com.jalvodex.millioncenters.fragment.CenterTutorFavoriteFragment;

/**
 * The user's favourite centres and tutors, and favourite blogs, one tab each.
 */
public class MyFavoritesActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Favourites");

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CenterTutorFavoriteFragment(), "Centres & Tutors");
        adapter.addFragment(new BlogsFavoriteFragment(), "Blogs");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Shows the tab at position (0 centres and tutors, 1 blogs). */
    public void callFavorite(int position) {
        viewPager.setCurrentItem(position);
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
