/*
 * Shows a single-choice list with one row per string in the array, where tapping a row selects it.
 * The adapter keeps the selected index. A tap stores that index and rebinds every row. Binding the
 * selected row highlights it and passes its string to the hosting RegisterReferalActivity, so the
 * context given here must be that activity or the cast throws ClassCastException.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.RegisterReferalActivity;

public class RegisterAdapter extends RecyclerView.Adapter<RegisterAdapter.ViewHolder> {
   /**
    * Index of the chosen row. It starts at 0, so the first row is already selected and is reported
    * to the activity on its first bind.
    */
   int mSelectedItem=0;
    Context context;
    String[] gender_name;
    public RegisterAdapter(Context context, String[] gender_name) {
        this.context=context;
        this.gender_name = gender_name;
    }

    @NonNull
    @Override
    public RegisterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.register_referal_design,viewGroup,false);
        return new RegisterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RegisterAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.gender_name.setText(gender_name[i]);
        viewHolder.radioButrton_yes.setChecked(i == mSelectedItem);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position from this bind. notifyDataSetChanged rebinds
                // all rows, so the old selection loses its highlight and the new one gets it.
                mSelectedItem=i;
                notifyDataSetChanged();
            }
        });

        // This runs on every bind of the selected row, so the activity callback fires again on
        // each refresh or scroll back, not only on taps.
        if (i==mSelectedItem){
            viewHolder.radioButrton_yes.setButtonDrawable(R.drawable.check_radio_button);
            viewHolder.gender_layout.setBackgroundResource(R.drawable.shadow_color);
            ((RegisterReferalActivity)context).visibleProceedButton(gender_name[i]);

        }else{
            // A recycled row that was highlighted before gets the plain background back here.
            viewHolder.gender_layout.setBackgroundResource(R.drawable.shadow);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, so an empty array shows no rows and nothing is ever
        // reported.
        return gender_name.length;
    }
    public class ViewHolder extends  RecyclerView.ViewHolder{
        RadioButton radioButrton_yes;
        TextView gender_name;
        LinearLayout gender_layout;
        public ViewHolder(@NonNull  View itemView) {
            super(itemView);
            radioButrton_yes=itemView.findViewById(R.id.radio_yes);
            gender_name = itemView.findViewById(R.id.text_yes);
            gender_layout=itemView.findViewById(R.id.gender_layout);

        }
    }
}
