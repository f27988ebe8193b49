/*
 * Shows scrolling centers as fixed cards with no load-more behaviour. Each bind fills the
 * infinite_center_layout card from a ScrollingcentersItem with image, title, location, address,
 * distance and sub-type. Tapping a card opens CategoryDetailsActivity for that center. The adapter
 * reads the caller's list by reference, so changes to that list show after the caller notifies the
 * adapter.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.listeners.OnLoadMoreListener;
import com.jalvodex.millioncenters.model.scollCenter.ScrollingcentersItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InfiniteRecyclerViewAdapter extends RecyclerView.Adapter<InfiniteRecyclerViewAdapter.InfiniteViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

   List<ScrollingcentersItem> scrollingcenters;
           Context context;


    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public InfiniteRecyclerViewAdapter(Context context, List<ScrollingcentersItem> scrollingcenters) {
        this.context = context;
        this.scrollingcenters = scrollingcenters;

    }

    @NonNull
    @Override
    public InfiniteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout_* attributes on the XML root are not turned into
        // layout params and the layout manager's defaults apply to the card.
        View view = LayoutInflater.from(context).inflate(R.layout.infinite_center_layout, null, false);


        return new InfiniteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfiniteViewHolder infiniteViewHolder, int i) {
        ScrollingcentersItem centersItem = scrollingcenters.get(i);
        // Picasso fetches the image asynchronously and scales it to 150 by 150 pixels before
        // showing it.
        Picasso.get().load(centersItem.getImage()).resize(150, 150).into(infiniteViewHolder.center_images);
        infiniteViewHolder.category_title.setText(centersItem.getTitle());
        infiniteViewHolder.local_place_name.setText(centersItem.getLocation());
        infiniteViewHolder.complete_address.setText(centersItem.getAddress());
        // Distance is shown with a unit suffix, for example a distance of "3.2" becomes "3.2 km ".
        infiniteViewHolder.distance.setText(centersItem.getDistance() + " km ");
        infiniteViewHolder.working.setText(centersItem.getSubType());

        // Set again on each bind so a recycled card opens the center now bound to it, passing its
        // token as the "center_token" extra.
        infiniteViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoryDetailsActivity.class);
                intent.putExtra("center_token", centersItem.getToken());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return scrollingcenters.size();
    }

    /**
     * Caches the card's child views once per holder so binding avoids repeated findViewById
     * lookups.
     */
    public class InfiniteViewHolder extends RecyclerView.ViewHolder {
        ImageView center_images;
        TextView category_title, local_place_name, complete_address, working, distance;

        public InfiniteViewHolder(View itemView) {
            super(itemView);
            center_images = itemView.findViewById(R.id.center_images);
            category_title = itemView.findViewById(R.id.category_title);
            local_place_name = itemView.findViewById(R.id.local_place_name);
            complete_address = itemView.findViewById(R.id.complete_address);
            working = itemView.findViewById(R.id.working);
            distance = itemView.findViewById(R.id.distance);
        }
    }
}
