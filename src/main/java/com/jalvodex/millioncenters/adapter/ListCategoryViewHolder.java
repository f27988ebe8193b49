/*
 * A view holder for the category card layout that forwards taps on the card container to a
 * listener set through setClickListener. Each tap passes the holder's adapter position.
 */
package com.jalvodex.millioncenters.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickListener;

public class ListCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ItemClickListener itemClickListener;
    TextView category_name;
    ImageView category_image;
    CardView card_category_image;

    /**
     * Must be called after construction for taps to be reported; until then they are dropped.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        category_name = itemView.findViewById(R.id.category_name);
        category_image = itemView.findViewById(R.id.category_image);
        card_category_image = itemView.findViewById(R.id.card_category_image);
        card_category_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No NO_POSITION check is made here, so the listener can receive -1
        // (RecyclerView.NO_POSITION) during list updates.
        if (itemClickListener != null)
            itemClickListener.onClick(v, getAdapterPosition());
    }

}
