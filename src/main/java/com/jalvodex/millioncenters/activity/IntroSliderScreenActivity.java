package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.PrefManager;

/**
 * Intro slides shown on the first launch only. Skip, or Next on the last slide, marks the intro as
 * seen in PrefManager and opens SelectUserActivity.
 */
public class IntroSliderScreenActivity extends AppCompatActivity {

    private static final String[] SLIDES = {
            "Find coaching centres and tutors near you",
            "Manage classes, batches, students and fees",
            "Learn, share and grow with the community"
    };

    ViewPager viewPager;
    Button btn_skip, btn_next;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider_screen);
        prefManager = new PrefManager(this);

        viewPager = findViewById(R.id.intro_view_pager);
        btn_skip = findViewById(R.id.btn_skip);
        btn_next = findViewById(R.id.btn_next);
        viewPager.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(IntroSliderScreenActivity.this)
                        .inflate(R.layout.intro_slide, container, false);
                ((TextView) view.findViewById(R.id.slide_text)).setText(SLIDES[position]);
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                return SLIDES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        btn_skip.setOnClickListener(v -> launchHomeScreen());
        btn_next.setOnClickListener(v -> {
            int next = viewPager.getCurrentItem() + 1;
            if (next < SLIDES.length) {
                viewPager.setCurrentItem(next);
            } else {
                launchHomeScreen();
            }
        });
    }

    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(IntroSliderScreenActivity.this, SelectUserActivity.class));
        finish();
    }
}
