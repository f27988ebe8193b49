/*
 * Shows completed batches read-only: each row has the batch name, the timing as stored, the
 * start-and-end date and the days. It has no click handling, and it only reads the list it is
 * given, which it holds by reference.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.getBatchData.BatchcompdataItem;

import java.util.List;

public class AllCompBatchesAdapter extends RecyclerView.Adapter<AllCompBatchesAdapter.AllBatchViewHOlder> {
    Context context;
    /**
     * The list is read only and never changed here; it must not be null, because getItemCount
     * calls size on it directly.
     */
    List<BatchcompdataItem> batchdataItemList;
    ProgressDialog progressDialog;

    public AllCompBatchesAdapter(Context context, List<BatchcompdataItem> batchdataItemList) {
        this.context = context;
        this.batchdataItemList = batchdataItemList;
    }

    @NonNull
    @Override
    public AllBatchViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each completed-batch row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.show_complete_batches_degine, parent, false);
        return new AllBatchViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllBatchViewHOlder holder, final int i) {

        // The timing is shown exactly as stored, without the Utils.uTCToLocal conversion that
        // AllBatchesAdapter applies.
        final BatchcompdataItem batchcompdataItem = batchdataItemList.get(i);
        holder.batch_name.setText(batchcompdataItem.getBatchName());
        holder.batch_timing.setText(batchcompdataItem.getTimings());
        holder.batchstartandenddate.setText(batchcompdataItem.getBatchstartenddate());
        holder.batch_days.setText(batchcompdataItem.getDays());

    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so the caller must notify this adapter after
        // changing that list.
        return batchdataItemList.size();
    }

    public class AllBatchViewHOlder extends RecyclerView.ViewHolder {
        TextView batch_name, batch_timing, teacher_name, student_count,textViewOptions, batchstartandenddate, batch_days;

        /**
         * Views are resolved once per inflated row and reused on every bind.
         */
        public AllBatchViewHOlder(@NonNull View itemView) {
            super(itemView);
            batch_name = itemView.findViewById(R.id.batch_name);
            batch_days = itemView.findViewById(R.id.batch_days);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            batchstartandenddate = itemView.findViewById(R.id.batchstartdateandenddate);
            teacher_name = itemView.findViewById(R.id.teacher_name);
            student_count = itemView.findViewById(R.id.student_count);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
        }
    }

}
