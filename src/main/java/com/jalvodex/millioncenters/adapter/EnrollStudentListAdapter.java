/*
 * Lists students as rows with a round picture and a name, falling back to a bundled drawable when
 * a student has no image. filterList can replace the backing list wholesale, after which counting
 * and binding both read the new list.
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
import com.jalvodex.millioncenters.model.attendStudentData.AttendancestudentdataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EnrollStudentListAdapter extends RecyclerView.Adapter<EnrollStudentListAdapter.EnrollStudentViewHolder> {

    Context context;
    /**
     * Not final: filterList swaps it out, and every method reads the latest list.
     */
    List<AttendancestudentdataItem> attendancestudentdataItemList;

    public EnrollStudentListAdapter(Context context, List<AttendancestudentdataItem> attendancestudentdataItemList) {
        this.context = context;
        this.attendancestudentdataItemList = attendancestudentdataItemList;
    }

    @NonNull
    @Override
    public EnrollStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.enroll_student_list_layout, parent, false);
        return new EnrollStudentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EnrollStudentViewHolder holder, int position) {

        AttendancestudentdataItem attendancestudentdataItem = attendancestudentdataItemList.get(position);

        // No image load is started when the URL is null or empty; the placeholder is shown
        // instead, so a recycled holder does not keep the previous row's picture.
        if (attendancestudentdataItem.getImage() != null && !attendancestudentdataItem.getImage().equals("")) {
            // The placeholder fills the view while the remote image loads, so a recycled row never
            // briefly shows the previous student.
            Picasso.get().load(attendancestudentdataItem.getImage()).placeholder(R.drawable.centerowner).into(holder.show_staff_image);
        } else {
            // Cancelling first stops an earlier row's pending load from finishing into this view
            // after the default image is set.
            Picasso.get().cancelRequest(holder.show_staff_image);
            holder.show_staff_image.setImageResource(R.drawable.centerowner);
        }

        holder.show_staff_name.setText(attendancestudentdataItem.getName());

    }

    /**
     * Swaps in the given list by reference and redraws every row; passing the full list back
     * restores the unfiltered view.
     */
    public void filterList(ArrayList<AttendancestudentdataItem> filterdNames) {
        attendancestudentdataItemList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after filterList only the matching students are shown.
        return attendancestudentdataItemList.size();
    }

    public class EnrollStudentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView show_staff_image;
        TextView show_staff_teaching, show_staff_name;

        public EnrollStudentViewHolder(@NonNull View itemView) {
            super(itemView);

            show_staff_image = itemView.findViewById(R.id.show_staff_image);
            show_staff_teaching = itemView.findViewById(R.id.show_staff_teaching);
            show_staff_name = itemView.findViewById(R.id.show_staff_name);

        }
    }
}
