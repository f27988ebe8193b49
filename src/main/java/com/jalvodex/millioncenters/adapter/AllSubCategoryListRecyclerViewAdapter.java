/*
 * Lists the centers and tutors of one subcategory. Each row shows the listing's image, title,
 * location, address and sub type. It has two tap targets, and each starts a screen with the
 * listing's token. The row opens a details page chosen by the listing's datatype. The contact
 * button opens ContactActivity and also passes the listing's title, email and number. The adapter
 * reads the list it was given and does not change it.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.center_activity.ContactActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The centers and tutors of one subcategory. A tap opens the center's page (datatype "c") or the
 * tutor's page; the contact button opens the contact form for that listing.
 */
public class AllSubCategoryListRecyclerViewAdapter extends RecyclerView.Adapter<AllSubCategoryListRecyclerViewAdapter.SubCategoryViewHolder> {
    Context context;
    /**
     * The listings shown, one row each, in list order.
     */
    List<CenterlistItem> centerlist;

    public AllSubCategoryListRecyclerViewAdapter(Context context, List<CenterlistItem> centerlist) {
        this.context = context;
        this.centerlist = centerlist;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_subcategory_center_item, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        final CenterlistItem centerlistItem = centerlist.get(position);
        // With no image, the placeholder drawable is set directly. Otherwise it shows until
        // Picasso loads the image. Either way, a recycled row loses its previous image.
        if (centerlistItem.getImage() != null && !centerlistItem.getImage().equals("")) {
            Picasso.get().load(centerlistItem.getImage()).placeholder(R.drawable.centerowner).into(holder.center_images);
        } else {
            holder.center_images.setImageResource(R.drawable.centerowner);
        }
        holder.category_title.setText(centerlistItem.getTitle());
        holder.local_place_name.setText(centerlistItem.getLocation());
        holder.complete_address.setText(centerlistItem.getAddress());
        // The "working" text view shows the listing's sub type.
        holder.working.setText(centerlistItem.getSubType());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact datatype "c" opens CategoryDetailsActivity. Any other value, null
                // included, opens TutorDetailsActivity.
                Intent intent = new Intent(context, "c".equals(centerlistItem.getDatatype()) ? CategoryDetailsActivity.class : TutorDetailsActivity.class);
                intent.putExtra("center_token", centerlistItem.getToken());
                context.startActivity(intent);
            }
        });
        holder.centor_contact_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides the token, the form gets the listing's title, email and number as
                // separate extras.
                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra("center_token", centerlistItem.getToken());
                intent.putExtra("center_title", centerlistItem.getTitle());
                intent.putExtra("center_email", centerlistItem.getEmail());
                intent.putExtra("center_number", centerlistItem.getNumber());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per listing; the list must not be null.
        return centerlist.size();
    }

    /**
     * Looks up the row's views once, so binding only sets their values.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView center_images;
        TextView category_title, local_place_name, complete_address, working;
        Button centor_contact_button;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            center_images = itemView.findViewById(R.id.center_images);
            category_title = itemView.findViewById(R.id.category_title);
            local_place_name = itemView.findViewById(R.id.local_place_name);
            complete_address = itemView.findViewById(R.id.complete_address);
            working = itemView.findViewById(R.id.working);
            centor_contact_button = itemView.findViewById(R.id.centor_contact_button);
        }
    }
}
