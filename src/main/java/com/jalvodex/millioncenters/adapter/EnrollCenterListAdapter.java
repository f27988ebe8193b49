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

public class EnrollCenterListAdapter extends RecyclerView.Adapter<EnrollCenterListAdapter.EnrollCenterViewHolder> {

    Context context;

    @NonNull
    @Override
    public EnrollCenterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull EnrollCenterViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero items, RecyclerView never asks this adapter to create or bind a holder.
        return 0;
    }

    public class EnrollCenterViewHolder extends RecyclerView.ViewHolder {

        public EnrollCenterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
