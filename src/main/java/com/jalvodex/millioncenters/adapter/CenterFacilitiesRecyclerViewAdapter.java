/*
 * Shows facility items as rows with an icon, a name and a check box, and lets the user toggle each
 * item's selected flag by tapping the row. The selection is stored on the CenterfacilitiesItem
 * objects themselves, so the caller's list holds the result. An optional list of names marks
 * matching items as selected when they are bound. Holders are created non-recyclable, so check
 * state set for one position is not carried into another position's row.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.centerFacilities.CenterfacilitiesItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CenterFacilitiesRecyclerViewAdapter extends RecyclerView.Adapter<CenterFacilitiesRecyclerViewAdapter.CenterFacilitiesViewHolder> {
    private ItemClickListener clickListener;
    Context context;
    List<CenterfacilitiesItem> centerfacilitiesItemList;
    List<String> interse_list;
    int mselectedItem=-1;
    /**
     * Without a names list, interse_list keeps its default null, so onBindViewHolder skips the
     * pre-selection step.
     */
    public CenterFacilitiesRecyclerViewAdapter(Context context, List<CenterfacilitiesItem> centerfacilitiesItemList){
        this.context=context;
        this.centerfacilitiesItemList=centerfacilitiesItemList;
        this.interse_list=interse_list;
    }
    /**
     * interse_list holds facility names to pre-select; each entry is trimmed before an exact,
     * case-sensitive comparison with the item's name.
     */
    public CenterFacilitiesRecyclerViewAdapter(Context context, List<CenterfacilitiesItem> centerfacilitiesItemList, List<String> interse_list){
        this.context=context;
        this.centerfacilitiesItemList=centerfacilitiesItemList;
        this.interse_list=interse_list;
    }
    @NonNull
    @Override
    public CenterFacilitiesRecyclerViewAdapter.CenterFacilitiesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the row layout's own root layout_ attributes are not
        // applied against the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.center_facilities_layout, null, false);
        return new CenterFacilitiesRecyclerViewAdapter.CenterFacilitiesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CenterFacilitiesRecyclerViewAdapter.CenterFacilitiesViewHolder centerFacilitiesViewHolder, final int position) {
        CenterfacilitiesItem centerfacilitiesItem=centerfacilitiesItemList.get(position);
        centerFacilitiesViewHolder.center_facilities_text.setText(centerfacilitiesItem.getFacilityName());
        Picasso.get().load(centerfacilitiesItem.getIcon()).into(centerFacilitiesViewHolder.center_facilities_icon);
        if (centerfacilitiesItem.isSelected()){
            centerFacilitiesViewHolder.center_facilities_selected.setChecked(true);
        }else {
            centerFacilitiesViewHolder.center_facilities_selected.setChecked(false);
        }
        centerFacilitiesViewHolder.center_facilities_selected.setChecked(mselectedItem == position ? true: false);
        // The check box ends up matching the item's stored selected flag, which is the state the
        // click handler below toggles.
        centerFacilitiesViewHolder.center_facilities_selected.setChecked(centerfacilitiesItemList.get(position).isSelected());
        centerFacilitiesViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the position at click time rather than the captured one. It
                // flips the model flag and mirrors it on the check box, so the choice survives
                // later rebinds.
                if (!centerfacilitiesItemList.get(centerFacilitiesViewHolder.getAdapterPosition()).isSelected()){
                    centerfacilitiesItemList.get(centerFacilitiesViewHolder.getAdapterPosition()).setSelected(true);
                    centerFacilitiesViewHolder.center_facilities_selected.setChecked(true);
                }else {
                    centerfacilitiesItemList.get(centerFacilitiesViewHolder.getAdapterPosition()).setSelected(false);
                    centerFacilitiesViewHolder.center_facilities_selected.setChecked(false);
                }
            }
        });
        // Pre-select facilities whose names appear in the given list
        if (interse_list!=null) {
            // This runs on every bind, so a listed item is marked selected again each time it is
            // bound, even after a tap cleared it. The model is updated as well, so the caller also
            // sees it as selected.
            for (String s : interse_list) {
                if (s.trim().equals(centerfacilitiesItemList.get(position).getFacilityName())) {
                    centerFacilitiesViewHolder.center_facilities_selected.setChecked(true);
                    centerfacilitiesItemList.get(centerFacilitiesViewHolder.getAdapterPosition()).setSelected(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return centerfacilitiesItemList.size();
    }

    public class CenterFacilitiesViewHolder extends RecyclerView.ViewHolder {
        ImageView center_facilities_icon;
        TextView center_facilities_text;
        CardView center_facilities_card;
        CheckBox center_facilities_selected;
        public CenterFacilitiesViewHolder(@NonNull View itemView) {
            super(itemView);
            // Recycling is disabled, so each row keeps its own holder and never shows check state
            // or a listener left over from another position.
            setIsRecyclable(false);
            center_facilities_icon=itemView.findViewById(R.id.center_facilities_icon);
            center_facilities_text=itemView.findViewById(R.id.center_facilities_text);
            center_facilities_card=itemView.findViewById(R.id.center_facilities_card);
            center_facilities_selected=itemView.findViewById(R.id.center_facilities_selected);
            // Taps reach the row's listener instead of toggling the box directly, which keeps the
            // box and the model flag in step.
            center_facilities_selected.setClickable(false);
        }
    }

}
