/*
 * Second step of a batch-creation form: a fragment that collects the batch name, fee, currency,
 * payment cycle, start and end dates, opening time, duration, class mode and week days, and writes
 * them into the AddBatchModel given to newInstance. The host activity must implement
 * OnFragmentInteractionListener. Next runs isValid, copies the fields into the model and calls
 * onNextPressed; Previous calls onBackPressed. Spinner and radio listeners keep fields such as
 * payment_cycle_name, duration, other_platformType and event_Creation_ModeValue current. A network
 * request fills the currency spinner, and the inner WeekDaysAdapter toggles flags on the same
 * AddWeekDays objects that onClick later reads.
 */
package com.jalvodex.millioncenters.fragment.batchManagement;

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

import androidx.annotation.NonNull;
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
import com.jalvodex.millioncenters.model.AddBatchModel;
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
 * Needs a host that implements OnFragmentInteractionListener and is an AppCompatActivity, because
 * onAttach casts the context to both types.
 */
public class AddBatch2 extends Fragment implements View.OnClickListener {

    List<ResponseItem> selectedList, selectedList1, requiredValue, requiredValue1;
    RecyclerView student_recyclerView;
    DatePickerDialog datePickerDialog;
    Button previousButton, nextButton, save_timing;
    AddBatchModel addBatchModel;
    EditText enter_subjects, enter_FEEs, enter_Batch_Urls;
    EditText start_BatchDate, end_BatchDate;
    Spinner payment_cycle, platform_TypeSpinner;
    TextView close_timing, open_timing;
    LinearLayout platform_type_spin, batch_url;
    Spinner country_Rs_spinner;
    List<String> paymentCycleList;
    AppCompatActivity mActivity;
    List<AddWeekDays> weekdaysList;
    RadioButton offline, onlineRadioButton, private_tuition, onlinePlatform_RadioButton;
    TextView no_student_assign, no_teacher_assign;
    ImageButton add_student, add_teacher;
    /**
     * These defaults are used when no listener has fired yet. The mode starts as "online" to match
     * the radio button that onCreateView checks.
     */
    String payment_cycle_name = "";
    String event_Creation_ModeValue = "online";
    String other_platformType = "";
    /**
     * c holds the chosen start date and gives the end-date picker its minimum. cal is only used to
     * open the end picker on today's date.
     */
    Calendar c, cal;
    RecyclerView weekDaysRecyclerView;
    /**
     * Selected currency code. It stays null until the currency spinner's listener fires, which is
     * set up only after getUserDetails gets its response.
     */
    String code;
    private List<String> classTypeList;
    List<Duration> classDurationList;
    /**
     * Class length in minutes, taken from the chosen Duration. It stays 0 until the duration
     * spinner reports a selection.
     */
    private int duration = 0;
    String[] currencyArray;
    String currencies;
    String user_id, fcmToken;
    RelativeLayout student_layout, teacher_layout;

    /**
     * Saved day names. When this is non-null, WeekDaysAdapter marks the matching days as selected
     * while it binds them.
     */
    String[] weekdays;

    private OnFragmentInteractionListener mListener;

    public AddBatch2() {
        // Required empty public constructor
    }

    /**
     * The model is set directly on the instance rather than through arguments. onClick writes into
     * it, so the fragment must be created here for Next to work.
     */
    public static AddBatch2 newInstance(AddBatchModel addBatchModel) {
        AddBatch2 fragment = new AddBatch2();
        fragment.addBatchModel = addBatchModel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_batch2, container, false);
        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        start_BatchDate = view.findViewById(R.id.start_BatchDate);
        end_BatchDate = view.findViewById(R.id.end_BatchDate);

        final RadioGroup radioGroup = view.findViewById(R.id.event_Creation);
        platform_type_spin = view.findViewById(R.id.platfrom_type_spin);
        onlinePlatform_RadioButton = view.findViewById(R.id.onlineplatfrom_RadioButton);
        onlineRadioButton = view.findViewById(R.id.onlineRadioButton);
        offline = view.findViewById(R.id.offline);
        private_tuition = view.findViewById(R.id.privateTution);
        platform_TypeSpinner = view.findViewById(R.id.platfrom_TypeSpinner);

        no_student_assign = view.findViewById(R.id.no_student_assign);
        no_teacher_assign = view.findViewById(R.id.no_teacher_assign);
        add_student = view.findViewById(R.id.add_student);
        batch_url = view.findViewById(R.id.batch_url);
        add_teacher = view.findViewById(R.id.add_teacher);
        final Spinner event_endTime = view.findViewById(R.id.event_end_time);
        close_timing = view.findViewById(R.id.close_timing);
        open_timing = view.findViewById(R.id.open_Timing);
        enter_Batch_Urls = view.findViewById(R.id.enter_Batch_Url);
        student_layout = view.findViewById(R.id.student_layout);
        teacher_layout = view.findViewById(R.id.teacher_layout);
        teacher_layout = view.findViewById(R.id.teacher_layout);

        country_Rs_spinner = view.findViewById(R.id.country_Rs_spinner);
        enter_FEEs = view.findViewById(R.id.enter_FEE);

        requiredValue = new ArrayList<>();
        requiredValue1 = new ArrayList<>();
        selectedList = new ArrayList<>();
        selectedList1 = new ArrayList<>();
        // mActivity is already set at this point, because the fragment lifecycle runs onAttach
        // before onCreateView.
        user_id = QuickstartPreferences.getUserId(mActivity);
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        enter_subjects = view.findViewById(R.id.enter_subjects);
        student_recyclerView = view.findViewById(R.id.student_recyclerView);
        payment_cycle = view.findViewById(R.id.payment_cycle);

        // Starts in online mode, so the URL field and the platform spinner stay hidden until the
        // "online on other platform" option is checked.
        onlineRadioButton.setChecked(true);
        batch_url.setVisibility(View.GONE);
        platform_type_spin.setVisibility(View.GONE);

        // Starts the currency request now. The currency spinner stays empty until the response
        // arrives, and stays empty if the request fails.
        getUserDetails();

        // These seven objects are shared with WeekDaysAdapter. Tapping a day sets its selected
        // flag, and onClick builds the week-day string from those flags in this Sunday-to-Saturday
        // order.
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
        weekDaysRecyclerView = view.findViewById(R.id.week_daysRecyclerView);
        weekDaysRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        weekDaysRecyclerView.setLayoutManager(layoutManager);
        weekDaysRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.HORIZONTAL));
        WeekDaysAdapter weekDaysAdapter = new WeekDaysAdapter(mActivity, weekdaysList);
        weekDaysRecyclerView.setAdapter(weekDaysAdapter);


        classTypeList = new ArrayList<>();
        classTypeList.add("Zoom");
        classTypeList.add("Webex");
        classTypeList.add("Teams");
        classTypeList.add("FB");

        // Each entry pairs minutes with a label. The spinner shows each entry through the item's
        // string form, and its listener stores only getMinutes(), for example 90 for the third
        // entry.
        classDurationList = new ArrayList<>();
        classDurationList.add(new Duration(30, "30 Min"));
        classDurationList.add(new Duration(60, "1 Hour"));
        classDurationList.add(new Duration(90, "1:30 Hour"));
        classDurationList.add(new Duration(120, "2 Hour"));
        classDurationList.add(new Duration(150, "2:30 Hour"));
        classDurationList.add(new Duration(180, "3 Hour"));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_spinner_item, classTypeList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        platform_TypeSpinner.setAdapter(dataAdapter);

        platform_TypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Recorded on every selection, but onClick only sends it when the mode is "online
                // on other platform".
                other_platformType = classTypeList.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> paymentCycleAdapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_spinner_item, paymentCycleList);
        paymentCycleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_cycle.setAdapter(paymentCycleAdapter);

        payment_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                payment_cycle_name = paymentCycleList.get(i);
                Timber.d(payment_cycle_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<Duration> durationAdapter = new ArrayAdapter<Duration>(mActivity,
                android.R.layout.simple_list_item_1, classDurationList);
        durationAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        event_endTime.setAdapter(durationAdapter);

        event_endTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                duration = classDurationList.get(i).getMinutes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each branch stores a fixed lowercase string, not the button label. isValid and onClick
        // compare against these exact strings, so changing one here means changing those checks
        // too. Only the other-platform mode shows the URL field and the platform spinner.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int selectButton = group.getCheckedRadioButtonId();
            if (selectButton == R.id.onlineRadioButton) {
                event_Creation_ModeValue = onlineRadioButton.getText().toString();
                event_Creation_ModeValue = "online";
                batch_url.setVisibility(View.GONE);
                platform_type_spin.setVisibility(View.GONE);
                Toast.makeText(mActivity, "" + event_Creation_ModeValue, Toast.LENGTH_SHORT).show();
            } else if (selectButton == R.id.onlineplatfrom_RadioButton) {
                event_Creation_ModeValue = onlinePlatform_RadioButton.getText().toString();
                event_Creation_ModeValue = "online on other platform";
                batch_url.setVisibility(View.VISIBLE);
                platform_type_spin.setVisibility(View.VISIBLE);
            } else if (selectButton == R.id.offline) {
                event_Creation_ModeValue = offline.getText().toString();
                event_Creation_ModeValue = "offline";
                batch_url.setVisibility(View.GONE);
                platform_type_spin.setVisibility(View.GONE);
            } else if (selectButton == R.id.privateTution) {
                event_Creation_ModeValue = private_tuition.getText().toString();
                event_Creation_ModeValue = "private";
                batch_url.setVisibility(View.GONE);
                platform_type_spin.setVisibility(View.GONE);
            }
        });


        open_timing.setOnClickListener(v -> {

            // The picker opens at 0:00 in 12-hour mode. Its callback turns the 24-hour result into
            // a padded 12-hour string that onClick later parses.
            TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity, (view1, hourOfDay, minute) -> {
                String AM_PM;

                // Convert the 24-hour value to a 12-hour clock
                if (hourOfDay == 0) {
                    hourOfDay += 12;
                    AM_PM = "AM";
                } else if (hourOfDay == 12) {
                    AM_PM = "PM";
                } else if (hourOfDay > 12) {
                    hourOfDay -= 12;
                    AM_PM = "PM";
                } else {
                    AM_PM = "AM";
                }
                open_timing.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + AM_PM);

            }, 0, 0, false);

            timePickerDialog.show();

        });

        start_BatchDate.setOnClickListener(v -> showDatePicker());
        end_BatchDate.setOnClickListener(v -> showEndDatePicker());

        return view;

    }

    /**
     * Opens on today's date. The start picker's Calendar sets the lower bound, so end dates before
     * the chosen start cannot be picked.
     */
    private void showEndDatePicker() {
        cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(mActivity, (view, selectedYear, selectedMonth, selectedDay) -> {
            // DatePicker months run from 0, so 1 is added. Nothing is zero-padded: month index 2
            // and day 5 give "...-3-5".
            String date = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;

            end_BatchDate.setText(date);
        }, year, month, dayOfMonth);

        // The end date may not be before the chosen start date
        if (c != null && c.getTimeInMillis() != 0) {
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Writes the chosen day into the shared Calendar c, so later calls to showEndDatePicker use it
     * as their minimum.
     */
    private void showDatePicker() {
        c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(mActivity, (view, selectedYear, selectedMonth, selectedDay) -> {
            c.set(Calendar.YEAR, selectedYear);
            c.set(Calendar.MONTH, selectedMonth);
            c.set(Calendar.DAY_OF_MONTH, selectedDay);

            String currentDate = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
            start_BatchDate.setText(currentDate);
        }, year, month, dayOfMonth);
        // Blocks days before today. The bound is one second before now.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast when the host cannot take the back and next callbacks.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The buttons only respond while the fragment is resumed. onPause removes these listeners
        // again.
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
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_button: {
                mListener.onBackPressed(this);
                break;
            }
            case R.id.next_button: {
                // isValid shows an error on the first empty or bad field and stops there, so
                // nothing is written to the model until every check passes.
                if (isValid()) {

                    StringBuilder builder = new StringBuilder();
                    // Joins the selected days with a trailing comma. For example, Mon and Wed give
                    // "Mon,Wed,", and removeLastChar trims that to "Mon,Wed".
                    for (AddWeekDays day : weekdaysList) {
                        if (day.isSelected()) {
                            builder.append(day.getText().concat(","));
                        }
                    }

                    // An empty builder means no day was selected. The toast below covers that
                    // case, and removeLastChar is never called on an empty string.
                    if (!builder.toString().equals("")) {
                        addBatchModel.setBatchName(enter_subjects.getText().toString());
                        addBatchModel.setCurrency(code);
                        addBatchModel.setFees(enter_FEEs.getText().toString());
                        addBatchModel.setPayment_cycle(payment_cycle_name);
                        addBatchModel.setStart_date(start_BatchDate.getText().toString());
                        addBatchModel.setEnd_date(end_BatchDate.getText().toString());
                        // The displayed text, such as "01:05 PM", is passed with the pattern "h:mm
                        // a" to Utils.localToUTC, and the result is stored as the open time. The
                        // unconverted text is kept separately as the show time.
                        addBatchModel.setOpenTime(Utils.localToUTC("h:mm a", open_timing.getText().toString()));
                        addBatchModel.setShowopenTime(open_timing.getText().toString());
                        addBatchModel.setDuration(String.valueOf(duration));
                        addBatchModel.setWeekDays(removeLastChar(builder.toString()));
                        // Only the other-platform mode sends a platform and a link. Every other
                        // mode clears both to empty strings.
                        if (event_Creation_ModeValue.equalsIgnoreCase("online on other platform")) {
                            addBatchModel.setClass_type(event_Creation_ModeValue.toLowerCase());
                            addBatchModel.setOther_platform(other_platformType);
                            addBatchModel.setLink(enter_Batch_Urls.getText().toString());
                        } else {
                            addBatchModel.setClass_type(event_Creation_ModeValue.toLowerCase());
                            addBatchModel.setOther_platform("");
                            addBatchModel.setLink("");
                        }
                        mListener.onNextPressed(this);
                    } else {
                        Toast.makeText(mActivity, "Please select week days", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Expects a non-empty string, because an empty one gives substring an end index of -1.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Checks run in a fixed order: name, fee, URL, start date, end date, time. Each passed check
     * clears that field's error, so errors left from an earlier attempt go away once fixed.
     */
    private boolean isValid() {
        if (enter_subjects.getText().toString().isEmpty()) {
            enter_subjects.setError("Enter Batch Name");
            return false;
        }
        enter_subjects.setError(null);

        if (enter_FEEs.getText().toString().isEmpty()) {
            enter_FEEs.setError("Enter Fee");
            return false;
        }
        enter_FEEs.setError(null);

        // The URL is required only in other-platform mode. First it must be non-empty, then it
        // must pass URLUtil.isValidUrl in the check below.
        if (event_Creation_ModeValue.equals("online on other platform")) {
            if (enter_Batch_Urls.getText().toString().isEmpty()) {
                enter_Batch_Urls.setError("Enter Batch Url");
                return false;
            }
        }
        enter_Batch_Urls.setError(null);

        if (event_Creation_ModeValue.equals("online on other platform")) {
            if (!URLUtil.isValidUrl(enter_Batch_Urls.getText().toString())) {
                enter_Batch_Urls.setError("Enter Correct Url");
                return false;
            }
        }
        enter_Batch_Urls.setError(null);

        if (start_BatchDate.getText().toString().isEmpty()) {
            start_BatchDate.setError("Select Date");
            return false;
        }
        start_BatchDate.setError(null);
        if (end_BatchDate.getText().toString().isEmpty()) {
            end_BatchDate.setError("Select Date");
            return false;
        }
        end_BatchDate.setError(null);

        if (open_timing.getText().toString().isEmpty()) {
            open_timing.setError("Select Time");
            return false;
        }
        open_timing.setError(null);

        return true;
    }

    private void getUserDetails() {
        // User id and FCM token are sent as query parameters on a POST with no body. Both were
        // read in onCreateView before this call.
        String url = "https://www.tutorhub.example/index.php/ApiData/frontend/getUser_details/?id=" + user_id + "&fcm_id=" + fcmToken;
        Timber.d(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, null, response -> {
                    Timber.d(response.toString());
                    Gson gson = new Gson();
                    UserDataResponse userDataResponse = gson.fromJson(response.toString(), UserDataResponse.class);
                    currencies = userDataResponse.getCurrency();
                    Timber.d(currencies);
                    // The user's currencies come as one comma-separated string, for example "A,B",
                    // which becomes two spinner entries.
                    currencyArray = currencies.split(",");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mActivity,
                            android.R.layout.simple_spinner_item, currencyArray);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    country_Rs_spinner.setAdapter(dataAdapter);
                    // Index 1 is chosen for every country other than "India" when the list
                    // holds at least two entries.
                    if (QuickstartPreferences.getCountryName(mActivity).equals("India")) {
                        country_Rs_spinner.setSelection(0);
                    } else if (currencyArray.length > 1) {
                        country_Rs_spinner.setSelection(1);
                    }


                    country_Rs_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            // The chosen code is both kept for onClick and saved to preferences as
                            // the batch currency.
                            code = country_Rs_spinner.getItemAtPosition(i).toString();
                            QuickstartPreferences.setBatch_Currency(mActivity, code);
                            Timber.d(code);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                }, error -> {
                    // On failure the error is only logged, so the currency spinner stays empty and
                    // code stays null.
                    Timber.d(error.toString());
                });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public interface OnFragmentInteractionListener {
        void onBackPressed(Fragment currentFragment);

        void onNextPressed(Fragment currentFragment);

    }

    /**
     * Works on the fragment's own AddWeekDays objects, not copies, so the selection state it
     * changes is what onClick reads.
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

        @NonNull
        @Override
        public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.weekdays_layout, parent, false);
            return new WeekViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {

            AddWeekDays day = weekdaysList.get(position);
            // Shows only the first letter of the day name, for example "S" for "Sun".
            holder.tvIcon.setText(day.getText().substring(0,1));

            holder.itemView.setOnClickListener(view -> {

                // Each tap flips the day's selected flag and switches between the filled and the
                // outlined drawable with matching text colour.
                if(!day.isSelected())
                {
                    holder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable_filled));
                    holder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.background_color_white));
                    day.setSelected(true);
                }
                else
                {
                    holder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable));
                    holder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.color_black));
                    day.setSelected(false);
                }

                Timber.e("---------%s", day.toString());

            });

            // Each saved name is trimmed before matching, so " Mon" from a ", "-separated list
            // still matches "Mon". A match marks the day selected and filled.
            if (AddBatch2.this.weekdays != null) {
                for (String savedDay : AddBatch2.this.weekdays) {
                    if(savedDay.trim().equals(weekdaysList.get(position).getText()))
                    {
                        holder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable_filled));
                        holder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.background_color_white));
                        day.setSelected(true);
                        Timber.e("---------%s", day.toString());
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return this.weekdaysList.size();
        }

        public class WeekViewHolder extends RecyclerView.ViewHolder {

            /**
             * The single text view in weekdays_layout that shows the day letter and its selected
             * styling.
             */
            TextView tvIcon;

            public WeekViewHolder(View itemView) {
                super(itemView);
                tvIcon = itemView.findViewById(R.id.tvIcon);
            }
        }
    }
}
