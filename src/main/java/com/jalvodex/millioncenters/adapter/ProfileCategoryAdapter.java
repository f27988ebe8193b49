/*
 * Shows each string of a fixed array as a tappable row and reports the tapped position to an
 * optional ItemClickListener. Each holder handles its own clicks and reads the adapter's listener
 * at click time. Because of this, setClickListener can be called before or after rows are bound,
 * and when no listener is set, taps do nothing.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickListener;

public class ProfileCategoryAdapter extends RecyclerView.Adapter<ProfileCategoryAdapter.ProfileCategoryViewHolder> {

    private ItemClickListener clickListener;
    Context context;
    String[] profile_details;
    public ProfileCategoryAdapter(Context context, String[] profile_details) {
        this.context = context;
        this.profile_details = profile_details;
    }

    @Override
    public ProfileCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated with no parent, so layout parameters from the row's root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.profile_category,null,false);
        ProfileCategoryViewHolder profileCategoryViewHolder = new ProfileCategoryViewHolder(view);

        return profileCategoryViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileCategoryViewHolder profileCategoryViewHolder, int i) {

        profileCategoryViewHolder.profile_cate_name.setText(profile_details[i]);
    }

    @Override
    public int getItemCount() {
        // One row per array entry; an empty array gives an empty list.
        return profile_details.length;
    }

    public class ProfileCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView profile_cate_name;
        public ProfileCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            profile_cate_name = itemView.findViewById(R.id.profile_cate_name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
            // removed or before a pending layout; that value is passed on unchanged.
            if (clickListener != null) { clickListener.onClick(v, getAdapterPosition()); }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
