/*
 * Edits a center's opening hours for three slots (weekdays, Saturday and Sunday) and sends them to
 * the server. onCreate reads the current hours from the intent extras. For each slot whose stored
 * value contains "AM" or "PM", it turns the switch on, shows the row and fills the start and end
 * labels. Each switch is wired to show or hide its row. Tapping a start or end label opens a
 * 12-hour time picker that writes its choice back as "hh:mm AM" or "hh:mm PM". Tapping save joins
 * each switched-on slot as "start,end", or writes "Closed", and sends all three in one GET
 * request. The saved format is the one onCreate parses, so a saved schedule reloads into the same
 * state.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the save button and all six time labels, and it picks the action by view id.
 */
public class EditCenterTimingActivity extends AppCompatActivity implements View.OnClickListener {
    Button center_timing_save;
    /**
     * Views come in three parallel sets. The unsuffixed ones belong to the weekday slot, the "1"
     * ones to Saturday and the "2" ones to Sunday, as onCreate and the save branch pair them with
     * getWeekTiming, getSatTiming and getSunTiming.
     */
    TextView week_days, week_days1, week_days2, start_timing, start_timing1, start_timing2, end_timing, end_timing1, end_timing2, add_timing, add_timing1, add_timing2;
    Switch week_switch, week_switch1, week_switch2;
    LinearLayout week_layout, saturdat_layout, sunday_layout;
    Basicinfo basicinfo;
    /**
     * Timing rows passed in by the caller. Only the first item is read, and it supplies all three
     * slots. A null list leaves every switch in its layout state.
     */
    List<DetailinfoItem> detailinfo;

     @SuppressLint("NonConstantResourceId")
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_center_timing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Center Timings");

        Intent intent = getIntent();
        // A missing extra gives null. detailinfo is null-checked before use below.
        basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");
        detailinfo=(List<DetailinfoItem>) intent.getSerializableExtra("center_details");
        center_timing_save = findViewById(R.id.center_timing_save);

        week_days = findViewById(R.id.week_days);
        week_days1 = findViewById(R.id.week_days1);
        week_days2 = findViewById(R.id.week_days2);

        start_timing = findViewById(R.id.start_timing);
        start_timing1 = findViewById(R.id.start_timing1);
        start_timing2 = findViewById(R.id.start_timing2);

        end_timing = findViewById(R.id.end_timing);
        end_timing1 = findViewById(R.id.end_timing1);
        end_timing2 = findViewById(R.id.end_timing2);

        week_switch = findViewById(R.id.week_switch);
        week_switch1 = findViewById(R.id.week_switch1);
        week_switch2 = findViewById(R.id.week_switch2);

        week_layout = findViewById(R.id.week_layout);
        saturdat_layout = findViewById(R.id.saturday_layout);
        sunday_layout = findViewById(R.id.sunday_layout);

        // Only the save button and the six time labels are routed to onClick. The week_days labels
        // get no listener.
        center_timing_save.setOnClickListener(this);
        start_timing.setOnClickListener(this);
        start_timing1.setOnClickListener(this);
        start_timing2.setOnClickListener(this);
        end_timing.setOnClickListener(this);
        end_timing1.setOnClickListener(this);
        end_timing2.setOnClickListener(this);

        // A stored value counts as open only if it contains "AM" or "PM". "Closed", which save
        // writes for a switched-off slot, matches neither, so that slot's switch and row keep
        // their layout state. An open value such as "09:00 AM,06:30 PM" is split at the comma into
        // start "09:00 AM" and end "06:30 PM".
        if (detailinfo!=null){
            if (detailinfo.get(0).getWeekTiming().contains("AM")||detailinfo.get(0).getWeekTiming().contains("PM")){
                week_switch.setChecked(true);
                week_layout.setVisibility(View.VISIBLE);

                String[] time=detailinfo.get(0).getWeekTiming().split(",");
                start_timing.setText(time[0]);
                end_timing.setText(time[1]);
            }

            // Same test and split as the weekday slot, applied to the Saturday value and the "1"
            // views.
            if (detailinfo.get(0).getSatTiming().contains("AM")||detailinfo.get(0).getSatTiming().contains("PM")){
                week_switch1.setChecked(true);
                saturdat_layout.setVisibility(View.VISIBLE);

                String[] time=detailinfo.get(0).getSatTiming().split(",");
                start_timing1.setText(time[0]);
                end_timing1.setText(time[1]);
            }

            // Same test and split again, for the Sunday value and the "2" views.
            if (detailinfo.get(0).getSunTiming().contains("AM")||detailinfo.get(0).getSunTiming().contains("PM")){
                week_switch2.setChecked(true);
                sunday_layout.setVisibility(View.VISIBLE);

                String[] time=detailinfo.get(0).getSunTiming().split(",");
                start_timing2.setText(time[0]);
                end_timing2.setText(time[1]);
            }
        }

        // These listeners are attached after the switches are pre-set above, so setChecked during
        // loading does not call them. That is why the rows are made visible directly in the
        // loading code. From here on, each toggle shows or hides its row at once.
        week_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    week_layout.setVisibility(View.VISIBLE);

                } else
                    week_layout.setVisibility(View.GONE);
            }
        });

        week_switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    saturdat_layout.setVisibility(View.VISIBLE);

                } else
                    saturdat_layout.setVisibility(View.GONE);
            }
        });

        week_switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sunday_layout.setVisibility(View.VISIBLE);

                } else
                    sunday_layout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * The up arrow enabled in onCreate just finishes the activity and returns true to mark the
     * event handled. Nothing is saved, so unsaved picks are lost.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each time-label case opens its own picker and writes to its own label. The six cases
        // differ only in the TextView they update.
        switch (view.getId()) {
            case R.id.start_timing:
                // The picker starts at 00:00 and shows a 12-hour clock because is24HourView is
                // false. It is not pre-set from the label's current text, so editing an existing
                // time starts from midnight.
                TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        // Converts the picker's 0–23 hour to 12-hour form. 0 becomes 12 AM, 12
                        // stays 12 PM, 13–23 drop by 12 as PM, and 1–11 stay AM. For example,
                        // 15:05 gives hour 3 and "03:05 PM", and 0:30 gives "12:30 AM".
                        int hour;
                        String am_pm = "PM";
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            am_pm = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            am_pm = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                        } else {
                            hour = selectedHour;
                            am_pm = "AM";
                        }

                        // %02d pads both parts to two digits, so 9:05 shows as "09:05". The " AM"
                        // or " PM" suffix is what onCreate later searches for when reloading.
                        start_timing.setText(String.format("%02d:%02d", hour, selectedMinute) + " " + am_pm);
                    }
                }, 0, 0, false);
                mTimePicker.show();
                break;

            case R.id.start_timing1:
                TimePickerDialog mTimePicker1 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same 12-hour conversion as the weekday start, written to the Saturday
                        // start label.
                        int hour;
                        String am_pm = "PM";
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            am_pm = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            am_pm = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                        } else {
                            hour = selectedHour;
                            am_pm = "AM";
                        }

                        start_timing1.setText(String.format("%02d:%02d", hour, selectedMinute) + " " + am_pm);
                    }
                }, 0, 0, false);
                mTimePicker1.show();
                break;

            case R.id.start_timing2:
                TimePickerDialog mTimePicker2 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same conversion, written to the Sunday start label.
                        int hour;
                        String am_pm = "PM";
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            am_pm = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            am_pm = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                        } else {
                            hour = selectedHour;
                            am_pm = "AM";
                        }

                        start_timing2.setText(String.format("%02d:%02d", hour, selectedMinute) + " " + am_pm);
                    }
                }, 0, 0, false);
                mTimePicker2.show();
                break;

            case R.id.end_timing:
                TimePickerDialog mTimePicker3 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same conversion, written to the weekday end label.
                        int hour;
                        String am_pm = "PM";
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            am_pm = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            am_pm = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                        } else {
                            hour = selectedHour;
                            am_pm = "AM";
                        }

                        end_timing.setText(String.format("%02d:%02d", hour, selectedMinute) + " " + am_pm);
                    }
                }, 0, 0, false);
                mTimePicker3.show();
                break;

            case R.id.end_timing1:
                TimePickerDialog mTimePicker4 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same conversion, written to the Saturday end label.
                        int hour;
                        String am_pm = "PM";
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            am_pm = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            am_pm = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                        } else {
                            hour = selectedHour;
                            am_pm = "AM";
                        }

                        end_timing1.setText(String.format("%02d:%02d", hour, selectedMinute) + " " + am_pm);
                    }
                }, 0, 0, false);
                mTimePicker4.show();
                break;

            case R.id.end_timing2:
                TimePickerDialog mTimePicker5 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same conversion, written to the Sunday end label.
                        int hour;
                        String am_pm = "PM";
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            am_pm = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            am_pm = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                        } else {
                            hour = selectedHour;
                            am_pm = "AM";
                        }

                        end_timing2.setText(String.format("%02d:%02d", hour, selectedMinute) + " " + am_pm);
                    }
                }, 0, 0, false);
                mTimePicker5.show();
                break;

            // Each slot becomes "start,end" built from its two label texts when its switch is on,
            // and "Closed" otherwise. A hidden row's labels are ignored, so times picked before
            // switching a slot off are not sent.
            case R.id.center_timing_save:
                String weektiming, sattiming, suntiming;
                if (week_switch.isChecked()) {
                    weektiming = start_timing.getText() + "," + end_timing.getText();
                } else
                    weektiming = "Closed";

                if (week_switch1.isChecked()) {
                    sattiming = start_timing1.getText() + "," + end_timing1.getText();
                } else
                    sattiming = "Closed";

                if (week_switch2.isChecked()) {
                    suntiming = start_timing2.getText() + "," + end_timing2.getText();
                } else
                    suntiming = "Closed";


                // Values go into the query string unencoded, except that every space becomes %20.
                // For example, "09:00 AM,06:30 PM" is sent as "09:00%20AM,06:30%20PM", and the
                // comma and colons pass through as they are.
                String url = ("https://api.example/index.php/ApiData/frontend/updatecentertimings/?token=" + QuickstartPreferences.getUserToken(this) + "&week_timing=" + weektiming + "&sat_timing=" + sattiming + "&sun_timing=" + suntiming).replace(" ", "%20");
                // The token value is masked before the URL is logged.
                Log.d("upade_center_time_url", url.replaceFirst("token=[^&]*", "token=***"));

                // The update is a GET with no body, so all data travels in the URL built above.
                // Volley calls both listeners on the main thread, so the Toast and finish calls
                // run there.
                JsonObjectRequest updatetiming = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("center_timing_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");

                            // The screen closes only when status is "1". Any other status or a parse
                            // failure leaves the screen open with no message to the user; a network
                            // error leaves it open with a short message.
                            if (status.equals("1")) {
                                Toast.makeText(EditCenterTimingActivity.this, "Update Sucessfully", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("center_timing_error", error.toString());
                        Toast.makeText(EditCenterTimingActivity.this, "Update failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
                // The request goes onto AppController's shared queue and onClick returns at once.
                // The screen stays usable while the request runs, so a second tap on save sends a
                // second request.
                AppController.getInstance().addToRequestQueue(updatetiming);
                break;
        }
    }
}
