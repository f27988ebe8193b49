/*
 * Shows a single-choice list of role names in the same row layout as the registration list,
 * starting with nothing selected. A tap stores the row index and rebinds every row. The selected
 * row gets the checked drawable and a highlighted background, and its name is passed to
 * DefineRoleActivity, so the context must be that activity. Other rows get back the radio drawable
 * saved when their holder was created.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.DefineRoleActivity;

public class RoleRecyclerViewAdapter extends RecyclerView.Adapter<RoleRecyclerViewAdapter.RoleViewHolder> {
    /**
     * -1 matches no position, so no row is highlighted and the activity is not called until the
     * first tap.
     */
    int mSelectedItem=-1;
    Context context;
    String[] role_name;

    public RoleRecyclerViewAdapter(Context context, String[] role_name) {
        this.context=context;
        this.role_name = role_name;
    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.register_referal_design,viewGroup,false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RoleViewHolder roleViewHolder, final int i) {
        roleViewHolder.gender_name.setText(role_name[i]);
        roleViewHolder.radioButtonGender.setChecked(i==mSelectedItem);


        // The lambda captures this bind's position, and the full refresh redraws both the old and
        // the new selection.
        roleViewHolder.itemView.setOnClickListener(v -> {
            mSelectedItem=i;
            notifyDataSetChanged();
        });
        if (i==mSelectedItem){
            roleViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            roleViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            ((DefineRoleActivity)context).visibleProceedButton(role_name[i]);
        }else{
            // Restoring the saved drawable undoes the checked drawable on a recycled row that was
            // selected before.
            roleViewHolder.radioButtonGender.setButtonDrawable(roleViewHolder.defaultButtonDrawable);
            roleViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }
    }

    @Override
    public int getItemCount() {
        return role_name.length;
    }
    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class RoleViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView gender_name;
        AppCompatRadioButton radioButtonGender;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;
        public RoleViewHolder(@NonNull View itemView) {
            super(itemView);
            gender_name=itemView.findViewById(R.id.text_male);
            radioButtonGender=itemView.findViewById(R.id.radio_yes);
            gender_name=itemView.findViewById(R.id.text_yes);
            linearLayout=itemView.findViewById(R.id.gender_layout);
            // Captured before any setButtonDrawable call, so it is the layout's original radio
            // drawable.
            defaultButtonDrawable=CompoundButtonCompat.getButtonDrawable(radioButtonGender);
            // With the radio button not clickable, a tap on it falls through to the row, and
            // selection stays under the adapter's control.
            radioButtonGender.setClickable(false);
        }
    }
}
