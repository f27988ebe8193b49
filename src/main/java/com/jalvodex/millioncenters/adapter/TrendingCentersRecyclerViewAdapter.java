/*
 * Shows trending centers as cards with a name, a locality, a rating, featured and verified badges,
 * and an image resized by Picasso. Binding sets or clears every optional view for each item, so a
 * recycled card does not keep another center's badges. Tapping a card opens
 * CategoryDetailsActivity, passing only the center's token. Any exception while binding, such as a
 * null rating, featured or verified string, is printed, and the card keeps whatever it showed
 * before.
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
import com.jalvodex.millioncenters.model.trendingCenters.CentersItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrendingCentersRecyclerViewAdapter extends RecyclerView.Adapter<TrendingCentersRecyclerViewAdapter.TrendingViewHolder> {

    Context context;
    /**
     * The list may be null, in which case getItemCount reports zero rows.
     */
    List<CentersItem> centersItemList;

    public TrendingCentersRecyclerViewAdapter(Context context, List<CentersItem> centersItemList) {
        this.context = context;
        this.centersItemList = centersItemList;
    }

    @Override
    public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes of the XML root, so the layout
        // manager's default layout params apply instead.
        View view = LayoutInflater.from(context).inflate(R.layout.recommended_layout, null, false);
        return new TrendingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingViewHolder trendingViewHolder, int i) {
        try {
            final CentersItem centersItem = centersItemList.get(i);
            trendingViewHolder.recommended_center_name.setText(centersItem.getTitle());
            trendingViewHolder.recommended_center_locality.setText(centersItem.getLocation());
            // A rating of "0" clears the text, so a recycled row does not show an earlier
            // center's rating. The featured and verified views below are likewise hidden
            // when they do not apply.
            if (!centersItem.getRating().equals("0")) {
                trendingViewHolder.recommend_center_rating.setText(centersItem.getRating());
            } else {
                trendingViewHolder.recommend_center_rating.setText("");
            }
            // Only the exact string "1" turns on the featured badge. Any other value, such as "0"
            // or "yes", hides it and blanks its text.
            if (centersItem.getFeatured().equals("1")) {
                trendingViewHolder.featured_layout.setVisibility(View.VISIBLE);
                trendingViewHolder.featured_text.setText("Featured");
            } else {
                trendingViewHolder.featured_layout.setVisibility(View.GONE);
                trendingViewHolder.featured_text.setText("");
            }
            // The verified icon follows the same rule: exactly "1" shows it, anything else hides
            // it.
            if (centersItem.getVerified().equals("1")) {
                trendingViewHolder.center_verified.setVisibility(View.VISIBLE);
            } else {
                trendingViewHolder.center_verified.setVisibility(View.GONE);
            }
            // Every image is scaled to 134 by 178 pixels before it is placed in the card's image
            // view.
            Picasso.get().load(centersItem.getImage()).resize(134, 178).into(trendingViewHolder.center_recommended_image);

            trendingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CategoryDetailsActivity.class);
                    // Only the token reaches the details screen, under the key "center_token".
                    intent.putExtra("center_token", centersItem.getToken());
                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (centersItemList == null) ? 0 : centersItemList.size();

    }

    /**
     * Holds the card's image, text and badge views, looked up once when the holder is created.
     */
    public class TrendingViewHolder extends RecyclerView.ViewHolder {
        ImageView center_recommended_image;
        TextView recommended_center_name;
        TextView recommended_center_locality;
        TextView recommend_center_rating;
        FrameLayout featured_layout;
        ImageView center_verified;
        TextView featured_text;

        public TrendingViewHolder(View itemView) {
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
