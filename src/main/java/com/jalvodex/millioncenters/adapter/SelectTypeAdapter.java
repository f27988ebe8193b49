/*
 * Shows a single-choice list of roles, each with an image resource and a name, starting with no
 * selection. A tap stores the index and rebinds every row. The selected row is highlighted and
 * reports its name to TermsConditionActivity, so the context must be that activity. Unselected
 * rows restore their holder's original radio drawable and plain background. The two arrays are
 * matched by index.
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
import com.jalvodex.millioncenters.TermsConditionActivity;

public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.SelectTypeViewHolder> {
    int[] role_image_name;
    String[] role_name;
    Context context;
    /**
     * -1 means nothing is selected, so the proceed callback does not fire until a row is tapped.
     */
    int mSelectedItem=-1;
    public SelectTypeAdapter(Context context, int[] role_image_name, String[] role_name) {
        this.context=context;
        this.role_image_name = role_image_name;
        this.role_name = role_name;
    }

    @NonNull
    @Override
    public SelectTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.gender_layout,viewGroup,false);
        return new SelectTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectTypeViewHolder selectTypeViewHolder, final int i) {

        // Both arrays are indexed by the same position.
        selectTypeViewHolder.gender_image.setImageResource(role_image_name[i]);
        selectTypeViewHolder.gender_name.setText(role_name[i]);
        selectTypeViewHolder.radioButtonGender.setChecked(i == mSelectedItem);


        // Captures this bind's position; the full refresh lets the previously selected row lose
        // its checked look.
        selectTypeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem=i;
                notifyDataSetChanged();
            }
        });
        // Runs on every bind of the selected row, so the activity is told the role again whenever
        // that row is redrawn.
        if (i==mSelectedItem){
            selectTypeViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            selectTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            ((TermsConditionActivity)context).visibleProceedButton(role_name[i]);
        }else{
            selectTypeViewHolder.radioButtonGender.setButtonDrawable(selectTypeViewHolder.defaultButtonDrawable);
            selectTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the image array, so role_name must have at least as many entries or
        // binding throws ArrayIndexOutOfBoundsException.
        return role_image_name.length;
    }


    public  class SelectTypeViewHolder extends RecyclerView.ViewHolder{

        TextView gender_name;
        RadioButton radioButtonGender;
        ImageView gender_image;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;
        public SelectTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            gender_name=itemView.findViewById(R.id.text_male);
            radioButtonGender=itemView.findViewById(R.id.radioFemale);
            gender_image=itemView.findViewById(R.id.image_male);
            linearLayout=itemView.findViewById(R.id.gender_layout);
            // Saved before the checked drawable can be applied, so it holds the layout's own radio
            // drawable.
            defaultButtonDrawable=CompoundButtonCompat.getButtonDrawable(radioButtonGender);
            // Not clickable, so taps go to the row's listener instead of toggling the button by
            // themselves.
            radioButtonGender.setClickable(false);
        }
    }

}
