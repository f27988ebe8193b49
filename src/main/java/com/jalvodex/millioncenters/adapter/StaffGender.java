/*
 * Shows a fixed set of gender choices as single-select rows, each with an image and a name taken
 * from two parallel arrays. Tapping a row makes it the only selected one and rebinds every row.
 * Each bind of the selected row reports its name to AddStaff1 through visibleProceedButton. A
 * gender passed to the second constructor pre-highlights matching rows until the first tap clears
 * it.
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

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.staffManagement.AddStaff1;

public class StaffGender extends RecyclerView.Adapter<StaffGender.GenderViewHolder> {
    Context context;
    /**
     * Parallel to gender_name: index i holds the image for gender_name[i], and this array's length
     * sets the row count, so gender_name must be at least as long.
     */
    int[] image_name;
    String[] gender_name;
    /**
     * Preselected value from the second constructor; it is null with the first constructor and
     * after any tap.
     */
    String gender;
    /**
     * Index of the tapped row; -1 means nothing has been tapped yet, so no row matches.
     */
    int mSelectedItem = -1;
    AddStaff1 addStaff1;

    public StaffGender(Context context, int[] image_name, String[] gender_name, AddStaff1 addStaff1) {
        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.addStaff1 = addStaff1;
    }

    public StaffGender(Context context, int[] image_name, String[] gender_name, AddStaff1 addStaff1, String gender) {
        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.addStaff1 = addStaff1;
        this.gender = gender;
    }


    @Override
    public GenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout, parent, false);
        return new GenderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GenderViewHolder holder, final int position) {
        holder.gender_image.setImageResource(image_name[position]);
        holder.gender_name.setText(gender_name[position]);
        holder.radioButtonGender.setChecked(position == mSelectedItem);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing gender ends the preselection, and notifyDataSetChanged rebinds every
                // row so the previously selected one loses its highlight.
                gender = null;
                mSelectedItem = position;
                notifyDataSetChanged();
            }
        });

        //check isSelected Condition True or False
        if (position == mSelectedItem) {
            //check isSelected Condition True then visible check drawable
            holder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            holder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            // Runs on every bind of the selected row, so AddStaff1 can receive the same name
            // several times, once after each rebind.
            addStaff1.visibleProceedButton(gender_name[position]);
        } else {
            holder.radioButtonGender.setButtonDrawable(holder.defaultButtonDrawable);
            holder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }

        if (gender != null) {
            // The preset matches by substring: any row whose name contains the stored text is
            // checked and highlighted, on top of the selection state set above.
            if (gender_name[position].contains(gender)) {
                holder.radioButtonGender.setChecked(true);
                holder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
                holder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            } else {
                holder.linearLayout.setBackgroundResource(R.drawable.shadow);
            }
        }

    }

    @Override
    public int getItemCount() {
        return image_name.length;
    }

    class GenderViewHolder extends RecyclerView.ViewHolder {
        ImageView gender_image;
        TextView gender_name;
        RadioButton radioButtonGender;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;

        public GenderViewHolder(View itemView) {
            super(itemView);
            gender_name = itemView.findViewById(R.id.text_male);
            radioButtonGender = itemView.findViewById(R.id.radioFemale);
            gender_image = itemView.findViewById(R.id.image_male);
            linearLayout = itemView.findViewById(R.id.gender_layout);
            // The radio button's original drawable is kept so that a recycled row can go back to
            // it after showing the check drawable.
            defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);
            // The radio button ignores taps, so selection goes only through the row's click
            // listener.
            radioButtonGender.setClickable(false);

        }
    }
}
