/*
 * Shows the selected categories as rows with a name, an image loaded by Picasso and a remove icon.
 * Tapping the icon passes the row position to CategoryActivity.visibleProceedButton1 and then
 * rebinds every row, so the context must be that activity. The list is held by reference, and the
 * activity's handling decides what changes.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.CategoryActivity;
import com.jalvodex.millioncenters.model.CategoryResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectedRecyclerViewAdapter extends RecyclerView.Adapter<SelectedRecyclerViewAdapter.SelectedViewHolder> {
    Context context;
    List<CategoryResponse> categoryResponseList;

    public SelectedRecyclerViewAdapter(Context context, List<CategoryResponse> categoryResponseList) {
        this.context=context;
        this.categoryResponseList = categoryResponseList;
    }

    @NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent means the row root's XML layout params are not applied when it is
        // attached.
        View view = LayoutInflater.from(context).inflate(R.layout.selected_category,null,false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedViewHolder selectedViewHolder, final int i) {
        CategoryResponse categoryResponse = categoryResponseList.get(i);
        selectedViewHolder.selected_name.setText(categoryResponse.getCategory_name());

        // Picasso receives the value from getCategory_id as its load source, and the result is
        // shown asynchronously.
        Picasso.get().load(categoryResponse.getCategory_id()).into(selectedViewHolder.selected_image);
        selectedViewHolder.remove_selected_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CategoryActivity)context).visibleProceedButton1(i);
                // A full refresh after the activity callback rebinds every row, so the captured
                // positions match the list's current contents.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the held list, so changes the activity makes to that same list show up
        // after a refresh.
        return categoryResponseList.size();
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder{
        TextView selected_name;
        ImageView selected_image;
        ImageView remove_selected_icon;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            selected_image=itemView.findViewById(R.id.selected_category_image);
            selected_name=itemView.findViewById(R.id.selected_category_name);
            remove_selected_icon=itemView.findViewById(R.id.remove_selected_item);
        }
    }
}
