/*
 * Lists inbox messages and opens a message after the server accepts a status change. Each bind
 * reformats the message date, shows unread rows in the layout's own colors and read rows in grey,
 * loads the sender picture, and renders the message as HTML. A tap sends a POST with the row id
 * and current status. Only a response whose status is "1" starts InboxChatActivity, with the whole
 * item as the "email_details" extra. The holder saves the original text colors when it is created,
 * so an unread bind can undo the grey left on a recycled holder.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.InboxChatActivity;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxRecyclerViewAdapter extends RecyclerView.Adapter<InboxRecyclerViewAdapter.InboxViewHolder> {

    Context context;
    List<EmaillistItem> emaillist;
    ItemClickListener clickListener;

    public InboxRecyclerViewAdapter(Context context, List<EmaillistItem> emaillist) {
        this.context = context;
        this.emaillist = emaillist;
        this.clickListener = clickListener;
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the root's layout_* attributes, so the row uses the
        // inflater's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.inbox_layout_design, null, false);
        return new InboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InboxViewHolder inboxViewHolder, final int position) {
        final EmaillistItem emaillistItem = emaillist.get(position);

        // The source pattern must match the whole date prefix, year-month-day with dashes, or
        // parse throws ParseException.
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The whole bind sits inside this try, so if parsing fails nothing on the holder is set,
        // including the click listener, and a recycled holder keeps the previous item's content.
        try {
            Date parsedDate = sourceFormat.parse(emaillistItem.getDate());
            // MMM dd gives the month abbreviation in the default locale followed by a two-digit
            // day.
            SimpleDateFormat targetFormat = new SimpleDateFormat("MMM dd");
            String date = targetFormat.format(parsedDate);
            Log.e("date", date);
            System.lineSeparator();

            String senderpic = emaillistItem.getSenderpic();
            // Unread rows get the layout's colors back; read rows are set to grey.
            if (emaillistItem.getStatus().equals("Unread")) {
                inboxViewHolder.inbox_user_date.setText(targetFormat.format(parsedDate));
                // Restores the ColorStateList saved when the holder was created, not a fixed
                // color, so state-based colors from the layout still work.
                inboxViewHolder.inbox_user_date.setTextColor(inboxViewHolder.inbox_user_date_colors);
                inboxViewHolder.inbox_user_name.setTextColor(inboxViewHolder.inbox_user_name_colors);
                inboxViewHolder.inbox_user_subject.setTextColor(inboxViewHolder.inbox_user_subject_colors);
                // Picasso throws on an empty path but treats a null path as no request, so both
                // null and empty map to null, which clears the image view.
                Picasso.get().load(senderpic == null || senderpic.isEmpty() ? null : senderpic).into(inboxViewHolder.inbox_user_image);
                inboxViewHolder.inbox_user_name.setText(emaillistItem.getSendername());
                inboxViewHolder.inbox_user_subject.setText(emaillistItem.getSubject());
                // The one-argument fromHtml turns the message markup into styled text, so tags
                // show as formatting rather than as literal text.
                inboxViewHolder.inbox_user_message.setText(Html.fromHtml(emaillistItem.getMessage()));
            } else {
                inboxViewHolder.inbox_user_date.setText(targetFormat.format(parsedDate));
                inboxViewHolder.inbox_user_date.setTextColor(Color.parseColor("#FF9B9B9B"));
                Picasso.get().load(senderpic == null || senderpic.isEmpty() ? null : senderpic).into(inboxViewHolder.inbox_user_image);
                inboxViewHolder.inbox_user_name.setText(emaillistItem.getSendername());
                inboxViewHolder.inbox_user_name.setTextColor(Color.parseColor("#FF9B9B9B"));
                inboxViewHolder.inbox_user_subject.setText(emaillistItem.getSubject());
                inboxViewHolder.inbox_user_subject.setTextColor(Color.parseColor("#FF9B9B9B"));
                inboxViewHolder.inbox_user_message.setText(Html.fromHtml(emaillistItem.getMessage()));
            }

            inboxViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The status in the query is the one captured at bind time, so a tap sends the
                    // status the row showed, even if the server has changed it since.
                    String CHANGE_EMAIL_STATUS_URL = "https://www.sample-host.example/index.php/ApiData/frontend/changeemailstatus/?rowid=" + emaillistItem.getId() + "&status="+emaillistItem.getStatus();
                    Log.d("GET_USER_DETAILS_URL", CHANGE_EMAIL_STATUS_URL);

                    // update the message status, then open the message on success
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            CHANGE_EMAIL_STATUS_URL, null,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {

                                    Log.d("user_details_response", response.toString());
                                    try {
                                        // getString throws JSONException if "status" is missing,
                                        // which the catch below only logs, so the message does not
                                        // open.
                                        JSONObject jsonObject = new JSONObject(response.toString());

                                        String status = jsonObject.getString("status");

                                        // Any other status, like a network error, leaves the user
                                        // on the list with only a log line.
                                        if (status.equals("1")) {

                                            // Opens the item that was bound to the tapped row.
                                            context.startActivity(new Intent(context, InboxChatActivity.class)
                                                    .putExtra("email_details", emaillistItem));
                                        }

                                    } catch (JSONException e) {
                                        // JSON error

                                        e.printStackTrace();
                                    }
                                }

                            },

                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    // Failures are only logged; the tapped row gets no visible
                                    // feedback.
                                    Log.d("user_details_error", error.toString());
                                }
                            });

// Adding request to volley request queue
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so an empty inbox shows no rows.
        return emaillist.size();
    }

    /**
     * Caches each row's views and their starting colors, which are read from the layout before any
     * bind can grey them.
     */
    public class InboxViewHolder extends RecyclerView.ViewHolder {
        CircleImageView inbox_user_image;
        TextView inbox_user_name, inbox_user_subject, inbox_user_message, inbox_user_date;
        ColorStateList inbox_user_name_colors, inbox_user_subject_colors, inbox_user_date_colors;

        public InboxViewHolder(View itemView) {
            super(itemView);
            inbox_user_image = itemView.findViewById(R.id.inbox_user_image);
            inbox_user_name = itemView.findViewById(R.id.inbox_user_name);
            inbox_user_subject = itemView.findViewById(R.id.inbox_user_subject);
            inbox_user_message = itemView.findViewById(R.id.inbox_user_message);
            inbox_user_date = itemView.findViewById(R.id.inbox_user_date);
            // These getters run right after inflation, so they capture the layout's colors, which
            // the unread branch uses to undo grey.
            inbox_user_name_colors = inbox_user_name.getTextColors();
            inbox_user_subject_colors = inbox_user_subject.getTextColors();
            inbox_user_date_colors = inbox_user_date.getTextColors();
        }
    }
}
