/*
 * Lists recommended centers as cards showing title, location, rating, featured and verified
 * markers and an image. Tapping a card opens CategoryDetailsActivity for that center. The flags
 * arrive as strings and only "1" switches a marker on. Each bind sets every marker both ways, so a
 * reused holder always matches its new item.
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
import com.jalvodex.millioncenters.model.recommendedcenter.CenterrecommendedItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendedRecyclerViewAdapter extends RecyclerView.Adapter<RecommendedRecyclerViewAdapter.RecommendedViewHolder>
{
    Context context;
    List<CenterrecommendedItem> centerrecommendedItemList;

    public RecommendedRecyclerViewAdapter(Context context, List<CenterrecommendedItem> centerrecommendedItemList) {
        this.context = context;
        this.centerrecommendedItemList = centerrecommendedItemList;
    }

    @Override
    public RecommendedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated without a parent, so the root's XML layout parameters are dropped and the
        // RecyclerView supplies default ones from its layout manager.
        View view = LayoutInflater.from(context).inflate(R.layout.recommended_layout,null,false);
        RecommendedViewHolder recommendedViewHolder = new RecommendedViewHolder(view);
        return recommendedViewHolder;
    }

    @Override
    public void onBindViewHolder(RecommendedViewHolder recommendedViewHolder, int position)
    {
        final CenterrecommendedItem centerrecommendedItem = centerrecommendedItemList.get(position);

        recommendedViewHolder.recommended_center_name.setText(centerrecommendedItem.getTitle());
        recommendedViewHolder.recommended_center_locality.setText(centerrecommendedItem.getLocation());

        // A rating of "0" clears the rating text.
        if (!centerrecommendedItem.getRating().equals("0"))
        {
            // Any rating other than "0", for example "4.5", is shown exactly as received.
            recommendedViewHolder.recommend_center_rating.setText(centerrecommendedItem.getRating());
        }
        else
        {
            recommendedViewHolder.recommend_center_rating.setText("");
        }


        // Featured and verified markers are shown only for centers that have them.
        if(centerrecommendedItem.getFeatured().equals("1"))
        {
            recommendedViewHolder.featured_layout.setVisibility(View.VISIBLE);

            recommendedViewHolder.featured_text.setText("Featured");
        }
        else
        {
            // Visibility and text are both reset here, so a holder reused from a featured center
            // does not keep its marker.
            recommendedViewHolder.featured_layout.setVisibility(View.GONE);
            recommendedViewHolder.featured_text.setText("");
        }

        // Only "1" shows the verified badge; "0" or any other string hides it.
        if (centerrecommendedItem.getVerified().equals("1"))
        {
            recommendedViewHolder.center_verified.setVisibility(View.VISIBLE);
        }
        else
        {
            recommendedViewHolder.center_verified.setVisibility(View.GONE);
        }
        // resize without a crop option scales the image to exactly 134 by 178 pixels, whatever its
        // original aspect ratio.
        Picasso.get().load(centerrecommendedItem.getImage()).resize(134,178).into(recommendedViewHolder.center_recommended_image);


        recommendedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Only the center's token is passed, under "center_token"; the details screen
                // works from that token alone.
                Intent intent = new Intent(context, CategoryDetailsActivity.class);
                intent.putExtra("center_token",centerrecommendedItem.getToken());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return centerrecommendedItemList.size();
    }

    public class RecommendedViewHolder extends RecyclerView.ViewHolder
    {
        ImageView center_recommended_image,center_verified;
        TextView recommended_center_name,recommended_center_locality,recommend_center_rating,featured_text;
        FrameLayout featured_layout;
        public RecommendedViewHolder(View itemView)
        {
            super(itemView);
            center_recommended_image = itemView.findViewById(R.id.center_recommended_image);
            recommended_center_name = itemView.findViewById(R.id.recommended_center_name);
            recommended_center_locality = itemView.findViewById(R.id.recommended_center_locality);
            recommend_center_rating = itemView.findViewById(R.id.recommend_center_rating);
            featured_layout = itemView.findViewById(R.id.featured_layout);
            center_verified = itemView.findViewById(R.id.center_verified);
            featured_text = itemView.findViewById(R.id.featured_text);
        }
    }
}
