/*
 * Lists attendance history, one row per date, showing the date, the day name and whether that day
 * was attended. Each item's status string picks the label text and its color. The adapter keeps no
 * state beyond the context and the list it was given.
 */
package com.jalvodex.millioncenters.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.enrollBatch.AttendanceHistroyItem;

import java.util.List;

public class AttensenceAdapter extends RecyclerView.Adapter<AttensenceAdapter.AttendenceViewHolder> {
    Context context;
    List<AttendanceHistroyItem> attendancehistroyItemList;

    public AttensenceAdapter(Context context, List<AttendanceHistroyItem> attendancehistroyItemList) {
        this.context = context;
        this.attendancehistroyItemList = attendancehistroyItemList;
    }

    @NonNull
    @Override
    public AttendenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttendenceViewHolder(LayoutInflater.from(context).inflate(R.layout.date_show_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttendenceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AttendanceHistroyItem attendanceHistroyItem = attendancehistroyItemList.get(position);
        holder.tvIcon.setText(attendanceHistroyItem.getDate());
        holder.days.setText(attendanceHistroyItem.getDatname());
        // Status "0" shows missed in the absent color and "1" shows attended in the present color.
        // Any other value leaves the label as it was.
        if (attendanceHistroyItem.getStatus().equals("0")) {
            holder.days1.setText("missed");
            holder.days1.setTextColor(context.getResources().getColor(R.color.absent_color));
        } else if (attendanceHistroyItem.getStatus().equals("1")) {
            holder.days1.setText("attended ");
            holder.days1.setTextColor(context.getResources().getColor(R.color.present_color));
        }

    }

    @Override
    public int getItemCount() {
        return attendancehistroyItemList.size();
    }

    public class AttendenceViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvIcon shows the date, days shows the day name and days1 shows the attendance label.
         */
        TextView tvIcon, days, days1;

        public AttendenceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvIcon = itemView.findViewById(R.id.tvIcon);
            days = itemView.findViewById(R.id.days);
            days1 = itemView.findViewById(R.id.days1);
        }
    }
}
