/*
 * Shows the user's social posts in a vertical list, taking the list and an optional start position
 * from the launching intent. When "from" equals "adapter", the list opens scrolled to the given
 * position; otherwise it starts at the top.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.MySocialPostAdapter;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;

import java.util.Arrays;
import java.util.List;

public class MySocialPostActivity extends AppCompatActivity {
    RecyclerView all_my_social_post;
    LinearLayoutManager linearLayoutManager;
    MySocialPostAdapter socialRecyclerViewAdapter;
    Intent intent;
    List<SocialpostItem> socialpostItemList;
    /**
     * Stays 0 unless the intent came with "from" set to "adapter".
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_social_post);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Posts");
         intent = getIntent();
        if (intent != null){
           // The "from" extra must be present, because `equals` is called on its value directly.
           if (intent.getExtras().getString("from").equals("adapter")){
                position = intent.getExtras().getInt("position");
                // Both branches read the same "all_social_post" list; they differ only in reading
                // the position.
                socialpostItemList = (List<SocialpostItem>)intent.getExtras().getSerializable("all_social_post");
           }else {
               socialpostItemList = (List<SocialpostItem>)intent.getExtras().getSerializable("all_social_post");

                Log.d("TAG", "onCreate: " + socialpostItemList.size() + "----" + Arrays.asList(socialpostItemList));
           }
        }
        all_my_social_post = findViewById(R.id.show_my_all_post);
        all_my_social_post.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        all_my_social_post.setLayoutManager(linearLayoutManager);
        // The list is passed to the adapter as received.
        MySocialPostAdapter adapter = new MySocialPostAdapter(this,socialpostItemList);
        // Requested before `setAdapter`; the layout manager keeps the pending scroll and applies
        // it at the first layout, placing the target post at the top with no pixel offset.
        linearLayoutManager.scrollToPositionWithOffset(position,0);
        all_my_social_post.setAdapter(adapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
