/*
 * Shows one social post that arrives as a Serializable intent extra, with its tags, optional video
 * and image, its like and comment counts, and a comment thread loaded from the server. onCreate
 * fills the header views from the extra, then socialcommentupdaterefresh fetches the comments and
 * hands them to socila_commentadapter, which rebuilds the RecyclerView over commentItemList.
 * Sending a comment posts it, appends the one entry the server returns to the same list and
 * rebuilds the adapter again. Liking changes the post's like state on screen first and then calls
 * getSocialLike. The like list opens in SocialLikeActivity with the same post object.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Tag;
import com.jalvodex.millioncenters.adapter.CommentRecyclerView;
import com.jalvodex.millioncenters.model.socialPost.CommentdataItem;
import com.jalvodex.millioncenters.model.socialPost.LikedataItem;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.jalvodex.millioncenters.model.socialPost.SocialpostcommentItem;
import com.jalvodex.millioncenters.model.socialPost.likeSuceess.LikeResponse;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialCommentActivity extends AppCompatActivity {
    TextView button_chatbox_send;
    EditText edittext_chatbox;
    CircleImageView social_user_pic;
    TextView social_user_name, social_user_days, show_content, social_post_like, social_post_comment, social_like_count, social_comment_count;
    ImageView show_post_images;
    LinearLayout show_comment_users, show_like;
    RecyclerView comment_recyclerView;
    RelativeLayout main_count_layout;
    YouTubePlayerView youTubePlayerView_social;
    /**
     * Starts as the post's like count and is later overwritten by getSocialLike with the size of
     * the like list the server returns.
     */
    int likevalue;
    /**
     * Scratch values written by the send-comment response for each returned entry; after that loop
     * they hold the last entry's values only.
     */
    String userpic, username, timeago, comment, commentuid, comment_id;
    /**
     * The post received in the intent. The like handler changes its like status and count in
     * place, and this same object is passed on to SocialLikeActivity.
     */
    SocialpostItem socialpostItem;
    ChipView show_social_tag;
    Intent intent;
    String user_id;
    /**
     * Refers to the post's own comment list. socialcommentupdaterefresh empties and refills it
     * from the server, then copies it into commentItemList.
     */
    List<CommentdataItem> commentdataItemList;
    List<LikedataItem> likedataItemList;
    CommentRecyclerView commentRecyclerViewAdapter;
    NestedScrollView nestedScrollView;
    int defaultvalue = 0;
    int total_value, dlsocialpost, dlsocialpostlength;
    SocialpostcommentItem socialpostcommentItem;
    /**
     * Created only when a comment is sent, and dismissed by either of the send request's
     * callbacks.
     */
    ProgressDialog progressDialog;
    List<SocialpostItem> socialpostItemList;
    /**
     * The list the adapter actually displays; the refresh path refills it and the send path
     * appends to it. It is initialised here and never reassigned, which the touch listener's null check
     * relies on.
     */
    List<CommentdataItem> commentItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_comment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Comments");
        user_id = QuickstartPreferences.getUserId(this);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        youTubePlayerView_social = findViewById(R.id.youtube_link_video);
        show_like = findViewById(R.id.show_like);
        main_count_layout = findViewById(R.id.main_count_layout);
        show_social_tag = findViewById(R.id.show_social_tag);
        button_chatbox_send = findViewById(R.id.button_chatbox_send);
        edittext_chatbox = findViewById(R.id.edittext_chatbox);
        show_comment_users = findViewById(R.id.show_comment_users);
        social_user_pic = findViewById(R.id.social_user_pic);
        social_user_name = findViewById(R.id.social_user_name);
        social_user_days = findViewById(R.id.social_user_days);
        show_content = findViewById(R.id.show_content);
        social_like_count = findViewById(R.id.social_like_count1);
        social_comment_count = findViewById(R.id.social_comment_count);
        social_post_like = findViewById(R.id.social_post_like);
        social_post_comment = findViewById(R.id.social_post_comment);
        show_post_images = findViewById(R.id.show_post_images);
        comment_recyclerView = findViewById(R.id.comment_recyclerView);
        List<Chip> chipList = new ArrayList<>();
        // Starts in the unliked look; it switches to the liked drawable below only when the extra
        // says the current user already liked the post.
        social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
        social_post_comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment, 0, 0, 0);
        intent = getIntent();
        if (intent != null) {
            // Every later step reads this object, so the extras must carry "social_post".
            socialpostItem = (SocialpostItem) intent.getExtras().getSerializable("social_post");
            likedataItemList = socialpostItem.getLikedata();
            commentdataItemList = socialpostItem.getCommentdata();
            likevalue = socialpostItem.getLikecount();
            // Tags arrive as one comma-separated string. For example "music, art" gives chips
            // "music" and " art", because only the whole string is trimmed, not each piece. If the
            // first piece is empty, as in ", art", no chips are added at all.
            if (!socialpostItem.getTags().equals("")) {
                String tags[] = socialpostItem.getTags().trim().split(",");
                if (!tags[0].equals("")) {

                    for (String tag : tags) {
                        chipList.add(new Tag(tag.toString()));
                    }

                    if (chipList.size() != 0) {
                        show_social_tag.setChipList(chipList);
                    }
                }
            }

            if (!socialpostItem.getVideo().equals("")) {
                youTubePlayerView_social.setVisibility(View.VISIBLE);
                // The player is set up only when a video id is present. When ready it loads from 0
                // seconds and pauses at once, so the video is cued but does not play by itself.
                youTubePlayerView_social.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        youTubePlayer.loadVideo(socialpostItem.getVideo(), 0f);
                        youTubePlayer.pause();
                    }
                }), true);
            }
            if (socialpostItem.getUserlikestatus() == 1) {
                // The same purple the like handler uses for the liked state.
                social_post_like.setTextColor(Color.parseColor("#FF6B40BE"));
                social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            }

            if (!socialpostItem.getUserpic().equals("")) {
                Picasso.get().load(socialpostItem.getUserpic()).placeholder(R.drawable.centerowner).into(social_user_pic);
            } else {
                social_user_pic.setImageResource(R.drawable.centerowner);
            }
            if (!socialpostItem.getImage().equals("")) {
                show_post_images.setVisibility(View.VISIBLE);
                Picasso.get().load(socialpostItem.getImage()).into(show_post_images);
            }
            social_user_days.setText(socialpostItem.getTimeago());
            social_user_name.setText(socialpostItem.getName());
            show_content.setText(socialpostItem.getContent());
            // The count strip stays hidden unless there is at least one like or one comment;
            // either branch reveals it.
            if (socialpostItem.getLikecount() != 0) {
                social_like_count.setText("" + socialpostItem.getLikecount());
                main_count_layout.setVisibility(View.VISIBLE);
            }
            if (socialpostItem.getCommentcount() != 0) {
                social_comment_count.setText(socialpostItem.getCommentcount() + " Comment");
                main_count_layout.setVisibility(View.VISIBLE);
            }
            // Loads the comment thread from the server. The comments embedded in the extra only
            // serve as the list this call clears and refills.
            socialcommentupdaterefresh();
        }
        edittext_chatbox.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the finger lifts on the input box, the thread scrolls to its last comment.
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // opens the keyboard as usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    if (commentItemList != null) {
                        comment_recyclerView.smoothScrollToPosition(commentItemList.size() - 1);
                    }
                }
                return false;
            }
        });

        button_chatbox_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment_call = edittext_chatbox.getText().toString();
                // Empty text is rejected with a toast and no request is made. Text made only of
                // spaces still passes this check.
                if (comment_call.isEmpty()) {
                    Toast.makeText(SocialCommentActivity.this, "Enter Comment", Toast.LENGTH_SHORT).show();
                } else {
                    String REQUEST_URL = null;
                    try {
                        // Only the comment text is URL-encoded; the user id and post id go into
                        // the query string as they are, and the POST has no body.
                        REQUEST_URL = "https://www.portal.example/index.php/ApiData/Social/postcommentaction/?userid=" + user_id + "&postid=" + socialpostItem.getId() + "&comment=" + URLEncoder.encode(comment_call, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest commentRequest = new JsonObjectRequest(Request.Method.POST,REQUEST_URL,
                            null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("GET_SOCIAL_POST",response.toString());
                            // The input is cleared on any successful HTTP reply, before the JSON
                            // is checked.
                            edittext_chatbox.setText("");
                            try {
                                JSONObject jsonObject_sentvalue = new JSONObject(response.toString());
                                String status = jsonObject_sentvalue.getString("status");
                                String message = jsonObject_sentvalue.getString("message");
                                System.out.println(user_id);
                                String post_id = socialpostItem.getId();
                                System.out.println(post_id);
                                JSONArray jsonCommentArray = jsonObject_sentvalue.getJSONArray("commentdata");
                                // Each pass overwrites the same fields, so after the loop they
                                // describe the last element of commentdata, and one CommentdataItem
                                // is appended per accepted send.
                                for (int j = 0; j < jsonCommentArray.length(); j++) {
                                    JSONObject jsonObject = jsonCommentArray.getJSONObject(j);
                                    comment_id = jsonObject.getString("comment_id");
                                    userpic = jsonObject.getString("userpic");
                                    username = jsonObject.getString("username");
                                    timeago = jsonObject.getString("timeago");
                                    comment = jsonObject.getString("comment");
                                    commentuid = jsonObject.getString("comment_user_id");

                                }
                                if (status.equals("1") && jsonCommentArray.length() > 0) {
                                    commentItemList.add(new CommentdataItem(username,
                                            timeago,
                                            commentuid,
                                            comment,
                                            comment_id,
                                            userpic));
                                    socila_commentadapter(commentItemList);
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The dialog is not cancelable, so it is dismissed on a parse
                                // failure too; otherwise the screen would stay blocked.
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("GET_SOCIAL_POST",error.toString());
                            progressDialog.dismiss();
                        }
                    });
                    // The request is queued before the dialog exists. This works because Volley
                    // delivers callbacks on the main thread, which is still busy running this
                    // click handler, so progressDialog is assigned before either callback can
                    // dismiss it.
                    AppController.getInstance().addToRequestQueue(commentRequest);
                    progressDialog = new ProgressDialog(SocialCommentActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });

        social_post_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The views change at once and the count moves by one (for example, liked with 5
               // becomes unliked with 4). The server call follows, and its reply never touches
               // these views. Statuses other than 0 or 1 do nothing.
               if (socialpostItem.getUserlikestatus() == 1) {
                    socialpostItem.setUserlikestatus(0);
                    socialpostItem.setLikecount(socialpostItem.getLikecount() - 1);
                    social_like_count.setText("" + socialpostItem.getLikecount());
                    social_post_like.setTextColor(Color.parseColor("#000000"));
                    social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
                    getSocialLike(1, socialpostItem.getId());
                } else if (socialpostItem.getUserlikestatus() == 0) {
                    socialpostItem.setUserlikestatus(1);
                    socialpostItem.setLikecount(socialpostItem.getLikecount() + 1);
                    social_post_like.setTextColor(Color.parseColor("#FF6B40BE"));
                    social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                    social_like_count.setText("" + socialpostItem.getLikecount());
                    main_count_layout.setVisibility(View.VISIBLE);
                    getSocialLike(0, socialpostItem.getId());
                }
            }
        });
        social_post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext_chatbox.requestFocus();
            }
        });

        show_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the post, including any like toggle made here, plus its image path as a
                // separate string extra.
                startActivity(new Intent(SocialCommentActivity.this, SocialLikeActivity.class).putExtra("social_post", socialpostItem).putExtra("image", socialpostItem.getImage()));
            }
        });

    }

    /**
     * Reads socialpost[0] from the reply, taking its commentcount and commentdata. isNull(0) is
     * true both for an empty array and for a JSON null first entry, so a post with no comments
     * leaves the list, the adapter and the count label as they were.
     */
    public void socialcommentupdaterefresh() {
        String REQUEST_URL = "https://www.portal.example/index.php/ApiData/Social/getpostcomment/?userid=" + user_id + "&postid=" + socialpostItem.getId();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject_row = new JSONObject(response.toString());
                    JSONArray socialpostArray = jsonObject_row.getJSONArray("socialpost");
                    String comment_id, comment_pic, comment_name, comment_timeago, uid, comment;
                    JSONObject jsonObject = socialpostArray.getJSONObject(0);
                    String final_comment_count = jsonObject.getString("commentcount");
                    JSONArray jsonArray = jsonObject.getJSONArray("commentdata");
                    if (!jsonArray.isNull(0)) {
                        int commentlength = jsonArray.length();
                        System.out.println(commentlength);
                        // Removing a list's elements from itself clears it, so the post's comment
                        // list is emptied before it is refilled.
                        commentdataItemList.removeAll(commentdataItemList);
                        commentItemList.clear();
                        comment_id = "";
                        for (int i = 0; i < commentlength; i++) {
                            JSONObject jsonObject_secondrow = jsonArray.getJSONObject(i);
                            comment_id = jsonObject_secondrow.getString("comment_id");
                            System.out.println(comment_id);
                            comment_pic = jsonObject_secondrow.getString("comment_pic");
                            System.out.println(comment_pic);
                            comment_name = jsonObject_secondrow.getString("comment_name");
                            System.out.println(comment_name);
                            comment_timeago = jsonObject_secondrow.getString("comment_timeago");
                            System.out.println(comment_timeago);
                            comment = jsonObject_secondrow.getString("comment");
                            System.out.println(comment);
                            uid = jsonObject_secondrow.getString("comment_user_id");
                            commentdataItemList.add(new CommentdataItem(comment_name,
                                    comment_timeago,
                                    uid,
                                    comment,
                                    comment_id,
                                    comment_pic));
                        }
                        System.out.println(comment_id);
                        // commentItemList, which the adapter displays, is refilled with the new
                        // entries. The count label uses the server's commentcount, not the list
                        // size.
                        commentItemList.addAll(commentdataItemList);
                        socila_commentadapter(commentItemList);
                        social_comment_count.setText(final_comment_count+" Comment");
                        main_count_layout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), volleyError.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "test");
                return params;
            }
        };
        // Goes through AppController's shared queue, like the send and like requests.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds the list from scratch on every call: a new LinearLayoutManager and a new
     * CommentRecyclerView over the commentItemList field, with user_id passed to the adapter.
     * Because the adapter is new, notifyDataSetChanged only forces it to bind.
     */
    public void socila_commentadapter(List<CommentdataItem> commentItemList) {
        show_comment_users.setVisibility(View.VISIBLE);
        comment_recyclerView.setHasFixedSize(true);
        comment_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentRecyclerViewAdapter = new CommentRecyclerView(this, this.commentItemList, user_id);
        comment_recyclerView.setAdapter(commentRecyclerViewAdapter);
        commentRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a like toggle for the current user. The same endpoint serves like and unlike and takes
     * only the user id and post id. The reply is parsed with Gson into LikeResponse, and only the
     * size of its like list is kept. Errors are only logged, and the views the caller already
     * changed are not put back.
     */
    private void getSocialLike(int value, String post_id) {
        String REQUEST_URL = "https://www.portal.example/index.php/ApiData/Social/postlikeaction/?userid=" + user_id + "&postid=" + post_id;
        Log.d("GET_SOCIAL_POST",REQUEST_URL);
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST, REQUEST_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("GET_SOCIAL_POST",response.toString());
                LikeResponse likeResponse = new Gson().fromJson(response.toString(), LikeResponse.class);
                List<com.jalvodex.millioncenters.model.socialPost.likeSuceess.LikedataItem> likedataItems = likeResponse.getLikedata();
                likevalue=likedataItems.size();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("GET_SOCIAL_POST",error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(obreq);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up button simply closes this screen.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity. CLEAR_TOP brings an existing MainActivity forward and
        // removes the activities above it, and this activity finishes first so it is not kept on
        // the stack.
        Intent intent = new Intent(SocialCommentActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }
}
