/*
 * Binds related listing cards, each with an image, title, location, address, event text and
 * subtype, plus featured and verified markers. A tap opens the center details screen for data type
 * "C" or the tutor details screen for "T", comparing case-insensitively and passing the item's
 * token as "center_token". Any other type ignores the tap. Each optional marker is set in both
 * branches because holders are reused, and a row bound after a featured or verified one would
 * otherwise keep that row's markers.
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
import com.jalvodex.millioncenters.RoundRectCornerImageView;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.model.learningDetails.RelatedDataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LearningRelatedAdapter extends RecyclerView.Adapter<LearningRelatedAdapter.LearningRelatedViewHolder> {

    Context context;
    List<RelatedDataItem> relatedDataItemList;

    public LearningRelatedAdapter(Context context, List<RelatedDataItem> relatedDataItemList) {
        this.context = context;
        this.relatedDataItemList = relatedDataItemList;
    }

    @Override
    public LearningRelatedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the card takes its layout params from
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.learning_related_design, viewGroup,false);
        LearningRelatedViewHolder pvh = new LearningRelatedViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(LearningRelatedViewHolder holder, final int position) {
        // Captured as final, so the click listener reads the data type and token of the item bound
        // here.
        final RelatedDataItem relatedDataItem=relatedDataItemList.get(position);

        // The placeholder shows while the image loads. An empty URL shows only the placeholder.
        String image = relatedDataItem.getImage();
        Picasso.get().load(image == null || image.isEmpty() ? null : image)
                .placeholder(R.drawable.centerowner)
                .into(holder.relatedCenter_images);

        // The text fields are overwritten on every bind, which replaces whatever a reused holder
        // showed before.
        holder.relatedVideo_centerTitle.setText(relatedDataItem.getTitle());
        holder.local_place_name.setText(relatedDataItem.getLocation());
        holder.complete_address.setText(relatedDataItem.getAddress());
        holder.upcoming_event.setText(relatedDataItem.getEventtext());
        holder.working.setText(relatedDataItem.getSubType());




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types are checked in order, "C" first and then "T". Nothing else starts an
                // activity.
                if (relatedDataItem.getDatatype().equalsIgnoreCase("C")) {
                    context.startActivity(new Intent(context, CategoryDetailsActivity.class).putExtra("center_token", relatedDataItem.getToken()));
                }
                else if(relatedDataItem.getDatatype().equalsIgnoreCase("T")){
                    context.startActivity(new Intent(context, TutorDetailsActivity.class).putExtra("center_token", relatedDataItem.getToken()));

                }
            }
        });

        // The featured frame is made visible only when the flag is exactly "1", and hidden
        // otherwise.
        if(relatedDataItem.getFeatured().equals("1")){
            holder.featured_layout.setVisibility(View.VISIBLE);
            holder.featured_text.setText("Featured");
        } else {
            holder.featured_layout.setVisibility(View.GONE);
            holder.featured_text.setText("");
        }

        // The verified badge also needs its explicit GONE branch. "1" is the only value that shows
        // it.
        if(relatedDataItem.getVerified().equals("1")){
            holder.center_verified.setVisibility(View.VISIBLE);
        } else {
            holder.center_verified.setVisibility(View.GONE);



        }



    }



    @Override
    public int getItemCount() {
        return relatedDataItemList.size();
    }

    /**
     * Looks up the card's views once per holder. Binding only sets their content and visibility.
     */
    public class LearningRelatedViewHolder extends RecyclerView.ViewHolder{
        RoundRectCornerImageView relatedCenter_images;
        TextView relatedVideo_centerTitle,local_place_name,complete_address,upcoming_event,working,timing_sheet,featured_text;
        FrameLayout featured_layout;
        ImageView center_verified;

        public LearningRelatedViewHolder(View itemView) {
            super(itemView);

            center_verified=itemView.findViewById(R.id.center_verified);
            featured_text=itemView.findViewById(R.id.featured_text);
            featured_layout=itemView.findViewById(R.id.featured_layout);
            relatedCenter_images=itemView.findViewById(R.id.relatedCenter_images);
            relatedVideo_centerTitle=itemView.findViewById(R.id.relatedVideo_centerTitle);
            local_place_name=itemView.findViewById(R.id.local_place_name);
            complete_address=itemView.findViewById(R.id.complete_address);
            timing_sheet=itemView.findViewById(R.id.timing_sheet);
            working=itemView.findViewById(R.id.working);
            upcoming_event=itemView.findViewById(R.id.upcoming_event);



        }

    }
}
