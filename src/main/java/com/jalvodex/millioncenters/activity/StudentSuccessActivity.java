/*
 * Shows a confirmation screen with two choices: continuing opens the lead dashboard with tab,
 * token, status and user-type extras, while the other choice just closes this screen. Both paths
 * call finish(), so this screen never stays on the back stack.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;

public class StudentSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    AppCompatTextView nextSuccess, doItLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_success);
        nextSuccess = findViewById(R.id.nextSuccess);
        doItLater = findViewById(R.id.doItLater);

        nextSuccess.setOnClickListener(this);
        doItLater.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.nextSuccess) {
            // tabposition 2 and module_status 1 are fixed values; the center token and user type
            // are read from QuickstartPreferences at click time, not when the screen opens.
            startActivity(new Intent(this, LeadDashboardActivity.class)
                    .putExtra("tabposition", 2)
                    .putExtra("center_token", QuickstartPreferences.getCenterToken(this))
                    .putExtra("module_status", 1)
                    .putExtra("user_type", QuickstartPreferences.getUserType(this)));
            // Finishing after starting the dashboard means Back from there skips this screen.
            finish();
        } else if (id == R.id.doItLater) {
            finish();
        }

    }
}
