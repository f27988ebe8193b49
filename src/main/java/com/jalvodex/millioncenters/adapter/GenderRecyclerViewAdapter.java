/*
 * Lists gender choices from two parallel arrays, an image resource id and a label for each index,
 * and lets the user pick one as in a radio group. mSelectedItem holds the picked index. A row tap
 * stores its index and redraws every row. Each bind shows a row as checked, with a custom button
 * drawable and the shadow_color background, only when its index matches; other rows get back the
 * holder's original drawable. Binding the selected row also reports its label to the hosting
 * GenderActivity.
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
import com.jalvodex.millioncenters.activity.GenderActivity;

public class GenderRecyclerViewAdapter extends RecyclerView.Adapter<GenderRecyclerViewAdapter.GenderViewHolder> {
    Context context;
    int[] image_name;
    String[] gender_name;
    /**
     * -1 means nothing has been chosen yet, so no row binds as checked at first.
     */
    int mSelectedItem = -1;


    public GenderRecyclerViewAdapter(Context context, int[] image_name, String[] gender_name) {
        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;
    }

    @Override
    public GenderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent, so the layout's root layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout,viewGroup,false);
        GenderViewHolder genderViewHolder = new GenderViewHolder(view);
        return genderViewHolder;
    }

    @Override
    public void onBindViewHolder(GenderViewHolder genderViewHolder, final int i) {
        genderViewHolder.gender_image.setImageResource(image_name[i]);
        genderViewHolder.gender_name.setText(gender_name[i]);
        genderViewHolder.radioButtonGender.setChecked(i == mSelectedItem);
        genderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v)

            {
                // i is the position at bind time. notifyDataSetChanged rebinds every row, so the
                // previously chosen row loses its check and highlight.
                mSelectedItem = i;
                notifyDataSetChanged();

            }
        });

        // The cast below requires the context to be a GenderActivity, or a ClassCastException is
        // thrown. It runs on every bind of the selected row, so visibleProceedButton can be called
        // many times with the same label.
        if (i==mSelectedItem){
            genderViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);

            ((GenderActivity)context).visibleProceedButton(gender_name[i]);
        }
        else {
            // Restores the drawable captured when the holder was created, because a recycled
            // holder may still carry check_radio_button.
            genderViewHolder.radioButtonGender.setButtonDrawable(genderViewHolder.defaultButtonDrawable);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from image_name, so gender_name needs at least as many entries or
        // binding throws.
        return image_name.length;
    }

    class GenderViewHolder extends RecyclerView.ViewHolder{
        TextView gender_name;
        RadioButton radioButtonGender;
        ImageView gender_image;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;

        public GenderViewHolder(View itemView) {
            super(itemView);
            gender_name = itemView.findViewById(R.id.text_male);

            radioButtonGender = itemView.findViewById(R.id.radioFemale);

            gender_image = itemView.findViewById(R.id.image_male);

            linearLayout = itemView.findViewById(R.id.gender_layout);
            // Captured before any bind changes the button, so it is the layout's own radio
            // drawable.
            defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);

            // A non-clickable button does not consume the tap, so it reaches the row's listener,
            // and the checked state changes only through mSelectedItem.
            radioButtonGender.setClickable(false);


        }
    }
}
