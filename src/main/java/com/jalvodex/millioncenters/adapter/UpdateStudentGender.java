/*
 * Shows selectable gender rows for the student update screen, each with an image, a name and a
 * radio button that only reflects state. Tapping a row clears any preset gender, records the
 * position and rebinds every row. Binding the recorded row highlights it and reports its name to
 * UpdateStudent1.visibleProceedButton. When the five-argument constructor supplies a preset
 * gender, rows whose name contains that text are highlighted until the first tap. The item count
 * is the length of the image array, so the name array needs at least that many entries.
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
import com.jalvodex.millioncenters.fragment.studentManagement.UpdateStudent1;

public class UpdateStudentGender extends RecyclerView.Adapter<UpdateStudentGender.GenderViewHolder> {


    /**
     * Tapped position, starting at -1 so nothing is selected until a row is tapped.
     */
    int mSelectedItem = -1;

    Context context;
    int[] image_name;
    String[] gender_name;
    UpdateStudent1 updateStudent1;
    /**
     * Preset gender text, or null; any tap sets it to null so only the tapped row stays
     * highlighted.
     */
    String gender;

    public UpdateStudentGender(Context context, int[] image_name, String[] gender_name, UpdateStudent1 updateStudent1) {

        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.updateStudent1 = updateStudent1;

    }


    public UpdateStudentGender(Context context, int[] image_name, String[] gender_name, UpdateStudent1 updateStudent1, String gender) {

        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
        this.updateStudent1 = updateStudent1;
        this.gender=gender;
    }

    @NonNull
    @Override
    public GenderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated against the parent, so root layout params in gender_layout are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout, viewGroup, false);

        return new GenderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GenderViewHolder genderViewHolder, final int i) {


        genderViewHolder.gender_image.setImageResource(image_name[i]);
        genderViewHolder.gender_name.setText(gender_name[i]);


        genderViewHolder.radioButtonGender.setChecked(i == mSelectedItem);

        genderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preset is dropped before rebinding; otherwise a preset-matching row would
                // keep its checked look beside the tapped one.
                gender=null;
                mSelectedItem = i;
                notifyDataSetChanged();


            }
        });

        if (i == mSelectedItem) {

            genderViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            // Called again on every rebind of this row, not only on the tap itself.
            updateStudent1.visibleProceedButton(gender_name[i]);


        } else {
            // Restores the drawable captured when the holder was created, since a recycled holder
            // may still carry the checked drawable.
            genderViewHolder.radioButtonGender.setButtonDrawable(genderViewHolder.defaultButtonDrawable);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }

        if(gender!=null){
            // contains does a case-sensitive substring test, so the preset only needs to occur
            // somewhere inside a row name.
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
         * Looks the views up once per holder; clicks on the radio button itself are turned off so
         * the whole row handles the tap.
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
