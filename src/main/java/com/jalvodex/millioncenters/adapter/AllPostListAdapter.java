/*
 * Binds a list of social posts to grid cells. Each cell gets the post's text, shows the image only
 * when there is one, and sets a background color based on whether the post's id equals post_id.
 * The tap handler checks the post's author against the user id stored in the preferences. Own
 * posts open MySocialPostActivity with the whole list and the tapped position; any other post
 * opens SocialCommentActivity with that post alone.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.SocialCommentActivity;
import com.jalvodex.millioncenters.activity.profile_activity.MySocialPostActivity;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

/**
 * A user's posts as grid cells: the post's image, or its text when it has none. The post named by
 * post_id (the one a notification pointed at) is highlighted. Tapping one of the user's own posts
 * opens the list of them (MySocialPostActivity, at that post, to edit or delete it); another
 * user's post opens with its comments.
 */
public class AllPostListAdapter extends RecyclerView.Adapter<AllPostListAdapter.AllPostViewHolder> {

    Context context;
    List<SocialpostItem> socialpostItemList;
    /**
     * Id of the post to highlight. When it is null, no cell is highlighted.
     */
    String post_id;

    public AllPostListAdapter(Context context, List<SocialpostItem> socialpostItemList, String post_id) {
        this.context = context;
        this.socialpostItemList = socialpostItemList;
        this.post_id = post_id;
    }

    @Override
    public AllPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_post_list_item, parent, false);
        return new AllPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllPostViewHolder holder, int position) {
        final SocialpostItem socialpostItem = socialpostItemList.get(position);
        holder.post_content.setText(socialpostItem.getContent());
        // A null or empty image hides the image view. Both branches set visibility, so a recycled
        // cell never keeps the previous post's state.
        if (socialpostItem.getImage() != null && !socialpostItem.getImage().equals("")) {
            holder.post_image.setVisibility(View.VISIBLE);
            Picasso.get().load(socialpostItem.getImage()).into(holder.post_image);
        } else {
            holder.post_image.setVisibility(View.GONE);
        }
        boolean highlighted = post_id != null && post_id.equals(socialpostItem.getId());
        // Every bind sets a color, either the highlight or white, so a recycled cell does not keep
        // an old highlight.
        holder.itemView.setBackgroundColor(highlighted ? Color.parseColor("#FFF3CD") : Color.WHITE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author check uses the user id stored at tap time, not at bind time.
                if (socialpostItem.getUserid().equals(QuickstartPreferences.getUserId(context))) {
                    // The position is read when tapped, so it reflects any moves since binding.
                    // With the full list, the next screen can open at that post.
                    context.startActivity(new Intent(context, MySocialPostActivity.class).putExtra("from", "adapter")
                            .putExtra("position", holder.getAdapterPosition())
                            .putExtra("all_social_post", (Serializable) socialpostItemList));
                } else {
                    context.startActivity(new Intent(context, SocialCommentActivity.class).putExtra("social_post", socialpostItem));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return socialpostItemList.size();
    }

    public class AllPostViewHolder extends RecyclerView.ViewHolder {
        ImageView post_image;
        TextView post_content;

        public AllPostViewHolder(View itemView) {
            super(itemView);
            post_image = itemView.findViewById(R.id.post_image);
            post_content = itemView.findViewById(R.id.post_content);
        }
    }
}
