/*
 * Shows a post's comments and runs each row's actions against the server. onBindViewHolder fills a
 * row and wires its options button to a PopupMenu whose items depend on whether user_id matches
 * the comment's author. A chosen item either opens the editComment dialog or goes straight to
 * sendAction, and editComment also ends in sendAction. sendAction queues a Volley POST and, only
 * when the status is "1", changes commentdataItemList in place and redraws every row. That list is
 * the caller's own object, so the caller sees these changes.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.model.socialPost.CommentdataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments of a post. Each row's options let the signed-in user (user_id) edit or delete
 * their own comments and report anyone else's; the list changes once the server says status "1".
 */
public class CommentRecyclerView extends RecyclerView.Adapter<CommentRecyclerView.CommentViewHolder> {
    /**
     * The menu titles are also the keys that onMenuItemClick compares against, so changing a title
     * here changes both the shown text and which action runs.
     */
    private static final String EDIT = "Edit", DELETE = "Delete", REPORT = "Report";
    Context context;
    List<CommentdataItem> commentdataItemList;
    /**
     * Compared with each comment's getCommentUserId to choose the menu, so a null id always gets
     * the Report menu. It is also sent as userid in every action URL.
     */
    String user_id;

    public CommentRecyclerView(Context context, List<CommentdataItem> commentdataItemList, String user_id) {
        this.context = context;
        this.commentdataItemList = commentdataItemList;
        this.user_id = user_id;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item_design, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentViewHolder holder, int position) {
        final CommentdataItem item = commentdataItemList.get(position);
        holder.comment_user_name.setText(item.getCommentName());
        holder.comment_user_days.setText(item.getCommentTimeago());
        holder.comment_text.setText(item.getComment());
        // A missing or empty picture URL falls back to the avatar drawable. The else branch also
        // resets a recycled row that last showed another user's picture.
        if (item.getCommentPic() != null && !item.getCommentPic().equals("")) {
            Picasso.get().load(item.getCommentPic()).placeholder(R.drawable.avatar).into(holder.comment_user_pic);
        } else {
            holder.comment_user_pic.setImageResource(R.drawable.avatar);
        }

        // Each bind replaces this listener, so the item it captures is always the comment the row
        // shows now.
        holder.comment_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.comment_options);
                if (user_id != null && user_id.equals(item.getCommentUserId())) {
                    popup.getMenu().add(EDIT);
                    popup.getMenu().add(DELETE);
                } else {
                    popup.getMenu().add(REPORT);
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Actions are chosen by title text. Any title other than Edit or Delete is
                        // handled as Report, the only other title ever added.
                        String title = menuItem.getTitle().toString();
                        if (title.equals(EDIT)) {
                            editComment(item);
                        } else if (title.equals(DELETE)) {
                            // Delete passes the item with no replacement, so a successful answer
                            // removes the row.
                            sendAction(APIUtils.DELETE_SOCIAL_COMMENT + "?userid=" + user_id + "&commentid=" + item.getCommentId(), item, null);
                        } else {
                            // Report passes no item, so sendAction only shows the server's message
                            // and leaves the list unchanged.
                            sendAction(APIUtils.REPORT_SOCIAL_COMMENT + "?userid=" + user_id + "&commentid=" + item.getCommentId(), null, null);
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    private void editComment(final CommentdataItem item) {
        // The field starts with the current text, so the user edits the comment instead of
        // retyping it.
        final EditText input = new EditText(context);
        input.setText(item.getComment());
        new AlertDialog.Builder(context)
                .setTitle("Edit Comment")
                .setView(input)
                .setPositiveButton("Save", (dialog, which) -> {
                    // Because of the trim, a comment of only spaces counts as empty and is refused
                    // before any request is sent.
                    String text = input.getText().toString().trim();
                    if (text.length() == 0) {
                        Toast.makeText(context, "Comment can't be empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The old item is left unchanged and passed next to this copy, which differs
                    // only in text. sendAction can then find the old item with indexOf and swap in
                    // the copy, but only after the server agrees.
                    CommentdataItem edited = new CommentdataItem(item.getCommentName(), item.getCommentTimeago(),
                            item.getCommentUserId(), text, item.getCommentId(), item.getCommentPic());
                    // Uri.encode escapes the text for the query string, so a comment such as "a&b"
                    // cannot split into an extra parameter.
                    sendAction(APIUtils.EDIT_SOCIAL_COMMENT + "?userid=" + user_id + "&commentid=" + item.getCommentId()
                            + "&comment=" + Uri.encode(text), item, edited);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Posts one comment action. On status "1" the item is replaced by replacement, or removed when
     * there is none; a report (item null) changes nothing. The server's message is shown either
     * way.
     */
    private void sendAction(String url, final CommentdataItem item, final CommentdataItem replacement) {
        Log.d("COMMENT_ACTION", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString throws when status is absent. The catch then skips both the
                    // message and any change to the list.
                    String status = response.getString("status");
                    Toast.makeText(context, response.optString("message"), Toast.LENGTH_SHORT).show();
                    // The index is looked up when the answer arrives, so a row that moved in the
                    // meantime is still found. An index of -1, from a report or an item no longer
                    // in the list, leaves the list alone.
                    int index = item == null ? -1 : commentdataItemList.indexOf(item);
                    if (status.equals("1") && index != -1) {
                        if (replacement != null) {
                            commentdataItemList.set(index, replacement);
                        } else {
                            commentdataItemList.remove(index);
                        }
                        // Every row is redrawn, not only the changed one.
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> Log.d("COMMENT_ACTION", error.toString()));
        // A failed request is only logged: the user sees no message and the list stays as it was.
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public int getItemCount() {
        // commentdataItemList must not be null here, because it is used without a check.
        return commentdataItemList.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView comment_user_pic;
        TextView comment_user_name, comment_user_days, comment_text, comment_options;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            comment_user_pic = itemView.findViewById(R.id.comment_user_pic);
            comment_user_name = itemView.findViewById(R.id.comment_user_name);
            comment_user_days = itemView.findViewById(R.id.comment_user_days);
            comment_text = itemView.findViewById(R.id.comment_text);
            comment_options = itemView.findViewById(R.id.comment_options);
        }
    }
}
