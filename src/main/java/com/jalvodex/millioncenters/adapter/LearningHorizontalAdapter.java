/*
 * Fills a horizontal strip of subcategory cards, each with a name and an image, and opens the
 * subcategory screen for the tapped card. When each holder is created it saves the image view's
 * drawable from the layout. A card bound with no image URL can then cancel any pending Picasso
 * load and put that default back.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.learning.LearningSubcategoryActivity;
import com.jalvodex.millioncenters.model.learningCategory.SubcatDetailItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LearningHorizontalAdapter extends RecyclerView.Adapter<LearningHorizontalAdapter.LearningHorizontalViewHolder> {

    Context context;
    List<SubcatDetailItem> subcatDetailItemList;

    public LearningHorizontalAdapter(Context context, List<SubcatDetailItem> subcatDetailItemList) {
        this.context = context;
        this.subcatDetailItemList = subcatDetailItemList;
    }

    @Override
    public LearningHorizontalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without a parent view.
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_recyclerview_card,null,false);
        LearningHorizontalViewHolder pvh = new LearningHorizontalViewHolder(view);
        return pvh;

    }

    @Override
    public void onBindViewHolder(@NonNull final LearningHorizontalViewHolder holder, final int position) {
        // Captured as final, so the click listener opens the subcategory that was bound here
        // rather than one looked up again by position.
        final SubcatDetailItem subcategorydataItem=subcatDetailItemList.get(position);

        holder.card_horizontal_name.setText(subcategorydataItem.getSubcategory());

        // An empty image string skips loading and shows the card's default image.
        if (!subcategorydataItem.getImage().equals("")){
            Picasso.get().load(subcategorydataItem.getImage()).into(holder.card_horizontal_image);
        } else {
            // A load started for an earlier bind of this reused holder is cancelled first, so it
            // cannot replace the default image when it finishes.
            Picasso.get().cancelRequest(holder.card_horizontal_image);
            holder.card_horizontal_image.setImageDrawable(holder.defaultImage);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the subcategory id and name as "sub_cateId" and "sub_cateName".
                context.startActivity(new Intent(context, LearningSubcategoryActivity.class)
                .putExtra("sub_cateId",subcategorydataItem.getSubcatId())
                .putExtra("sub_cateName",subcategorydataItem.getSubcategory()));

        }
        });

    }

    @Override
    public int getItemCount() {
        return subcatDetailItemList.size();
    }

    public class LearningHorizontalViewHolder extends RecyclerView.ViewHolder{
        TextView card_horizontal_name,card_horizontal_address;
        ImageView card_horizontal_image;
        Drawable defaultImage;

        public LearningHorizontalViewHolder(View itemView) {
            super(itemView);

            card_horizontal_image=itemView.findViewById(R.id.card_horizontal_image);
            // Read right after the lookup and before any bind, so it holds the image the layout
            // defines and not one Picasso loaded.
            defaultImage=card_horizontal_image.getDrawable();
            card_horizontal_name=itemView.findViewById(R.id.card_horizontal_name);
        }
    }
}
