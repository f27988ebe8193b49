/*
 * Shows center images as rows where a tap toggles each row's selection. The selection lives in
 * each CenterimageslistItem's checked flag, not in the adapter. So it survives view recycling and
 * can be read back from the same list the adapter was given.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.centerImages.CenterimageslistItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MultipleSelectAdapter extends RecyclerView.Adapter<MultipleSelectAdapter.MultipleViewHolder> {

    Context context;
    List<CenterimageslistItem> centerimagesList;

    public MultipleSelectAdapter(Context context, List<CenterimageslistItem> centerimagesList) {
        this.context = context;
        this.centerimagesList = centerimagesList;
    }

    @NonNull
    @Override
    public MultipleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MultipleViewHolder(LayoutInflater.from(context).inflate(R.layout.multiple_image_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(MultipleViewHolder holder, int position) {
        // Both locals are final so that the click listener created below can capture them. They
        // tie that listener to this bind's item and holder.
        final CenterimageslistItem centerimagesItem = centerimagesList.get(position);
        final MultipleViewHolder multipleViewHolder = holder;

        // An empty link is skipped because Picasso rejects an empty path. getLink() must not be
        // null, and a skipped row has its image cleared.
        if (!centerimagesItem.getLink().equals("")) {
            Picasso.get().load(centerimagesItem.getLink()).into(multipleViewHolder.photos_item_imageView);
        } else {
            Picasso.get().cancelRequest(multipleViewHolder.photos_item_imageView);
            multipleViewHolder.photos_item_imageView.setImageDrawable(null);
        }

        // The highlight is set from the checked flag at bind time and updated on click.
        multipleViewHolder.photo_selected_bg.setVisibility(centerimagesItem.isChecked() ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on every bind, so a recycled holder toggles only the
        // item it now shows.
        multipleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and the overlay together keeps the model and the view in step
                // without a notify call. A later rebind reads the same flag and restores the
                // overlay, so for example an item checked before scrolling away is highlighted
                // again when it returns.
                if (centerimagesItem.isChecked()) {
                    centerimagesItem.setChecked(false);
                    multipleViewHolder.photo_selected_bg.setVisibility(View.GONE);
                } else {
                    centerimagesItem.setChecked(true);
                    multipleViewHolder.photo_selected_bg.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return centerimagesList.size();
    }

    /**
     * Finds the image and overlay views once per inflated row so that every bind reuses them.
     */
    public class MultipleViewHolder extends RecyclerView.ViewHolder {
        ImageView photos_item_imageView;
        ConstraintLayout photo_selected_bg;

        public MultipleViewHolder(View itemView) {
            super(itemView);

            photo_selected_bg = itemView.findViewById(R.id.photo_selected_bg);
            photos_item_imageView = itemView.findViewById(R.id.photos_item_imageView);

        }
    }
}
