/*
 * Shows recent video items in a RecyclerView: each row is inflated from seen_video_design and
 * filled with the item's image, title, chapter name and subcategory. A tap opens
 * LearningDetailsActivity with the item's row id as the "video_id" extra. Binding, counting and
 * click handling all read the one list passed to the constructor.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.RoundRectCornerImageView;
import com.jalvodex.millioncenters.activity.learning.LearningDetailsActivity;
import com.jalvodex.millioncenters.model.learningSeenVideo.RecentVideoItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LearnRecentVideoAdapter extends RecyclerView.Adapter<LearnRecentVideoAdapter.LearnRecentViewHolder> {
    Context context;
    List<RecentVideoItem> recentVideoItemList;

    public LearnRecentVideoAdapter(Context context, List<RecentVideoItem> recentVideoItemList) {
        this.context = context;
        this.recentVideoItemList = recentVideoItemList;
    }

    @NonNull
    @Override
    public LearnRecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes layout params from the parent, but RecyclerView
        // itself adds it to the parent later.
        return new LearnRecentViewHolder(LayoutInflater.from(context).inflate(R.layout.seen_video_design,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull LearnRecentViewHolder holder, final int position) {
        RecentVideoItem video=recentVideoItemList.get(position);
        // Picasso loads asynchronously; the centerowner drawable shows until the image arrives.
        Picasso.get().load(video.getImage()).placeholder(R.drawable.centerowner).into(holder.relatedCenter_images);
        holder.relatedVideo_centerTitle.setText(video.getTitle());
        holder.relatedVideo_centerDesc.setText(video.getChapterName());
        holder.relatedVideo_subcategory.setText(video.getSubcategory());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again by the bound position when the click happens, so the
                // row id comes from whatever sits at that index in the list at that moment.
                context.startActivity(new Intent(context, LearningDetailsActivity.class)
                .putExtra("video_id",recentVideoItemList.get(position).getRowid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentVideoItemList.size();
    }

    /**
     * The holder looks up its four views once per inflated row, so binding only sets their
     * content.
     */
    public class LearnRecentViewHolder extends RecyclerView.ViewHolder {

        RoundRectCornerImageView relatedCenter_images;
        TextView relatedVideo_centerTitle;
        TextView relatedVideo_centerDesc;
        TextView relatedVideo_subcategory;
        public LearnRecentViewHolder(@NonNull View itemView) {
            super(itemView);

            relatedCenter_images=itemView.findViewById(R.id.relatedCenter_images);
            relatedVideo_centerTitle=itemView.findViewById(R.id.relatedVideo_centerTitle);
            relatedVideo_centerDesc=itemView.findViewById(R.id.relatedVideo_centerDesc);
            relatedVideo_subcategory=itemView.findViewById(R.id.relatedVideo_subcategory);

        }
    }
}
