/*
 * Binds each BatchdataItem of one class to a row inflated from class_inside_batch_design. Each row
 * shows the batch name, the timing as returned by Utils.uTCToLocal, and the learner count. The
 * list given to the constructor is kept by reference, so the rows show whatever that list holds
 * when the view asks for them.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.model.getAllClasses.BatchdataItem;

import java.util.List;

/**
 * The batches of one class inside its card on the classes list: name, local timing and learner
 * count.
 */
public class ClassInsideBatchAdapter extends RecyclerView.Adapter<ClassInsideBatchAdapter.ClassBatchViewHolder> {
    Context context;
    /**
     * Kept as passed in and may be null; getItemCount then reports zero, so onBindViewHolder is
     * never called for a row.
     */
    List<BatchdataItem> batchdataItemList;

    public ClassInsideBatchAdapter(Context context, List<BatchdataItem> batchdataItemList) {
        this.context = context;
        this.batchdataItemList = batchdataItemList;
    }

    @NonNull
    @Override
    public ClassBatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.class_inside_batch_design, parent, false);
        return new ClassBatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassBatchViewHolder holder, int position) {
        BatchdataItem batchdataItem = batchdataItemList.get(position);
        holder.batch_name.setText(batchdataItem.getBatchName());
        // The raw timing string goes to Utils.uTCToLocal together with the patterns "h:mm a" and
        // "hh:mm a", and the returned text is shown as it is.
        holder.batch_timing.setText(Utils.uTCToLocal("h:mm a", "hh:mm a", batchdataItem.getTimings()));
        // The count is joined to a fixed suffix as text, so a count of 12 shows as "12 learners".
        holder.student_count.setText(batchdataItem.getStudents() + " learners");
    }

    @Override
    public int getItemCount() {
        // A class without batches may come with no list at all.
        return batchdataItemList == null ? 0 : batchdataItemList.size();
    }

    public class ClassBatchViewHolder extends RecyclerView.ViewHolder {
        TextView batch_name, batch_timing, student_count;

        public ClassBatchViewHolder(@NonNull View itemView) {
            super(itemView);
            batch_name = itemView.findViewById(R.id.batch_name);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            student_count = itemView.findViewById(R.id.student_count);
        }
    }
}
