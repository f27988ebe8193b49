/*
 * Shows the subscription management layout. Tapping its view-details text opens
 * Subscription_ViewDetails; the screen has no other behaviour.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

public class SubscriptionManagementActivity extends AppCompatActivity {
    TextView ViewDetails_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_management);

        // This is the only view the activity looks up, and its click listener is the screen's only
        // action.
        ViewDetails_click = findViewById(R.id.ViewDetails_click);

        ViewDetails_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SubscriptionManagementActivity.this, Subscription_ViewDetails.class));
            }
        });
    }
}
