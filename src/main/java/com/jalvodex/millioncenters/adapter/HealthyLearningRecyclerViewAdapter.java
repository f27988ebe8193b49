/*
 * Shows a list of HealthylearningsItem entries as cards and opens a center's details when a card
 * is tapped. Each bind copies the item's title, location, rating, type and subtype into the card,
 * shows or hides the featured badge and the verified icon, and loads the image at 170 by 120
 * through Picasso. A tap starts CategoryDetailsActivity with the item's token as the
 * "center_token" extra. The adapter keeps the list reference it was given, so the item count and
 * every bind read that same list, and the list's owner must notify the adapter after changing it.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.model.healthyLearnings.HealthylearningsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HealthyLearningRecyclerViewAdapter extends RecyclerView.Adapter<HealthyLearningRecyclerViewAdapter.HealthyLearningViewHolder> {


    Context context;
    List<HealthylearningsItem> healthylearningsItemList;

    public HealthyLearningRecyclerViewAdapter(Context context, List<HealthylearningsItem> healthylearningsItemList) {
        this.context = context;
        this.healthylearningsItemList = healthylearningsItemList;
    }

    @Override
    public HealthyLearningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the root's layout_* attributes are not measured against the
        // RecyclerView, so the card keeps the inflater's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.get_nearyou_card_layout, null, false);
        return new HealthyLearningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HealthyLearningViewHolder holder, int position) {
        // Position comes from RecyclerView and must lie within the list, or get throws
        // IndexOutOfBoundsException; the item is final so the click listener below can capture it.
        final HealthylearningsItem healthylearningsItem = healthylearningsItemList.get(position);

        holder.category_title.setText(healthylearningsItem.getTitle());
        holder.local_place_name.setText(healthylearningsItem.getLocation());
        // A rating of "0" clears show_rating, so a recycled holder does not keep the rating
        // of an earlier item.
        if (!healthylearningsItem.getRating().equals("0")){
            holder.show_rating.setText(healthylearningsItem.getRating());
        } else {
            holder.show_rating.setText("");
        }
        // Visibility is set on every bind, so a recycled holder does not keep the
        // badge from an earlier featured item.
        if (healthylearningsItem.getFeatured().equals("1")){
            holder.featured_layout.setVisibility(View.VISIBLE);
            holder.featured_text.setText("Featured");
        } else {
            holder.featured_layout.setVisibility(View.GONE);
            holder.featured_text.setText("");
        }
        // Same as the featured badge: the verified icon is shown or hidden on every bind.
        if (healthylearningsItem.getVerified().equals("1")){
            holder.center_verified.setVisibility(View.VISIBLE);
        } else {
            holder.center_verified.setVisibility(View.GONE);
        }

        holder.nearyou_description.setText(healthylearningsItem.getSubType());
        // The type gets a fixed suffix, so a type of "Gym" shows as "Gym center".
        holder.category_title1.setText(healthylearningsItem.getType()+" center");

        // Picasso loads asynchronously and scales the picture to 170 by 120 pixels before it is
        // set on the ImageView.
        Picasso.get().load(healthylearningsItem.getImage()).resize(170, 120).into(holder.near_you_center_image);

        // A new listener replaces the old one on each bind, so a recycled holder opens the item it
        // shows now, not the one it first held.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, CategoryDetailsActivity.class)
                        .putExtra("center_token",healthylearningsItem.getToken()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size, so an empty list shows no cards.
        return healthylearningsItemList.size();
    }

    /**
     * Looks up each child view once per inflated card, so binds do not search the view tree again.
     */
    public class HealthyLearningViewHolder extends RecyclerView.ViewHolder {
        ImageView near_you_center_image,center_verified;
        TextView category_title,show_rating,local_place_name,nearyou_description,category_title1,blog_interest,featured_text;
        FrameLayout featured_layout;
        public HealthyLearningViewHolder(View itemView) {
            super(itemView);

            near_you_center_image =itemView.findViewById(R.id.near_you_center_image);
            category_title =itemView.findViewById(R.id.category_title);
            show_rating =itemView.findViewById(R.id.show_rating);
            local_place_name =itemView.findViewById(R.id.local_place_name);
            nearyou_description =itemView.findViewById(R.id.nearyou_description);
            category_title1 =itemView.findViewById(R.id.category_title1);
            blog_interest =itemView.findViewById(R.id.blog_interest);
            center_verified =itemView.findViewById(R.id.center_verified);

            featured_layout =itemView.findViewById(R.id.featured_layout);
            featured_text =itemView.findViewById(R.id.featured_text);
        }
    }
}
