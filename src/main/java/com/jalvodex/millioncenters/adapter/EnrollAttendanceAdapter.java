/*
 * Declares a RecyclerView adapter with an empty view holder and an item count that is always zero,
 * so a list backed by it shows no rows.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EnrollAttendanceAdapter extends RecyclerView.Adapter<EnrollAttendanceAdapter.EnrollAttendanceViewHolder> {

    Context context;

    @NonNull
    @Override
    public EnrollAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull EnrollAttendanceViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A count of zero means RecyclerView never calls onCreateViewHolder or onBindViewHolder.
        return 0;
    }

    public class EnrollAttendanceViewHolder extends RecyclerView.ViewHolder {

        public EnrollAttendanceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
