/*
 * Shows a list of favorite centers and tutors as RecyclerView rows, and keeps each row's heart in
 * step with a like-status string on its CenterlistItem. onBindViewHolder fills a row and attaches
 * three click listeners. The row opens a details screen, the contact button opens a contact
 * screen, and the heart flips the status locally before addToFavorite posts it through the shared
 * Volley queue from AppController. The list given to the constructor is the one that is changed:
 * un-favoriting removes the item from it and refreshes the adapter, so each later row moves up one
 * position.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFavoriteAdapter extends RecyclerView.Adapter<MyFavoriteAdapter.MyFavoriteViewHolder> {
    /**
     * Used to inflate rows, show toasts, read the stored user id and start every activity in this
     * adapter; the intents here add no task flags.
     */
    Context context;
    /**
     * This is the caller's list itself, not a copy. The heart handler removes entries from it, so
     * the caller sees those removals too.
     */
    List<CenterlistItem> centerlist;

    public MyFavoriteAdapter(Context context, List<CenterlistItem> centerlist) {
        this.context = context;
        this.centerlist = centerlist;
    }

    @Override
    public MyFavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's root layout params from XML
        // are applied against the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.my_favotite_layout,parent,false);
        return new MyFavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyFavoriteViewHolder holder, final int position) {
        // Captured once per bind. The row click reads this object, while the heart and contact
        // listeners look the item up again by the bound position when clicked.
        final CenterlistItem centerlistItem= centerlist.get(position);
        String image = centerlistItem.getImage();
        // An empty path is mapped to null because Picasso rejects an empty path string; with null,
        // no image is fetched. Loaded images are resized to 150 by 150 pixels.
        Picasso.get().load(image == null || image.isEmpty() ? null : image).resize(150, 150).into(holder.center_images);
        holder.category_title.setText(centerlistItem.getTitle());
        holder.local_place_name.setText(centerlistItem.getLocation());
        holder.complete_address.setText(centerlistItem.getAddress());
        holder.upcoming_event.setText(centerlistItem.getEventtext());
        holder.working.setText(centerlistItem.getSubType());

        // The heart is filled for status "1" and cleared for status "0". A like status other
        // than "1" or "0" leaves the icon
        // unchanged and makes the heart click do nothing.
        if (centerlist.get(position).getLikestatus().equals("1")) {
            holder.favorite.setImageResource(R.drawable.favorite_filled);
        } else if (centerlist.get(position).getLikestatus().equals("0")) {
            holder.favorite.setImageResource(R.drawable.likebefore);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A datatype of exactly "c" opens the center details; every other value opens the
                // tutor details. Both screens get the token under the same key, "center_token".
                if (centerlistItem.getDatatype().equals("c")) {
                    Intent intent = new Intent(context, CategoryDetailsActivity.class);
                    intent.putExtra("center_token", centerlistItem.getToken());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TutorDetailsActivity.class);
                    intent.putExtra("center_token", centerlistItem.getToken());
                    context.startActivity(intent);
                }
            }
        });
        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Un-favoriting clears the icon, posts the change and then drops the row. Token
                // and title are read before the removal, while position still points at this item;
                // after the removal the same index holds the next item.
                if (centerlist.get(position).getLikestatus().equals("1")) {
                    centerlist.get(position).setLikestatus("0");
                    holder.favorite.setImageResource(R.drawable.likebefore);

                    addToFavorite("like", centerlist.get(position).getToken(), centerlist.get(position).getTitle());
                    centerlist.remove(position);
                    // A full refresh rebinds every row, so each listener captures its row's new
                    // position. Example: with three favorites, un-favoriting position 1 removes
                    // it, the old position 2 becomes 1, and its heart listener is rebuilt with 1.
                    notifyDataSetChanged();
                } else if (centerlist.get(position).getLikestatus().equals("0")) {
                    centerlist.get(position).setLikestatus("1");
                    holder.favorite.setImageResource(R.drawable.favorite_filled);
                    addToFavorite("like", centerlist.get(position).getToken(), centerlist.get(position).getTitle());
                }
            }
        });
        // The contact extras are read through the list by position at click time, so they come
        // from whatever item sits at that index then.
        holder.centor_contact_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra("center_token",centerlist.get(position).getToken());
                intent.putExtra("center_title",centerlist.get(position).getTitle());
                intent.putExtra("center_email",centerlist.get(position).getEmail());
                intent.putExtra("center_number",centerlist.get(position).getNumber());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return centerlist.size();
    }

    /**
     * Finds each child view once when a row is inflated; later binds only set values on these
     * cached views.
     */
    public class MyFavoriteViewHolder extends RecyclerView.ViewHolder {
        ImageView favorite,center_images;
        TextView working,local_place_name,upcoming_event,category_title,complete_address;
        Button centor_contact_button;
        public MyFavoriteViewHolder(View itemView) {
            super(itemView);
             center_images= itemView.findViewById(R.id.center_images);
             favorite= itemView.findViewById(R.id.favorite);
             category_title=itemView.findViewById(R.id.category_title);
             local_place_name=itemView.findViewById(R.id.local_place_name);
             complete_address=itemView.findViewById(R.id.complete_address);
             working=itemView.findViewById(R.id.working);
             upcoming_event=itemView.findViewById(R.id.upcoming_event);
            centor_contact_button=  itemView.findViewById(R.id.centor_contact_button);
        }
    }

    /**
     * Sends a favourite toggle for one center. The server's "response" text is shown as a toast.
     * A network error is logged and shown as a toast; the local list is already changed.
     */
    private void addToFavorite(String type, String token, String title) {
        // The title is URL encoded. The token is put into the query as is, and only spaces are
        // replaced below.
        String favorite_url = "https://www.learningportal.example/index.php/ApiData/frontend/addtofavcenter/?center_token=" + token + "&center_title=" + Uri.encode(title) + "&user_id=" + QuickstartPreferences.getUserId(context) + "&tag=" + type;
        favorite_url = favorite_url.replace(" ", "%20");
        Log.d("BLOG_DETAILS_url", favorite_url);

        // A POST with no body: every parameter travels in the query string built above. Volley
        // delivers both callbacks on the main thread, so toasts can be shown from them directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                favorite_url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("response.....", response.toString());

                        try {
                            // Parsing json response string to json...
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // getString throws JSONException when "status" or "response" is
                            // missing; that is caught below and no toast appears. Only status "1"
                            // or "0" shows the server's message, and any other status shows
                            // nothing.
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("response");

                            if (status.equals("1")) {

                                // Setting the toast message...
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();

                            } else if (status.equals("0")) {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("BLOG_DETAILS_error", String.valueOf(error));
                        Toast.makeText(context, "Could not update favourite. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
