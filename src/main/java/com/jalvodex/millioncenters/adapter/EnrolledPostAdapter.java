/*
 * Shows social posts in a grid of at most three cells, each with the post text and picture, and
 * opens the full post screen when a cell is tapped. A null entry in the list gets a
 * progress-spinner cell instead of a post cell: getItemViewType picks the type and
 * onCreateViewHolder inflates the matching layout. When the RecyclerView uses a GridLayoutManager,
 * the constructor adds a scroll listener that asks the OnLoadMoreListener for more items and then
 * sets loading. The caller must call setLoaded once its data arrives, or no further request is
 * made. New pages come in through updateList, while filterList swaps in a different list.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.profile_activity.AllSocialPostActivity;
import com.jalvodex.millioncenters.listeners.OnLoadMoreListener;
import com.jalvodex.millioncenters.model.profileEnrolled.SocialpostItem;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EnrolledPostAdapter extends RecyclerView.Adapter {
    Context context;

    List<SocialpostItem> itemList = new ArrayList<>();

 /**
  * The list that binding, counting and view types all read. updateList appends to this same
  * object, so the list handed to the constructor grows too.
  */
 List<SocialpostItem> socialpostItemList;
 /**
  * View type codes: a non-null entry gets a post cell, a null entry gets the progress cell.
  */
 private final int     VIEW_ITEM = 1;
    private final int     VIEW_PROG = 0;
    /**
     * Set after a load-more request and cleared only by setLoaded. While it is true, the scroll
     * listener sends no further requests.
     */
    private boolean      loading;
    /**
     * How many positions before the end more items are requested.
     */
    private int           visibleThreshold = 5;
    private int          lastVisibleItem,
            totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    public EnrolledPostAdapter(Context context, List<SocialpostItem> socialpostItemList, RecyclerView my_posts) {
        this.context=context;
        this.socialpostItemList=socialpostItemList;

        if (my_posts.getLayoutManager() instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) my_posts.getLayoutManager();

            my_posts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5
                    // holds, so a load starts; at position 14 it does not.
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager
                            .findLastVisibleItemPosition();
                    if (!loading
                            && totalItemCount <= (lastVisibleItem+visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so the check stays off until
                        // setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.show_post_grid_layout, parent, false);

            vh = new EnrolledPostViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbarloadmore, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Spinner cells come from null list entries and only need their bar made indeterminate.
        if (holder instanceof EnrolledPostViewHolder) {
            try {
                final SocialpostItem socialpostItem = socialpostItemList.get(position);
                ((EnrolledPostAdapter.EnrolledPostViewHolder) holder).IMAGE_title.setText(socialpostItem.getContent());
                // An empty or null image URL skips loading and clears the picture left in a
                // recycled cell.
                if (socialpostItem.getImage() != null && !socialpostItem.getImage().equals("")) {
                    Picasso.get().load(socialpostItem.getImage()).into(((EnrolledPostAdapter.EnrolledPostViewHolder) holder).social_post_image);
                } else {
                    Picasso.get().cancelRequest(((EnrolledPostAdapter.EnrolledPostViewHolder) holder).social_post_image);
                    ((EnrolledPostAdapter.EnrolledPostViewHolder) holder).social_post_image.setImageDrawable(null);
                }

                // The tap opens the post screen with the post id and a message extra of
                // "notification".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("TAG", "onClick: " + socialpostItemList.get(position));
                        context.startActivity(new Intent(context, AllSocialPostActivity.class).putExtra("message", "notification").putExtra("post_id", socialpostItemList.get(position).getId()));
                    }
                });
            } catch (Exception e) {
                // Any exception while binding, for example an index past the list end, is printed
                // and leaves the cell showing its previous content.
                e.printStackTrace();
            }
        } else {
            ((EnrolledPostAdapter.ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
    @Override
    public int getItemCount() {

        // The count comes from the list size and is capped at 3, e.g. 7 items show 3.
        if (socialpostItemList.size() >= 3) {
            return 3;
        } else {
            return socialpostItemList.size();
        }

    }

    /**
     * Called by the owner when a load-more request has finished, so the next scroll near the end
     * can trigger another.
     */
    public void setLoaded() {
        loading = false;
    }


    /**
     * Adds a page to the end of the current list and redraws every cell.
     */
    public void updateList(List<SocialpostItem> socialpostItemList){
        this.socialpostItemList.addAll(socialpostItemList);
        notifyDataSetChanged();
    }
    public void filterList(ArrayList<SocialpostItem> filterdNames) {
        // Keeps the given list itself rather than a copy, so later updateList calls append to the
        // filtered list.
        this.socialpostItemList = filterdNames;
        notifyDataSetChanged();
    }
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row.
        return socialpostItemList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class EnrolledPostViewHolder extends RecyclerView.ViewHolder {
        ImageView social_post_image;
        YouTubePlayer youTubePlayerView_social;
        TextView IMAGE_title;
        public EnrolledPostViewHolder(View itemView) {
            super(itemView);
            social_post_image=itemView.findViewById(R.id.social_post_image);
            IMAGE_title=itemView.findViewById(R.id.IMAGE_title);
        }
    }
}
