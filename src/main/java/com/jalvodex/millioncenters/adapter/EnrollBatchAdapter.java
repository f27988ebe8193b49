/*
 * Lists the batches of a class with name, timings, days, teacher and student count, putting a
 * notice in place of an empty teacher or a count of zero. Tapping a row opens the student
 * enrollment screen and passes the batch token, batch name and class token. The list from the
 * constructor is kept by reference and read by both binding and counting.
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
import com.jalvodex.millioncenters.activity.enrollment.EnrollStudentActivity;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;

import java.util.List;

public class EnrollBatchAdapter extends RecyclerView.Adapter<EnrollBatchAdapter.EnrollBatchViewHolder> {

    Context context;
    List<BatchdataItem> batchdataItemList;

    public EnrollBatchAdapter(Context context, List<BatchdataItem> batchdataItemList) {
        this.context = context;
        this.batchdataItemList = batchdataItemList;
    }

    @NonNull
    @Override
    public EnrollBatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.enroll_batch_design, parent, false);
        return new EnrollBatchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EnrollBatchViewHolder holder, int position) {

        BatchdataItem batchdataItem = batchdataItemList.get(position);

        // getTeacher must not be null, since equals is called on it; an empty string selects the
        // notice.
        if (!batchdataItem.getTeacher().equals("")) {
            holder.teacher_name.setText(batchdataItem.getTeacher() + " (Teacher)");
        } else {
            holder.teacher_name.setText("No Teacher Assigned !");
        }
        holder.batch_name.setText(batchdataItem.getBatchName());
        holder.batch_timing.setText(batchdataItem.getTimings());
        holder.batch_days.setText(batchdataItem.getDays());
        // Zero shows a notice rather than "0 Student"; a count of 3 shows "3 Student", with the
        // word never pluralized.
        if (batchdataItem.getStudents() != 0) {
            holder.student_count.setText(batchdataItem.getStudents() + " Student");
        } else {
            holder.student_count.setText("No Student Assigned !");
        }

        // The listener captures the bound item itself rather than a position, so the extras always
        // match the row that was shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three extras come from one item and are chained onto a single Intent started
                // from the adapter's context.
                context.startActivity(new Intent(context, EnrollStudentActivity.class)
                        .putExtra("batch_token", batchdataItem.getBatchToken())
                        .putExtra("batch_name", batchdataItem.getBatchName())
                        .putExtra("class_token", batchdataItem.getClass_token()));

            }
        });


    }

    @Override
    public int getItemCount() {
        return batchdataItemList.size();
    }

    public class EnrollBatchViewHolder extends RecyclerView.ViewHolder {

        TextView teacher_name, batch_name, batch_days, batch_timing, student_count;

        public EnrollBatchViewHolder(@NonNull View itemView) {
            super(itemView);

            batch_name = itemView.findViewById(R.id.batch_name);
            batch_days = itemView.findViewById(R.id.batch_days);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            teacher_name = itemView.findViewById(R.id.teacher_name);
            student_count = itemView.findViewById(R.id.student_count);

        }
    }
}
