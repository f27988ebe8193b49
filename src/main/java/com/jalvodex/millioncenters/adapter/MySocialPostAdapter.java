/*
 * Binds social posts into RecyclerView rows and handles every action a row offers. Each bind
 * resets the row for its post (avatar, optional image and YouTube video, like and comment counts,
 * tag chips, like style). It then attaches listeners for share, like, comments, the likes list and
 * an edit/delete popup. Likes change the item and row first and are then posted with
 * getSocialLike. A delete is posted first, and the row goes through removeAt only after the server
 * answers status "1". Items in the caller's list are changed in place.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Tag;
import com.jalvodex.millioncenters.activity.SocialCommentActivity;
import com.jalvodex.millioncenters.activity.SocialLikeActivity;
import com.jalvodex.millioncenters.activity.WritePostActivity;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.jalvodex.millioncenters.model.socialPost.likeSuceess.LikeResponse;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MySocialPostAdapter extends RecyclerView.Adapter<MySocialPostAdapter.SocialViewHolder> {
    Context context;
    List<SocialpostItem> socialpostItemList;
    /**
     * A fresh list is made on each bind that has tags, so a ChipView set earlier keeps its own
     * list. Each bind first clears the chips a recycled view showed before.
     */
    List<Chip> chipList = new ArrayList<>();
    /**
     * Read once in the constructor from QuickstartPreferences; a later change to the stored id
     * does not reach this adapter.
     */
    String user_id;

    public MySocialPostAdapter(Context context, List<SocialpostItem> socialpostItemList) {
        this.context = context;
        this.socialpostItemList = socialpostItemList;
        this.user_id = QuickstartPreferences.getUserId(context);
    }

    /**
     * Every row uses the same layout; viewType is not used.
     */
    @Override
    public SocialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_social_post_layout_design, parent, false);
        return new SocialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SocialViewHolder holder, final int position) {
        // Any exception while binding is caught and printed. A failing post can leave its row
        // partly filled, still holding values or listeners from an earlier bind that had not yet
        // been replaced.
        try {
            final SocialpostItem socialpostItem = socialpostItemList.get(position);

            // With no avatar, any pending Picasso load into this view is cancelled and the image
            // is cleared. A recycled row then neither keeps nor later receives an earlier post's
            // picture.
            if (socialpostItem.getUserpic() != null && !socialpostItem.getUserpic().equals("")) {
                Picasso.get().load(socialpostItem.getUserpic()).into(holder.social_user_pic);
            } else {
                Picasso.get().cancelRequest(holder.social_user_pic);
                holder.social_user_pic.setImageDrawable(null);
            }
            // Each bind sets the visibility of the image view, player and count layout for its
            // own post, so a recycled holder does not keep them from an earlier post.
            if (!socialpostItem.getImage().equals("")) {
                holder.show_post_images.setVisibility(View.VISIBLE);

                Picasso.get().load(socialpostItem.getImage()).into(holder.show_post_images);
            } else {
                holder.show_post_images.setVisibility(View.GONE);
            }
            // The video string is passed to loadVideo as the video id. The player loads it from
            // the start and pauses at once, so it is ready but does not play by itself.
            if (!socialpostItemList.get(position).getVideo().equals("")) {
                holder.youTubePlayerView_social.setVisibility(View.VISIBLE);
                holder.youTubePlayerView_social.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        initializedYouTubePlayer.loadVideo(socialpostItem.getVideo(), 0f);
                        initializedYouTubePlayer.pause();
                    }
                }), true);
            } else {
                holder.youTubePlayerView_social.setVisibility(View.GONE);
            }

            holder.social_user_days.setText(socialpostItem.getTimeago());

            holder.social_user_name.setText(socialpostItem.getName());
            holder.show_content.setText(socialpostItem.getContent());
            // Hidden first, then shown if either count is non-zero. Example: 0 likes and 3
            // comments leaves the like text empty, shows "3 Comment" and makes the layout visible.
            holder.main_count_layout.setVisibility(View.GONE);
            if (socialpostItem.getLikecount() != 0) {
                holder.social_like_count.setText("" + socialpostItem.getLikecount());
                holder.main_count_layout.setVisibility(View.VISIBLE);
            } else {
                holder.social_like_count.setText("");
            }
            if (socialpostItem.getCommentcount() != 0) {
                holder.social_comment_count.setText(socialpostItem.getCommentcount() + " Comment");
                holder.main_count_layout.setVisibility(View.VISIBLE);
            } else {
                holder.social_comment_count.setText("");
            }
            // An empty chip list is set before the tags are parsed, so a post without tags shows
            // no chips left over from a recycled row.
            holder.show_social_tag.setChipList(new ArrayList<Chip>());
            if (!socialpostItem.getTags().equals("")) {
                // The tag string is trimmed as a whole and split on commas; each piece becomes one
                // Tag chip as it stands. Example: "java,android" gives two chips, "java" and
                // "android".
                String[] splitString = socialpostItem.getTags().trim().split(",");
                if (!splitString[0].equals("")) {
                    chipList = new ArrayList<>();
                    for (String s : splitString) {
                        chipList.add(new Tag(s));
                    }
                    if (chipList.size() != 0) {
                        holder.show_social_tag.setChipList(chipList);
                    }
                }
            }

            if (!socialpostItemList.get(position).getVideo().equals("")) {
                holder.youTubePlayerView_social.setVisibility(View.VISIBLE);
                holder.youTubePlayerView_social.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        initializedYouTubePlayer.loadVideo(socialpostItem.getVideo(), 0f);
                        initializedYouTubePlayer.pause();
                    }
                }), true);
            }
            // Both the liked and unliked styles are applied here, so a recycled holder does not
            // keep a liked style from an earlier post.
            if (socialpostItemList.get(position).getUserlikestatus() == 1) {
                holder.social_post_like.setTextColor(Color.parseColor("#FF6B40BE"));
                holder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            } else {
                holder.social_post_like.setTextColor(Color.parseColor("#000000"));
                holder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
            }
            // Shares plain text through the system chooser: a fixed subject, and a message ending
            // in a community link built from the post id. Any exception while starting the chooser
            // is caught and dropped.
            holder.social_post_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hi Guys,");
                        String urlToShare = "\nhttps://www.learningportal.example/community/" + socialpostItemList.get(position).getId();
                        // Add data to the intent, the receiving app will decide what to do with it.
                        String SHARE_MSG = "\n" +
                                "\n" +
                                "Sharing this kool post, Hope you like it. Please share ahead.\n" +
                                "\n" +
                                "With LearningPortal-Never Stop Learning\n" +
                                "" + urlToShare;
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, SHARE_MSG);
                        context.startActivity(Intent.createChooser(shareIntent, "Send To"));
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            });
            // The like is applied locally before the server call: the status flips, the count
            // moves by one and the row is restyled. Example: a liked post with 4 likes becomes
            // unliked with 3. An unliked post with 0 likes becomes liked with 1, and the count
            // layout is shown. A status other than 0 or 1 does nothing.
            holder.social_post_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unliking leaves the count layout visible even when the count reaches 0, so
                    // "0" shows until the row is rebound.
                    if (socialpostItemList.get(position).getUserlikestatus() == 1) {//unlike
                        socialpostItemList.get(position).setUserlikestatus(0);
                        socialpostItemList.get(position).setLikecount(socialpostItemList.get(position).getLikecount() - 1);
                        holder.social_like_count.setText("" + socialpostItemList.get(position).getLikecount());
                        holder.social_post_like.setTextColor(Color.parseColor("#000000"));
                        holder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
                        // send the unlike to the server...
                        getSocialLike(1, socialpostItemList.get(position).getId());

                    } else if (socialpostItemList.get(position).getUserlikestatus() == 0) { // like
                        socialpostItemList.get(position).setUserlikestatus(1);

                        socialpostItemList.get(position).setLikecount(socialpostItemList.get(position).getLikecount() + 1);
                        holder.social_post_like.setTextColor(Color.parseColor("#FF6B40BE"));
                        holder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                        holder.social_like_count.setText("" + socialpostItemList.get(position).getLikecount());
                        holder.main_count_layout.setVisibility(View.VISIBLE);
                        // send the like to the server...
                        getSocialLike(0, socialpostItemList.get(position).getId());
                    }
                }
            });
            // The whole post item goes as the "social_post" extra, so its class is Serializable or
            // Parcelable; tapping the comment-count text opens the same screen.
            holder.social_post_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, SocialCommentActivity.class).putExtra("social_post", socialpostItemList.get(position)));
                }
            });
            holder.social_comment_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SocialCommentActivity.class).putExtra("social_post", socialpostItemList.get(position)));
                }
            });
            // The likes screen opens only when the post has likes. The check reads the item
            // captured at bind, which is the same list element the like handler changes while the
            // list is unchanged, so a like made in this row is counted.
            holder.show_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (socialpostItem.getLikecount() != 0) {
                        context.startActivity(new Intent(context, SocialLikeActivity.class).putExtra("social_post", socialpostItemList.get(position)).putExtra("image", socialpostItemList.get(position).getImage()));
                    }
                }
            });
            // A new popup is built from the my_post_delete menu on each tap, anchored to the
            // options view.
            holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, holder.textViewOptions);
                    //inflating menu from xml resource
                    popup.inflate(R.menu.my_post_delete);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            //handle menu item click
                            switch (item.getItemId()) {
                                case R.id.edit_post:
                                    // Edit passes the post as "post_data", with "from" set to
                                    // "adapter".
                                    context.startActivity(new Intent(context, WritePostActivity.class).putExtra("post_data", socialpostItemList.get(position)).putExtra("from", "adapter"));
                                    break;
                                case R.id.delete_post:
                                    // Delete sends the row id in the query string with no body;
                                    // the row stays on screen until the server replies.
                                    String delete_url = "https://www.learningportal.example/index.php/ApiData/Social/deletesocialpost/?rowid=" + socialpostItemList.get(position).getId();
                                    Log.d("onMenuItemClick: ", delete_url);
                                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                                            Request.Method.POST,
                                            delete_url,
                                            null,
                                            new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {

                                                    Log.d("update_profile_response", response.toString());

                                                    try {
                                                        // Parsing json response string to json...
                                                        JSONObject jsonObject = new JSONObject(response.toString());

                                                        // A missing "status" or "message" throws
                                                        // JSONException, which is caught and printed with no
                                                        // toast. Any status other than "1" shows the message
                                                        // and keeps the row.
                                                        String status = jsonObject.getString("status");
                                                        String message = jsonObject.getString("message");

                                                        if (status.equals("1")) {

                                                            //delete from recycle view
                                                            // Setting the toast message...
                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                            // Uses the holder's current adapter position rather
                                                            // than the captured one, because earlier deletes may
                                                            // have shifted rows. If the holder has been
                                                            // detached, this is NO_POSITION (-1), and the post
                                                            // is looked up in the list instead.
                                                            int removePosition = holder.getAdapterPosition();
                                                            if (removePosition == RecyclerView.NO_POSITION) {
                                                                removePosition = socialpostItemList.indexOf(socialpostItem);
                                                            }
                                                            if (removePosition != -1) {
                                                                removeAt(removePosition);
                                                            }
                                                        } else {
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
                                                    // A network error is only logged; the post stays in
                                                    // the list and no message is shown.
                                                    Log.d("update_profile_error", error.toString());

                                                }
                                            });

                                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                    break;
                            }
                            // Returning false reports the menu click as not consumed by this
                            // listener.
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the item from the caller's list, then notifies the removal and a changed range from
     * that index onward. Rows below are rebound, so their listeners capture their new positions.
     * Example: deleting index 2 of 5 moves the posts at 3 and 4 to 2 and 3.
     */
    public void removeAt(int position) {
        socialpostItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, socialpostItemList.size());
    }

    /**
     * Posts the like action with the user id and post id in the query string. The item and row
     * were already changed before this call, and a failure is only logged. The screen therefore
     * keeps the local state whatever the server answers.
     */
    private void getSocialLike(final int like_status, final String post_id) {

        String url = "https://www.learningportal.example/index.php/ApiData/Social/postlikeaction/?userid=" + user_id + "&postid=" + post_id;
        Log.d("GET_SOCIAL_POST", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("GET_SOCIAL_POST", response.toString());
                        LikeResponse likeResponse = new Gson().fromJson(response.toString(), LikeResponse.class);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("GET_SOCIAL_POST", error.toString());
                    }
                });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public int getItemCount() {
        return socialpostItemList.size();
    }

    /**
     * Finds the row's child views once when it is inflated; binds then only update these cached
     * views.
     */
    public class SocialViewHolder extends RecyclerView.ViewHolder {
        CircleImageView social_user_pic;
        TextView social_user_name, social_user_days, show_content, social_like_count, social_comment_count;
        TextView social_post_like, social_post_comment, social_post_share;
        ImageView show_post_images, selected_likeimage;
        ChipView show_social_tag;
        YouTubePlayerView youTubePlayerView_social;
        TextView textViewOptions;
        LinearLayout show_like;
        RelativeLayout main_count_layout;

        public SocialViewHolder(View itemView) {
            super(itemView);
            social_user_pic = itemView.findViewById(R.id.social_user_pic);
            social_user_name = itemView.findViewById(R.id.social_user_name);
            social_user_days = itemView.findViewById(R.id.social_user_days);
            show_content = itemView.findViewById(R.id.show_content);
            social_like_count = itemView.findViewById(R.id.social_like_count1);
            social_comment_count = itemView.findViewById(R.id.social_comment_count);

            social_post_like = itemView.findViewById(R.id.social_post_like);
            social_post_comment = itemView.findViewById(R.id.social_post_comment);

            show_post_images = itemView.findViewById(R.id.show_post_images);
            show_social_tag = itemView.findViewById(R.id.show_social_tag);

            youTubePlayerView_social = itemView.findViewById(R.id.youtube_link_video);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            main_count_layout = itemView.findViewById(R.id.main_count_layout);
            show_like = itemView.findViewById(R.id.show_like);
            social_post_share = itemView.findViewById(R.id.social_post_share);

            // Starting icons for the three action buttons. Each bind sets the like icon again from
            // the post's like status.
            social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
            social_post_comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment, 0, 0, 0);
            social_post_share.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sharemcarrow24, 0, 0, 0);

        }
    }
}
