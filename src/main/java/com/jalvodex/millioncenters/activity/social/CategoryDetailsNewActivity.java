/*
 * Inflates the category details layout when the activity is created; the class has no state or
 * behavior beyond that.
 */
package com.jalvodex.millioncenters.activity.social;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

public class CategoryDetailsNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details_new);
    }
}
