/*
 * Shows the activity_edit__verfication_ layout; onCreate only sets the content view, so everything
 * on screen comes from that layout.
 */
package com.jalvodex.millioncenters.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

public class Edit_Verfication_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__verfication_);
    }
}
