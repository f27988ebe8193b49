/*
 * Builds a vertical list of dashboard categories, each row showing the category name above its own
 * horizontal list. Every bind sets up that inner RecyclerView with a horizontal
 * LinearLayoutManager and a new HorizontalRecyclerViewAdapter over the category's sub-category
 * details. Because getItemViewType returns the position, each row is its own view type, so holders
 * are not reused between different positions.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.dashboardCategory.DataItem;

import java.util.List;

public class VerticalRecyclerViewAdapter extends RecyclerView.Adapter<VerticalRecyclerViewAdapter.VerticalViewHolder> {


    Context context;
    List<DataItem> dataItemList;

    public VerticalRecyclerViewAdapter(Context context, List<DataItem> dataItemList) {
        this.context = context;
        this.dataItemList = dataItemList;

    }

    @NonNull
    @Override
    public VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated against the parent, not attached: root layout params of the card are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.vertical_recyclerview_card, viewGroup, false);

        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VerticalViewHolder verticalViewHolder, int i) {

        // Any exception while binding is printed and swallowed, leaving that row partly filled
        // rather than crashing the list.
        try {
            DataItem item = dataItemList.get(i);

            verticalViewHolder.category_name.setText(item.getCategory());
            verticalViewHolder.horizontal_recyclerView.setHasFixedSize(true);
            // Turns off nested scrolling on the inner list, so its scrolls are not passed up to
            // nested-scrolling parents.
            verticalViewHolder.horizontal_recyclerView.setNestedScrollingEnabled(false);
            verticalViewHolder.horizontal_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A new inner adapter is made on every bind, so the horizontal list always shows the
            // sub-categories of the category now bound.
            HorizontalRecyclerViewAdapter adapter = new HorizontalRecyclerViewAdapter(context, dataItemList.get(i).getSubcatDetail());
            verticalViewHolder.horizontal_recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (dataItemList == null) ? 0 : dataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means RecyclerView keeps a separate holder pool for each row.
        return position;
    }

    public class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        RecyclerView horizontal_recyclerView;

        public VerticalViewHolder(@NonNull View itemView) {
            super(itemView);

            category_name = itemView.findViewById(R.id.vertical_category__name);
            horizontal_recyclerView = itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }


}
