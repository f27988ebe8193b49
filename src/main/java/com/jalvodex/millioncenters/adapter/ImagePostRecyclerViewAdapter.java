/*
 * Shows the image of each AllpostItem as a carousel card. A bind only loads the item's image into
 * the card's ImageView through Picasso, and the cards have no click handling. The item count is
 * the size of the list passed to the constructor.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.blogsImages.AllpostItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagePostRecyclerViewAdapter extends RecyclerView.Adapter<ImagePostRecyclerViewAdapter.ImagePostViewHolder> {

    Context context;
    List<AllpostItem> allpostItemList;

    public ImagePostRecyclerViewAdapter(Context context, List<AllpostItem> allpostItemList) {
        this.context = context;
        this.allpostItemList = allpostItemList;
    }

    @Override
    public ImagePostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is null here, so the root's layout_* attributes from the carousel layout are
        // not applied against the RecyclerView.
        View view =LayoutInflater.from(context).inflate(R.layout.blog_images_crousel, null,false);
        return new ImagePostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePostViewHolder imagePostViewHolder, int position) {

        final AllpostItem allpostItem =allpostItemList.get(position);

        // Picasso cancels any earlier request for the same ImageView before it starts this one, so
        // a recycled card does not end up with the previous post's image.
        Picasso.get().load(allpostItem.getImage()).into(imagePostViewHolder.blog_post_images);
    }

    @Override
    public int getItemCount() {
        // Follows the size of the list given at construction; an empty list shows no cards.
        return allpostItemList.size();
    }

    public class ImagePostViewHolder extends RecyclerView.ViewHolder {
        ImageView blog_post_images;
        TextView blog_post_text;
        /**
         * Only the image view is looked up; blog_post_text is not assigned here.
         */
        public ImagePostViewHolder(View itemView) {
            super(itemView);

            blog_post_images =itemView.findViewById(R.id.blog_post_images);
        }
    }
}
