/*
 * Shows one circle per weekday with the first letter of its name, highlighting the days named in a
 * comma-separated string. Each bind first restores the holder's default background and text
 * colours. It then fills the circle and marks the model selected when the day's text matches an
 * entry of that string.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.AddWeekDays;

import java.util.List;

public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.WeekViewHolder> {
    Context context;
    List<AddWeekDays> weekdaysList;
    /**
     * Comma-separated day names, compared after trimming against each AddWeekDays text; null
     * highlights nothing.
     */
    String days;


    public WeekDaysAdapter(Context context, List<AddWeekDays> weekdaysList, String days) {
        this.context = context;
        this.weekdaysList = weekdaysList;
        this.days = days;
    }


    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.week_day_layout, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {
        AddWeekDays weekDay = weekdaysList.get(position);
        // Takes the first character, so a day with empty text would throw here.
        holder.tvIcon1.setText(weekDay.getText().substring(0, 1));

        // The holder's original style is restored first, so a recycled holder does not stay
        // filled.
        holder.tvIcon1.setBackground(holder.defaultBackground);
        holder.tvIcon1.setTextColor(holder.defaultTextColors);
        if (days != null) {
            // For "Monday, Wednesday" the split gives "Monday" and " Wednesday"; trim makes both
            // match their rows exactly and case-sensitively.
            String[] days_list = days.split(",");

            for (String s : days_list) {
                if (s.trim().equals(weekdaysList.get(position).getText())) {
                    holder.tvIcon1.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable_filled));
                    holder.tvIcon1.setTextColor(ContextCompat.getColor(context, R.color.background_color_white));
                    // Binding only sets selected to true; nothing here sets it back to false.
                    weekDay.setSelected(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return weekdaysList.size();
    }


    public class WeekViewHolder extends RecyclerView.ViewHolder {
        String Days;
        TextView tvIcon1;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;


        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);

            tvIcon1 = itemView.findViewById(R.id.tvIcon1);
            // The background and text colours from the layout are saved once so each bind can
            // reset to them.
            defaultBackground = tvIcon1.getBackground();
            defaultTextColors = tvIcon1.getTextColors();

        }
    }

}
