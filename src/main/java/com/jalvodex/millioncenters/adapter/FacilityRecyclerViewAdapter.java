/*
 * Binds a list of FacilitiesItem objects to image-only rows. Each row's ImageView gets the item's
 * icon through Picasso, and tapping a row shows a short toast with the item's facility text. The
 * adapter keeps a reference to the caller's list rather than a copy, so any change to that list
 * must be followed by a notify call before the RecyclerView shows it.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.centerDetails.FacilitiesItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FacilityRecyclerViewAdapter extends RecyclerView.Adapter<FacilityRecyclerViewAdapter.FacilitiesViewHolder> {

    Context context;
    List<FacilitiesItem> facilities;

    public FacilityRecyclerViewAdapter(Context context, List<FacilitiesItem> facilities) {
        this.context = context;
        this.facilities = facilities;
    }

    @Override
    public FacilitiesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.facilities_image_layout,null,false);
        FacilitiesViewHolder facilitiesViewHolder = new FacilitiesViewHolder(view);
        return facilitiesViewHolder;
    }

    @Override
    public void onBindViewHolder(FacilitiesViewHolder facilitiesViewHolder, final int i) {
        final FacilitiesItem facilitiesItem = facilities.get(i);

        // Picasso loads the image asynchronously, and a new into() call on the same ImageView
        // replaces any earlier request still pending for a recycled holder.
        Picasso.get().load(facilitiesItem.getIcon()).into(facilitiesViewHolder.facilituy_image);

        facilitiesViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-string concatenation turns whatever getFacilites returns, null
                // included, into text for the toast.
                Toast.makeText(context, ""+facilitiesItem.getFacilites(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return facilities.size();
    }

    public static class FacilitiesViewHolder extends RecyclerView.ViewHolder{

        ImageView facilituy_image;
        public FacilitiesViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so binding does no view search.
            facilituy_image = itemView.findViewById(R.id.facilities_image);
        }
    }
}
