/*
 * Lists the users who liked one post: each row shows the liker's picture, name and how long ago
 * they liked it, plus one post image. The post image path is fixed at construction and loaded into
 * every row, while picture, name and time come from each like item.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.socialPost.LikedataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LikeRecyclerView extends RecyclerView.Adapter<LikeRecyclerView.LikeViewHolder> {
    Context context;
    List<LikedataItem> likedataItemList;
    /**
     * One image for the whole list; an empty string skips loading it, and a null value throws in
     * onBindViewHolder.
     */
    String image_path;

    public LikeRecyclerView(Context context, List<LikedataItem> likedataItemList, String image_path){

        this.context = context;
        this.likedataItemList = likedataItemList;
        this.image_path = image_path;
    }

    @NonNull
    @Override
    public LikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attaching is left to RecyclerView, while the parent supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.social_like_card_layout,parent,false);
        return new LikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeViewHolder holder, int position) {
        LikedataItem likedataItem = likedataItemList.get(position);

        // An empty picture string skips the load and clears the picture. A
        // null value here throws.
        if (!likedataItemList.get(position).getLikePic().equals("")){
            Picasso.get().load(likedataItem.getLikePic()).into(holder.like_user_pic);
        } else {
            // Cancelling first keeps an earlier load for a recycled row from filling the picture
            // after it has been cleared.
            Picasso.get().cancelRequest(holder.like_user_pic);
            holder.like_user_pic.setImageDrawable(null);
        }
        if (!image_path.equals(""))
            Picasso.get().load(image_path).into(holder.like_post_image);

        holder.like_user_name.setText(likedataItem.getLikeName());
        holder.like_user_days.setText(likedataItem.getLikeTimeago());
    }

    @Override
    public int getItemCount() {
        return likedataItemList.size();
    }

    /**
     * Looks up the picture, name, time and post image views once when the row is created.
     */
    public class LikeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView like_user_pic;
        TextView like_user_name, like_user_days;
        ImageView like_post_image;
        public LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            like_user_pic = itemView.findViewById(R.id.like_user_pic);
            like_user_name = itemView.findViewById(R.id.like_user_name);
            like_user_days = itemView.findViewById(R.id.like_user_days);
            like_post_image = itemView.findViewById(R.id.like_post_image);
        }
    }
}
