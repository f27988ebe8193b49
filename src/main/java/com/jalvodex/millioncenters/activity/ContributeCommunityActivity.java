/*
 * Offers two shortcuts into the social feed, each opening its own screen on top of this one, plus
 * an up arrow that closes this screen.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.AskQuestionAndAnswerActivity;
import com.jalvodex.millioncenters.R;

/**
 * Contribute to the community (the "contribute-to-community" link): write a post or ask a question in the
 * social feed.
 */
public class ContributeCommunityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute_community);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contribute to Community");

        // WritePostActivity gets "from" set to "page"; the question screen is opened with no
        // extras.
        findViewById(R.id.contribute_write_post).setOnClickListener(v ->
                startActivity(new Intent(this, WritePostActivity.class).putExtra("from", "page")));
        findViewById(R.id.contribute_ask_question).setOnClickListener(v ->
                startActivity(new Intent(this, AskQuestionAndAnswerActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow simply closes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
