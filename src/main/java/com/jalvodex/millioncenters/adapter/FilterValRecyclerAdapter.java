package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.FilterActivity;
import com.jalvodex.millioncenters.model.filterModel.FilterDefaultMultipleListModel;
import com.jalvodex.millioncenters.model.filterModel.MainFilterModel;

import java.util.ArrayList;

/**
 * The values of one filter category (a MainFilterModel constant) as check rows. A tap goes to the
 * listener; setItemSelected then flips that value's check. Checking categories loads their subcategories, checking a
 * country its cities (FilterActivity.getCategoryDataItem, visibleButton).
 */
public class FilterValRecyclerAdapter extends RecyclerView.Adapter<FilterValRecyclerAdapter.FilterValViewHolder> {

    private final Context context;
    private ArrayList<FilterDefaultMultipleListModel> filterModels;
    private int filterType;
    private OnItemClickListener mItemClickListener;

    public FilterValRecyclerAdapter(Context context, ArrayList<FilterDefaultMultipleListModel> filterModels, int filterType) {
        this.context = context;
        this.filterModels = filterModels;
        this.filterType = filterType;
    }

    @Override
    public FilterValViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_val_item_layout, parent, false);
        return new FilterValViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterValViewHolder holder, int position) {
        FilterDefaultMultipleListModel model = filterModels.get(position);
        holder.filter_val_check.setText(model.getName());
        holder.filter_val_check.setChecked(model.isChecked());
    }

    @Override
    public int getItemCount() {
        return filterModels.size();
    }

    /**
     * Flips the check of the value shown at position.
     */
    public void setItemSelected(int position) {
        if (position >= 0 && position < filterModels.size()) {
            FilterDefaultMultipleListModel model = filterModels.get(position);
            model.setChecked(!model.isChecked());
            notifyItemChanged(position);
            if (filterType == MainFilterModel.COLOR) {
                // the subcategories of the checked categories
                ArrayList<String> checked = new ArrayList<>();
                for (FilterDefaultMultipleListModel m : filterModels) {
                    if (m.isChecked()) checked.add(m.getName());
                }
                ((FilterActivity) context).getCategoryDataItem(checked);
            } else if (filterType == MainFilterModel.STYLE && model.isChecked()) {
                // the cities of the checked country
                ((FilterActivity) context).visibleButton(model.getName());
            }
        }
    }

    /**
     * Shows only the given values (a search result within the category); they are the same
     * objects, so their checks carry over.
     */
    public void filterList(ArrayList<FilterDefaultMultipleListModel> filteredModels, int filterType) {
        this.filterModels = filteredModels;
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class FilterValViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox filter_val_check;

        FilterValViewHolder(View itemView) {
            super(itemView);
            filter_val_check = itemView.findViewById(R.id.filter_val_check);
            // The row takes the tap; the box only shows the state.
            filter_val_check.setClickable(false);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
