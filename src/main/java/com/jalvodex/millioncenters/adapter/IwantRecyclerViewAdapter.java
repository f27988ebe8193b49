/*
 * Shows a single-choice list of cities, each row with an image, a name and a radio button. The
 * tapped row is tracked by index in mSelectedItem, and each tap redraws every row so only that
 * index shows as checked. At construction, a city name stored in QuickstartPreferences is read,
 * and rows whose names contain it are also drawn as checked until the first tap clears it.
 * Whenever the selected row is bound, its name is passed to the hosting IwantSearchActivity, which
 * must be the context given to the constructor.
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
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.IwantSearchActivity;
import com.jalvodex.millioncenters.model.CityModel;

import java.util.List;

public class IwantRecyclerViewAdapter extends RecyclerView.Adapter<IwantRecyclerViewAdapter.CountryViewHolder> {

 List<CityModel> cityModelList;
 String [] role_name;
 /**
  * Index of the row the user tapped; -1 means no row has been tapped yet.
  */
 int mSelectedItem =-1;
 /**
  * City name read from preferences; emptied on the first tap so the name match below stops marking
  * rows.
  */
 String selected_city;
 int [] role_image_name;
 Context context;
    public IwantRecyclerViewAdapter(Context context, List<CityModel> cityModelList) {
        this.context = context;
        this.cityModelList = cityModelList;
        this.role_image_name = role_image_name;
        this. role_name = role_name;
        this.selected_city = QuickstartPreferences.getSwitchSelectStateName(context);
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_city_layout, viewGroup, false);
        return new CountryViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder countryViewHolder, final int i) {

        final CityModel cityMode = cityModelList.get(i);
        countryViewHolder.gender_image.setImageResource(cityMode.getImage());
        countryViewHolder.gender_name.setText(cityMode.getName());
        // Checked state is set on every bind so a recycled row does not keep the state of the item
        // it showed before.
        countryViewHolder.radioButtonGender.setChecked(i == mSelectedItem);
        countryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the stored name and redrawing all rows unchecks the previously chosen
                // row and any row matched by the stored name.
                selected_city = "";
                mSelectedItem = i;
                notifyDataSetChanged();

            }
        });

        if (i == mSelectedItem) {
            countryViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
            countryViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);
            ((IwantSearchActivity) context).visibleProceedButton(cityMode.getName());
        }else{
            // Restores the radio drawable captured in the holder, since a recycled row may still
            // carry the checked drawable.
            countryViewHolder.radioButtonGender.setButtonDrawable(countryViewHolder.defaultButtonDrawable);
            countryViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
        }

        // Stored-name match uses substring containment: a stored "Pune" marks both "Pune" and
        // "Pune East" as checked.
        if (!selected_city.equals("")){
            if (cityModelList.get(i).getName()
                    .contains(selected_city)){

                    countryViewHolder.radioButtonGender.setChecked(true);
                    countryViewHolder.radioButtonGender.setButtonDrawable(R.drawable.check_radio_button);
                    countryViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow_color);

            }else{
                // A non-matching row only gets the plain background here; its radio state and
                // drawable stay as set by the index check above.
                countryViewHolder.linearLayout.setBackgroundResource(R.drawable.shadow);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cityModelList.size();
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView gender_name;
        RadioButton radioButtonGender;
        ImageView gender_image;
        LinearLayout linearLayout;
        android.graphics.drawable.Drawable defaultButtonDrawable;
        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
        gender_name = itemView.findViewById(R.id.text_male);
        radioButtonGender = itemView.findViewById(R.id.radioFemale);
        gender_image = itemView.findViewById(R.id.image_male);
        linearLayout = itemView.findViewById(R.id.gender_layout);
        // Taken from the freshly inflated radio button so the unchecked look can be restored on
        // rebind.
        defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButtonGender);
        }
    }

}
