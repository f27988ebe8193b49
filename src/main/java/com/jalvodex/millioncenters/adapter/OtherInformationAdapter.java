/*
 * Presents a single-choice list built from two parallel arrays, an image resource and a label per
 * row, with a radio button showing the chosen row. Tapping a row records its position and rebinds
 * every row, so the chosen row gets the checked drawable and highlighted background and every
 * other row gets the plain shadow. Whenever the chosen row binds, its label is sent to
 * CenterOtherInformationActivity through visibleProceedButton, so the context passed in must be
 * that activity.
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
import com.jalvodex.millioncenters.activity.CenterOtherInformationActivity;

public class OtherInformationAdapter extends RecyclerView.Adapter<OtherInformationAdapter.OtherViewHolder> {

    int[] image_name;
    String[] gender_name;
    Context context;
    /**
     * -1 means nothing is chosen yet, so no row starts checked or highlighted.
     */
    int mSelectedItem = -1;

    public OtherInformationAdapter(Context context, int[] image_name, String[] gender_name){
        this.context=context;
        this.image_name=image_name;
        this.gender_name=gender_name;
    }
    @Override
    public OtherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout,parent,false);
        return new OtherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OtherViewHolder genderViewHolder, final int position) {

        genderViewHolder.gender_image.setImageResource(image_name[position]);
        genderViewHolder.gender_name.setText(gender_name[position]);

        // Checked state is recomputed on every bind from mSelectedItem, so it never depends on a
        // reused view's earlier state.
        genderViewHolder.radioButtonGender.setChecked(position == mSelectedItem);

        genderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // notifyDataSetChanged rebinds all rows, which unhighlights the previous choice
                // and highlights this one.
                mSelectedItem = position;
                notifyDataSetChanged();
            }
        });

        // The cast throws ClassCastException if the adapter was built with any other context; the
        // call repeats on every rebind of the chosen row.
        if(position == mSelectedItem){
            genderViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            ((CenterOtherInformationActivity)context).visibleProceedButton(gender_name[position]);
        }else {
            genderViewHolder.radioButtonGender.setButtonDrawable(genderViewHolder.defaultButtonDrawable);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the image array, so gender_name needs at least as many entries or
        // binding throws ArrayIndexOutOfBoundsException.
        return image_name.length;
    }



    class OtherViewHolder extends RecyclerView.ViewHolder {

        ImageView gender_image;
        TextView gender_name;
        RadioButton radioButtonGender;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;

        public OtherViewHolder(View itemView) {
            super(itemView);
            gender_name = itemView.findViewById(R.id.text_male);
            radioButtonGender = itemView.findViewById(R.id.radioFemale);
            gender_image = itemView.findViewById(R.id.image_male);
            linearLayout = itemView.findViewById(R.id.gender_layout);
            defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);

            // The radio button ignores taps, so a tap on it falls to the row's click listener and
            // only that listener changes the selection.
            radioButtonGender.setClickable(false);
        }
    }
}
