/*
 * Lists related blog entries as cards showing a title, a category and an image loaded over the
 * network. A tap on a card starts BlogDetailsActivity with that entry's id and then finishes the
 * current activity, so the detail screen replaces this one instead of stacking on it. The context
 * must be an Activity for the finish cast to succeed. The list is held by reference and read by
 * position, so it must not change without the adapter being notified.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.BlogDetailsActivity;
import com.jalvodex.millioncenters.model.relatedBlog.RelatedblogsItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RelatedBlogAdapter extends RecyclerView.Adapter<RelatedBlogAdapter.RelatedViewHolder>{
    Context context;
List<RelatedblogsItem> relatedblogsItemList;
    /**
     * Volley image loader taken from the AppController singleton. It is fetched again on every
     * bind and overwrites this field each time.
     */
    ImageLoader imageLoader ;
    public RelatedBlogAdapter(Context context, List<RelatedblogsItem> relatedblogsItemList) {
        this.context=context;
        this.relatedblogsItemList=relatedblogsItemList;
    }

    @NonNull
    @Override
    public RelatedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.related_blog_card,viewGroup,false);

        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedViewHolder relatedViewHolder, int i) {
        // The item is read by position and captured by the click listener below, so each card
        // opens the entry it was bound with.
        RelatedblogsItem relatedblogsItem = relatedblogsItemList.get(i);
        relatedViewHolder.blog_tittle.setText(relatedblogsItem.getTitle());
        relatedViewHolder.blog_interest.setText(relatedblogsItem.getCategory());
        imageLoader = AppController.getInstance().getImageLoader();
        // NetworkImageView fetches the URL through the shared loader and shows the result when it
        // arrives.
        relatedViewHolder.blog_images.setImageUrl(relatedblogsItem.getImage(),imageLoader);
        relatedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BlogDetailsActivity.class);
                // The id is passed under the extra key "blog_id".
                intent.putExtra("blog_id", relatedblogsItem.getId());
                // Starting the detail screen before finishing this one means Back from the details
                // skips this screen.
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return relatedblogsItemList.size();
    }
    /**
     * Caches the card's views by id so that binding does not search the layout again.
     */
    public class RelatedViewHolder extends RecyclerView.ViewHolder{
        NetworkImageView blog_images;

        TextView blog_user_date,blog_user_name, blog_description;
        TextView blog_interest, blog_tittle;
        CircleImageView blog_user_image;
        Button blog_read_more;
        public RelatedViewHolder(@NonNull View itemView) {
            super(itemView);
            blog_images=itemView .findViewById(R.id.blog_images);
            blog_interest=itemView.findViewById(R.id.blog_interest);
            blog_tittle = itemView.findViewById(R.id.blog_tittle);
            blog_description=itemView.findViewById(R.id.blog_description);
            blog_read_more=itemView.findViewById(R.id.blog_read_more);

        }
    }
}
