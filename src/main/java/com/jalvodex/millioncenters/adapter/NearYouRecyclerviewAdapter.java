/*
 * Binds a list of nearby centers to cards in a RecyclerView, one card per list entry. Each bind
 * copies title, location, sub type and type into text views, shows the rating, the featured badge
 * and the verified icon only when the item's string fields call for them, and loads the center
 * image through Picasso. Tapping a card opens CategoryDetailsActivity with the center's token, so
 * the list items must carry a token for navigation to work.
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
import com.jalvodex.millioncenters.model.centernearyou.NearyoucenterItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The list is kept by reference, so the row count and row contents follow whatever the caller's
 * list holds at bind time.
 */
public class NearYouRecyclerviewAdapter extends RecyclerView.Adapter<NearYouRecyclerviewAdapter.NearYouViewHolder> {

    Context context;
    List<NearyoucenterItem> nearyoucenterItemList;

    public NearYouRecyclerviewAdapter(Context context, List<NearyoucenterItem> nearyoucenterItemList) {
        this.context = context;
        this.nearyoucenterItemList = nearyoucenterItemList;
    }

    @Override
    public NearYouViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so the card's root layout_* attributes are not resolved against the
        // RecyclerView when the view is created.
        View view = LayoutInflater.from(context).inflate(R.layout.get_nearyou_card_layout,null,false);

        return new NearYouViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NearYouViewHolder nearYouViewHolder, int position) {

        // Rating, featured and verified are compared with equals, so each must be a non-null
        // string or this bind throws.
        final NearyoucenterItem centersItem = nearyoucenterItemList.get(position);
        nearYouViewHolder.category_title.setText(centersItem.getTitle());
        nearYouViewHolder.local_place_name.setText(centersItem.getLocation());

        // A rating of "0" clears the rating view; any other string is shown verbatim.
        if (!centersItem.getRating().equals("0")){
            nearYouViewHolder.show_rating.setText(centersItem.getRating());
        } else {
            nearYouViewHolder.show_rating.setText("");
        }

        // Only the exact string "1" shows the featured frame and sets its label; any other value
        // hides the frame.
        if (centersItem.getFeatured().equals("1")){
            nearYouViewHolder.featured_layout.setVisibility(View.VISIBLE);
            nearYouViewHolder.featured_text.setText("Featured");
        } else {
            nearYouViewHolder.featured_layout.setVisibility(View.GONE);
            nearYouViewHolder.featured_text.setText("");
        }

        if (!centersItem.getRating().equals("0")){
            nearYouViewHolder.show_rating.setText(centersItem.getRating());
        }

        // Same "1" rule as featured: only then does the verified icon become visible.
        if (centersItem.getVerified().equals("1")){
            nearYouViewHolder.center_verified.setVisibility(View.VISIBLE);
        } else {
            nearYouViewHolder.center_verified.setVisibility(View.GONE);
        }

        nearYouViewHolder.nearyou_description.setText(centersItem.getSubType());
        // The type gets a fixed suffix, so a type of "Music" shows as "Music center".
        nearYouViewHolder.category_title1.setText(centersItem.getType()+" center");

        // Picasso fetches the image off the main thread and scales it to 170 by 120 pixels before
        // setting it on the card.
        String image = centersItem.getImage();
        Picasso.get().load(image == null || image.isEmpty() ? null : image)
                .resize(170,120)
                .into(nearYouViewHolder.near_you_center_image);

        // The item is captured as final, so each card's click carries the token of the item it was
        // bound to.
        nearYouViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CategoryDetailsActivity.class);
                intent.putExtra("center_token",centersItem.getToken());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return nearyoucenterItemList.size();
    }

    public class NearYouViewHolder extends RecyclerView.ViewHolder {

        ImageView near_you_center_image;
        TextView text,category_title,show_rating,local_place_name,nearyou_description,category_title1,blog_interest;
        ImageView center_verified;
        FrameLayout featured_layout;
        TextView featured_text;

        public NearYouViewHolder(View itemView) {
            super(itemView);

            near_you_center_image = itemView.findViewById(R.id.near_you_center_image);
            category_title = itemView.findViewById(R.id.category_title);
            show_rating = itemView.findViewById(R.id.show_rating);
            local_place_name = itemView.findViewById(R.id.local_place_name);
            nearyou_description = itemView.findViewById(R.id.nearyou_description);
            category_title1 = itemView.findViewById(R.id.category_title1);
            blog_interest = itemView.findViewById(R.id.blog_interest);
            center_verified = itemView.findViewById(R.id.center_verified);
            featured_layout = itemView.findViewById(R.id.featured_layout);
            featured_text = itemView.findViewById(R.id.featured_text);

        }
    }
}
