package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.dashboardFragment.HomeFragment;
import com.jalvodex.millioncenters.fragment.dashboardFragment.ProfileFragment;

/**
 * The dashboard of a logged-in user. Its fragments go in R.id.frame_layout: HomeFragment and its tabs (the extra
 * "FRAGMENT_ID" picks the tab, e.g. 2 for blogs) or, started with the extra "FRAGMENT_ID5" = 5 (SettingsActivity's
 * account entry), the account section. The options menu (R.menu.main_menu, whose items the fragments show or hide)
 * opens the settings.
 */
public class MainActivity extends AppCompatActivity {

    FragmentRefreshListener fragmentRefreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            show(getIntent().getIntExtra("FRAGMENT_ID5", 0) == 5 ? new ProfileFragment()
                    : HomeFragment.newInstance(getIntent().getIntExtra("FRAGMENT_ID", 0)));
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public FragmentRefreshListener getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    public interface FragmentRefreshListener {
        void onRefresh();
    }
}
