/*
 * Shows completed batches as rows in a RecyclerView, each row filled from one
 * CompletedBatchesItem. The holder looks up its five text views once when it is created, and
 * onBindViewHolder only copies values into them. filterList swaps in a new list and rebinds every
 * row, so a search screen can pass a filtered subset without building a new adapter.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.enrollBatch.CompletedBatchesItem;

import java.util.ArrayList;
import java.util.List;

public class CompBatchEnrollAdapter extends RecyclerView.Adapter<CompBatchEnrollAdapter.CompBatchEnrollViewHolder> {
    Context context;
    /**
     * Replaced wholesale by filterList and may be null, which getItemCount treats as an empty
     * list.
     */
    List<CompletedBatchesItem> completedBatchesdataItemList;

    public CompBatchEnrollAdapter(Context context, List<CompletedBatchesItem> completedBatchdataItemList) {
        this.context = context;
        this.completedBatchesdataItemList = completedBatchdataItemList;
    }

    @Override
    public CompBatchEnrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompBatchEnrollViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.completed_batchlist_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(CompBatchEnrollViewHolder holder, int position) {

        CompletedBatchesItem completedBatchesItem = completedBatchesdataItemList.get(position);
        holder.batch_name.setText(completedBatchesItem.getBatchName());
        holder.batch_timing.setText(completedBatchesItem.getBatchTiming());
        holder.batch_days.setText(completedBatchesItem.getBatchDays());
        // The empty-string concatenation turns whatever getStartDate returns into text, so a null
        // start date shows as the word null rather than throwing. The end date gets a leading " to
        // " so the two views read as one range: start, then " to " end.
        holder.batch_startdays.setText(""+completedBatchesItem.getStartDate());
        holder.batch_enddays.setText(" to "+completedBatchesItem.getEndDate());

    }


    /**
     * The adapter keeps the caller's list itself, not a copy. notifyDataSetChanged redraws every
     * row because no per-item change is tracked.
     */
    public void filterList(ArrayList<CompletedBatchesItem> filterdNames) {
        this.completedBatchesdataItemList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (completedBatchesdataItemList != null) {
            return completedBatchesdataItemList.size();
        } else {
            return 0;
        }
    }


    public class CompBatchEnrollViewHolder extends RecyclerView.ViewHolder {
        TextView batch_name,batch_timing,batch_days,batch_startdays,batch_enddays;
        public CompBatchEnrollViewHolder(View itemView) {
            super(itemView);
            batch_name = itemView.findViewById(R.id.compbatch_name);
            batch_timing = itemView.findViewById(R.id.compbatch_timing);
            batch_days = itemView.findViewById(R.id.compbatch_days);
            batch_startdays = itemView.findViewById(R.id.compbatch_start);
            batch_enddays = itemView.findViewById(R.id.compbatch_end);

        }
    }
}
