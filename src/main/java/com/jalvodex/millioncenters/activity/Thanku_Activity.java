/*
 * Thank-you screen whose Quick_tips button opens MainActivity; this activity is not finished, so
 * it stays on the back stack under the new screen.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

public class Thanku_Activity extends AppCompatActivity {
    Button Quick_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku_);

        Quick_tips = findViewById(R.id.Quick_tips);
        Quick_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Thanku_Activity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
