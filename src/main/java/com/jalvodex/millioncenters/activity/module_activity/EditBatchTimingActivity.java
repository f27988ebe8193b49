/*
 * Lets the user edit a batch's opening and closing times and its weekdays, then hands them back to
 * the caller as a result. onCreate splits the incoming "batch_time" on "-" into the two time
 * labels and marks the weekday entries named in "batch_days". The time labels open 12-hour
 * pickers, and the inner WeekDaysAdapter toggles a selected flag on the same AddWeekDays objects.
 * Saving reads those flags in Sunday-to-Saturday order and checks that the opening time is before
 * the closing time and that at least one day is chosen. It then puts "timings" and "weekdays" on
 * the launching intent and finishes with RESULT_OK.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.AddWeekDays;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditBatchTimingActivity extends AppCompatActivity {

    TextView close_Timing, open_Timing;
    Button save_Timing;
    /**
     * Seven shared day entries, Sun to Sat; the adapter flips their selected flags and the save
     * handler reads them back, so both must hold this same list.
     */
    List<AddWeekDays> weekdaysList;
    public static final int REQUEST_CODE3 = 3;
    RecyclerView weekDaysRecyclerView;
    String time;
    String days;
    String text = "";
    String[] weekdays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_batch_timing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Batch Timings");

        close_Timing = findViewById(R.id.close_timing);
        open_Timing = findViewById(R.id.open_Timing);
        save_Timing = findViewById(R.id.save_timing);

        weekdaysList = new ArrayList<>();

        // These three-letter names must match the strings in batch_days exactly, case included, or
        // the day is not preselected.
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));


        Intent intent = getIntent();
        if (intent != null) {
            // batch_time is read as "open-close", for example "09:00 AM-11:00 AM", and batch_days
            // as names separated by commas, such as "Mon, Wed".
            time = intent.getExtras().getString("batch_time");
            days = intent.getExtras().getString("batch_days");
        }

        save_Timing = findViewById(R.id.save_timing);
        weekDaysRecyclerView = findViewById(R.id.week_daysRecyclerView);
        weekDaysRecyclerView.setHasFixedSize(true);
        weekDaysRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        weekDaysRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.HORIZONTAL));


        WeekDaysAdapter adapter = new WeekDaysAdapter(EditBatchTimingActivity.this, weekdaysList);
        weekDaysRecyclerView.setAdapter(adapter);

        // With no "-" in the time, both labels get the same value, and saving then fails the
        // before check with the wrong-timings message until one of them is changed.
        String strTimes[] = time.split("-");
        String open_timing = strTimes[0];
        String close_timing = strTimes.length > 1 ? strTimes[1] : strTimes[0];
        open_Timing.setText(open_timing);
        close_Timing.setText(close_timing);

        // Each name is trimmed before comparing, so "Mon, Wed" marks both Mon and Wed; names that
        // match no entry, such as "Monday", are ignored.
        weekdays = days.split(",");
        for (AddWeekDays day : weekdaysList) {
            for (String s : weekdays) {
                if (s.trim().equals(day.getText())) {
                    day.setSelected(true);
                }
            }
        }


        open_Timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(EditBatchTimingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String timeSet = "";
                        // Converts the picker's 0–23 hour to 12-hour form: 13 becomes 1 PM, 0
                        // becomes 12 AM, 12 stays 12 PM, and 1–11 stay AM.
                        if (hourOfDay > 12) {
                            hourOfDay -= 12;
                            timeSet = "PM";
                        } else if (hourOfDay == 0) {
                            hourOfDay += 12;
                            timeSet = "AM";
                        } else if (hourOfDay == 12) {
                            timeSet = "PM";
                        } else {
                            timeSet = "AM";
                        }

                        String min = "";
                        if (minute < 10)
                            min = "0" + minute;
                        else
                            min = String.valueOf(minute);

                        // Hour and minute are zero-padded, so 13:05 is shown as "01:05 PM", the
                        // "hh:mm aa" form that the save handler parses.
                        String aTime = String.format("%02d", hourOfDay) + ':' + min + " " + timeSet;
                        open_Timing.setText(aTime);
                    }
                }, 0, 0, false);
                timePickerDialog.show();
            }
        });


        close_Timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(EditBatchTimingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String timeSet = "";
                        // Same 12-hour conversion as for the opening time, written to the closing
                        // label; the two must stay in step so both labels parse with one pattern.
                        if (hourOfDay > 12) {
                            hourOfDay -= 12;
                            timeSet = "PM";
                        } else if (hourOfDay == 0) {
                            hourOfDay += 12;
                            timeSet = "AM";
                        } else if (hourOfDay == 12) {
                            timeSet = "PM";
                        } else {
                            timeSet = "AM";
                        }

                        String min = "";
                        if (minute < 10)
                            min = "0" + minute;
                        else
                            min = String.valueOf(minute);

                        String aTime = String.format("%02d", hourOfDay) + ':' + min + " " + timeSet;
                        close_Timing.setText(aTime);
                    }
                }, 0, 0, false);
                timePickerDialog.show();
            }
        });


        save_Timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each save so repeated taps do not pile up days; days come out in list
                // order, Sun first, each followed by a comma, for example "Mon,Wed,".
                text = "";
                for (AddWeekDays day : weekdaysList) {
                    if (day.isSelected()) {
                        text = text + day.getText().concat(",");
                    }
                }

                // Locale.ENGLISH keeps "AM" and "PM" parseable whatever the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                try {
                    // Only the time of day is compared. Because the check is a strict before,
                    // equal times are rejected, and so is a range past midnight such as 11:00 PM
                    // to 01:00 AM.
                    if (sdf.parse(open_Timing.getText().toString()).before(sdf.parse(close_Timing.getText().toString()))) {
                        if (text.equals("")) {
                            Toast.makeText(EditBatchTimingActivity.this, "Please select days", Toast.LENGTH_SHORT).show();
                        } else {
                            // The result travels on the intent that launched this screen, so the
                            // extras the caller put on it, such as batch_time and batch_days, come
                            // back with it.
                            Intent intent = getIntent();

                            // Returned as "open-close", e.g. "09:00 AM-11:30 AM", the same shape
                            // this screen reads from batch_time.
                            intent.putExtra("timings", open_Timing.getText().toString() + "-" + close_Timing.getText().toString());
                            intent.putExtra("weekdays", removeLastChar(text));

                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(EditBatchTimingActivity.this, "Select wrong timings", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });

    }


    /**
     * Drops the trailing comma from the joined days, so "Mon,Wed," becomes "Mon,Wed". It is only
     * called once the string is known to be non-empty; an empty one would throw.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Shows the seven days as round first-letter icons in a horizontal list; tapping one flips the
     * selected flag on the shared AddWeekDays entry and repaints its icon.
     */
    public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.WeekViewHolder> {

        Context context;
        List<AddWeekDays> weekdaysList;

        List<Integer> weekdaysPosition;

        public WeekDaysAdapter(Context context, List<AddWeekDays> weekdaysList) {
            this.context = context;
            this.weekdaysList = weekdaysList;
            this.weekdaysPosition = new ArrayList<>();
        }

        @Override
        public WeekViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // inflate the layout
            LayoutInflater inflater = LayoutInflater.from(context);
            View dayView = inflater.inflate(R.layout.weekdays_layout, viewGroup, false);

            // create ViewHolder
            WeekViewHolder viewHolder = new WeekViewHolder(dayView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final WeekViewHolder viewHolder, final int position) {
            final AddWeekDays addWeekDays = weekdaysList.get(position);
            // Only the first letter is shown, so Sun and Sat both read "S" and Tue and Thu both
            // read "T"; their place in the row tells them apart.
            viewHolder.tvIcon.setText(addWeekDays.getText().substring(0, 1));

            // The listener captures this position's entry, so the flag change lands on the very
            // object the save handler later reads.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!addWeekDays.isSelected()) {
                        // mark the day as selected
                        viewHolder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable_filled));
                        viewHolder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.background_color_white));

                        addWeekDays.setSelected(true);
                        Log.e("arrayListColor", "---------" + addWeekDays.toString());

                    } else {
                        // unmark the previously selected day
                        viewHolder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable));
                        viewHolder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.color_black));

                        addWeekDays.setSelected(false);
                        Log.e("arrayListColor", "---------" + addWeekDays.toString());

                    }

                }
            });

            // Rebinding shows the day's current selected flag; the initial days are applied once
            // in onCreate.
            if (addWeekDays.isSelected()) {
                viewHolder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable_filled));
                viewHolder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.background_color_white));
            } else {
                viewHolder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable));
                viewHolder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            }
        }

        @Override
        public int getItemCount() {
            return weekdaysList.size();
        }

        public class WeekViewHolder extends RecyclerView.ViewHolder {
            TextView tvIcon;

            public WeekViewHolder(View itemView) {
                super(itemView);

                tvIcon = itemView.findViewById(R.id.tvIcon);

            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
