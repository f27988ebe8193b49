/*
 * Lists current leads with a photo, name, age text, a Hot or Cold tag, an options menu and a dial
 * button, all bound from one LeadsItem per row. Each bind reads the subscription status from
 * QuickstartPreferences and hides the dial button for leads from the two promised-lead sources
 * while that status is "0". Row taps, menu options and the dial button each start another screen,
 * passing the item as the "allLeadData" extra; the menu also tags it with a "current" value.
 * Holders are made non-recyclable and each position reports its own view type.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MessageQueryActivity;
import com.jalvodex.millioncenters.activity.lead_management.DiscardLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.FollowUpLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDetailsActivity;
import com.jalvodex.millioncenters.activity.module_activity.AddLeadBothActivity;
import com.jalvodex.millioncenters.activity.module_activity.AddStudentBothActivity;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class CurrentLeadAdapter extends RecyclerView.Adapter<CurrentLeadAdapter.CurrentLeadViewHolder> {
    Context context;
    List<LeadsItem> currentLeadItemsArrayList;
    String subscription_status;

    public CurrentLeadAdapter(Context context, List<LeadsItem> currentLeadItemsArrayList) {
        this.context = context;
        this.currentLeadItemsArrayList = currentLeadItemsArrayList;
    }

    @Override
    public CurrentLeadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.current_lead_layout, viewGroup, false);
        return new CurrentLeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CurrentLeadViewHolder currentLeadViewHolder, final int position) {
        // With recycling off, the Cold styling and the dial button's visibility stay with the row
        // that set them.
        currentLeadViewHolder.setIsRecyclable(false);
        LeadsItem leadsItem = currentLeadItemsArrayList.get(position);

        // Expects a non-null image URL string. An empty one means no Picasso load, and the
        // layout's default picture stays.
        if (!leadsItem.getImage().equals("")) {
            Picasso.get().load(leadsItem.getImage()).into(currentLeadViewHolder.lead_user_pic);
        }

        currentLeadViewHolder.lead_user_name.setText(leadsItem.getName());
        currentLeadViewHolder.lead_user_days.setText(leadsItem.getDate_different());
        // Read again for every row rather than once, so a change in preferences shows on the next
        // bind. The value must be non-null, because it is compared with equals below.
        String subscription_status = QuickstartPreferences.getSubscriptionStatus(context);
        Log.d("dnjash11222", subscription_status);
        // Both conditions must hold to hide the button: the status is exactly "0", and the lead
        // source matches either of the two strings, ignoring case. For example, status "1" or any
        // other source keeps the dial button visible.
        if (subscription_status.equals("0") && (currentLeadItemsArrayList.get(position).getLeadSource().equalsIgnoreCase("MillionCenters Promised Lead") || currentLeadItemsArrayList.get(position).getLeadSource().equalsIgnoreCase("MillionCenters"))) {
            currentLeadViewHolder.call_lead_item.setVisibility(View.GONE);
        } else {
            currentLeadViewHolder.call_lead_item.setVisibility(View.VISIBLE);

        }
        // Only Hot and Cold set the tag, and Cold also changes the background and text colour.
        // Other types leave the tag as the layout inflated it.
        if (currentLeadItemsArrayList.get(position).getLeadType().equals("Hot")) {

            currentLeadViewHolder.lead_user_status.setText(leadsItem.getLeadType());
            currentLeadViewHolder.lead_user_status.setVisibility(View.VISIBLE);

        } else if (currentLeadItemsArrayList.get(position).getLeadType().equals("Cold")) {

            currentLeadViewHolder.lead_user_status.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_view_color_style));
            currentLeadViewHolder.lead_user_status.setText(leadsItem.getLeadType());
            currentLeadViewHolder.lead_user_status.setTextColor(Color.parseColor("#60D8BD"));
            currentLeadViewHolder.lead_user_status.setVisibility(View.VISIBLE);
        }

        currentLeadViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lead_type Current marks the origin, where the follow-up adapter sends FollowUp
                // to the same details screen.
                context.startActivity(new Intent(context, LeadDetailsActivity.class).putExtra("allLeadData", currentLeadItemsArrayList.get(position)).putExtra("lead_type", "Current"));
            }
        });
        currentLeadViewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, currentLeadViewHolder.textViewOptions);
                //Inflating the Popup using xml file
                popup.inflate(R.menu.options_menu);

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Edit sends current = editlead to the add-lead screen. The other four
                        // options send currentLead, and convert also adds from = lead. Ids that
                        // match no case do nothing, and the listener returns false either way.
                        switch (item.getItemId()) {
                            case R.id.option_edit:
                                context.startActivity(new Intent(context, AddLeadBothActivity.class).putExtra("allLeadData", currentLeadItemsArrayList.get(position)).putExtra("current", "editlead"));

                                break;
                            case R.id.option_message:
                                context.startActivity(new Intent(context, MessageQueryActivity.class).putExtra("allLeadData", currentLeadItemsArrayList.get(position)).putExtra("current", "currentLead"));

                                break;
                            case R.id.option_convertLead:
                                context.startActivity(new Intent(context, AddStudentBothActivity.class).putExtra("from", "lead").putExtra("allLeadData", currentLeadItemsArrayList.get(position)).putExtra("current", "currentLead"));

                                break;
                            case R.id.option_followUp:
                                context.startActivity(new Intent(context, FollowUpLeadActivity.class).putExtra("allLeadData", currentLeadItemsArrayList.get(position)).putExtra("current", "currentLead"));

                                break;
                            case R.id.option_discardLead:
                                context.startActivity(new Intent(context, DiscardLeadActivity.class).putExtra("allLeadData", currentLeadItemsArrayList.get(position)).putExtra("current", "currentLead"));

                                break;

                        }
                        return false;
                    }
                });

                popup.show();//showing popup menu
            }
        });
        currentLeadViewHolder.call_lead_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dials getMobile on the lead itself. ACTION_DIAL only fills in the number and
                // leaves the call to the user.
                intent.setData(Uri.parse("tel:" + currentLeadItemsArrayList.get(position).getMobile()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return currentLeadItemsArrayList.size();
    }

    public class CurrentLeadViewHolder extends RecyclerView.ViewHolder {

        CircleImageView lead_user_pic;
        TextView lead_user_name, lead_user_days, lead_user_status, textViewOptions;
        ImageView call_lead_item;


        public CurrentLeadViewHolder(View itemView) {
            super(itemView);
            lead_user_pic = itemView.findViewById(R.id.lead_user_pic);
            lead_user_name = itemView.findViewById(R.id.lead_user_name);
            lead_user_days = itemView.findViewById(R.id.lead_user_days);
            lead_user_status = itemView.findViewById(R.id.lead_user_status);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            call_lead_item = itemView.findViewById(R.id.call_lead_item);

        }
    }

    /**
     * Builds a popup over the given view with the same options_menu, but each choice shows a toast
     * instead of launching a screen. Icon display is forced through reflection: the method scans
     * PopupMenu's declared fields for mPopup, reads the helper object from it and invokes
     * setForceShowIcon(true) on it. Any lookup or invocation failure is caught and printed, and
     * the menu still shows, just without forced icons.
     */
    void showPopupWindow(View view) {
        // Force the popup menu to show item icons
        PopupMenu popup = new PopupMenu(context, view);
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.options_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The toast uses the Facebook SDK's application context rather than the adapter's
                // context. Returning true marks the click as handled.
                Toast.makeText(FacebookSdk.getApplicationContext(), "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        popup.show();
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the type it was created for. onCreateViewHolder ignores the type because all
        // rows use the same layout.
        return position;

    }
}
