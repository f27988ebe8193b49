package com.jalvodex.millioncenters.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

/**
 * Confirms that a class and its first batch were added; "Done" closes it and returns to the
 * classes list, which reloads on resume.
 */
public class ClassSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_success);
        findViewById(R.id.class_success_done).setOnClickListener(view -> finish());
    }
}
