/*
 * Lists bookmarked learning videos, each with a thumbnail, title, chapter name and subcategory.
 * Tapping a row opens LearningDetailsActivity and passes that video's row id as the "video_id"
 * extra. The list is held by reference from the constructor.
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
import com.jalvodex.millioncenters.model.learningBookVideo.BookmarkVideoItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LearnBookVideoAdapter extends RecyclerView.Adapter<LearnBookVideoAdapter.LearnBookViewHolder> {

    Context context;
    List<BookmarkVideoItem> bookmarkVideoItemList;

    public LearnBookVideoAdapter(Context context, List<BookmarkVideoItem> bookmarkVideoItemList) {
        this.context = context;
        this.bookmarkVideoItemList = bookmarkVideoItemList;
    }

    @NonNull
    @Override
    public LearnBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new LearnBookViewHolder( LayoutInflater.from(context).inflate(R.layout.seen_video_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LearnBookViewHolder holder, final int position) {

        BookmarkVideoItem bookmarkVideoItem = bookmarkVideoItemList.get(position);
        // The centerowner drawable shows until Picasso finishes loading, which also covers a
        // recycled view while its new image loads.
        Picasso.get().load(bookmarkVideoItem.getImage()).placeholder(R.drawable.centerowner).into(holder.relatedCenter_images);
        holder.relatedVideo_centerTitle.setText(bookmarkVideoItem.getTitle());
        holder.relatedVideo_centerDesc.setText(bookmarkVideoItem.getChapter_name());
        holder.relatedVideo_subcategory.setText(bookmarkVideoItem.getSubcategory());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row id is looked up at tap time from the position captured when this row was
                // bound.
                context.startActivity(new Intent(context, LearningDetailsActivity.class)
                        .putExtra("video_id",bookmarkVideoItemList.get(position).getRowid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookmarkVideoItemList.size();
    }

    /**
     * Caches the thumbnail and three text views once per holder so binding does no repeated
     * lookups.
     */
    public class LearnBookViewHolder extends RecyclerView.ViewHolder {

        RoundRectCornerImageView relatedCenter_images;
        TextView relatedVideo_centerTitle,relatedVideo_centerDesc,relatedVideo_subcategory;
        public LearnBookViewHolder(@NonNull View itemView) {
            super(itemView);

            relatedCenter_images = itemView.findViewById(R.id.relatedCenter_images);
            relatedVideo_centerTitle = itemView.findViewById(R.id.relatedVideo_centerTitle);
            relatedVideo_centerDesc = itemView.findViewById(R.id.relatedVideo_centerDesc);
            relatedVideo_subcategory = itemView.findViewById(R.id.relatedVideo_subcategory);


        }
    }
}
