/*
 * Backs a vertical list of scrolling centers that asks for more items as the user nears the end.
 * The constructor attaches a scroll listener. The listener calls the registered OnLoadMoreListener
 * once and sets a loading flag, and the caller must clear that flag with setLoaded after the new
 * rows arrive. Callers feed rows in through updateData or updateList; both change the list passed
 * to the constructor and then redraw every row. A null entry in that list is drawn as a progress
 * spinner row, and any other entry as a tappable center card.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.listeners.OnLoadMoreListener;
import com.jalvodex.millioncenters.model.scollCenter.ScrollingcentersItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InfiniteLoadMoreAdapter extends RecyclerView.Adapter {

    /**
     * Row type codes from getItemViewType: a non-null entry gets VIEW_ITEM (card) and a null entry
     * gets VIEW_PROG (spinner).
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    List<ScrollingcentersItem> scrollingcenters;
    Context context;

    /**
     * How many rows from the end may still be unseen before more are requested: with 20 items the
     * request fires once the last visible position reaches 15.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded is called; while true, further
     * scrolling never requests again.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public InfiniteLoadMoreAdapter(Context context, List<ScrollingcentersItem> scrollingcenters, RecyclerView recyclerView) {
        this.scrollingcenters = scrollingcenters;
        this.context = context;
        // The scroll listener is only attached when the RecyclerView already has a
        // LinearLayoutManager (or a subclass such as GridLayoutManager), so the layout manager
        // must be set before this adapter is built, or load-more never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //Get total number of items in list
                    totalItemCount = linearLayoutManager.getItemCount();
                    // Returns -1 (RecyclerView.NO_POSITION) when no row is visible, so an empty
                    // list gives 0 <= 4 and also triggers a request.
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: totalItemCount 20, lastVisibleItem 15, threshold 5 gives 20 <= 20
                    // and loads; at lastVisibleItem 14 it gives 20 <= 19 and does nothing.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End of the list is within the threshold: request more items
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so nothing more is requested
                        // until setLoaded runs.
                        loading = true;
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // viewType comes from getItemViewType, so null entries get the progress layout and real
        // items the center card layout.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infinite_center_layout, parent, false);
            vh = new InfiniteViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbarloadmore, parent, false);

            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder type follows getItemViewType, so only non-null items reach this branch and
        // get dereferenced; null entries fall to the spinner branch below.
        if (holder instanceof InfiniteViewHolder) {
            ScrollingcentersItem centersItem = scrollingcenters.get(position);
            ((InfiniteViewHolder) holder).category_title.setText(centersItem.getTitle());
            ((InfiniteViewHolder) holder).local_place_name.setText(centersItem.getLocation());
            ((InfiniteViewHolder) holder).complete_address.setText(centersItem.getAddress());
            ((InfiniteViewHolder) holder).distance.setText(centersItem.getDistance()+" km ");
            ((InfiniteViewHolder) holder).working.setText(centersItem.getSubType());

            // The flags are compared as the string "1". Views are shown or hidden on every bind,
            // so a recycled row does not keep the badge from an earlier item.
            if(centersItem.getFeatured().equals("1")) {
                ((InfiniteViewHolder) holder).featured_layout.setVisibility(View.VISIBLE);
                ((InfiniteViewHolder) holder).featured_text.setText("Featured");
            } else {
                ((InfiniteViewHolder) holder).featured_layout.setVisibility(View.GONE);
                ((InfiniteViewHolder) holder).featured_text.setText("");
            }
            if(centersItem.getVerified().equals("1")) {
                ((InfiniteViewHolder) holder).center_verified.setVisibility(View.VISIBLE);
            } else {
                ((InfiniteViewHolder) holder).center_verified.setVisibility(View.GONE);
            }
            // Picasso loads the image off the main thread and scales it to 150 by 150 pixels
            // before setting it on the card's image view.
            Picasso.get().load(centersItem.getImage()).resize(150, 150).into(((InfiniteViewHolder) holder).center_images);
            // The listener is replaced on every bind and captures this item's token, so a recycled
            // row opens the center it now shows, passed as the "center_token" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryDetailsActivity.class);
                    intent.putExtra("center_token", centersItem.getToken());
                    context.startActivity(intent);
                }
            });

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
    /**
     * Clears and refills the list passed to the constructor rather than swapping the reference,
     * then redraws all rows.
     */
    public void updateData(List<ScrollingcentersItem> scrollingcenters)
    {
        this.scrollingcenters.clear();
        this.scrollingcenters.addAll(scrollingcenters);
        notifyDataSetChanged();
    }
    /**
     * Must be called once a requested page has been added; until then the scroll listener will not
     * ask for more.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return scrollingcenters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries act as placeholder rows, for example one appended while a page is loading,
        // and get the spinner layout.
        return scrollingcenters.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * May stay null; the scroll check then only flips the loading flag without requesting
     * anything.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    public class InfiniteViewHolder extends RecyclerView.ViewHolder {
        ImageView center_images, center_verified;
        TextView category_title, local_place_name, complete_address, working, distance, featured_text;
        FrameLayout featured_layout;
        public InfiniteViewHolder(View itemView) {
            super(itemView);
            center_images = itemView.findViewById(R.id.center_images);
            category_title = itemView.findViewById(R.id.category_title);
            local_place_name = itemView.findViewById(R.id.local_place_name);
            complete_address = itemView.findViewById(R.id.complete_address);
            working = itemView.findViewById(R.id.working);
            distance = itemView.findViewById(R.id.distance);
            center_verified = itemView.findViewById(R.id.center_verified);
            featured_layout = itemView.findViewById(R.id.featured_layout);
            featured_text = itemView.findViewById(R.id.featured_text);


        }

    }
    /**
     * Appends to the end of the current list and redraws every row; appending an empty list
     * changes nothing but still triggers the redraw.
     */
    public void updateList(List<ScrollingcentersItem> scrollingcenters1) {
        scrollingcenters.addAll(scrollingcenters1);
        notifyDataSetChanged();
    }
}
