/*
 * Feeds a paged grid of blog cards, where a null list entry stands for a loading row with a
 * progress bar. When the RecyclerView uses a GridLayoutManager, a scroll listener calls the
 * OnLoadMoreListener once the last visible card is within five of the end. It then sets loading,
 * which blocks further calls until the owner calls setLoaded. Tapping a card opens
 * BlogDetailsActivity with the blog id. Tapping its like icon posts a favourite request through
 * the shared Volley queue and drops the card from the list.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.BlogDetailsActivity;
import com.jalvodex.millioncenters.listeners.OnLoadMoreListener;
import com.jalvodex.millioncenters.model.blogs.BlogsItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogRecyclerViewAdapter extends RecyclerView.Adapter {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * How many positions before the end a load is requested. Example: with 20 items and the last
     * visible at index 15, 20 <= 15 + 5 holds, so onLoadMore fires.
     */
    private int visibleThreshold = 5;
    Context context;
    List<BlogsItem> blogsItemList;
    boolean fun = true;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded is called. Without that reset no
     * further page is requested.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    ImageLoader imageLoader;

    public BlogRecyclerViewAdapter(final Context context, final List<BlogsItem> blogsItemList, RecyclerView blogs_recyclerView) {
        this.context = context;
        this.blogsItemList = blogsItemList;

        // With any other layout manager no scroll listener is added, so this adapter never
        // triggers onLoadMore.
        if (blogs_recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) blogs_recyclerView.getLayoutManager();
            blogs_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                    // Ask for the next page once the end of the list comes within the threshold
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered yet, so setLoaded is still
                        // needed before a later request can fire.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder vh;
        // VIEW_ITEM rows get the blog card; VIEW_PROG rows, used for null entries, get the
        // progress layout.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.blogs_card_layout, viewGroup, false);
            vh = new BlogViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.progressbarloadmore, viewGroup, false);
            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Any exception while filling the card is caught and printed, leaving that row partly
        // bound instead of crashing the list.
        if (holder instanceof BlogViewHolder) {
            try {
                final BlogsItem blogsItem = blogsItemList.get(position);
                ((BlogViewHolder) holder).blog_tittle.setText(blogsItem.getTitle());
                ((BlogViewHolder) holder).blog_interest.setText(blogsItem.getCategory());
                // Taken from the AppController singleton on each bind; NetworkImageView uses it to
                // fetch and cache the image by URL.
                imageLoader = AppController.getInstance().getImageLoader();
                ((BlogViewHolder) holder).blog_images.setImageUrl(blogsItem.getImage(), imageLoader);
                ((BlogViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BlogDetailsActivity.class);
                        intent.putExtra("blog_id", blogsItem.getId());
                        context.startActivity(intent);
                    }
                });

                ((BlogViewHolder) holder).likeBlog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time rather than from the bound position, because earlier
                        // removals shift rows. NO_POSITION means the holder is no longer tied to a
                        // row, so the click is dropped.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Must run before the removal: addToFavorite reads the blog id from
                        // blogsItemList at this index while it builds the URL.
                        addToFavorite("like", adapterPosition);
                        blogsItemList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // Rebinds from the removed index onward so the remaining cards pick up
                        // their shifted positions.
                        notifyItemRangeChanged(adapterPosition, blogsItemList.size());
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return blogsItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are drawn as the progress row; every other entry becomes a blog card.
        return blogsItemList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Appends to whatever list the adapter currently holds, which after filterList is the filtered
     * list, and then redraws every row.
     */
    public void updateList(List<BlogsItem> blogsItemList) {
        this.blogsItemList.addAll(blogsItemList);
        notifyDataSetChanged();
    }

    public void filterList(ArrayList<BlogsItem> filterdNames) {
        // Swaps the reference instead of copying, so later updateList calls and like removals
        // change the list passed in here.
        this.blogsItemList = filterdNames;
        notifyDataSetChanged();
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    private void addToFavorite(String tag, int position) {

        // Built synchronously, so the id is read from the list as it is at call time. Spaces in
        // the concatenated values are then replaced with %20.
        String URLs = "https://www.service-host.example/index.php/ApiData/frontend/addtofavblog/?blog_id=" + blogsItemList.get(position).getId() + "&user_id=" + QuickstartPreferences.getUserId(context) + "&tag=" + tag;
        URLs = URLs.replace(" ", "%20");
        Log.d("BLOG_DETAILS_url", URLs);

        // A POST with no body, so every parameter travels in the query string. Volley delivers the
        // callbacks on the main thread, which lets them show toasts directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLs, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("response.....", jsonObject.toString());
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    String status = jsonObject1.getString("status");
                    String response = jsonObject1.getString("response");

                    // Status 1 or 0 shows the server's response text as a toast; any other status
                    // shows nothing. A missing key raises JSONException, which is only printed.
                    if (status.equals("1")) {
                        Toast.makeText(context, "" + response, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        Toast.makeText(context, "" + response, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and by now the card has already been removed from the
                // list.
                Log.d("onErrorResponse: ", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public class BlogViewHolder extends RecyclerView.ViewHolder {

        NetworkImageView blog_images;
        TextView blog_tittle;
        TextView blog_description;
        TextView blog_interest;
        TextView blog_user_name;
        TextView blog_user_date;
        Button blog_read_more;
        ImageView likeBlog;
        CircleImageView blog_user_image;

        public BlogViewHolder(View itemView) {
            super(itemView);
            blog_images = itemView.findViewById(R.id.blog_images);
            blog_interest = itemView.findViewById(R.id.blog_interest);
            blog_tittle = itemView.findViewById(R.id.blog_tittle);
            blog_description = itemView.findViewById(R.id.blog_description);
            blog_read_more = itemView.findViewById(R.id.blog_read_more);
            likeBlog = itemView.findViewById(R.id.likeBlog);
        }
    }
}
