package com.jalvodex.millioncenters.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.TabsPagerAdapter;
import com.jalvodex.millioncenters.fragment.AllInboxFragment;
import com.jalvodex.millioncenters.fragment.MCInboxFragment;
import com.jalvodex.millioncenters.fragment.SentInboxFragment;

/**
 * The inbox: all messages, messages from the app team and sent ones, one tab each. Started with the extra
 * "user_type" of the user.
 */
public class InboxActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Inbox");

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AllInboxFragment(), "All");
        adapter.addFragment(new MCInboxFragment(), "From LearnHub");
        adapter.addFragment(new SentInboxFragment(), "Sent");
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
