/*
 * Lists the students of one live class by name, binding each StudentDetailsItem to a row inflated
 * from the enrolled-student layout. The list is kept as passed and read by position on every bind,
 * with no click handling.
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
import com.jalvodex.millioncenters.model.liveclassList.StudentDetailsItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveClassStudentListAdapter extends RecyclerView.Adapter<LiveClassStudentListAdapter.LiveClassStudentViewHolder> {

    Context context;
    List<StudentDetailsItem> studentDetailsItemList;

    public LiveClassStudentListAdapter(Context context, List<StudentDetailsItem> studentDetailsItemList) {
        this.context = context;
        this.studentDetailsItemList = studentDetailsItemList;
    }

    @NonNull
    @Override
    public LiveClassStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveClassStudentViewHolder(LayoutInflater.from(context).inflate(R.layout.enroll_student_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveClassStudentViewHolder holder, int position) {
        // Only the name is set on each bind; the image and second text view keep what the layout
        // gives them.
        StudentDetailsItem studentDetailsItem = studentDetailsItemList.get(position);
        holder.show_staff_name.setText(studentDetailsItem.getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return studentDetailsItemList.size();
    }

    /**
     * Views are looked up once when the row is inflated and reused on later binds.
     */
    public class LiveClassStudentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView show_staff_image;
        TextView show_staff_name, show_staff_teaching;
        public LiveClassStudentViewHolder(View itemView) {
            super(itemView);
            show_staff_image = itemView.findViewById(R.id.show_staff_image);
            show_staff_teaching = itemView.findViewById(R.id.show_staff_teaching);
            show_staff_name = itemView.findViewById(R.id.show_staff_name);
        }
    }
}
