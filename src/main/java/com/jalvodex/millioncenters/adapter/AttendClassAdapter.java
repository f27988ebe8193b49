/*
 * Lists attendance classes with class name, batch count and total, present and absent counts, and
 * opens the batch-student list for a tapped class. The tapped item's class token and the fronValue
 * string given at construction go to that activity as "class_token" and "from", so the caller's
 * from value passes through unchanged. filterList replaces the shown list and redraws every row.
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
import com.jalvodex.millioncenters.activity.module_activity.BatchStudentListActivity;
import com.jalvodex.millioncenters.model.attendanceClassList.AttendanceclassdataItem;

import java.util.ArrayList;
import java.util.List;

public class AttendClassAdapter extends RecyclerView.Adapter<AttendClassAdapter.AttendClassViewHolder> {
    Context context;
    List<AttendanceclassdataItem> attendanceclassdataItemList;
    /**
     * Read only to forward it as the "from" extra when a class is tapped.
     */
    String fronValue;
    public AttendClassAdapter(Context context, List<AttendanceclassdataItem> attendanceclassdataItemList,String fronValue){
        this.context =context;
        this.attendanceclassdataItemList = attendanceclassdataItemList;
        this.fronValue = fronValue;
    }
    @Override
    public AttendClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AttendClassViewHolder attendClassViewHolder = new AttendClassViewHolder(LayoutInflater.from(context).inflate(R.layout.attendance_classlist_layout_degine,viewGroup,false));
        return attendClassViewHolder;
    }

    @Override
    public void onBindViewHolder(AttendClassViewHolder attendClassViewHolder, final int i) {
        final AttendanceclassdataItem attendanceclassdataItem = attendanceclassdataItemList.get(i);
        attendClassViewHolder.class_name.setText(attendanceclassdataItem.getClassName());
        // Each count is prefixed with "" so setText receives text rather than an int taken as a
        // resource id.
        attendClassViewHolder.class_batch_count.setText(""+attendanceclassdataItem.getBatchCount());
        attendClassViewHolder.total_class_student.setText(""+attendanceclassdataItem.getTotal());
        attendClassViewHolder.class_student_prasent.setText(""+attendanceclassdataItem.getPresent());
        attendClassViewHolder.class_student_absent.setText(""+attendanceclassdataItem.getAbsent());
        // The bind position i is captured and the item read again on tap; filterList redraws every
        // row, so i keeps matching the current list.
        attendClassViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,BatchStudentListActivity.class);
                intent.putExtra("class_token",attendanceclassdataItemList.get(i).getClassToken());
                intent.putExtra("from",fronValue);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceclassdataItemList.size();
    }
    /**
     * Stores the caller's list itself, so later changes to that list show after the next redraw.
     */
    public void filterList(ArrayList<AttendanceclassdataItem> filterdNames) {
        this.attendanceclassdataItemList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Holds the five text views the bind step fills, each found once by id when the row is
     * inflated.
     */
    public class AttendClassViewHolder extends RecyclerView.ViewHolder{
        TextView class_name,class_batch_count,total_class_student,class_student_prasent,class_student_absent;
        public AttendClassViewHolder(View itemView) {
            super(itemView);
            class_name = itemView.findViewById(R.id.class_name);
            class_batch_count = itemView.findViewById(R.id.class_batch_count);
            total_class_student =itemView.findViewById(R.id.total_class_student);
            class_student_prasent = itemView.findViewById(R.id.class_student_prasent);
            class_student_absent = itemView.findViewById(R.id.class_student_absent);

        }
    }
}
