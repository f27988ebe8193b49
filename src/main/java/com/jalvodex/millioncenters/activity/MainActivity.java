package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.dashboardFragment.ProfileFragment;

/**
 * The dashboard of a logged-in user. Its fragments go in R.id.frame_layout; started with the extra
 * "FRAGMENT_ID5" = 5 (SettingsActivity's account entry) it shows the account section. The options menu
 * (R.menu.main_menu, whose items the fragments show or hide) opens the settings.
 */
public class MainActivity extends AppCompatActivity {

    FragmentRefreshListener fragmentRefreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null && getIntent().getIntExtra("FRAGMENT_ID5", 0) == 5) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, new ProfileFragment())
                    .commit();
        }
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
