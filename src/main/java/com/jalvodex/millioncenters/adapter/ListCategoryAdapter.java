/*
 * Shows categories as cards with a label and a picture, and reports taps on a card's image
 * container to one optional listener, passing the tapped position. The listener is set after
 * construction through setClickListener. notifySetData swaps in a new list and redraws every row.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.ContactChip;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListCategoryAdapter extends RecyclerView.Adapter<ListCategoryAdapter.ListCategoryViewHolder> {

    Context context;
    List<ContactChip> contactChipList;

    public ListCategoryAdapter(Context context, List<ContactChip> contactChipList) {
        this.context = context;
        this.contactChipList = contactChipList;
    }

    /**
     * Null until setClickListener is called, and taps are dropped while it is null.
     */
    private ItemClickListener clickListener;

    @NonNull
    @Override
    public ListCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the layout root's width and height params are not applied, so the row
        // uses the layout manager's default params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_layout, null);
        return new ListCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListCategoryViewHolder holder, int position) {
        ContactChip contactChip = contactChipList.get(position);

        holder.category_name.setText(contactChip.getLabel());
        // Picasso cancels any earlier load into the same view, so a recycled row ends up with only
        // its new item's image.
        Picasso.get().load(contactChip.getUrl()).into(holder.category_image);
    }

    @Override
    public int getItemCount() {
        return contactChipList.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ListCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView category_name;
        ImageView category_image;
        CardView card_category_image;

        public ListCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            category_image = itemView.findViewById(R.id.category_image);
            card_category_image = itemView.findViewById(R.id.card_category_image);
            // Only the card container reports taps; the rest of the row does not.
            card_category_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition can return NO_POSITION while the list is being updated, so
                // such clicks are ignored.
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * The list passed in becomes the one read by later binds, counts and clicks, and every row is
     * redrawn.
     */
    public void notifySetData(List<ContactChip> contactChipList) {
        this.contactChipList = contactChipList;
        notifyDataSetChanged();
    }

}
