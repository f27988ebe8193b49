/*
 * Shows a list of roles, each with an image, a name and a radio button, and lets the user pick
 * one. The chosen index lives in mSelectedItem. A row click stores its position and rebinds every
 * row, so the old choice clears and the new row gets the checked drawable and the shadow_color
 * background. Binding the chosen row also passes that role's name to the hosting activity's
 * visibleProceedButton.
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
import com.jalvodex.millioncenters.activity.BecomeCenterActivity;

public class BecomeCenterRecyclerViewAdapter extends RecyclerView.Adapter<BecomeCenterRecyclerViewAdapter.BecomeViewHolder> {

  Context context;
  int[] role_image_name;
  String[] role_name;
    /**
     * Index of the chosen role. -1 means nothing is chosen yet, so no row matches and the proceed
     * button is not triggered.
     */
    int mSelectedItem = -1;

  public BecomeCenterRecyclerViewAdapter(Context context, int[] role_image_name, String[] role_name) {
    this.context = context;
    this.role_image_name = role_image_name;
    this.role_name = role_name;

  }

  @Override
  public BecomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(context).inflate(R.layout.gender_layout,parent,false);
    BecomeViewHolder holder = new BecomeViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(final BecomeViewHolder becomeViewHolder, final int position) {

    becomeViewHolder.gender_image.setImageResource(role_image_name[position]);
    becomeViewHolder.gender_name.setText(role_name[position]);
      becomeViewHolder.radioButtonGender.setChecked(position == mSelectedItem);

      becomeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The rebind that follows runs for all rows, which is what unchecks the previous
              // choice. Each rebind also installs a new listener holding the row's current
              // position.
              mSelectedItem = position;
              notifyDataSetChanged();
          }
      });

      // Highlight the selected role and let the activity show its proceed button
      if (position == mSelectedItem){
          // Runs on every bind of the chosen row, including when it scrolls back into view, so
          // visibleProceedButton can be called again with the same name. The context must be a
          // BecomeCenterActivity or the cast throws ClassCastException.
          becomeViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
          becomeViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
          ((BecomeCenterActivity)context).visibleProceedButton(role_name[position]);
      }
      else {
          // A recycled holder may still show the checked drawable, so the button's own drawable,
          // saved when the holder was created, is put back.
          becomeViewHolder.radioButtonGender.setButtonDrawable(becomeViewHolder.defaultButtonDrawable);
          becomeViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
      }

  }


  @Override
  public int getItemCount() {
    // The row count comes from the image array, so role_name must have at least as many entries or
    // binding throws ArrayIndexOutOfBoundsException.
    return role_image_name.length;
  }

  public class BecomeViewHolder extends RecyclerView.ViewHolder{

    TextView gender_name;
    RadioButton radioButtonGender;
    ImageView gender_image;
      LinearLayout linearLayout;
      android.graphics.drawable.Drawable defaultButtonDrawable;

    public BecomeViewHolder(View itemView) {
      super(itemView);

      gender_name  = itemView.findViewById(R.id.text_male);
      radioButtonGender = itemView.findViewById(R.id.radioFemale);
      gender_image = itemView.findViewById(R.id.image_male);
      linearLayout = itemView.findViewById(R.id.gender_layout);
      defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);

    }
  }
}
