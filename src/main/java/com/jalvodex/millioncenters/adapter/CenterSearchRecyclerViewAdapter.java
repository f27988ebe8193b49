/*
 * Shows search results for centers and tutors as cards and lets the user like, bookmark, contact
 * or open each one. onBindViewHolder fills a card from an AllcentersItem and wires its click
 * handlers. The like and bookmark handlers flip the item's status string and its icon at once,
 * then call addToFavorite. addToFavorite posts the change through the app's shared Volley queue
 * and, on a network error, flips the same status back and redraws the list. notifyItemList appends
 * a page of results to the held list, while filterList swaps in another list object.
 */
package com.jalvodex.millioncenters.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.center_activity.ContactActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.model.searchCenter.AllcentersItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterSearchRecyclerViewAdapter extends RecyclerView.Adapter<CenterSearchRecyclerViewAdapter.CenterSearchViewHolder> {

    Context context;
    /**
     * The list the adapter draws from. It is the caller's list until filterList replaces the
     * reference, so a later notifyItemList appends into whichever list was set last.
     */
    List<AllcentersItem> allcentersItemList;

    public CenterSearchRecyclerViewAdapter(Context context, List<AllcentersItem> allcentersItemList) {
        this.context = context;
        this.allcentersItemList = allcentersItemList;
    }

    @Override
    public CenterSearchRecyclerViewAdapter.CenterSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null parent, the XML root's layout_width and layout_height are not applied to the
        // inflated card.
        View view = LayoutInflater.from(context).inflate(R.layout.filter_page_design_layout, null,false);
        CenterSearchRecyclerViewAdapter.CenterSearchViewHolder centerSearchViewHolder = new CenterSearchRecyclerViewAdapter.CenterSearchViewHolder(view);
        return centerSearchViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CenterSearchRecyclerViewAdapter.CenterSearchViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        // A holder marked this way is not reused for another position. Icons and visibility set
        // below, which are only ever switched on, therefore never carry over to a different item.
        holder.setIsRecyclable(false);

        final AllcentersItem allcentersItem = allcentersItemList.get(position);
        String image = allcentersItem.getImage();
        // Picasso rejects an empty path string but accepts null, so a missing image becomes null
        // and no download is made.
        Picasso.get().load(image == null || image.isEmpty() ? null : image)
                .resize(150, 150).into(holder.center_images);
        holder.category_title.setText(allcentersItem.getTitle());
        holder.local_place_name.setText(allcentersItem.getLocation());
        holder.complete_address.setText(allcentersItem.getAddress());
        holder.upcoming_event.setText(allcentersItem.getEventtext());
        holder.working.setText(allcentersItem.getSubType());

        // getFeatured, getVerified, getLikestatus and getBookmarkstatus must be non-null, since
        // each is compared with equals. Only the exact string "1" counts as set.
        if (allcentersItem.getFeatured().equals("1")) {

            holder.featured_layout.setVisibility(View.VISIBLE);
            holder.featured_text.setText("Featured");
        }

        if (allcentersItem.getVerified().equals("1")) {

            holder.center_verified.setVisibility(View.VISIBLE);
        }

        if (allcentersItemList.get(position).getLikestatus().equals("1")) {

            holder.favorite.setImageResource(R.drawable.favorite_filled);
        }
        if (allcentersItemList.get(position).getBookmarkstatus().equals("1")) {
            holder.bookmark.setImageResource(R.drawable.bookmarkafter);
        }

        // The listener reads the list at the position captured at bind time. A status other than
        // "0" or "1" is neither changed nor sent.
        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (allcentersItemList.get(position).getLikestatus().equals("1")) {

                    allcentersItemList.get(position).setLikestatus("0");
                    holder.favorite.setImageResource(R.drawable.likebefore);
                    // The same "like" request goes out whether the like is being added or removed.
                    // The tag names only which flag changed, so the server call carries no on or
                    // off value.
                    addToFavorite("like", allcentersItemList.get(position).getToken(),
                            allcentersItemList.get(position).getTitle());


                } else if (allcentersItemList.get(position).getLikestatus().equals("0")) {

                    allcentersItemList.get(position).setLikestatus("1");
                    holder.favorite.setImageResource(R.drawable.favorite_filled);
                    addToFavorite("like", allcentersItemList.get(position).getToken(),
                            allcentersItemList.get(position).getTitle());
                }
            }
        });

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (allcentersItemList.get(position).getBookmarkstatus().equals("1")) {

                    allcentersItemList.get(position).setBookmarkstatus("0");
                    holder.bookmark.setImageResource(R.drawable.bookmarkbefore);
                    addToFavorite("bookmark", allcentersItemList.get(position).getToken(),
                            allcentersItemList.get(position).getTitle());

                } else if (allcentersItemList.get(position).getBookmarkstatus().equals("0")) {

                    allcentersItemList.get(position).setBookmarkstatus("1");
                    holder.bookmark.setImageResource(R.drawable.bookmarkafter);
                    addToFavorite("bookmark", allcentersItemList.get(position).getToken(),
                            allcentersItemList.get(position).getTitle());
                }
            }
        });



        // A datatype of exactly "c" opens the center details screen. Any other value, including an
        // empty one, opens the tutor details screen. Both receive the token under the same
        // "center_token" key.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(allcentersItem.getDatatype().equals("c"))
                {
                    Intent intent = new Intent(context, CategoryDetailsActivity.class);
                    intent.putExtra("center_token", allcentersItem.getToken());
                    context.startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(context, TutorDetailsActivity.class);
                    intent.putExtra("center_token", allcentersItem.getToken());
                    context.startActivity(intent);
                }
            }
        });

        // Passes the token, title, email and number of the item at this position to the contact
        // screen as string extras.
        holder.centor_contact_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra("center_token",allcentersItemList.get(position).getToken());
                intent.putExtra("center_title",allcentersItemList.get(position).getTitle());
                intent.putExtra("center_email",allcentersItemList.get(position).getEmail());
                intent.putExtra("center_number",allcentersItemList.get(position).getNumber());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Appends rather than replaces, so repeated calls with the same page add duplicate rows. The
     * whole list is redrawn, not just the new range.
     */
    public void notifyItemList(List<AllcentersItem> allcentersItemList) {

        this.allcentersItemList.addAll(allcentersItemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return allcentersItemList.size();
    }

    /**
     * Holds the given list by reference with no copy, so later changes the caller makes to it show
     * up after the next refresh.
     */
    public void filterList(ArrayList<AllcentersItem> filteredList) {
        allcentersItemList = filteredList;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once per card so binding needs no further findViewById calls.
     */
    public class CenterSearchViewHolder extends RecyclerView.ViewHolder {

        ImageView favorite, bookmark, center_images, center_verified;
        TextView category_title, local_place_name, complete_address, upcoming_event, working,
                featured_text;
        Button centor_contact_button;
        FrameLayout featured_layout;


        public CenterSearchViewHolder(View view) {
            super(view);

            favorite = view.findViewById(R.id.favorite);
            bookmark = view.findViewById(R.id.bookmark);
            center_images = view.findViewById(R.id.center_images);

            category_title = view.findViewById(R.id.category_title);
            local_place_name = view.findViewById(R.id.local_place_name);
            complete_address = view.findViewById(R.id.complete_address);

            working = view.findViewById(R.id.working);
            upcoming_event = view.findViewById(R.id.upcoming_event);
            centor_contact_button = view.findViewById(R.id.centor_contact_button);

            center_verified = view.findViewById(R.id.center_verified);
            featured_layout = view.findViewById(R.id.featured_layout);
            featured_text = view.findViewById(R.id.featured_text);
        }
    }

    /**
     * Builds a GET-style query string but sends it as a POST with no body. The user id is read
     * from QuickstartPreferences at send time. tag is "like" or "bookmark", and the error handler
     * depends on that exact spelling.
     */
    private void addToFavorite(final String tag, final String center_token, String center_title) {

        String url = "https://www.sample-directory.example/index.php/ApiData/frontend/addtofavcenter/?center_token=" + center_token +
                "&center_title=" + Uri.encode(center_title) +
                "&user_id=" + QuickstartPreferences.getUserId(context) +
                "&tag=" + tag;
        // The title is already percent-encoded by Uri.encode. This replace catches spaces in the
        // token or user id, which are added unencoded.
        url = url.replace(" ", "%20");
        Log.d("BLOG_DETAILS_url", url);

        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("response.....", response.toString());
                        try {
                            JSONObject json_object = new JSONObject(response.toString());

                            // getString throws JSONException if "status" or "response" is missing.
                            // The catch below then only prints the trace, and no message is shown.
                            String status = json_object.getString("status");
                            String response_ = json_object.getString("response");

                            // Status "1" and "0" both show the server's text. Any other status
                            // shows nothing.
                            if (status.equals("1")) {
                                Toast.makeText(context, "" + response_, Toast.LENGTH_SHORT).show();
                            } else if (status.equals("0")) {
                                Toast.makeText(context, "" + response_, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Not saved: the like or bookmark flipped on the tap is turned back.
                        for (AllcentersItem item : allcentersItemList) {
                            // Every item whose token matches is flipped, not just the tapped one.
                            // The flip toggles between "1" and "0", so a value of "0" or anything
                            // else becomes "1".
                            if (item.getToken().equals(center_token)) {
                                if (tag.equals("like")) item.setLikestatus(item.getLikestatus().equals("1") ? "0" : "1");
                                else item.setBookmarkstatus(item.getBookmarkstatus().equals("1") ? "0" : "1");
                            }
                        }
                        // Redraws all cards so the reverted status reaches the icons.
                        notifyDataSetChanged();
                        Toast.makeText(context, "something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
        // The request runs on the app-wide queue held by AppController, and its callbacks come
        // back on the main thread, where the Toasts and the redraw are allowed.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
