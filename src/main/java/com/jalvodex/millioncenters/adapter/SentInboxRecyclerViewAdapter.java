/*
 * Binds sent-mail entries to rows that show the sender picture, the subject, the message rendered
 * from HTML and a short date. Tapping a row opens InboxDetailsActivity. The tap passes the whole
 * list, the row's position and a "sent" marker, so the detail screen can find the entry within
 * that same list.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.InboxDetailsActivity;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SentInboxRecyclerViewAdapter extends RecyclerView.Adapter<SentInboxRecyclerViewAdapter.SentInboxViewHolder> {
    Context context;
    List<EmaillistItem> emaillist;


    public SentInboxRecyclerViewAdapter(Context context, List<EmaillistItem> emaillist) {
        this.context = context;
        this.emaillist = emaillist;
    }

    @Override
    public SentInboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Because the parent is null, the row's root does not get its XML layout width and height
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.sent_inbox_layout_design, null, false);
        return new SentInboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SentInboxViewHolder holder, final int i) {
        final EmaillistItem emailListItem = emaillist.get(i);
        // The stored date must be in year-month-day form; it is shown as the abbreviated month
        // name plus two-digit day, with the month name in the default locale.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        // All binding, including the click listener, is inside the try, so a date that fails to
        // parse leaves this row's views and listener untouched by this call.
        try {
            Date date = originalFormat.parse(emailListItem.getDate());
            SimpleDateFormat targetFormat = new SimpleDateFormat("MMM dd");
            Log.e("date", targetFormat.format(date));
            holder.inbox_user_date.setText(targetFormat.format(date));
            String senderpic = emailListItem.getSenderpic();
            // Picasso rejects an empty path string, so a null or empty picture is passed as null,
            // which skips fetching for this view.
            Picasso.get().load(senderpic == null || senderpic.isEmpty() ? null : senderpic).into(holder.inbox_user_image);
            holder.inbox_user_subject.setText(emailListItem.getSubject());

            holder.inbox_user_message.setText(Html.fromHtml(emailListItem.getMessage()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is cast to Serializable for the extra, so the list passed to the
                    // constructor must implement Serializable or this cast throws
                    // ClassCastException.
                    context.startActivity(new Intent(context, InboxDetailsActivity.class)
                            .putExtra("email_details", (Serializable) emaillist)
                            .putExtra("position", i)
                            .putExtra("sent", "sent"));
                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // emaillist must be non-null, since size() is called on it directly.
        return emaillist.size();
    }

    public class SentInboxViewHolder extends RecyclerView.ViewHolder {
        CircleImageView inbox_user_image;
        TextView inbox_user_name;
        TextView inbox_user_subject;
        TextView inbox_user_message;
        TextView inbox_user_date;

        public SentInboxViewHolder(View itemView) {
            super(itemView);
            inbox_user_image = itemView.findViewById(R.id.inbox_user_image);
            inbox_user_name = itemView.findViewById(R.id.inbox_user_name);
            inbox_user_subject = itemView.findViewById(R.id.inbox_user_subject);
            inbox_user_message = itemView.findViewById(R.id.inbox_user_message);
            inbox_user_date = itemView.findViewById(R.id.inbox_user_date);

        }
    }

}
