/*
 * Shows a single-choice list where each row pairs an image resource with a label and a radio
 * button, both taken from parallel arrays indexed by position. Only the index held in
 * mSelectedItem is checked. Tapping a row stores its index and rebinds all rows, which clears the
 * radio that was checked before.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;

public class CountryRecyclerViewAdapter extends RecyclerView.Adapter<CountryRecyclerViewAdapter.CountryViewHolder> {
    Context context;
    int[] role_image_name;
    String[] role_name;
    /**
     * -1 means no row is selected yet, so no radio starts checked.
     */
    int mSelectedItem = -1;

    public CountryRecyclerViewAdapter(Context context, int[] role_image_name, String[] role_name) {
        this.context = context;
        this.role_image_name = role_image_name;
        this.role_name = role_name;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent means the layout params from the row's XML root are
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.show_city_layout, viewGroup, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder countryViewHolder, final int position) {
        countryViewHolder.gender_image.setImageResource(role_image_name[position]);
        countryViewHolder.gender_name.setText(role_name[position]);

        // Set on every bind, not only on click, because the rebind after notifyDataSetChanged is
        // what clears the old selection. For example, tapping row 2 after row 0 stores 2, and the
        // rebind turns row 0 off.
        countryViewHolder.radioButtonGender.setChecked(position == mSelectedItem);

        countryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The image array sets the row count, so role_name needs at least as many entries or
        // binding a later row goes out of bounds.
        return role_image_name.length;
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView gender_name;
        LinearLayout linearLayout;
        ImageView gender_image;
        RadioButton radioButtonGender;


        public CountryViewHolder(View itemView) {
            super(itemView);
            gender_name = itemView.findViewById(R.id.text_male);
            radioButtonGender = itemView.findViewById(R.id.radioFemale);
            gender_image = itemView.findViewById(R.id.image_male);
            linearLayout = itemView.findViewById(R.id.gender_layout);


        }
    }
}
