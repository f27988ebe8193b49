package com.jalvodex.millioncenters.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

/**
 * The dashboard of a logged-in user. Its fragments go in R.id.frame_layout.
 */
public class MainActivity extends AppCompatActivity {

    FragmentRefreshListener fragmentRefreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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
