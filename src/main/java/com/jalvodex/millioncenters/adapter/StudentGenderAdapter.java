/*
 * Lists gender choices for AddStudentAsGuestActivity, with row images and names read from two
 * parallel arrays by position. One row at a time is selected by tapping. A tap records the index,
 * clears any preset gender and rebinds the whole list. While the selected row is bound, its name
 * is sent to the activity through visibleProceedButton, and a preset gender highlights every row
 * whose name contains it.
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
import com.jalvodex.millioncenters.activity.module_activity.AddStudentAsGuestActivity;

public class StudentGenderAdapter extends RecyclerView.Adapter<StudentGenderAdapter.StudentGenderViewHolder> {
    Context context;
    int[] image_name;
    String[] gender_name;
    /**
     * Optional preset from the second constructor; null with the first constructor or once any row
     * is tapped.
     */
    String gender;
    /**
     * Selected row index, -1 until the first tap so no row starts selected.
     */
    int mSelectedItem = -1;
    AddStudentAsGuestActivity addStudentAsGuestActivity;

    public StudentGenderAdapter(Context context, int[] image_name, String[] gender_name, AddStudentAsGuestActivity addStudentAsGuestActivity) {
        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.addStudentAsGuestActivity = addStudentAsGuestActivity;
    }

    public StudentGenderAdapter(Context context, int[] image_name, String[] gender_name, AddStudentAsGuestActivity addStudentAsGuestActivity, String gender) {
        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.addStudentAsGuestActivity = addStudentAsGuestActivity;
        this.gender = gender;
    }


    @Override
    public StudentGenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentGenderViewHolder(LayoutInflater.from(context).inflate(R.layout.gender_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final StudentGenderViewHolder holder, final int position) {

        holder.gender_image.setImageResource(image_name[position]);
        holder.gender_name.setText(gender_name[position]);
        // Set on each bind so that a recycled holder never keeps a checked state from a different
        // row.
        holder.radioButtonGender.setChecked(position == mSelectedItem);

        holder.itemView.setOnClickListener(v -> {
            // Dropping the preset first means only the tapped row stays highlighted once
            // notifyDataSetChanged has rebound every row.
            gender = null;
            mSelectedItem = position;
            notifyDataSetChanged();
        });

        //check isSelected Condition True or False
        if (position == mSelectedItem) {
            // For the selected row the name is reported by casting the context to
            // AddStudentAsGuestActivity, so the adapter must be built with that activity as its
            // context or the cast throws ClassCastException, and the report repeats on every
            // rebind.
            holder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            holder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            ((AddStudentAsGuestActivity) context).visibleProceedButton(gender_name[position]);
        } else {
            holder.radioButtonGender.setButtonDrawable(holder.defaultButtonDrawable);
            holder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }

        if (gender != null) {
            // Rows are matched by substring, so every name containing the preset text is checked
            // and highlighted, whatever the tapped index is.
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
        // image_name must be non-null, and gender_name must have an entry for each of its indexes.
        return image_name.length;
    }

    public class StudentGenderViewHolder extends RecyclerView.ViewHolder {
        ImageView gender_image;
        TextView gender_name;
        RadioButton radioButtonGender;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;

        public StudentGenderViewHolder(View itemView) {
            super(itemView);

            gender_name = itemView.findViewById(R.id.text_male);
            radioButtonGender = itemView.findViewById(R.id.radioFemale);
            gender_image = itemView.findViewById(R.id.image_male);
            linearLayout = itemView.findViewById(R.id.gender_layout);
            // Saved before any bind changes it, so unselected rows can return to the original
            // radio look.
            defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);
            // Disabling clicks on the radio button leaves selection to the row's listener alone.
            radioButtonGender.setClickable(false);
        }
    }
}
