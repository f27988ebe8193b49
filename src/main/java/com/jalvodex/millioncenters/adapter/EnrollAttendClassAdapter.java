/*
 * Lists classes with their attendance figures (name, batch count, total, present and absent) and
 * opens the batch attendance screen for a tapped class, passing its class token. filterList can
 * swap in another list wholesale, after which counting, binding and click lookups all read the new
 * list.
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
import com.jalvodex.millioncenters.activity.enrollment.EnrollAttendBatchActivity;
import com.jalvodex.millioncenters.model.attendanceClassList.AttendanceclassdataItem;

import java.util.ArrayList;
import java.util.List;

public class EnrollAttendClassAdapter extends RecyclerView.Adapter<EnrollAttendClassAdapter.EnrollAttendClassViewHolder> {

    Context context;
    /**
     * Not final: filterList replaces it, and every method reads whichever list was set last.
     */
    List<AttendanceclassdataItem> attendanceclassdataItemList;

    public EnrollAttendClassAdapter(Context context, List<AttendanceclassdataItem> attendanceclassdataItemList) {
        this.context = context;
        this.attendanceclassdataItemList = attendanceclassdataItemList;
    }

    @NonNull
    @Override
    public EnrollAttendClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.attendance_classlist_layout_degine, parent, false);

        return new EnrollAttendClassAdapter.EnrollAttendClassViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EnrollAttendClassViewHolder holder, int position) {

        AttendanceclassdataItem attendanceclassdataItem = attendanceclassdataItemList.get(position);
        holder.class_name.setText(attendanceclassdataItem.getClassName());
        // Adding "" turns each count into text; if the getter returns an int, passing it straight
        // to setText would be read as a string resource id.
        holder.class_batch_count.setText("" + attendanceclassdataItem.getBatchCount());
        holder.total_class_student.setText("" + attendanceclassdataItem.getTotal());
        holder.class_student_prasent.setText("" + attendanceclassdataItem.getPresent());
        holder.class_student_absent.setText("" + attendanceclassdataItem.getAbsent());

        // The listener keeps the bind-time position and looks the item up again on tap, so the
        // token comes from whatever the current list holds at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, EnrollAttendBatchActivity.class);
                intent.putExtra("class_token", attendanceclassdataItemList.get(position).getClassToken());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Swaps in the given list by reference, with no copy, and redraws all rows; passing the full
     * list back restores the unfiltered view.
     */
    public void filterList(ArrayList<AttendanceclassdataItem> filterdNames) {
        attendanceclassdataItemList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after filterList only the filtered rows appear.
        return attendanceclassdataItemList.size();
    }

    public class EnrollAttendClassViewHolder extends RecyclerView.ViewHolder {

        TextView class_name, class_batch_count, total_class_student, class_student_prasent, class_student_absent;

        public EnrollAttendClassViewHolder(@NonNull View itemView) {
            super(itemView);
            class_name = itemView.findViewById(R.id.class_name);
            class_batch_count = itemView.findViewById(R.id.class_batch_count);
            total_class_student = itemView.findViewById(R.id.total_class_student);
            class_student_prasent = itemView.findViewById(R.id.class_student_prasent);
            class_student_absent = itemView.findViewById(R.id.class_student_absent);

        }
    }

}
