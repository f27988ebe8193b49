/*
 * Drives a list of selectable gender rows for the staff update screen, each row showing an image,
 * a name and a radio button that only reflects state. A tap stores the row position and rebinds
 * every row through notifyDataSetChanged. Binding the stored row styles it as checked and passes
 * its name to UpdateStaff1.visibleProceedButton. An optional preset gender from the five-argument
 * constructor marks any row whose name contains it, until the first tap clears the preset. The row
 * count comes from the image array, so the name array must be at least as long.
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

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.staffManagement.UpdateStaff1;

public class UpdateStaffGender extends RecyclerView.Adapter<UpdateStaffGender.GenderViewHolder> {


    /**
     * Position of the tapped row; -1 means no row has been tapped, so no position matches it.
     */
    int mSelectedItem = -1;

    Context context;
    int[] image_name;
    String[] gender_name;
    UpdateStaff1 updateStaff1;
    /**
     * Preset gender text; null when the four-argument constructor is used, and set back to null by
     * any tap.
     */
    String gender;

    public UpdateStaffGender(Context context, int[] image_name, String[] gender_name, UpdateStaff1 updateStaff1) {

        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
         this.updateStaff1 = updateStaff1;

    }

    /**
     * Same as the four-argument constructor, but also stores a preset gender used to mark a
     * matching row before the user taps.
     */
    public UpdateStaffGender(Context context, int[] image_name, String[] gender_name, UpdateStaff1 updateStaff1, String gender) {

        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.updateStaff1 = updateStaff1;
        this.gender=gender;


    }

    @NonNull
    @Override
    public GenderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated against the parent, so layout params from the root of gender_layout are
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout, viewGroup, false);

        return new GenderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GenderViewHolder genderViewHolder, final int i) {


        genderViewHolder.gender_image.setImageResource(image_name[i]);
        genderViewHolder.gender_name.setText(gender_name[i]);


        // Compares against the tapped position only; the preset check further down may still set
        // the button checked.
        genderViewHolder.radioButtonGender.setChecked(i == mSelectedItem);

        // The listener captures this bind's position i, and notifyDataSetChanged rebinds all rows
        // so both the old and the new selection restyle.
        genderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = i;
                gender = null;
                notifyDataSetChanged();


            }
        });

        if (i == mSelectedItem) {

            genderViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            // Runs on each bind of the selected row, so the screen is told the same name again
            // whenever that row is rebound or scrolled back into view.
            updateStaff1.visibleProceedButton(gender_name[i]);


        } else {
            genderViewHolder.radioButtonGender.setButtonDrawable(genderViewHolder.defaultButtonDrawable);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }

        // Applied after the tap-based state, so a matching preset gender also shows as checked.
        // This field is cleared when a row is tapped, so the tapped row then takes over.
        if(gender!=null){
            // A case-sensitive substring match against the row name, not an equality test.
            if(gender_name[i].contains(gender)) {
                genderViewHolder.radioButtonGender.setChecked(true);
                genderViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
                genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            }else {
                genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
            }
        }


    }

    @Override
    public int getItemCount() {
        return image_name.length;
    }


    class GenderViewHolder extends RecyclerView.ViewHolder {

        TextView gender_name;
        RadioButton radioButtonGender;
        ImageView gender_image;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;

        /**
         * The radio button is made non-clickable so taps reach the row's click listener, and its
         * starting drawable is kept for restoring unselected rows.
         */
        public GenderViewHolder(@NonNull View itemView) {
            super(itemView);

            gender_name = itemView.findViewById(R.id.text_male);
            radioButtonGender = itemView.findViewById(R.id.radioFemale);
            gender_image = itemView.findViewById(R.id.image_male);
            linearLayout = itemView.findViewById(R.id.gender_layout);
            defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);
            radioButtonGender.setClickable(false);

        }
    }

}
