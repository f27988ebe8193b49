/*
 * Lists document choices as selectable rows built from the gender row layout, pairing each image
 * with a name. Tapping a row records its position and rebinds every row. The recorded row gets the
 * checked drawable and highlighted background, and its name is sent to the hosting
 * UploadDocumentActivity through visibleProceedButton. The activity is reached by casting the
 * Context, so the adapter must be created with that activity as its context.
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
import com.jalvodex.millioncenters.activity.UploadDocumentActivity;

public class UploadDocumentAdapter  extends RecyclerView.Adapter<UploadDocumentAdapter.UploadDocumentViewHolder> {


    /**
     * Tapped row position; -1 before any tap, so no row starts checked.
     */
    int mSelectedItem = -1;

    Context context;
    int[] image_name;
    /**
     * Names shown for each row, indexed alongside image_name.
     */
    String[] gender_name;




    public UploadDocumentAdapter(Context context, int[] image_name, String[] gender_name) {

        this.context = context;
        this.image_name = image_name;
        this.gender_name = gender_name;



    }




    @NonNull
    @Override
    public UploadDocumentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Uses the gender row layout, inflated against the parent so root layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout, viewGroup, false);

        return new UploadDocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UploadDocumentViewHolder genderViewHolder, final int i) {


        genderViewHolder.gender_image.setImageResource(image_name[i]);
        genderViewHolder.gender_name.setText(gender_name[i]);

        genderViewHolder.radioButtonGender.setChecked(i == mSelectedItem);

        // Uses the position captured at this bind; notifyDataSetChanged then restyles both the old
        // and the new selected row.
        genderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = i;
                notifyDataSetChanged();


            }
        });

        // The selected branch casts context to UploadDocumentActivity on every bind of that row,
        // so any other context type fails here with ClassCastException.
        if (i == mSelectedItem) {

            genderViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
             ((UploadDocumentActivity)context).visibleProceedButton(gender_name[i]);


        } else {
            // Resets the button and background that a recycled holder may still carry from a selected row.
            genderViewHolder.radioButtonGender.setButtonDrawable(genderViewHolder.defaultButtonDrawable);
            genderViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }


    }

    @Override
    public int getItemCount() {
        // The image array sets the count, so gender_name needs at least as many entries.
        return image_name.length;
    }
    public class UploadDocumentViewHolder extends RecyclerView.ViewHolder {

        TextView gender_name;
        RadioButton radioButtonGender;
        ImageView gender_image;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;


        /**
         * Keeps the radio button's starting drawable for resets and turns off its own clicks so
         * the row listener gets the tap.
         */
        public UploadDocumentViewHolder(@NonNull View itemView) {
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
