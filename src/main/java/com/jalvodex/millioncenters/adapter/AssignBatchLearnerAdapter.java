/*
 * Lists the batches a learner can be assigned to. Each bind fills the class and batch names, the
 * duration with its unit, the learner count, the timing from Utils.uTCToLocal, and a horizontal
 * row of week days. The week-day list is shared by all rows, and each row gets a new
 * WeekDaysAdapter with its own batch's days. A tap on Assign passes the button and the row's
 * current position to the listener set by setClickListener. Taps before a listener is set do
 * nothing.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;

import java.util.List;

/**
 * The batches a learner can be moved to, each with its class, timing, duration, learner count and
 * days. Only the row's Assign button reports the row to the click listener.
 */
public class AssignBatchLearnerAdapter extends RecyclerView.Adapter<AssignBatchLearnerAdapter.AssignBatchViewHolder> {
    Context context;
    List<BatchdataItem> batchdataItemList;
    /**
     * This one list goes to every row's WeekDaysAdapter, paired with that batch's days.
     */
    List<AddWeekDays> weekdaysList;
    /**
     * Set after construction through setClickListener. While it is null, Assign taps are ignored.
     */
    ItemClickListener clickListener;

    public AssignBatchLearnerAdapter(Context context, List<BatchdataItem> batchdataItemList, List<AddWeekDays> weekdaysList) {
        this.context = context;
        this.batchdataItemList = batchdataItemList;
        this.weekdaysList = weekdaysList;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    @Override
    public AssignBatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.assign_batch_learner_design, parent, false);
        return new AssignBatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssignBatchViewHolder holder, int position) {
        BatchdataItem batchdataItem = batchdataItemList.get(position);
        holder.class_name.setText(batchdataItem.getClass_name());
        holder.batch_name.setText(batchdataItem.getBatchName());
        // A duration of "30" is in minutes, any other in hours, as on the payment screens.
        holder.duration.setText(batchdataItem.getDuration() + ("30".equals(batchdataItem.getDuration()) ? " Min" : " Hours"));
        // A null student list counts as zero, so the row shows "0 learners". A list of 3 shows "3
        // learners".
        int learners = batchdataItem.getStudentdata() != null ? batchdataItem.getStudentdata().size() : 0;
        holder.count.setText(learners + " learners");
        holder.batch_timing.setText(Utils.uTCToLocal("h:mm a", "hh:mm a", batchdataItem.getTimings()));
        // A new adapter on every bind, so a recycled row never shows the previous batch's days.
        holder.weekdaysRecyclerView.setAdapter(new WeekDaysAdapter(context, weekdaysList, batchdataItem.getDays()));

        holder.assignBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at tap time. The listener receives the Assign button,
                    // not the whole row.
                    clickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return batchdataItemList.size();
    }

    public class AssignBatchViewHolder extends RecyclerView.ViewHolder {
        RecyclerView weekdaysRecyclerView;
        AppCompatTextView batch_name, class_name, batch_timing, count, duration;
        AppCompatButton assignBatch;

        public AssignBatchViewHolder(View itemView) {
            super(itemView);
            batch_name = itemView.findViewById(R.id.batch_name);
            class_name = itemView.findViewById(R.id.class_name);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            duration = itemView.findViewById(R.id.duration);
            count = itemView.findViewById(R.id.count);
            assignBatch = itemView.findViewById(R.id.assignBatch);
            weekdaysRecyclerView = itemView.findViewById(R.id.weekdaysRecyclerView);
            weekdaysRecyclerView.setHasFixedSize(true);
            // Each holder creates its own horizontal layout manager, because one layout manager
            // cannot be attached to more than one RecyclerView.
            weekdaysRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
