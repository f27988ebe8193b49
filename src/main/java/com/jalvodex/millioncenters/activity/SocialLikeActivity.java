/*
 * Lists the users who liked a post. The post comes in as the "social_post" Serializable extra and
 * its image path as a separate "image" string extra, and both go straight into a LikeRecyclerView
 * adapter; the up button closes the screen.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.LikeRecyclerView;
import com.jalvodex.millioncenters.model.socialPost.CommentdataItem;
import com.jalvodex.millioncenters.model.socialPost.LikedataItem;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;

import java.util.List;

public class SocialLikeActivity extends AppCompatActivity {
    RecyclerView like_recyclerView;
    SocialpostItem socialpostItem;
    List<LikedataItem> likedataItemList;
    List<CommentdataItem> commentdataItemList;
    String image_path;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_like);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Likes");
        intent = getIntent();
        if (intent != null) {
            // The like list is the one carried inside the post object. A toggle made in
            // SocialCommentActivity changes only the post's status and count, not this list.
            socialpostItem = (SocialpostItem) intent.getExtras().getSerializable("social_post");
            image_path = intent.getExtras().getString("image");
            likedataItemList = socialpostItem.getLikedata();
            commentdataItemList = socialpostItem.getCommentdata();
        }
        like_recyclerView = findViewById(R.id.all_like_recyclerView);
        // The adapter is set once and never refreshed from the server while this screen is open.
        like_recyclerView.setHasFixedSize(true);
        like_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LikeRecyclerView likeRecyclerView = new LikeRecyclerView(this, likedataItemList,image_path);
        like_recyclerView.setAdapter(likeRecyclerView);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
