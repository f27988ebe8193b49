/*
 * Presents gender options for AddStudent1 as a single-choice list, with images and labels read by
 * index from two parallel arrays. A tap stores the row index, drops any preset gender and rebinds
 * all rows. Each bind of the chosen row passes its label to AddStudent1.visibleProceedButton. The
 * optional gender from the second constructor highlights rows whose label contains it, until the
 * first tap.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.studentManagement.AddStudent1;

public class StudentGender extends RecyclerView.Adapter<StudentGender.GenderViewHolder> {
    Context context;
    /**
     * Its length gives getItemCount, so gender_name needs an entry for every index of this array.
     */
    int[] image_name;
    String[] gender_name;
    /**
     * Preset label to highlight; null with the first constructor and after any tap.
     */
    String gender;
    /**
     * Chosen row index; starting at -1 means no row is chosen before the first tap.
     */
    int mSelectedItem = -1;
    AddStudent1 addStudent1;


    public StudentGender(Context context, int[] image_name, String[] gender_name, AddStudent1 addStudent1) {
        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.addStudent1 = addStudent1;
    }


    public StudentGender(Context context, int[] image_name, String[] gender_name, AddStudent1 addStudent1, String gender) {
        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.addStudent1 = addStudent1;
        this.gender = gender;
    }


    @Override
    public GenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout, parent, false);
        return new GenderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GenderViewHolder holder, int position) {
        holder.gender_image.setImageResource(image_name[position]);
        holder.gender_name.setText(gender_name[position]);
        // Checked state is set on every bind, because a recycled holder can still carry the state
        // of another row.
        holder.radioButtonGender.setChecked(position == mSelectedItem);

        holder.itemView.setOnClickListener(view -> {
            // The position captured here stays valid because the arrays are never changed after
            // construction.
            gender = null;
            mSelectedItem = position;
            notifyDataSetChanged();
        });

        //check isSelected Condition True or False
        if (position == mSelectedItem) {
            //check isSelected Condition True then visible check drawable
            holder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            holder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            // Reached on each rebind of the chosen row, so AddStudent1 may be told the same label
            // more than once.
            addStudent1.visibleProceedButton(gender_name[position]);
        } else {
            holder.radioButtonGender.setButtonDrawable(holder.defaultButtonDrawable);
            holder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }


        if (gender != null) {
            // Substring match, so any label containing the preset text is marked, even if another
            // row was tapped above.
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
        // image_name must be non-null; its length, not gender_name's, decides how many rows
        // appear.
        return image_name.length;
    }

    static class GenderViewHolder extends RecyclerView.ViewHolder {
        ImageView gender_image;
        AppCompatTextView gender_name;
        RadioButton radioButtonGender;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;

        public GenderViewHolder(View itemView) {
            super(itemView);
            gender_name = itemView.findViewById(R.id.text_male);
            radioButtonGender = itemView.findViewById(R.id.radioFemale);
            gender_image = itemView.findViewById(R.id.image_male);
            linearLayout = itemView.findViewById(R.id.gender_layout);
            // The default radio drawable is saved at creation so that unselected rows can restore
            // it after the check drawable was set.
            defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);
            // Taps on the radio button itself are turned off, so only the row listener changes the
            // selection.
            radioButtonGender.setClickable(false);

        }
    }
}
