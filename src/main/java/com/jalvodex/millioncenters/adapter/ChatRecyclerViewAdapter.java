/*
 * Renders one day's chat messages. Each row holds both a left (received) and a right (sent)
 * bubble, and only one of them is shown. onBindViewHolder picks the bubble by the message type,
 * renders the message as HTML with tappable links, and formats the timestamp through
 * Utils.uTCToLocal. Received messages also load the sender's picture.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.model.inboxChatModel.ChatdataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatRecyclerViewAdapter extends RecyclerView.Adapter<ChatRecyclerViewAdapter.SendViewHolder> {

    Context context;
    private List<ChatdataItem> chatdata;

    public ChatRecyclerViewAdapter(Context context, List<ChatdataItem> chatdata) {
        this.context = context;
        this.chatdata = chatdata;
    }
    @NonNull
    @Override
    public SendViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the row's XML layout params without
        // adding the row to the list itself.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_meaage_layout, viewGroup, false);
        SendViewHolder sendViewHolder = new SendViewHolder(view);
        return sendViewHolder;
    }

    @Override
    public void onBindViewHolder(SendViewHolder holder, int position) {
        final ChatdataItem item = chatdata.get(position);
        // The type must be exactly "received" or "sent". Any other value, or null, changes neither
        // bubble's visibility, so a reused row keeps whatever it showed before.
        if("received".equals(item.getMsgtype())){

            holder.leftMsgLayout.setVisibility(View.VISIBLE);
            // The message is read as HTML. LinkMovementMethod below is what makes the links in it
            // respond to taps.
            holder.leftMsgTextView.setText(Html.fromHtml(item.getMessage()));
            holder.leftMsgTextView.setLinksClickable(true);
            holder.leftMsgTextView.setMovementMethod(LinkMovementMethod.getInstance());
            String senderpic = item.getSenderpic();
            // An empty picture path is turned into null because Picasso rejects empty strings.
            Picasso.get().load(senderpic == null || senderpic.isEmpty() ? null : senderpic).into(holder.image_message_profile);
            holder.rightMsgLayout.setVisibility(View.GONE);

            // The stored date is read with the "yyyy-MM-dd HH:mm:ss" pattern and shown as a
            // 12-hour time with AM or PM, such as "03:45 PM".
            holder.chat_left_date.setText(Utils.uTCToLocal("yyyy-MM-dd HH:mm:ss","hh:mm a",chatdata.get(position).getDate()));
        }else if("sent".equals(item.getMsgtype())){

            holder.rightMsgLayout.setVisibility(View.VISIBLE);
            holder.rightMsgTextView.setText(Html.fromHtml(item.getMessage()));
            holder.rightMsgTextView.setLinksClickable(true);
            holder.rightMsgTextView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.chat_right_date.setText(Utils.uTCToLocal("yyyy-MM-dd HH:mm:ss","hh:mm a",chatdata.get(position).getDate()));
            holder.leftMsgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return chatdata.size();
    }

    public class SendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each row carries both bubble layouts, so changing the direction of a row only means
         * toggling visibility.
         */
        LinearLayout leftMsgLayout,rightMsgLayout;
        TextView leftMsgTextView,rightMsgTextView,chat_left_date,chat_right_date;
        CircleImageView image_message_profile;


        public SendViewHolder(View view) {
            super(view);

            leftMsgLayout = view.findViewById(R.id.chat_left_msg_layout);
            image_message_profile = view.findViewById(R.id.image_message_profile);
            rightMsgLayout = view.findViewById(R.id.chat_right_msg_layout);
            leftMsgTextView = view.findViewById(R.id.chat_left_msg_text_view);
            rightMsgTextView = view.findViewById(R.id.chat_right_msg_text_view);
            chat_left_date = view.findViewById(R.id.chat_left_date);
            chat_right_date = view.findViewById(R.id.chat_right_date);

        }

    }
}
