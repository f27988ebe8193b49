/*
 * Collects the second step of a class-creation form (batch name, fees, currency, payment cycle,
 * delivery mode with optional platform and link, start and end dates, opening time, duration and
 * weekdays) and writes it into a shared AddClassModel. onAttach runs first in the fragment
 * lifecycle and supplies both the host activity, used as the context throughout onCreateView, and
 * the listener that receives navigation. onCreateView wires the spinners, radio group, pickers and
 * weekday row so that their callbacks keep mode, platform, cycle, duration, currency code and day
 * selection in fields. When Next is tapped, isValid checks the text fields in order, the selected
 * weekdays are joined, and the values are copied into the model before the host's onNextPressed is
 * called; Previous only calls onBackPressed.
 */
package com.jalvodex.millioncenters.fragment.classManagment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.model.AddClassModel;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.Duration;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AddClasses2.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AddClasses2#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddClasses2 extends Fragment implements View.OnClickListener {
    /**
     * Held in a static field, so the model passed to newInstance is shared by every instance of
     * this fragment and is the object the Next button fills in.
     */
    private static AddClassModel addClassModel;
    /**
     * Set in onAttach and cleared in onDetach, so onClick relies on the fragment still being
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    Button nextButton;
    Button previousButton;
    Button save_timing;
    DatePickerDialog datePickerDialog;
    /**
     * c holds the start date: showDatePicker resets it to now and its callback moves it to the
     * chosen day, and showEndDatePicker reads it as the lower bound for the end date. cal only
     * seeds the end picker's initial day.
     */
    Calendar c, cal;
    private List<String> classTypeList;
    List<Duration> classDurationList;
    /**
     * When non-null, each entry that matches a day's text after trimming marks that day selected
     * as the adapter binds it.
     */
    String[] weekdays;
    EditText start_BatchDate;
    EditText end_BatchDate;

    AppCompatActivity mActivity;
    RadioButton onlineRadioButton;
    RadioButton offline;
    RadioButton privateTuition;
    RadioButton online_platform_RadioButton;
    List<ResponseItem> requiredValue;
    List<ResponseItem> selectedList;

    List<ResponseItem> requiredValue1;
    List<ResponseItem> selectedList1;
    Spinner platform_TypeSpinner;
    Spinner payment_cycle;
    EditText enter_Batch_Urls;
    EditText enter_FEEs;
    EditText enter_subjects;
    TextView no_student_assign;
    TextView no_teacher_assign;
    ImageButton add_student;
    ImageButton add_teacher;
    String user_id;
    String fcmToken;
    /**
     * Set only by the currency spinner's listener and copied into the model unchanged, so it stays
     * null until that listener fires.
     */
    String code;
    Spinner country_Rs_spinner;
    String[] currencyArray;
    /**
     * Seven day entries in Sunday-to-Saturday order; the adapter toggles their selected flag and
     * the Next handler reads it, so the joined weekday string follows this order, not the order of
     * taps.
     */
    List<AddWeekDays> weekdaysList;
    List<String> paymentCycleList;


    public AddClasses2() {
        // Required empty public constructor
    }

    LinearLayout platform_type_spin;
    LinearLayout batch_url;
    RelativeLayout student_layout;
    RelativeLayout teacher_layout;
    TextView close_timing;
    TextView open_timing;
    RecyclerView student_recyclerView;
    /**
     * Empty until the payment-cycle spinner reports a selection.
     */
    String payment_cycle_name = "";
    RecyclerView weekDaysRecyclerView;

    /**
     * Keeps the model in the static field rather than the fragment's arguments bundle, so each
     * call replaces the model seen by all instances.
     */
    public static AddClasses2 newInstance(AddClassModel model) {
        AddClasses2 fragment = new AddClasses2();
        addClassModel=model;
        return fragment;
    }

    /**
     * Builds every list, adapter and listener each time the view is created; the adapters and
     * preference calls use mActivity, which is already set by onAttach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_classes2, container, false);
        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        start_BatchDate = view.findViewById(R.id.start_BatchDate);
        end_BatchDate = view.findViewById(R.id.end_BatchDate);
        RadioGroup radioGroup = view.findViewById(R.id.event_Creation);
        platform_type_spin = view.findViewById(R.id.platfrom_type_spin);
        online_platform_RadioButton = view.findViewById(R.id.onlineplatfrom_RadioButton);
        onlineRadioButton = view.findViewById(R.id.onlineRadioButton);
        offline = view.findViewById(R.id.offline);
        privateTuition = view.findViewById(R.id.privateTution);
        platform_TypeSpinner = view.findViewById(R.id.platfrom_TypeSpinner);
        no_student_assign = view.findViewById(R.id.no_student_assign);
        no_teacher_assign = view.findViewById(R.id.no_teacher_assign);
        add_student = view.findViewById(R.id.add_student);
        batch_url = view.findViewById(R.id.batch_url);
        add_teacher = view.findViewById(R.id.add_teacher);
        Spinner batch_Duration = view.findViewById(R.id.event_end_time);
        close_timing = view.findViewById(R.id.close_timing);
        open_timing = view.findViewById(R.id.open_Timing);
        enter_Batch_Urls = view.findViewById(R.id.enter_Batch_Url);
        student_layout = view.findViewById(R.id.student_layout);
        teacher_layout = view.findViewById(R.id.teacher_layout);
        teacher_layout = view.findViewById(R.id.teacher_layout);
        country_Rs_spinner = view.findViewById(R.id.country_Rs_spinner);
        enter_FEEs = view.findViewById(R.id.enter_FEE);
        requiredValue = new ArrayList<ResponseItem>();
        requiredValue1 = new ArrayList<ResponseItem>();
        selectedList = new ArrayList<ResponseItem>();
        selectedList1 = new ArrayList<ResponseItem>();
        user_id = QuickstartPreferences.getUserId(mActivity);
        // The user id and this token must be read before getUserDetails below, which builds its
        // request from both.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        enter_subjects = view.findViewById(R.id.enter_subjects);
        student_recyclerView = view.findViewById(R.id.student_recyclerView);
        payment_cycle = view.findViewById(R.id.payment_cycle);
        // Starts in the plain online mode, so the platform spinner and link field begin hidden to
        // match.
        onlineRadioButton.setChecked(true);
        batch_url.setVisibility(View.GONE);
        platform_type_spin.setVisibility(View.GONE);
        // The request is asynchronous: the currency spinner gets its items only when the response
        // arrives, after onCreateView has returned.
        getUserDetails();

        weekdaysList = new ArrayList<>();
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));

        paymentCycleList = new ArrayList<>();
        paymentCycleList.add("Monthly");
        paymentCycleList.add("Quarterly");
        paymentCycleList.add("Half Yearly");
        paymentCycleList.add("Yearly");
        paymentCycleList.add("One Time Payment");

        save_timing = view.findViewById(R.id.save_timing);

        // Horizontal row of the seven day toggles; the adapter writes selection straight into the
        // items of weekdaysList.
        weekDaysRecyclerView = view.findViewById(R.id.week_daysRecyclerView);
        weekDaysRecyclerView.setHasFixedSize(true);
        weekDaysRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        weekDaysRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.HORIZONTAL));
        WeekDaysAdapter weekDaysAdapter = new WeekDaysAdapter(mActivity, weekdaysList);
        weekDaysRecyclerView.setAdapter(weekDaysAdapter);

        classTypeList = new ArrayList<String>();
        classTypeList.add("Zoom");
        classTypeList.add("Webex");
        classTypeList.add("Teams");
        classTypeList.add("FB");

        // Each entry pairs a minute count with its label; only the minutes reach the model.
        classDurationList = new ArrayList<Duration>();
        classDurationList.add(new Duration(30, "30 Min"));
        classDurationList.add(new Duration(60, "1 Hour"));
        classDurationList.add(new Duration(90, "1:30 Hour"));
        classDurationList.add(new Duration(120, "2 Hour"));
        classDurationList.add(new Duration(150, "2:30 Hour"));
        classDurationList.add(new Duration(180, "3 Hour"));

        ArrayAdapter<String> platformTypeArrayAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_item, classTypeList);
        platformTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        platform_TypeSpinner.setAdapter(platformTypeArrayAdapter);
        // Keeps other_platformType in step with the spinner; it is copied into the model only when
        // the mode is online on other platform.
        platform_TypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                other_platformType = classTypeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> paymentCycleAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, paymentCycleList);
        paymentCycleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_cycle.setAdapter(paymentCycleAdapter);
        // Stores the chosen label, for example Half Yearly, as payment_cycle_name.
        payment_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                payment_cycle_name = paymentCycleList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<Duration> durationArrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, classDurationList);
        durationArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        batch_Duration.setAdapter(durationArrayAdapter);
        // Stores the minutes of the chosen entry, so choosing 1:30 Hour sets duration to 90, which
        // Next stores as the string 90.
        batch_Duration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                duration = classDurationList.get(position).getMinutes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Maps each radio button to a fixed lowercase mode string, overwriting the label just
        // read, and shows the platform spinner and link field only for the other-platform mode.
        // The same string drives the link checks in isValid and the branch in onClick.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.onlineRadioButton) {
                event_Creation_ModeValue = onlineRadioButton.getText().toString();
                event_Creation_ModeValue = "online";
                batch_url.setVisibility(View.GONE);
                platform_type_spin.setVisibility(View.GONE);
                // Only the plain online choice shows a toast with the mode.
                Toast.makeText(mActivity, "" + event_Creation_ModeValue, Toast.LENGTH_SHORT).show();
            } else if (checkedRadioButtonId == R.id.onlineplatfrom_RadioButton) {
                event_Creation_ModeValue = online_platform_RadioButton.getText().toString();

                event_Creation_ModeValue = "online on other platform";
                batch_url.setVisibility(View.VISIBLE);
                platform_type_spin.setVisibility(View.VISIBLE);
            } else if (checkedRadioButtonId == R.id.offline) {
                event_Creation_ModeValue = offline.getText().toString();
                event_Creation_ModeValue = "offline";
                batch_url.setVisibility(View.GONE);
                platform_type_spin.setVisibility(View.GONE);
            } else if (checkedRadioButtonId == R.id.privateTution) {
                event_Creation_ModeValue = privateTuition.getText().toString();
                event_Creation_ModeValue = "private";
                batch_url.setVisibility(View.GONE);
                platform_type_spin.setVisibility(View.GONE);
            }
        });
        // Converts the picker's 24-hour value to 12-hour text: hour 0 becomes 12 AM, 12 stays 12
        // PM, 13 to 23 drop by 12 with PM, and 1 to 11 keep AM. For example 14:05 gives 02:05 PM
        // and 00:30 gives 12:30 AM. The dialog opens at midnight in 12-hour mode.
        open_timing.setOnClickListener(v -> {
            new TimePickerDialog(mActivity,
                    (timePicker, hourOfDay, minute) -> {
                        String timeSet = "";
                        int displayHour = hourOfDay;
                        if (hourOfDay == 0) {
                            displayHour += 12;
                            timeSet = "AM";
                        } else if (hourOfDay == 12) {
                            timeSet = "PM";
                        } else if (hourOfDay > 12) {
                            displayHour -= 12;
                            timeSet = "PM";
                        } else {
                            timeSet = "AM";
                        }
                        // Hour and minute are zero-padded to two digits before the AM or PM suffix
                        // is added.
                        open_timing.setText(String.format("%02d:%02d", displayHour, minute) + " " + timeSet);
                    },
                    0, 0, false).show();
        });
        start_BatchDate.setOnClickListener(v -> showDatePicker());
        end_BatchDate.setOnClickListener(v -> { showEndDatePicker();});
        return view;
    }

    /**
     * Opens the end-date dialog at today and writes the choice as year-month-day text, adding 1 to
     * the zero-based month and padding nothing, so month index 2 and day 5 give Y-3-5 for year Y.
     */
    private void showEndDatePicker() {
        int year;
        int month;
        int day;
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(mActivity, (datePicker, selectedYear, selectedMonth, selectedDay) -> {
            end_BatchDate.setText(selectedYear + "-" + (selectedMonth + 1) + "-" + (selectedDay));
        }, year, month, day);

        // End date cannot precede the chosen start date (or today if none chosen yet)
        datePickerDialog.getDatePicker().setMinDate(c != null ? c.getTimeInMillis() : System.currentTimeMillis() - 1000);

        datePickerDialog.show();
    }

    /**
     * Opens the start-date dialog with today as both the initial day and the earliest selectable
     * day. Because c is replaced as soon as the dialog opens, cancelling it still leaves c at the
     * current moment, which the end picker then uses as its minimum.
     */
    private void showDatePicker() {
        int year;
        int month;
        int day;
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(mActivity,
                (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                    // Moves c to the chosen day but keeps the time of day from when the dialog
                    // opened, so the end picker's minimum is that day at that time.
                    c.set(Calendar.YEAR, selectedYear);
                    c.set(Calendar.MONTH, selectedMonth);
                    c.set(Calendar.DAY_OF_MONTH, selectedDay);
                    start_BatchDate.setText(selectedYear + "-" + (selectedMonth + 1) + "-" + (selectedDay));
                }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Fails with a RuntimeException unless the host implements the listener; the host is also cast
     * to AppCompatActivity, so a host that implements the listener but is not an AppCompatActivity
     * throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mActivity = (AppCompatActivity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * After this mListener is null, so onClick must not run on a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Click handling is registered only between onResume and onPause, so Next and Previous do
     * nothing while the fragment is paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next_button:
                if (isValid()) {
                    // Appends each selected day followed by a comma in list order, so selecting
                    // Wed then Mon gives Mon,Wed, with a trailing comma; an empty builder
                    // therefore means no day was picked.
                    StringBuilder weekDays = new StringBuilder();
                    for (AddWeekDays weekday : weekdaysList
                    ) {
                        if (weekday.isSelected()) {
                            weekDays.append(weekday.getText().concat(","));
                        }
                    }

                    if (weekDays.toString().equals("")) {
                        Toast.makeText(mActivity, "Please select week days", Toast.LENGTH_SHORT).show();
                    } else {

                        // Fields are written only after validation and the weekday check both
                        // pass, so a rejected tap leaves the model as it was.
                        addClassModel.setBatchName(enter_subjects.getText().toString());
                        addClassModel.setCurrency(code);
                        addClassModel.setFees(enter_FEEs.getText().toString());
                        addClassModel.setPayment_cycle(payment_cycle_name);
                        // Both branches store the mode lowercased; only the other-platform mode
                        // keeps the platform name and link, and the other modes store empty
                        // strings for them.
                        if (event_Creation_ModeValue.equalsIgnoreCase("online on other platform")) {
                            addClassModel.setClass_type(event_Creation_ModeValue.toLowerCase());
                            addClassModel.setOther_platform(other_platformType);
                            addClassModel.setLink(enter_Batch_Urls.getText().toString());
                        } else {
                            addClassModel.setClass_type(event_Creation_ModeValue.toLowerCase());
                            addClassModel.setOther_platform("");
                            addClassModel.setLink("");
                        }
                        addClassModel.setStart_date(start_BatchDate.getText().toString());
                        addClassModel.setEnd_date(end_BatchDate.getText().toString());

                        // The open time is stored twice: once converted through Utils.localToUTC
                        // with the pattern h:mm a, and once as the displayed text.
                        addClassModel.setOpenTime(Utils.localToUTC("h:mm a", open_timing.getText().toString()));
                        addClassModel.setShowOpenTime(open_timing.getText().toString());
                        addClassModel.setDuration(String.valueOf(duration));
                        // Strips the trailing comma, turning Mon,Wed, into Mon,Wed; this branch is
                        // reached only with a non-empty string, which removeLastChar needs.
                        addClassModel.setWeekDays(removeLastChar(weekDays.toString()));
                        mListener.onNextPressed(this);

                    }
                }
                break;
            case R.id.previous_button:
                mListener.onBackPressed(this);
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, putting an error only on that
     * field; fields checked earlier have their errors cleared. The link is required and must pass
     * URLUtil.isValidUrl only in the other-platform mode. Weekdays and duration are not checked
     * here.
     */
    private boolean isValid() {
        if (enter_subjects.getText().toString().isEmpty()) {
            enter_subjects.setError("Enter Batch Name");
            return false;
        } else {
            enter_subjects.setError(null);
        }
        if (enter_FEEs.getText().toString().isEmpty()) {
            enter_FEEs.setError("Enter Fee");
            return false;
        } else {
            enter_FEEs.setError(null);
        }
        if (event_Creation_ModeValue.equals("online on other platform")) {
            if (enter_Batch_Urls.getText().toString().isEmpty()) {
                enter_Batch_Urls.setError("Enter Batch Url");
                return false;
            }
        }
        enter_Batch_Urls.setError(null);

        // Runs after the empty check, so a non-empty link that is not a valid URL gets its own
        // message.
        if (event_Creation_ModeValue.equals("online on other platform")) {
            if (!(URLUtil.isValidUrl(enter_Batch_Urls.getText().toString()))) {
                enter_Batch_Urls.setError("Enter Correct Url");
                return false;
            }
        }
        enter_Batch_Urls.setError(null);
        // Dates and the opening time are only checked for being non-empty; the end date's lower
        // bound comes from the picker, not from here.
        if (start_BatchDate.getText().toString().isEmpty()) {
            start_BatchDate.setError("Select Date");
            return false;
        } else {
            start_BatchDate.setError(null);
        }
        if (end_BatchDate.getText().toString().isEmpty()) {
            end_BatchDate.setError("Select Date");
            return false;
        } else {
            end_BatchDate.setError(null);
        }
        if (open_timing.getText().toString().isEmpty()) {
            open_timing.setError("Select Time");
            return false;
        } else {
            open_timing.setError(null);
        }

        return true;
    }

    /**
     * Mode string set by the radio group listener and compared in isValid and onClick; it starts
     * as Online, which onClick lowercases before storing.
     */
    String event_Creation_ModeValue = "Online";
    String other_platformType = "";
    /**
     * Minutes of the chosen duration; stays 0 until the duration spinner reports a selection.
     */
    private int duration = 0;

    /**
     * Renders each day as its first letter and lets a tap toggle the day's selected flag, swapping
     * between the filled and outlined backgrounds and between white and black text.
     */
    public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.WeekViewHolder> {
        Context context;

        List<AddWeekDays> weekdaysList;
        List<Integer> weekdaysPosition;

        public WeekDaysAdapter(Context context, List<AddWeekDays> weekdaysList) {
            this.context = context;
            this.weekdaysList = weekdaysList;
            weekdaysPosition = new ArrayList<>();
        }

        @Override
        public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.weekdays_layout, parent, false);
            return new WeekViewHolder(v);
        }

        @Override
        public void onBindViewHolder(WeekViewHolder holder, int position) {
            AddWeekDays weekDay = weekdaysList.get(position);
            // Shows only the first letter, so Sun and Sat, and Tue and Thu, share labels and are
            // told apart by position.
            holder.tvIcon.setText(weekDay.getText().substring(0,1));
            // The listener captures this position's AddWeekDays object, so a tap changes the same
            // item that the Next handler later reads.
            holder.itemView.setOnClickListener(view -> {
                if (!weekDay.isSelected()) {
                    holder.tvIcon.setBackground(ContextCompat
                            .getDrawable(context, R.drawable.rounded_drawable_filled));
                    holder.tvIcon.setTextColor(ContextCompat
                            .getColor(context, R.color.background_color_white));
                    weekDay.setSelected(true);
                } else {
                    holder.tvIcon.setBackground(ContextCompat
                            .getDrawable(context, R.drawable.rounded_drawable));
                    holder.tvIcon.setTextColor(ContextCompat
                            .getColor(context, R.color.color_black));
                    weekDay.setSelected(false);
                }
                Timber.e("---------%s", weekDay.toString());
            });
            // Preselects days whose entry, after trimming, equals the item's text, so an entry of
            // Mon with a leading space still marks Mon; this loop only sets the flag and never
            // clears it.
            if (weekdays != null) {
                for (String day : weekdays
                ) {
                    if (day.trim().equals(weekdaysList.get(position).getText())) {
                        holder.tvIcon.setBackground(ContextCompat
                                .getDrawable(context, R.drawable.rounded_drawable_filled));
                        holder.tvIcon.setTextColor(ContextCompat
                                .getColor(context, R.color.background_color_white));
                        weekDay.setSelected(true);
                        Timber.e("---------%s", weekDay.toString());
                    }
                }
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


    /**
     * Sends the user id and messaging token as query parameters of a POST and, on success, fills
     * the currency spinner from the response's comma-separated currency string, so A,B gives the
     * two entries A and B. Failures are only logged, which leaves the spinner empty and code
     * unset.
     */
    private void getUserDetails() {
        String url = "https://api.example/index.php/ApiData/frontend/getUser_details/?id=" + user_id + "&fcm_id=" + fcmToken;
        Timber.d(url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            UserDataResponse userResponse = new Gson().fromJson(response.toString(), UserDataResponse.class);
            currencyArray = userResponse.getCurrency().split(",");
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, currencyArray);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            country_Rs_spinner.setAdapter(arrayAdapter);
            // Preselects the first currency when the stored country name is India, otherwise the
            // second.
            String countryName = QuickstartPreferences.getCountryName(mActivity);
            if (countryName.equals("India")) {
                country_Rs_spinner.setSelection(0);
            } else {
                country_Rs_spinner.setSelection(1);
            }
            country_Rs_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The chosen entry becomes code for the model and is also saved to preferences
                    // as the batch currency.
                    code = country_Rs_spinner.getItemAtPosition(position).toString();
                    QuickstartPreferences.setBatch_Currency(mActivity, code);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }, error -> {
            Timber.d(error.toString());
        });
        // Queues the request on the app-wide Volley queue; Volley delivers the response later on
        // the main thread.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Drops the final character; callers must pass a non-empty string, because an empty one makes
     * substring throw.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Navigation callbacks the host must implement; each call receives this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);

        void onBackPressed(Fragment fragment);
    }

}
