/*
 * Shows bookmarked centers and tutors as cards in a RecyclerView and lets the user open an entry's
 * details, contact it, or toggle its bookmark. onBindViewHolder fills each card from centerlist
 * and attaches three click listeners. The bookmark listener flips the item's bookmarkstatus
 * between "1" and "0", then calls addToFavorite, which queues a Volley POST on the AppController
 * queue and shows the server's "response" text as a toast. Removing a bookmark also deletes the
 * item from centerlist, which is the same list object the caller passed in, and then redraws every
 * row.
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
import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBookmarkAdapter extends RecyclerView.Adapter<MyBookmarkAdapter.MyBookmarkViewHolder> {


    /**
     * Used to inflate rows, start activities, show toasts and read the user id for the request
     * URL.
     */
    Context context;
    /**
     * Rows are bound by index into this list, and the bookmark handler removes items from it, so
     * its size drives getItemCount.
     */
    List<CenterlistItem> centerlist;


    public MyBookmarkAdapter(Context context, List<CenterlistItem> centerlist){
        this.context = context;
        this.centerlist = centerlist;

    }
    @NonNull
    @Override
    public MyBookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_book_mark_layout,parent,false);
        return new MyBookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyBookmarkViewHolder holder, final int position) {
        final  CenterlistItem  centerlistItem = centerlist.get(position);


            String image = centerlistItem.getImage();
            // Both null and empty URLs are passed to Picasso as null, since Picasso rejects an
            // empty path string. Images are resized to 150 by 150 pixels.
            Picasso.get().load(image == null || image.isEmpty() ? null : image).resize(150, 150).into(holder.center_images);

             holder.category_title.setText(centerlistItem.getTitle());
             holder.local_place_name.setText(centerlistItem.getLocation());
             holder.complete_address.setText(centerlistItem.getAddress());
             holder.upcoming_event.setText(centerlistItem.getEventtext());
             holder.working.setText(centerlistItem.getSubType());

             // A status of "1" switches the card to the filled bookmark icon.
             if (centerlist.get(position).getBookmarkstatus().equals("1")){
                 holder.bookmark.setImageResource(R.drawable.bookmarkafter);
             }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Datatype "c" opens the center detail screen. Any other value opens the tutor
              // detail screen. Both receive the token under "center_token".
              if (centerlistItem.getDatatype().equals("c")){
                  Intent intent = new Intent(context,CategoryDetailsActivity.class);
                  intent.putExtra("center_token",centerlistItem.getToken());
                  context.startActivity(intent);
              }else{
                  Intent intent = new Intent(context, TutorDetailsActivity.class);
                  intent.putExtra("center_token",centerlistItem.getToken());
                  context.startActivity(intent);
              }
            }
        });

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Only "1" and "0" are handled, and any other status makes the tap do nothing.
                 // Both branches send the same "bookmark" request, and the new state is recorded
                 // only in the local item.
                 if (centerlist.get(position).getBookmarkstatus().equals("1")){
                    centerlist.get(position).setBookmarkstatus("0");
                    holder.bookmark.setImageResource(R.drawable.bookmarkbefore);
                    // The request is built before the item is removed, so the token and title
                    // still come from the tapped item.
                    addToFavorite("bookmark",centerlist.get(position).getToken(),centerlist.get(position).getTitle());
                    // Removing shifts later items up by one. notifyDataSetChanged rebinds every
                    // row, so each listener again captures its row's current index. For example,
                    // removing index 2 from five items leaves four, and the former index 3 is
                    // rebound as index 2.
                    centerlist.remove(position);
                    notifyDataSetChanged();
                }else if (centerlist.get(position).getBookmarkstatus().equals("0")){
                     centerlist.get(position).setBookmarkstatus("1");
                     holder.bookmark.setImageResource(R.drawable.bookmarkafter);
                     addToFavorite("bookmark",centerlist.get(position).getToken(),centerlist.get(position).getTitle());
                 }
            }
        });
        holder.centor_contact_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The contact screen gets the token, title, email and number of the item at this
                // position as extras.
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
     * Looks up each child view once when the row is created, so binding only sets values.
     */
    public class MyBookmarkViewHolder extends RecyclerView.ViewHolder {
        ImageView center_images, bookmark;
        TextView category_title ,local_place_name, complete_address,working, upcoming_event;
        Button centor_contact_button;

        public MyBookmarkViewHolder(@NonNull View itemView) {
            super(itemView);

            center_images = itemView.findViewById(R.id.center_images);
            bookmark = itemView.findViewById(R.id.bookmark);
            category_title = itemView.findViewById(R.id.category_title);
            local_place_name = itemView.findViewById(R.id.local_place_name);
            complete_address = itemView.findViewById(R.id.complete_address);
            working= itemView.findViewById(R.id.working);
            upcoming_event = itemView.findViewById(R.id.upcoming_event);
            centor_contact_button =  itemView.findViewById(R.id.centor_contact_button);

        }
    }
    //bookmark
    private void addToFavorite(String tag, String token, String title) {


        // Only the title goes through Uri.encode. The token, user id and tag are appended as they
        // are, and any remaining spaces are then replaced with %20. Every parameter travels in the
        // query string, because the request body is null.
        String url = "https://www.app-backend.example/index.php/ApiData/frontend/addtofavcenter/?center_token="+token+"&center_title="+Uri.encode(title)+"&user_id="+ QuickstartPreferences.getUserId(context)+"&tag="+tag;
        url = url.replace(" ","%20");

        Log.d("BLOG_DETAILS_url",url);

        JsonObjectRequest jsonObjectRequest =new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response.....", response.toString());

                        try {
                            // getString throws JSONException if "status" or "response" is missing.
                            // The exception is caught and logged, so no toast appears in that
                            // case.
                            JSONObject jsonObject = new JSONObject(response.toString());

                            String status = jsonObject.getString("status");
                            String res = jsonObject.getString("response");

                            // Status "1" and status "0" both toast the server's message. Any other
                            // status shows nothing.
                            if (status.equals("1")) {
                                Toast.makeText(context, ""+res, Toast.LENGTH_SHORT).show();
                            }else if (status.equals("0")){
                                Toast.makeText(context, ""+res, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("BLOG_DETAILS_error", String.valueOf(error));
                // Runs on network or HTTP failures. The icon and status changed before the request
                // are kept as they are.
                Toast.makeText(context, "Could not update bookmark. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers the listener callbacks on the main thread, so the toasts above can touch
        // the UI directly.
        AppController.getInstance().addToRequestQueue( jsonObjectRequest );
    }
}
