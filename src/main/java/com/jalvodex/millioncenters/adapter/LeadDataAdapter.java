/*
 * Shows leads as a single-select list of photos and names. selected_position holds the chosen row.
 * A tap redraws only the old and new rows, so the highlight moves without refreshing the whole
 * list. The tapped lead is then reported to the hosting GetAllLeadDataActivity through
 * visibleButton, so that activity must be the context.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.GetAllLeadDataActivity;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeadDataAdapter extends RecyclerView.Adapter<LeadDataAdapter.LeadDataViewHolder> {
    /**
     * Adapter position of the highlighted lead; -1 means none is selected.
     */
    int selected_position = -1;
    List<LeadsItem> leaddataItemList;
    Context context;
    public LeadDataAdapter(Context context, List<LeadsItem> leaddataItemList) {
        this.context = context;
        this.leaddataItemList = leaddataItemList;
    }

    @Override
    public LeadDataViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LeadDataViewHolder(LayoutInflater.from(context).inflate(R.layout.all_lead_data_design, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(final LeadDataViewHolder leadDataViewHolder, final int i)  {

        final LeadsItem leadsItem = leaddataItemList.get(i);
       // An empty image string skips loading and clears any photo left on a recycled view.
       if (!leadsItem.getImage().equals("")){
           Picasso.get().load(leadsItem.getImage()).into(leadDataViewHolder.photos_item_imageView);
       } else {
           Picasso.get().cancelRequest(leadDataViewHolder.photos_item_imageView);
           leadDataViewHolder.photos_item_imageView.setImageDrawable(null);
       }

        leadDataViewHolder.student_name.setText(leadsItem.getName());
        // Highlight is decided on every bind from selected_position, so recycled views always
        // match the current selection.
        if (selected_position == i) {
            leadDataViewHolder.itemView.setSelected(true);
            leadDataViewHolder.photo_selected_bg.setVisibility(View.VISIBLE);
        } else {
            leadDataViewHolder.itemView.setSelected(false);
            leadDataViewHolder.photo_selected_bg.setVisibility(View.GONE);
        }

        leadDataViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the previous row first so its highlight is removed; skipped while
                // nothing is selected. Example: selected 2, tap row 5 redraws row 2 unhighlighted,
                // then row 5 highlighted.
                if (selected_position >= 0) {
                    notifyItemChanged(selected_position);

                }

                // Uses the holder's current adapter position rather than the bound index, so the
                // highlight follows the row even if items shifted since binding.
                selected_position = leadDataViewHolder.getAdapterPosition();

                notifyItemChanged(selected_position);

               ((GetAllLeadDataActivity)context).visibleButton(leaddataItemList.get(i));

            }
        });

    }

    @Override
    public int getItemCount() {
        return leaddataItemList.size();
    }

    public class LeadDataViewHolder extends RecyclerView.ViewHolder {

        CircleImageView photos_item_imageView;
        TextView student_name;
        ConstraintLayout photo_selected_bg;

        public LeadDataViewHolder(View itemView) {
            super(itemView);
            photo_selected_bg = itemView.findViewById(R.id.photo_selected_bg);
            photos_item_imageView = itemView.findViewById(R.id.photos_item_imageView);
            student_name = itemView.findViewById(R.id.student_name);

        }
    }
}
