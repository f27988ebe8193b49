/*
 * Lists chapters vertically. Each row shows a video count and a chapter name above its own
 * horizontal list of lessons. Every bind builds a new LearningVideoAdapter for that chapter's
 * lesson data, while the horizontal layout manager and spacing are set up once per holder.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.learningSubcategory.DataItem;

import java.util.List;

public class LearningSubAdapter extends RecyclerView.Adapter<LearningSubAdapter.LearningSubViewHolder>{

    Context context;
    List<DataItem> dataItemList;

    public LearningSubAdapter(Context context, List<DataItem> dataItemList) {
        this.context = context;
        this.dataItemList = dataItemList;
    }

    @Override
    public LearningSubViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.learning_sub_layout, viewGroup,false);
        LearningSubViewHolder pvh = new LearningSubViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(LearningSubViewHolder holder,  int position) {
           DataItem item = dataItemList.get(position);

        // The count is joined with " Videos", so a count of 12 shows "12 Videos".
        holder.vertical_video_count.setText(item.getChapterVideoCount()+" Videos");
        holder.vertical_chapter_name.setText(item.getChapterName());



        // A fresh inner adapter is set on each bind, so a reused holder shows the lessons of the
        // chapter now bound rather than the previous one.
        LearningVideoAdapter adapter = new LearningVideoAdapter(context,dataItemList.get(position).getLessondata());
        holder.horizontal_recyclerView.setAdapter(adapter);

     }

    @Override
    public int getItemCount() {
        return dataItemList.size();
    }

    /**
     * Non-static so that its constructor can use the adapter's context for the layout manager.
     */
    public class LearningSubViewHolder extends RecyclerView.ViewHolder {
        RecyclerView horizontal_recyclerView;
        TextView vertical_video_count,vertical_chapter_name;
        public LearningSubViewHolder(View itemView) {
            super(itemView);
            vertical_video_count=itemView.findViewById(R.id.vertical_video_count);
            vertical_chapter_name=itemView.findViewById(R.id.vertical_chapter_name);
            horizontal_recyclerView=itemView.findViewById(R.id.horizontal_recyclerView);
            // Declares that the inner list's size does not depend on its contents, so RecyclerView
            // need not re-measure the strip when items change.
            horizontal_recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
            horizontal_recyclerView.setLayoutManager(layoutManager);
            // Added in the constructor rather than on bind, because each addItemDecoration call
            // stacks another decoration and the spacing would grow with every rebind.
            horizontal_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16));
        }
    }
}
