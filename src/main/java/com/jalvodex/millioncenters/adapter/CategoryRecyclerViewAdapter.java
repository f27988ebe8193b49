/*
 * Shows each category as a name and an image that Picasso loads from the category's image URL. A
 * click on a row's card image goes to the ItemClickText set through setClickListener, together
 * with the row's current position and category name. notifySetData and filterList both replace the
 * backing list reference and redraw every row.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickText;
import com.jalvodex.millioncenters.model.CategoryResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecyclerViewAdapter extends RecyclerView.Adapter<CategoryRecyclerViewAdapter.CategoryViewHolder> {

    Context context;
    List<CategoryResponse> categoryResponseList;
    private ItemClickText clickListener;
    private ArrayList<String> names;

    public CategoryRecyclerViewAdapter(Context context, List<CategoryResponse> categoryResponseList) {
        this.context = context;
        this.categoryResponseList = categoryResponseList;
        this.clickListener = clickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.category_layout, null, false);

        CategoryViewHolder holder = new CategoryViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {

        final CategoryResponse categoryName = categoryResponseList.get(i);
        categoryViewHolder.category_name.setText(categoryName.getCategory_name());
        // Picasso cancels any earlier request for the same ImageView, so a recycled row does not
        // end up showing the previous category's image.
        Picasso.get().load(categoryName.getCategory_image()).into(categoryViewHolder.category_image);


    }

    @Override
    public int getItemCount() {
        return categoryResponseList.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView category_name;
        ImageView category_image;
        LinearLayout category_item_layout;
        CardView card_category_image;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            category_name = itemView.findViewById(R.id.category_name);
            category_image = itemView.findViewById(R.id.category_image);
            category_item_layout = itemView.findViewById(R.id.category_item_layout);
            card_category_image = itemView.findViewById(R.id.card_category_image);
            // Attached once per holder. The row is looked up at click time, so a recycled holder
            // reports whichever category it currently shows, and clicks do nothing while no
            // listener is set.
            card_category_image.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition can be -1 while the list is being changed, so such clicks
                // are ignored.
                clickListener.onClick(v, getAdapterPosition(), categoryResponseList.get(getAdapterPosition()).getCategory_name());
            }
        }
    }

    public void setClickListener(ItemClickText itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void notifySetData(List<CategoryResponse> categoryResponseList){
        // Keeps the caller's list itself, not a copy, so later changes to it appear after the next
        // notify.
        this.categoryResponseList = categoryResponseList;
        notifyDataSetChanged();
    }

    public void filterList(ArrayList<CategoryResponse> filterdNames) {
        // Same reference swap as notifySetData. Clicks then report positions and names from the
        // filtered list.
        this.categoryResponseList = filterdNames;
        notifyDataSetChanged();
    }
}
