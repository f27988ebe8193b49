/*
 * Shows one row per attendance batch item, filling in the class name, batch name, learner and
 * class counts, an attendance percentage and a picture loaded with Picasso. Rows are bound by
 * position from the list passed to the constructor, which the adapter keeps as given. Tapping a
 * row starts StudentBatchListActivity and passes the tapped item's batch token, batch name and
 * class token as extras.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.StudentBatchListActivity;
import com.jalvodex.millioncenters.model.attendDashboard.AttendancebatchdataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttendDashAdapter extends RecyclerView.Adapter<AttendDashAdapter.AttendDashViewHolder> {

    List<AttendancebatchdataItem> attendancebatchdata;
    Context context;

    String current_date;

    public AttendDashAdapter(Context context, List<AttendancebatchdataItem> attendancebatchdata, String current_date) {
        this.context = context;
        this.attendancebatchdata = attendancebatchdata;
        this.current_date = current_date;
    }

    @NonNull
    @Override
    public AttendDashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself, while passing the
        // parent still lets the layout's root parameters apply.
        return new AttendDashViewHolder(LayoutInflater.from(context).inflate(R.layout.attendance_dash_design, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull AttendDashViewHolder holder, int position) {

        AttendancebatchdataItem attendancebatchdataItem = attendancebatchdata.get(position);
        holder.class_name.setText(attendancebatchdataItem.getClassName());
        Picasso.get().load(attendancebatchdataItem.getImage()).into(holder.class_pic);
        holder.batch_name.setText(attendancebatchdataItem.getBatchName());
        // setText(int) would treat a number as a string resource id, so each count is turned into
        // text first.
        holder.learner_count.setText(String.valueOf(attendancebatchdataItem.getLearnerCount()));
        holder.class_count.setText(String.valueOf(attendancebatchdataItem.getClassCount()));
        // The percent sign is added here, so the model holds the bare number: an attendance of 75
        // shows as "75%".
        holder.attendance_percentage.setText(String.valueOf(attendancebatchdataItem.getAttendance()) + "%");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the item captured at bind time, so the extras belong to the
                // row as it was last bound.
                context.startActivity(new Intent(context, StudentBatchListActivity.class)
                        .putExtra("batch_token",attendancebatchdataItem.getBatchToken())
                        .putExtra("batch_name",attendancebatchdataItem.getBatchName())
                        .putExtra("class_token",attendancebatchdataItem.getClassToken()));
            }
        });



    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return attendancebatchdata.size();
    }

    /**
     * Each row's views are looked up once when the holder is built, so binding only sets their
     * content.
     */
    public class AttendDashViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView attendance_percentage, class_count, learner_count, class_name,batch_name;
        CircleImageView class_pic;

        public AttendDashViewHolder(@NonNull View itemView) {
            super(itemView);
            attendance_percentage = itemView.findViewById(R.id.attendance_percentage);
            class_count = itemView.findViewById(R.id.class_count);
            learner_count = itemView.findViewById(R.id.learner_count);
            class_name = itemView.findViewById(R.id.class_name);
            class_pic = itemView.findViewById(R.id.class_pic);
            batch_name = itemView.findViewById(R.id.batch_name);
        }
    }


}
