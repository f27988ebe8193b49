/*
 * Lists current follow-ups, each row showing the client's photo, name, the follow-up's difference
 * text and a Hot or Cold tag. A row tap opens lead details, the options menu opens one of four
 * lead screens, and the phone icon opens the dialer. Every action passes the whole FollowupItem as
 * the "allLeadData" extra. Client fields come from the item's nested ClientDetails, while the day
 * text comes from the item itself. Holders are made non-recyclable, so styling set for one row
 * does not carry into another.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.MessageQueryActivity;
import com.jalvodex.millioncenters.activity.lead_management.DiscardLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.FollowUpLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDetailsActivity;
import com.jalvodex.millioncenters.activity.module_activity.AddStudentBothActivity;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.ClientDetails;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CurrentFollowUpAdapter extends RecyclerView.Adapter<CurrentFollowUpAdapter.CurrentFollowUpViewHolder> {
    Context context;
    /**
     * Read on every bind and again inside each click handler, so a click uses whatever item sits
     * at the captured position when it fires.
     */
    List<FollowupItem> followupList;

    public CurrentFollowUpAdapter(Context context, List<FollowupItem> followupList) {
        this.context = context;
        this.followupList = followupList;
    }

    @Override
    public CurrentFollowUpViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.current_lead_layout, viewGroup, false);
        return new CurrentFollowUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CurrentFollowUpViewHolder currentFollowUpViewHolder, final int position) {
        // With recycling off, a holder whose tag got the Cold background and colour is not rebound
        // to a Hot row. A Hot row would otherwise keep those styles, because the Hot branch does
        // not reset them.
        currentFollowUpViewHolder.setIsRecyclable(false);

        FollowupItem followupItem = followupList.get(position);

        ClientDetails clientDetails = followupList.get(position).getClientDetails();
        // Expects a non-null image string. An empty one skips Picasso and leaves whatever the
        // layout's image view shows.
        if (!clientDetails.getImage().equals("")) {
            Picasso.get().load(clientDetails.getImage()).into(currentFollowUpViewHolder.lead_user_pic);
        }


        currentFollowUpViewHolder.lead_user_name.setText(clientDetails.getName());
        currentFollowUpViewHolder.lead_user_days.setText(followupItem.getDifference());
        // Hot keeps the tag's layout styling and only sets text and visibility. Cold swaps in
        // another drawable and text colour. Any other lead type leaves the tag as it was inflated.
        if (followupList.get(position).getClientDetails().getLeadType().equals("Hot")) {
            currentFollowUpViewHolder.lead_user_status.setText(followupItem.getClientDetails().getLeadType());
            currentFollowUpViewHolder.lead_user_status.setVisibility(View.VISIBLE);
        } else if (followupList.get(position).getClientDetails().getLeadType().equals("Cold")) {
            currentFollowUpViewHolder.lead_user_status.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_view_color_style));
            currentFollowUpViewHolder.lead_user_status.setText(followupItem.getClientDetails().getLeadType());
            currentFollowUpViewHolder.lead_user_status.setTextColor(Color.parseColor("#60D8BD"));
            currentFollowUpViewHolder.lead_user_status.setVisibility(View.VISIBLE);
        }

        currentFollowUpViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item with a lead_type of FollowUp, where CurrentLeadAdapter sends
                // Current to the same details screen.
                context.startActivity(new Intent(context, LeadDetailsActivity.class)
                        .putExtra("allLeadData", followupList.get(position))
                        .putExtra("lead_type", "FollowUp"));
            }
        });
        currentFollowUpViewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, currentFollowUpViewHolder.textViewOptions);
                //Inflating the Popup using xml file
                popup.inflate(R.menu.follow_up_menu);

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Each option starts a different screen with the same item and the same
                        // "current" value of current_follow_up. Ids that match no case do nothing,
                        // and the listener returns false in every case.
                        switch (item.getItemId()) {
                            case R.id.option_followUpMessage:
                                context.startActivity(new Intent(context, MessageQueryActivity.class).putExtra("allLeadData", followupList.get(position)).putExtra("current", "current_follow_up"));

                                break;
                            case R.id.option_convertLead:
                                // The convert option also adds from = lead, the only extra the
                                // other options do not send.
                                context.startActivity(new Intent(context, AddStudentBothActivity.class).putExtra("from", "lead").putExtra("allLeadData", followupList.get(position)).putExtra("current", "current_follow_up"));
                                break;
                            case R.id.option_followUp:
                                context.startActivity(new Intent(context, FollowUpLeadActivity.class).putExtra("allLeadData", followupList.get(position)).putExtra("current", "current_follow_up"));
                                break;
                            case R.id.option_discardLead:
                                context.startActivity(new Intent(context, DiscardLeadActivity.class).putExtra("allLeadData", followupList.get(position)).putExtra("current", "current_follow_up"));
                                break;

                        }
                        return false;
                    }
                });

                popup.show();//showing popup menu
            }
        });
        currentFollowUpViewHolder.call_lead_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the client's mobile number in the dialer and leaves
                // the user to place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + followupList.get(position).getClientDetails().getMobile()));
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Assumes a non-null list; an empty list yields no rows.
        return followupList.size();
    }

    public class CurrentFollowUpViewHolder extends RecyclerView.ViewHolder {
        CircleImageView lead_user_pic;
        TextView lead_user_name, lead_user_days, lead_user_status, textViewOptions;
        ImageView call_lead_item;

        public CurrentFollowUpViewHolder(View itemView) {
            super(itemView);
            lead_user_pic = itemView.findViewById(R.id.lead_user_pic);
            lead_user_name = itemView.findViewById(R.id.lead_user_name);
            lead_user_days = itemView.findViewById(R.id.lead_user_days);
            lead_user_status = itemView.findViewById(R.id.lead_user_status);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            call_lead_item = itemView.findViewById(R.id.call_lead_item);

        }
    }
}
