/*
 * Renders one dashboard card per LeaddataItem, with a title, a description and an ArcProgress. The
 * arc's fill, colours and bottom text depend on the item's title and on the sign of its
 * difference. "Profile Score" and "Leads" each have their own colour rules, and every other title
 * shares a third set. Card taps are forwarded, with the adapter position, to an optional
 * ItemClickListener supplied through setClickListener.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count.LeaddataItem;
import com.github.lzyzsd.circleprogress.ArcProgress;

import java.util.List;

public class ShowDashBoardAdapter extends RecyclerView.Adapter<ShowDashBoardAdapter.ShowViewHolder> {
    /**
     * Read when a tap happens, so a listener set after rows are bound still receives their clicks;
     * while it is null, taps are ignored.
     */
    private ItemClickListener clickListener;
    Context context;
    List<LeaddataItem> leadItemsArrayList;
    String current_month_values;

    public ShowDashBoardAdapter(Context context, List<LeaddataItem> leadItemsArrayList, String current_month_values) {
        this.context = context;
        this.leadItemsArrayList = leadItemsArrayList;
        this.clickListener = clickListener;
        this.current_month_values = current_month_values;
    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lead_dashboard_layout, parent, false);
        return new ShowViewHolder(view);
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ShowViewHolder holder, int position) {

        final LeaddataItem leadDataItem = leadItemsArrayList.get(position);
        holder.dashbord_tittle.setText(leadDataItem.getTitle());
        // Progress and colours are reset to the arc's defaults first because holders are recycled,
        // and the branches below overwrite them only for a non-zero difference.
        holder.arc_progress.setProgress(0);
        holder.arc_progress.setFinishedStrokeColor(holder.default_stroke_color);
        holder.arc_progress.setTextColor(holder.default_text_color);

        // getTitle() must be non-null, since equals is called on it; the exact title string alone
        // picks the colour rules.
        if (leadDataItem.getTitle().equals("Profile Score")) {

            // A difference of exactly zero sets no colour and no progress, so the arc keeps the
            // values reset above.
            if (leadDataItem.getDifference() < 0) {
                holder.arc_progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.dash2));
                // A negative difference fills the arc from the absolute count, not the difference,
                // so a count of 60 fills it to 60; the text colour stays at its default.
                holder.arc_progress.setProgress(Math.abs(leadDataItem.getCount()));
            } else if (leadDataItem.getDifference() > 0) {
                holder.arc_progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.dash1));
                holder.arc_progress.setTextColor(ContextCompat.getColor(context, R.color.dash1));
                holder.arc_progress.setProgress(leadDataItem.getDifference());
            }
            // The bottom text always gets a leading minus and a percent sign, whatever the
            // difference, so a count of 25 shows as "-25%".
            holder.arc_progress.setBottomText("-" + leadDataItem.getCount() + "%");

        } else {

            if (leadDataItem.getTitle().equals("Leads")) {

                // For Leads a difference of -15 draws 15 with a dash2 stroke, while +15 draws 15
                // with both stroke and text in dash5.
                if (leadDataItem.getDifference() < 0) {
                    holder.arc_progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.dash2));
                    holder.arc_progress.setProgress(Math.abs(leadDataItem.getDifference()));
                } else if (leadDataItem.getDifference() > 0) {
                    holder.arc_progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.dash5));
                    holder.arc_progress.setTextColor(ContextCompat.getColor(context, R.color.dash5));
                    holder.arc_progress.setProgress(leadDataItem.getDifference());
                }

                if (leadDataItem.getTitle().equals("Profile Score") && leadDataItem.getCount() != 100) {
                    holder.arc_progress.setBottomText("- " + leadDataItem.getCount() + " %");
                } else {
                    // The count is shown as plain text, so 42 becomes "42".
                    holder.arc_progress.setBottomText("" + leadDataItem.getCount());
                }

            } else {


                // Any other title follows the same sign rule as Leads but uses dash6 for a
                // positive difference.
                if (leadDataItem.getDifference() < 0) {
                    holder.arc_progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.dash2));
                    holder.arc_progress.setProgress(Math.abs(leadDataItem.getDifference()));
                } else if (leadDataItem.getDifference() > 0) {
                    holder.arc_progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.dash6));
                    holder.arc_progress.setTextColor(ContextCompat.getColor(context, R.color.dash6));
                    holder.arc_progress.setProgress(leadDataItem.getDifference());
                }
                if (leadDataItem.getTitle().equals("Profile Score") && leadDataItem.getCount() != 100) {
                    holder.arc_progress.setBottomText("- " + leadDataItem.getCount() + " %");
                } else {
                    holder.arc_progress.setBottomText("" + leadDataItem.getCount());
                }
            }
        }
        holder.dashbord_desc.setText(leadDataItem.getBottomtext());
    }

    @Override
    public int getItemCount() {
        // leadItemsArrayList must be non-null, since size() is called on it directly.
        return leadItemsArrayList.size();
    }

    public class ShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dashbord_tittle;
        TextView dashbord_desc;
        TextView lead_bottom_text;
        TextView lead_center_text;
        ArcProgress arc_progress;
        int default_stroke_color;
        int default_text_color;

        public ShowViewHolder(View itemView) {
            super(itemView);
            dashbord_tittle = itemView.findViewById(R.id.dashbord_tittle);
            dashbord_desc = itemView.findViewById(R.id.dashbord_desc);
            arc_progress = itemView.findViewById(R.id.arc_progress);
            // The arc's starting colours are read once, before any bind changes them, so
            // onBindViewHolder can restore them on a recycled card.
            default_stroke_color = arc_progress.getFinishedStrokeColor();
            default_text_color = arc_progress.getTextColor();
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION while an update is pending,
                // and that value is passed on unchanged.
                clickListener.onClick(v, getAdapterPosition());
            }
        }



    }
}
