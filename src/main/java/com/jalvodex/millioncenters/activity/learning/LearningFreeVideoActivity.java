/*
 * Three buttons: two swap a fragment into one frame, and the third opens the category screen. The
 * bookmarked list is shown first.
 */
package com.jalvodex.millioncenters.activity.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.learningFragment.BookmarkVideoFragment;
import com.jalvodex.millioncenters.fragment.learningFragment.SeenVideoFragment;

/**
 * The user's free videos (ProfileEnrollFragment's "freedios"): the bookmarked and the recently seen
 * videos, each in its fragment, and the way to all video lessons.
 */
public class LearningFreeVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_free_video);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Freedios");
        findViewById(R.id.bookmarked_videos).setOnClickListener(v -> show(new BookmarkVideoFragment()));
        findViewById(R.id.seen_videos).setOnClickListener(v -> show(new SeenVideoFragment()));
        findViewById(R.id.all_videos).setOnClickListener(v -> startActivity(new Intent(this, LearningCategoryActivity.class)));
        // Only on first creation; after a recreation the fragment manager restores the fragment
        // that was showing, and adding one here would replace it.
        if (savedInstanceState == null) {
            show(new BookmarkVideoFragment());
        }
    }

    private void show(Fragment fragment) {
        // Replace without a back-stack entry, so Back leaves the activity instead of stepping
        // through earlier lists.
        getSupportFragmentManager().beginTransaction().replace(R.id.free_video_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
