/*
 * Binds a list of lesson items into video cards, each showing a thumbnail, a title, and seen and
 * trending badges. A tap on a card first queues a POST that marks that lesson as seen for the
 * current user through the app's shared Volley queue. It then opens the details screen with the
 * lesson's row id under the "video_id" extra. The seen request runs asynchronously, so the details
 * screen starts without waiting for it, and its reply does not change the list shown here.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.RoundRectCornerImageView;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.learning.LearningDetailsActivity;
import com.jalvodex.millioncenters.model.learningSubcategory.LessondataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningVideoAdapter extends RecyclerView.Adapter<LearningVideoAdapter.LearningViewHolder> {

    Context context;
    /**
     * Held by reference and read by position on every bind and click, so a caller that changes
     * this list must notify the adapter.
     */
    List<LessondataItem> lessondataItemList;

    public LearningVideoAdapter(Context context, List<LessondataItem> lessondataItemList) {
        this.context = context;
        this.lessondataItemList = lessondataItemList;
    }

    @NonNull
    @Override
    public LearningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout root's own width and
        // height params, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.learning_sub_video_layout, parent, false);
        return new LearningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LearningViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        LessondataItem lessondataItem = lessondataItemList.get(position);
        //image
        Picasso.get().load(lessondataItem.getImage()).placeholder(R.drawable.centerowner).into(holder.card_horizontal_image);

        holder.card_horizontal_name.setText(lessondataItem.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seen request is only queued here, so the activity below starts at once
                // rather than after the server replies.
                setSeenStatus(lessondataItemList.get(position).getRowid());
                context.startActivity(new Intent(context, LearningDetailsActivity.class)
                        .putExtra("video_id", lessondataItemList.get(position).getRowid()));
            }
        });

        // Only 0 and 1 are handled; any other value leaves the seen badge's visibility unchanged.
        if (lessondataItem.getSeenStatus() == 0) {
            holder.seenVideo.setVisibility(View.GONE);
        } else if (lessondataItem.getSeenStatus() == 1) {
            holder.seenVideo.setVisibility(View.VISIBLE);
        }

        // The trending badge follows the same rule: 0 hides it, 1 shows it, and other values
        // change nothing.
        if (lessondataItem.getTrending_status() == 0) {
            holder.trendingVideo.setVisibility(View.GONE);
        } else if (lessondataItem.getTrending_status() == 1) {
            holder.trendingVideo.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sends the stored user id and the given lesson row id as query parameters of a POST with no
     * body.
     */
    private void setSeenStatus(String videoid) {
        String url = "https://www.learning-portal.example/index.php/ApiData/Videolessonapi/setseenstatus/" + "?userid="
                + QuickstartPreferences.getUserId(context)
                + "&videorowid=" + videoid;
        // Only spaces are escaped, as %20; any other character in the user id or row id goes into
        // the URL as it is.
        url = url.replace(" ", "%20");
        Log.d("BLOG_DETAILS_url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response.....", response.toString());
                        try {
                            // getString throws JSONException when "status" or "message" is
                            // missing, and that exception is caught below.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if (status.equals("1")) {
                            } else if (status.equals("0")) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Volley sends the request later and runs the listeners above when it finishes, so this
        // method returns at once.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list reference that binds and clicks read by position.
        return lessondataItemList.size();
    }

    /**
     * Looks up its four views once at construction, so each bind only sets data on them.
     */
    public class LearningViewHolder extends RecyclerView.ViewHolder {
        RoundRectCornerImageView card_horizontal_image;
        TextView card_horizontal_name;
        ImageView trendingVideo, seenVideo;

        public LearningViewHolder(@NonNull View itemView) {
            super(itemView);
            card_horizontal_image = itemView.findViewById(R.id.card_horizontal_image);
            card_horizontal_name = itemView.findViewById(R.id.card_horizontal_name);
            trendingVideo = itemView.findViewById(R.id.trendingVideo);
            seenVideo = itemView.findViewById(R.id.seenVideo);
        }

    }
}
