/*
 * Turns a list of notifications into rows with a formatted date, the message rendered from HTML
 * and an optional sender picture. The stored date text is parsed as year-month-day and shown as
 * abbreviated month plus day. Unread items are drawn in bold through HTML tags, and read items in
 * the default weight with a gray color for both texts. Status strings other than "Unread" and
 * "Read" leave the row as inflated.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.notificationData.NotificationsItem;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<NotificationRecyclerViewAdapter.NotificationViewHolder> {

    Context context;
    List<NotificationsItem> notificationsItemList;

    public NotificationRecyclerViewAdapter(Context context, List<NotificationsItem> notificationsItemList) {
        this.context = context;
        this.notificationsItemList = notificationsItemList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the layout's root layout_* attributes are not applied by the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_layout_design,null,false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder notificationViewHolder, int position) {
        // A non-recyclable holder is never handed to another position, so the gray color set on a
        // read row is not carried into a different item's row.
        notificationViewHolder.setIsRecyclable(false);
        NotificationsItem notificationsItem = notificationsItemList.get(position);

        // getDate must match the yyyy-MM-dd pattern; anything unparseable throws ParseException
        // and the row stays as inflated.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;

        try {

            date=format.parse(notificationsItem.getDate());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd");
            Log.e("date", simpleDateFormat.format(date));

            // Wrapping the text in <b> tags and passing it through Html.fromHtml is what makes
            // unread rows bold.
            if (notificationsItem.getStatus().equals("Unread")){

                notificationViewHolder.notification_user_date.setText(Html.fromHtml("<b>"+simpleDateFormat.format(date)+"</b>"));
                notificationViewHolder.notification_user_message.setText(Html.fromHtml("<b>"+notificationsItem.getMessage()+"</b>"));

                // An empty pic string skips loading, leaving the image view with its layout
                // default; null would throw on equals.
                if (!notificationsItem.getPic().equals("")){
                    Picasso.get().load(notificationsItem.getPic()).into(notificationViewHolder.inbox_user_image);
                }
            }else if (notificationsItem.getStatus().equals("Read")){

                // Read rows use the same reformatted date as unread rows but plain weight and a
                // fixed gray color.
                notificationViewHolder.notification_user_date.setText(simpleDateFormat.format(date));
                notificationViewHolder.notification_user_date.setTextColor(Color.parseColor("#FF9B9B9B"));
                notificationViewHolder.notification_user_message.setText(Html.fromHtml(notificationsItem.getMessage()));
                notificationViewHolder.notification_user_message.setTextColor(Color.parseColor("#FF9B9B9B"));

                if (!notificationsItem.getPic().equals("")){
                    Picasso.get().load(notificationsItem.getPic()).into(notificationViewHolder.inbox_user_image);
                }
            }

        } catch (ParseException e) {
            // A parse failure is only printed, so that one row shows no date or message while the
            // others still bind.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return notificationsItemList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView notification_user_date,notification_user_message;
        ImageView inbox_user_image;
        RelativeLayout main_notification_layout;


        public NotificationViewHolder(View itemView) {
            super(itemView);

            notification_user_date = itemView.findViewById(R.id.notification_user_date);
            notification_user_message = itemView.findViewById(R.id.notification_user_message);
            inbox_user_image = itemView.findViewById(R.id.inbox_user_image);
            main_notification_layout = itemView.findViewById(R.id.main_notification_layout);
        }
    }
}
