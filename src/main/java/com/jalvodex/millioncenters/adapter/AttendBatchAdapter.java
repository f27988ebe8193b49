/*
 * Lists the batches of one class with timing, days, total and absent counts, and opens a per-batch
 * list when a row is tapped. The activity opened depends on fromValue, fixed at construction:
 * "student" leads to the student batch list and "staff" to the staff attendance list, compared
 * without case. Both receive the tapped item's batch token and name plus the class token the
 * adapter was built with. filterList swaps the shown list and redraws all rows.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.AttendanceStaffListActivity;
import com.jalvodex.millioncenters.activity.module_activity.StudentBatchListActivity;
import com.jalvodex.millioncenters.model.attendBatchData.AttendancebatchdataItem;

import java.util.ArrayList;
import java.util.List;

public class AttendBatchAdapter extends RecyclerView.Adapter<AttendBatchAdapter.AttendBatchViewHolder> {
    Context context;
    List<AttendancebatchdataItem> attendancebatchdataItemList;
    /**
     * class_token is passed unchanged to every opened activity; fromValue picks which activity
     * that is.
     */
    String class_token,fromValue;
    public AttendBatchAdapter(Context context, List<AttendancebatchdataItem> attendancebatchdataItemList,String class_token,String fronValue){
        this.context =context;
        this.attendancebatchdataItemList = attendancebatchdataItemList;
        this.class_token = class_token;
        this.fromValue = fronValue;
    }

    @Override
    public AttendBatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AttendBatchViewHolder attendBatchViewHolder = new AttendBatchViewHolder(LayoutInflater.from(context).inflate(R.layout.attendance_batchlist_layout,viewGroup,false));
        return attendBatchViewHolder;
    }

    @Override
    public void onBindViewHolder(AttendBatchViewHolder attendBatchViewHolder, final int i) {
        final AttendancebatchdataItem attendancebatchdataItem = attendancebatchdataItemList.get(i);
        attendBatchViewHolder.batch_name.setText(attendancebatchdataItem.getBatchName());
        attendBatchViewHolder.batch_timing.setText(attendancebatchdataItem.getBatchTiming());
        attendBatchViewHolder.batch_days.setText(attendancebatchdataItem.getBatchDays());
        // The "" prefix makes a String, so setText shows the number as text rather than choosing
        // the overload that takes an int resource id.
        attendBatchViewHolder.total_batch_student.setText(""+attendancebatchdataItem.getTotal());
        attendBatchViewHolder.batch_student_absent.setText(""+attendancebatchdataItem.getAbsent());
        // The listener captures the bind position i and reads the list again on tap; filterList
        // calls notifyDataSetChanged, which rebinds, so i matches the current list.
        attendBatchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching ignores case, e.g. "Staff" opens the staff list; any value other than
                // these two makes the tap do nothing.
                if(fromValue.equalsIgnoreCase("student")){
                    Intent intent = new Intent(context, StudentBatchListActivity.class);
                    intent.putExtra("batch_token",attendancebatchdataItemList.get(i).getBatchToken());
                    intent.putExtra("batch_name",attendancebatchdataItemList.get(i).getBatchName());
                    intent.putExtra("class_token",class_token);
                    context.startActivity(intent);
                }else if(fromValue.equalsIgnoreCase("staff")){
                    Intent intent = new Intent(context, AttendanceStaffListActivity.class);
                    intent.putExtra("batch_token",attendancebatchdataItemList.get(i).getBatchToken());
                    intent.putExtra("batch_name",attendancebatchdataItemList.get(i).getBatchName());
                    intent.putExtra("class_token",class_token);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return attendancebatchdataItemList.size();
    }
    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void filterList(ArrayList<AttendancebatchdataItem> filterdNames) {
        this.attendancebatchdataItemList = filterdNames;
        notifyDataSetChanged();
    }
    /**
     * Holds the views the bind step fills, each looked up once here when the row is inflated.
     */
    public class AttendBatchViewHolder extends RecyclerView.ViewHolder{
        TextView batch_name,batch_timing,batch_days,total_batch_student,batch_student_present,batch_student_absent;
        public AttendBatchViewHolder(View itemView) {
            super(itemView);
            batch_name = itemView.findViewById(R.id.batch_name);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            batch_days = itemView.findViewById(R.id.batch_days);
            total_batch_student =itemView.findViewById(R.id.total_batch_student);
            batch_student_absent = itemView.findViewById(R.id.batch_student_absent);

        }
    }
}
