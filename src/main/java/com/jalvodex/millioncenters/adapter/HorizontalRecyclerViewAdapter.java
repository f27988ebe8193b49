/*
 * Shows subcategories as cards with a name and an image, and opens the centers for a subcategory
 * when its card is tapped. Each bind sets the subcategory name, then loads its image through
 * Picasso or clears the picture if the image string is empty. A tap starts
 * SubCategoryCenterListActivity with the subcategory name as the "sub_cat_name" extra. Like the
 * other adapters here, it reads the list reference it was given on each bind and count.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.SubCategoryCenterListActivity;
import com.jalvodex.millioncenters.model.dashboardCategory.SubcatDetailItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewAdapter.HorizontalViewHolder> {

    List<SubcatDetailItem> subcatDetailItemList;
    Context context;

    public HorizontalRecyclerViewAdapter(Context context, List<SubcatDetailItem> subcatDetailItemList) {
        this.context = context;
        this.subcatDetailItemList = subcatDetailItemList;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the card root's layout_* attributes, so the card's
        // size is set by the inflater's defaults rather than by the layout file.
        View view =LayoutInflater.from(context).inflate(R.layout.horizontal_recyclerview_card, null,false);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder horizontalViewHolder, int position) {
        // Declared final because the click listener below needs the item that was bound at this
        // position.
        final SubcatDetailItem subcategorydataItem = subcatDetailItemList.get(position);

        horizontalViewHolder.card_horizontal_name.setText(subcategorydataItem.getSubCategory());

        // An empty image string skips loading and clears any picture left by a recycled
        // holder; a null image throws here.
        if (!subcategorydataItem.getImage().equals("")){
            Picasso.get().load(subcategorydataItem.getImage()).into(horizontalViewHolder.card_horizontal_image);
        } else {
            // Cancelling first stops a request for an earlier item that is still in flight from
            // filling this view after it has been cleared.
            Picasso.get().cancelRequest(horizontalViewHolder.card_horizontal_image);
            horizontalViewHolder.card_horizontal_image.setImageDrawable(null);
        }
        // The extra is the subcategory's display name, not an id, so the receiving screen gets
        // exactly the text shown on the card.
        horizontalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,SubCategoryCenterListActivity.class)
                        .putExtra("sub_cat_name",subcategorydataItem.getSubCategory()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's size on each call, so the shown count follows changes to the list once
        // the adapter is notified.
        return subcatDetailItemList.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView card_horizontal_image;
        TextView card_horizontal_address, card_horizontal_name;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            card_horizontal_image = itemView.findViewById(R.id.card_horizontal_image);
            card_horizontal_name = itemView.findViewById(R.id.card_horizontal_name);

        }
    }
}
