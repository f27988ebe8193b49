/*
 * Collects the settings for one class batch (name, weekdays, start and end times, start and end
 * dates, fee, currency, payment cycle, delivery mode, platform and link) plus the students and
 * teachers assigned to it, then returns them to the caller. onCreate wires every widget and uses
 * the "student" intent extra to decide which sections show and whether an existing batch is being
 * edited, in which case fields are prefilled from an AddSubject extra. The student and teacher
 * pickers report back through onActivityResult into selectedList and selectedList1, which the save
 * handler reads. On save, the "addClass1" caller gets the values as result extras through
 * setResult, while every other caller gets a sticky AddBatchNotification on the default EventBus.
 * The currency spinner is filled by an asynchronous user-details request started from onCreate, so
 * code stays null until that response arrives and a currency item is selected.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.DateUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.adapter.SelectedUserAdapter;
import com.jalvodex.millioncenters.listeners.OverlapDecoration;
import com.jalvodex.millioncenters.model.AddSubject;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen state is held in package-visible fields that are shared between onCreate, the click and
 * selection listeners, the date pickers, onActivityResult and the inner WeekDaysAdapter, so most
 * fields are written in one callback and read in another.
 */
public class AddBatchTimingActivity extends AppCompatActivity {
    RecyclerView weekDaysRecyclerView;
    String fees;
    List<AddWeekDays> weekdaysList;
    Button save_timing;
    TextView no_student_assign,no_teacher_assign;
    TextView open_timing, close_timing;
    int mYearStart = 0;
    int mMonthStart = 0;
    int mDayStart = 0;
    /**
     * Comma-joined labels of the selected weekdays, rebuilt on each save press; with Mon and Wed
     * selected it becomes "Mon,Wed," and removeLastChar trims it to "Mon,Wed" before it is sent.
     */
    String  text = "";
    EditText enter_subjects;
    RecyclerView student_recyclerView,teacher_recyclerView;
    /**
     * Mode string read from the "student" extra; it picks which sections are visible in onCreate
     * and which of the two save paths runs.
     */
    String user;
    RelativeLayout student_layout,teacher_layout;
    ImageButton add_student,add_teacher;
    /**
     * Calendar written by the start date picker; the end date picker reads it for its minimum
     * date, and it stays null until the start picker has been opened once.
     */
    Calendar c;
    String fcmToken;
    /**
     * Set to true only in the two edit modes ("adapter" and "Addstudent1"); the EventBus save path
     * then posts the stored position instead of -1.
     */
    boolean flag = false;
    AddSubject addSubject;
    EditText enter_Batch_Urls;
    String user_id;
    /**
     * Day labels of the batch being edited, split from its stored "days" string; WeekDaysAdapter
     * marks matching days as selected when it binds rows.
     */
    String[] weekdays;
    LinearLayout batch_url;
    EditText start_BatchDate;
    EditText enter_FEEs;
    EditText end_BatchDate;
    /**
     * Raw lists returned by the student and teacher pickers; their contents are copied into
     * selectedList and selectedList1, which are what the save handler sends.
     */
    List<ResponseItem> requiredValue;
    List<ResponseItem> requiredValue1;
    /**
     * Students (selectedList) and teachers (selectedList1) currently assigned; both start empty,
     * are seeded from the edited batch, and are replaced by fresh copies whenever a picker
     * returns.
     */
    List<ResponseItem> selectedList;
    List<ResponseItem> selectedList1;
    Calendar cal;
    DatePickerDialog datePickerDialog;
    Spinner country_Rs_spinner;
    String currencies;
    String[] currencyArray;
    /**
     * Index of the batch being edited, taken from the "position" extra and echoed back in the
     * AddBatchNotification so the receiver can tell which entry changed.
     */
    int position;
    /**
     * Currency chosen in country_Rs_spinner; only assigned by that spinner's selection listener,
     * which is attached after the user-details response arrives.
     */
    String code;
    List<String> paymentCycleList;
    private List<String> classTypeList;
    Spinner payment_cycle;
    LinearLayout platfrom_type_spin;
    /**
     * Last value picked in the payment cycle spinner; starts empty and is only replaced by the
     * spinner's selection callback.
     */
    String payment_cycle_name = "";
    /**
     * Starts as "Online" to match the radio button checked in onCreate; the radio listener later
     * overwrites it with the text of whichever button is checked.
     */
    String event_Creation_ModeValue = "Online";
    String classTypeValue = "";
    Spinner platfrom_TypeSpinner;
    RadioButton onlineplatfrom_RadioButton,onlineRadioButton,offline;
    private RadioGroup event_Creation;
    private EventBus bus;
    /**
     * Platform name picked in platfrom_TypeSpinner; starts empty and is only changed by that
     * spinner's selection callback.
     */
    String other_platformType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_batch_timing);
        start_BatchDate = findViewById(R.id.start_BatchDate);
        end_BatchDate = findViewById(R.id.end_BatchDate);
        event_Creation = findViewById(R.id.event_Creation);
        platfrom_type_spin =findViewById(R.id.platfrom_type_spin);
        onlineplatfrom_RadioButton = findViewById(R.id.onlineplatfrom_RadioButton);
        onlineRadioButton = findViewById(R.id.onlineRadioButton);
        offline = findViewById(R.id.offline);
        platfrom_TypeSpinner = findViewById(R.id.platfrom_TypeSpinner);
        no_student_assign = findViewById(R.id.no_student_assign);
        no_teacher_assign = findViewById(R.id.no_teacher_assign);
        add_student = findViewById(R.id.add_student);
        batch_url = findViewById(R.id.batch_url);
        add_teacher = findViewById(R.id.add_teacher);
        close_timing = findViewById(R.id.close_timing);
        open_timing = findViewById(R.id.open_Timing);
        enter_Batch_Urls = findViewById(R.id.enter_Batch_Url);
        student_layout = findViewById(R.id.student_layout);
        teacher_layout = findViewById(R.id.teacher_layout);
        teacher_layout = findViewById(R.id.teacher_layout);
        country_Rs_spinner = findViewById(R.id.country_Rs_spinner);
        enter_FEEs = findViewById(R.id.enter_FEE);
        requiredValue = new ArrayList<>();
        requiredValue1 = new ArrayList<>();
        selectedList = new ArrayList<>();
        selectedList1 = new ArrayList<>();
        // The user id and FCM token are read before getUserDetails is called further down, because
        // that request puts both values into its query string.
        user_id = QuickstartPreferences.getUserId(this);
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        enter_subjects = findViewById(R.id.enter_subjects);
        student_recyclerView = findViewById(R.id.student_recyclerView);
        payment_cycle = findViewById(R.id.payment_cycle);
        student_recyclerView.setHasFixedSize(true);
        student_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        student_recyclerView.addItemDecoration(new OverlapDecoration());
        teacher_recyclerView = findViewById(R.id.teacher_recyclerView);
        teacher_recyclerView.setHasFixedSize(true);
        teacher_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The default mode is online with the link box and platform spinner hidden; the radio
        // group listener is attached later, so this initial check triggers none of its toasts or
        // visibility changes.
        onlineRadioButton.setChecked(true);
        batch_url.setVisibility(View.GONE);
        platfrom_type_spin.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Batch");
        // Starts the asynchronous fetch that fills the currency spinner; the rest of onCreate
        // continues without waiting for it.
        getUserDetails();
        bus = EventBus.getDefault();

        // Seven day models in Sun to Sat order; their labels are what the save handler joins into
        // "days" and what the edit mode compares against the stored weekdays.
        weekdaysList = new ArrayList<>();
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));

        // Display strings for the payment cycle spinner; the chosen string itself is what gets
        // sent as payment_cycle.
        paymentCycleList = new ArrayList<>();
        paymentCycleList.add("Monthly");
        paymentCycleList.add("Quarterly");
        paymentCycleList.add("Half Yearly");
        paymentCycleList.add("Yearly");
        paymentCycleList.add("One Time Payment");
        save_timing = findViewById(R.id.save_timing);
        weekDaysRecyclerView = findViewById(R.id.week_daysRecyclerView);
        weekDaysRecyclerView.setHasFixedSize(true);
        weekDaysRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Puts an equal gap of 14 between the horizontal day chips.
        weekDaysRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.HORIZONTAL));
        WeekDaysAdapter weekDaysAdapter;
        // The adapter receives the same list object as the activity, so selections toggled in the
        // adapter are seen directly by the save handler's loop over weekdaysList.
        weekDaysAdapter = new WeekDaysAdapter(this, weekdaysList);
        weekDaysRecyclerView.setAdapter(weekDaysAdapter);

        // Platform names offered only when the online-platform mode is chosen; the selected string
        // is sent as platformType.
        classTypeList = new ArrayList<>();
        classTypeList.add("Zoom");
        classTypeList.add("Webex");
        classTypeList.add("Teams");
        classTypeList.add("FB");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, classTypeList);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        platfrom_TypeSpinner.setAdapter(dataAdapter1);
        platfrom_TypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the name by index from classTypeList, which backs the adapter, so the
                // index maps straight to the displayed item.
                other_platformType = classTypeList.get(position);
                Log.d("Hello selected", other_platformType.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, paymentCycleList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_cycle.setAdapter(dataAdapter);
        payment_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected string is stored as-is and later sent unchanged as the payment
                // cycle.
                payment_cycle_name = paymentCycleList.get(position);
                Log.d("Viskjdjfd123", payment_cycle_name.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each mode stores its radio button's text as the mode value, so the visible label is what
        // gets sent; only the online-platform button reveals the link box and platform spinner,
        // and the other two hide them again.
        event_Creation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {

                    case R.id.onlineRadioButton:
                        event_Creation_ModeValue = onlineRadioButton.getText().toString();
                        batch_url.setVisibility(View.GONE);
                        platfrom_type_spin.setVisibility(View.GONE);
                        Toast.makeText(AddBatchTimingActivity.this, ""+event_Creation_ModeValue,Toast.LENGTH_SHORT).show();

                        break;
                    case R.id.onlineplatfrom_RadioButton:
                        event_Creation_ModeValue = onlineplatfrom_RadioButton.getText().toString();
                        batch_url.setVisibility(View.VISIBLE);
                        platfrom_type_spin.setVisibility(View.VISIBLE);
                        Toast.makeText(AddBatchTimingActivity.this, ""+event_Creation_ModeValue,Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.offline:
                        event_Creation_ModeValue = offline.getText().toString();
                        batch_url.setVisibility(View.GONE);
                        platfrom_type_spin.setVisibility(View.GONE);
                        Toast.makeText(AddBatchTimingActivity.this, ""+event_Creation_ModeValue,Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            });

        // Tapping either date field opens a picker that writes its choice back into the field as
        // d-M-yyyy text.
        start_BatchDate.setOnClickListener(view -> {
            showDatePicker();
        });

        end_BatchDate.setOnClickListener(view -> {
            showendsDatePicker();
        });

            // Configures the screen from the "student" extra; the extra must be present, and a
            // value matching none of the branches leaves the layout as inflated.
            Intent intent = getIntent();
            if (intent != null) {
                user = intent.getExtras().getString("student");
                // "Addstudent" and, below, "AddBatch" hide both the student and the teacher
                // sections, so no assignment is asked for in those modes.
                if (user.equals("Addstudent")) {
                    student_layout.setVisibility(View.GONE);
                    teacher_layout.setVisibility(View.GONE);
                } else {
                    // "addClass" and "addClass1" show both sections with their empty placeholders,
                    // because nothing is assigned yet.
                    if (user.equals("addClass")) {
                        student_layout.setVisibility(View.VISIBLE);
                        teacher_layout.setVisibility(View.VISIBLE);
                        teacher_recyclerView.setVisibility(View.GONE);
                        no_teacher_assign.setVisibility(View.VISIBLE);
                        student_recyclerView.setVisibility(View.GONE);
                        no_student_assign.setVisibility(View.VISIBLE);
                    } else if (user.equals("addClass1")) {
                        student_layout.setVisibility(View.VISIBLE);
                        teacher_layout.setVisibility(View.VISIBLE);
                        teacher_recyclerView.setVisibility(View.GONE);
                        no_teacher_assign.setVisibility(View.VISIBLE);
                        student_recyclerView.setVisibility(View.GONE);
                        no_student_assign.setVisibility(View.VISIBLE);
                    } else if (user.equals("AddBatch")) {
                        student_layout.setVisibility(View.GONE);
                        teacher_layout.setVisibility(View.GONE);
                    } else if (user.equals("adapter")) {
                        // Edit mode: the batch to edit arrives as a serialized AddSubject under
                        // "data" together with its list index under "position".
                        flag = true;
                        student_layout.setVisibility(View.VISIBLE);
                        teacher_layout.setVisibility(View.VISIBLE);
                        addSubject = (AddSubject) intent.getSerializableExtra("data");
                        position = intent.getExtras().getInt("position");
                        enter_subjects.setText(addSubject.getSubjectName());
                        // The stored time must have the form "start-end"; for example "09:00
                        // AM-10:00 AM" splits into "09:00 AM" and "10:00 AM", and a value with no
                        // "-" leaves no second element to read.
                        String[] data = addSubject.getSubjectTime().split("-");
                        String strOldTime = data[0];
                        String strEndTime = data[1];

                        open_timing.setText(strOldTime);
                        close_timing.setText(strEndTime);

                        // Days were stored comma-joined; after the split the adapter trims each
                        // entry, so "Mon, Wed" still matches the Mon and Wed chips.
                        weekdays = addSubject.getWeekDays().split(",");

                        // Copies the existing assignments into the working lists, so a save
                        // without reopening the pickers still sends them.
                        selectedList.addAll(addSubject.getResponseItemList());
                        selectedList1.addAll(addSubject.getResponseItemList1());

                        // Shows the assigned students as a list, or the "none assigned"
                        // placeholder when the list is empty.
                        if (addSubject.getResponseItemList().size() != 0 && addSubject.getResponseItemList() != null) {
                            student_recyclerView.setVisibility(View.VISIBLE);
                            no_student_assign.setVisibility(View.GONE);
                            SelectedUserAdapter selectedUserAdapter = new SelectedUserAdapter(this, addSubject.getResponseItemList(), 1);
                            student_recyclerView.setAdapter(selectedUserAdapter);
                        } else {
                            student_recyclerView.setVisibility(View.GONE);
                            no_student_assign.setVisibility(View.VISIBLE);
                        }


                        // Same for teachers, with adapter type 2 rather than 1 for students.
                        if (addSubject.getResponseItemList1().size() != 0 && addSubject.getResponseItemList1() != null) {
                            teacher_recyclerView.setVisibility(View.VISIBLE);
                            no_teacher_assign.setVisibility(View.GONE);
                            SelectedUserAdapter selectedUserAdapter = new SelectedUserAdapter(this, addSubject.getResponseItemList1(), 2);
                            teacher_recyclerView.setAdapter(selectedUserAdapter);
                        } else {
                            teacher_recyclerView.setVisibility(View.GONE);
                            no_teacher_assign.setVisibility(View.VISIBLE);
                        }


                    } else if (user.equals("Addstudent1")) {
                        // Edits a batch like the "adapter" mode but keeps both assignment sections
                        // hidden, so only name, time and days are prefilled.
                        flag = true;
                        student_layout.setVisibility(View.GONE);
                        teacher_layout.setVisibility(View.GONE);
                        addSubject = (AddSubject) intent.getSerializableExtra("data");
                        position = intent.getExtras().getInt("position");
                        enter_subjects.setText(addSubject.getSubjectName());
                        String[] data = addSubject.getSubjectTime().split("-");
                        String strOldTime = data[0];
                        String strEndTime = data[1];

                        open_timing.setText(strOldTime);
                        close_timing.setText(strEndTime);

                        weekdays = addSubject.getWeekDays().split(",");

                    }
                }
            }

        add_student.setOnClickListener(view -> {

            // A fee must be entered before students can be picked; it is written to preferences
            // first, and the current selection is passed along with "liat_data" set to "data", or
            // only "nodata" when nothing is selected.
            fees = enter_FEEs.getText().toString();
            if (fees.isEmpty()) {
                Toast.makeText(getApplication(), "Please add Fee", Toast.LENGTH_SHORT).show();
            } else {
                QuickstartPreferences.setBATCH_FEE(this, fees);
                if (selectedList.size() != 0) {
                    Intent intent12 = new Intent(AddBatchTimingActivity.this, GetAllStudentActivity.class)
                            .putExtra("selected_student", (Serializable) selectedList)
                            .putExtra("liat_data", "data");
                    startActivityForResult(intent12, GetAllStudentActivity.REQUEST_CODE);
                } else {
                    Intent intent12 = new Intent(AddBatchTimingActivity.this, GetAllStudentActivity.class)
                            .putExtra("liat_data", "nodata");
                    startActivityForResult(intent12, GetAllStudentActivity.REQUEST_CODE);
                }
            }

        });


        // The teacher picker is opened without the current selection; its result comes back
        // through onActivityResult under REQUEST_CODE2.
        add_teacher.setOnClickListener(view -> {
            Intent intent1 = new Intent(AddBatchTimingActivity.this, GetAllTeacherActivity.class);
            startActivityForResult(intent1, GetAllTeacherActivity.REQUEST_CODE2);
        });

        open_timing.setOnClickListener(view -> {
            TimePickerDialog mTimePicker;
            // Converts the picker's 24-hour values to zero-padded 12-hour text that the save
            // handler can parse with "hh:mm aa": hour 0 becomes "12:mm AM", 12 stays "12:mm PM",
            // 15 becomes "03:mm PM" and 9 becomes "09:mm AM"; the dialog opens at midnight in
            // 12-hour view.
            mTimePicker = new TimePickerDialog(AddBatchTimingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    String time = "PM";
                    if (selectedHour == 0) {
                        selectedHour += 12;
                        time = "AM";
                    } else if (selectedHour == 12) {
                        time = "PM";
                    } else if (selectedHour > 12) {
                        selectedHour -= 12;
                        time = "PM";
                    } else {
                        time = "AM";
                    }
                    open_timing.setText(String.format("%02d:%02d", selectedHour, selectedMinute) + " " + time);
                }
            }, 0, 0, false);
            mTimePicker.show();
        });

        close_timing.setOnClickListener(view -> {
            TimePickerDialog mTimePicker1;
            // Same conversion as the opening time, so both labels share one format and compare
            // correctly on save.
            mTimePicker1 = new TimePickerDialog(AddBatchTimingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    String time = "PM";
                    if (selectedHour == 0) {
                        selectedHour += 12;
                        time = "AM";
                    } else if (selectedHour == 12) {
                        time = "PM";
                    } else if (selectedHour > 12) {
                        selectedHour -= 12;
                        time = "PM";
                    } else {
                        time = "AM";
                    }
                    close_timing.setText(String.format("%02d:%02d", selectedHour, selectedMinute) + " " + time);
                }
            }, 0, 0, false);

            mTimePicker1.show();
        });



        // Two save paths: "addClass1" returns the batch as result extras to the caller, every
        // other mode posts it on the EventBus; both require a name, a start time earlier than the
        // end time, and at least one day.
        save_timing.setOnClickListener(view -> {


            if (user.equals("addClass1"))
            {

                    // Reset before collecting so repeated save presses don't append the days
                    // twice.
                    text = "";
                    for (AddWeekDays addWeekDays : weekdaysList) {
                        if (addWeekDays.isSelected()) {
                            text += addWeekDays.getText().concat(",");
                        }
                    }
                    String name = enter_subjects.getText().toString();
                    String urls = enter_Batch_Urls.getText().toString();
                    if (name.isEmpty()) {
                        enter_subjects.setError("Enter Batch Name");
                    } else {
                        // Both times are parsed onto the same day, so the end must be strictly
                        // later: "11:00 PM" to "01:00 AM" is rejected, and a label that does not
                        // match the pattern throws ParseException, which only prints a stack
                        // trace.
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                        try {
                            if (sdf.parse(open_timing.getText().toString()).before(sdf.parse(close_timing.getText().toString()))) {
                                Log.d("hello1213", open_timing.toString());
                                if (text.equals(""))
                                {
                                    Toast.makeText(this, "Please select days", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    // In this mode both at least one student and at least one
                                    // teacher are required; students are checked first.
                                    if ( selectedList.size() == 0 && selectedList != null)
                                    {
                                        Toast.makeText(this,"Select Student",Toast.LENGTH_SHORT).show();
                                    }
                                   else if (selectedList1.size() == 0 && selectedList1 != null)
                                    {
                                        Toast.makeText(this,"Select Teacher",Toast.LENGTH_SHORT).show();
                                    }
                                   else
                                    {

                                        // The launching intent is reused as the result, so the
                                        // original extras such as "student" travel back alongside
                                        // the new ones.
                                        Intent in = getIntent();
                                        in.putExtra("batch_name", name.toString());
                                        in.putExtra("fees", enter_FEEs.getText().toString());
                                        Log.d("INTENT123", enter_FEEs.toString());
                                        in.putExtra("payment_cycle", payment_cycle_name);
                                        in.putExtra("currency",code);
                                        in.putExtra("modeOfclass",event_Creation_ModeValue);
                                        in.putExtra("platformType",other_platformType);
                                        // Each date goes through Utils.localToUTC with pattern
                                        // dd-MM-yyyy, and DateUtils then rewrites the result from
                                        // dd-MM-yyyy to yyyy-MM-dd.
                                        in.putExtra("start_date",DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                "yyyy-MM-dd", Utils.localToUTC("dd-MM-yyyy", start_BatchDate.getText().toString())));
                                        in.putExtra("end_date",DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                "yyyy-MM-dd",Utils.localToUTC("dd-MM-yyyy", end_BatchDate.getText().toString())));
                                        in.putExtra("link", enter_Batch_Urls.getText().toString());
                                        // Timing is sent as two converted times joined by "-", the
                                        // same "start-end" shape that edit mode splits apart.
                                        in.putExtra("timing", Utils.localToUTC("hh:mm a", open_timing.getText().toString()) + "-" + Utils.localToUTC("hh:mm a", close_timing.getText().toString()));
                                        // text is known to be non-empty here, so dropping its last
                                        // character only removes the trailing comma.
                                        in.putExtra("days", removeLastChar(text));
                                        in.putExtra("select_student", (Serializable) selectedList);
                                        in.putExtra("select_teacher", (Serializable) selectedList1);
                                        setResult(RESULT_OK, in);
                                        finish();
                                    }
                                }
                            }else {
                                Toast.makeText(this, "Select wrong timings", Toast.LENGTH_SHORT).show();

                            }
                        } catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }

            else {

                    // EventBus path used by every mode except "addClass1"; the days string is
                    // rebuilt the same way.
                    text = "";
                    for (AddWeekDays addWeekDays : weekdaysList) {
                        if (addWeekDays.isSelected()) {
                            text = text + addWeekDays.getText().concat(",");
                        }
                    }
                    String name = enter_subjects.getText().toString();
                    String urls = enter_Batch_Urls.getText().toString();
                    // Both times are converted before any validation, while the comparison below
                    // still uses the original label texts.
                    String timings = Utils.localToUTC("hh:mm a", open_timing.getText().toString()) + "-" + Utils.localToUTC("hh:mm a", close_timing.getText().toString());

                    if (name.isEmpty()) {
                        enter_subjects.setError("Enter Batch Name");
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/mm/yyyy");
                        try {
                            if (sdf.parse(open_timing.getText().toString()).before(sdf.parse(close_timing.getText().toString()))) {
                                if (text.equals("")) {
                                    Toast.makeText(this, "Please select days", Toast.LENGTH_SHORT).show();

                                } else {
                                    // "Addstudent" skips the student and teacher checks, because
                                    // that mode hides both sections.
                                    if (user.equals("Addstudent")) {
                                        // In this path the end date is only reformatted from
                                        // dd-MM-yyyy to yyyy-MM-dd, and localToUTC is applied to
                                        // it afterwards with the yyyy-MM-dd pattern inside the
                                        // constructor call.
                                        String  end = DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                "yyyy-MM-dd", end_BatchDate.getText().toString());
                                        // When editing, the stored position is posted so the
                                        // receiver can update that entry; otherwise -1 is posted.
                                        if (flag) {

                                            // Sticky posting keeps the event on the bus after this
                                            // activity finishes, so a subscriber that registers
                                            // later still receives it; the mode is lowercased
                                            // here, unlike the result-extra path.
                                            bus.postSticky(new AddBatchNotification(new AddSubject(name.toString(),
                                                    timings,
                                                    removeLastChar(text),
                                                    enter_FEEs.getText().toString(),
                                                    code,
                                                    payment_cycle_name,
                                                    event_Creation_ModeValue.toLowerCase(),
                                                    other_platformType,
                                                    enter_Batch_Urls.getText().toString(),
                                                    DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                            "yyyy-MM-dd", start_BatchDate.getText().toString()), Utils.localToUTC("yyyy-MM-dd", end), selectedList, selectedList1), position));
                                            finish();

                                        } else if (!flag) {
                                            bus.postSticky(new AddBatchNotification(new AddSubject(name.toString(),
                                                    timings,
                                                    removeLastChar(text),
                                                    enter_FEEs.getText().toString(),
                                                    code,
                                                    payment_cycle_name,
                                                    event_Creation_ModeValue.toLowerCase(),
                                                    other_platformType,
                                                    enter_Batch_Urls.getText().toString(),
                                                    DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                            "yyyy-MM-dd", start_BatchDate.getText().toString()),Utils.localToUTC("yyyy-MM-dd", end), selectedList, selectedList1), -1));

                                            finish();
                                        }

                                    } else {

                                        // The remaining modes need at least one student and at
                                        // least one teacher before anything is posted.
                                        if (selectedList.size() == 0 && selectedList != null) {
                                            Toast.makeText(this, "Select Student", Toast.LENGTH_SHORT).show();
                                        } else if (selectedList1.size() == 0 && selectedList1 != null) {
                                            Toast.makeText(this, "Select Teacher", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Same date and position handling as the "Addstudent"
                                            // branch above.
                                            String end = DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                    "yyyy-MM-dd", end_BatchDate.getText().toString());
                                            if (flag) {

                                                bus.postSticky(new AddBatchNotification(new AddSubject(name.toString(),
                                                        timings,
                                                        removeLastChar(text),
                                                        enter_FEEs.getText().toString(),
                                                        code,
                                                        payment_cycle_name,
                                                        event_Creation_ModeValue.toLowerCase(),
                                                        other_platformType,
                                                        enter_Batch_Urls.getText().toString(),
                                                        DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                                "yyyy-MM-dd", start_BatchDate.getText().toString()), Utils.localToUTC("yyyy-MM-dd", end), selectedList, selectedList1), position));
                                                finish();

                                            } else if (!flag) {
                                                bus.postSticky(new AddBatchNotification(new AddSubject(name.toString(),
                                                        timings,
                                                        removeLastChar(text),
                                                        enter_FEEs.getText().toString(),
                                                        code,
                                                        payment_cycle_name,
                                                        event_Creation_ModeValue.toLowerCase(),
                                                        other_platformType,
                                                        enter_Batch_Urls.getText().toString(),
                                                        DateUtils.formatDateFromDateString("dd-MM-yyyy",
                                                                "yyyy-MM-dd", start_BatchDate.getText().toString()),Utils.localToUTC("yyyy-MM-dd", end), selectedList, selectedList1), -1));

                                                finish();
                                            }

                                        }
                                    }
                                }
                            }
                            else {
                                Toast.makeText(this, "Select wrong timings", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                }
            }
        });


    }

    private void showendsDatePicker() {
        // Opens at today's date; each call builds a new dialog and replaces the shared
        // datePickerDialog field.
        cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Writes the date unpadded as d-M-yyyy; DatePicker months are zero-based, so day 5
                // with month index 2 gives "5-3-" followed by the year.
                end_BatchDate.setText(dayOfMonth+"-"+ (month + 1)+"-"+year);
            }
        }, year, month, day);
        // The end date may not precede the chosen start date (or today if none is chosen yet)
        datePickerDialog.getDatePicker().setMinDate(c != null ? c.getTimeInMillis() : System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void showDatePicker() {
        // c is recreated at today on each open and only moved to the picked day in onDateSet, so
        // if this dialog is dismissed without a choice, the end picker's lower bound becomes
        // today.
        c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Stores the chosen start day in c so the end date picker can use it as its
                // minimum date.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                start_BatchDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

            }
        }, year, month, day);
        // Allows today but no earlier day as the batch start.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Fetches the user's details and fills the currency spinner from the comma-separated
     * "currency" field of the response; the spinner is empty until this request succeeds.
     */
    private void getUserDetails() {
        // The user id and FCM token are placed in the query string and the POST request is sent
        // with no JSON body.
        String GET_USER_DETAILS_URL = "https://www.learning-portal.example/index.php/ApiData/frontend/getUser_details/?id=" + user_id + "&fcm_id=" + fcmToken;
        Log.d("GET_USER_DETAILS_URL", GET_USER_DETAILS_URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GET_USER_DETAILS_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());
                Gson gson = new Gson();
                // Gson maps the whole response onto UserDataResponse, and getCurrency supplies the
                // comma-separated currency list.
                UserDataResponse userDataResponse = gson.fromJson(response.toString(), UserDataResponse.class);

                currencies = userDataResponse.getCurrency();
                Log.d("hddjsahdhjkd12",currencies);
                setAdapter(currencies);
                // For example "INR,USD" yields the spinner entries "INR" and "USD" in that order.
                currencyArray = currencies.split(",");
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(AddBatchTimingActivity.this,
                        android.R.layout.simple_spinner_item, currencyArray);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                country_Rs_spinner.setAdapter(dataAdapter1);
                String country = QuickstartPreferences.getCountryName(AddBatchTimingActivity.this);
                // Preselects the first currency for India and the second for any other country, so
                // the list needs at least two entries when the country is not India.
                if (country.equals("India")) {
                    country_Rs_spinner.setSelection(0);
                } else {
                    country_Rs_spinner.setSelection(1);
                }

                country_Rs_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen currency is kept both in code, for the save handler, and in
                        // preferences as the batch currency.
                        code = country_Rs_spinner.getItemAtPosition(position).toString();
                        QuickstartPreferences.setBatch_Currency(AddBatchTimingActivity.this,code);
                        Log.d("SpinRs12132", code);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged; the currency spinner stays empty and code
                // stays null.
                Log.d("user_details_error", error.toString());
            }
        });

        // Queues the request on the app-wide Volley queue held by AppController; Volley delivers
        // the callbacks on the main thread, so the spinner can be updated directly.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void setAdapter(String currencies) {
    }


    /**
     * Shows each weekday as a chip with its initial letter and toggles the selected flag on the
     * shared AddWeekDays objects, which the save handler later reads.
     */
    public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.WeekViewHolder> {

        Context context;
        List<AddWeekDays> weekdaysList;
        List<Integer> weekdaysPosition;

        public WeekDaysAdapter(Context applicationContext, List<AddWeekDays> weekdaysList)
        {
            this.context = applicationContext;
            this.weekdaysList = weekdaysList;
            weekdaysPosition = new ArrayList<>();

        }

        @Override
        public WeekDaysAdapter.WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.weekdays_layout, parent, false);
            return new WeekViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WeekDaysAdapter.WeekViewHolder holder, int position) {

            AddWeekDays addWeekDays = weekdaysList.get(position);

            // Only the first letter is shown, so Sun and Sat both display "S", and Tue and Thu
            // both display "T".
            holder.tvIcon.setText(addWeekDays.getText().substring(0, 1));

            // Each tap flips the model's selected flag and swaps between the filled and outlined
            // chip styles to match.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!addWeekDays.isSelected()) {
                        holder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable_filled));
                        holder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.background_color_white));
                        addWeekDays.setSelected(true);
                        Log.e("arrayListColor", "---------" + addWeekDays.toString());

                    } else {
                        holder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable));
                        holder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.color_black));
                        addWeekDays.setSelected(false);
                        Log.e("arrayListColor", "---------" + addWeekDays.toString());
                    }
                }
            });

            // In edit mode, the days of the batch being edited are marked selected and drawn
            // filled on every bind; labels are trimmed before comparing with the chip text.
            if (weekdays != null) {
                for (String value : weekdays) {
                    if (value.trim().equals(weekdaysList.get(position).getText())) {

                        holder.tvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_drawable_filled));
                        holder.tvIcon.setTextColor(ContextCompat.getColor(context, R.color.background_color_white));
                        addWeekDays.setSelected(true);
                        Log.e("arrayListColor", "---------" + addWeekDays.toString());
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

            public WeekViewHolder(View view) {
                super(view);
                tvIcon = view.findViewById(R.id.tvIcon);
            }
        }
    }

    /**
     * Drops the final character, for example "Mon,Wed," becomes "Mon,Wed"; an empty string would
     * throw, so callers only use it after checking that text is non-empty.
     */
    private static String removeLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without calling setResult, so the caller sees RESULT_CANCELED and
        // no event is posted.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Event posted when a batch is saved: it carries the batch data and either the edited entry's
     * index or -1 for a new batch.
     */
    public class AddBatchNotification {
        public AddSubject addSubject;
        public int position;

        public AddBatchNotification(AddSubject addSubject, int position) {
            this.addSubject = addSubject;
            this.position = position;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       try
       {
           super.onActivityResult(requestCode, resultCode, data);
           if (requestCode == GetAllStudentActivity.REQUEST_CODE) {
               if (resultCode == RESULT_OK) {

                   requiredValue = (List<ResponseItem>) data.getSerializableExtra("key");
                   Log.d("onActivityResult: ", String.valueOf(requiredValue));

                   // A new list is built rather than cleared, so earlier references to the
                   // previous selection keep their contents.
                   selectedList = new ArrayList<>();
                   selectedList.addAll(requiredValue);

                   // An empty returned selection switches the section back to its "none assigned"
                   // placeholder.
                   if (selectedList.size() != 0 && selectedList != null) {
                       student_recyclerView.setVisibility(View.VISIBLE);
                       no_student_assign.setVisibility(View.GONE);
                       Log.d("TAG", "adapter called: Student");
                       SelectedUserAdapter selectedUserAdapter = new SelectedUserAdapter(this, selectedList, 1);
                       student_recyclerView.setAdapter(selectedUserAdapter);
                   } else {
                       student_recyclerView.setVisibility(View.GONE);
                       no_student_assign.setVisibility(View.VISIBLE);
                   }
               }
           } else if (requestCode == GetAllTeacherActivity.REQUEST_CODE2) {
               if (resultCode == RESULT_OK) {
                   // Teacher results arrive under the same "key" extra as student results and are
                   // told apart only by the request code.
                   requiredValue1 = (List<ResponseItem>) data.getSerializableExtra("key");
                   Log.d("onActivityResult: ", String.valueOf(requiredValue));
                   selectedList1 = new ArrayList<>();
                   selectedList1.addAll(requiredValue1);


                   if (selectedList1.size() != 0 && selectedList1 != null) {
                       teacher_recyclerView.setVisibility(View.VISIBLE);
                       no_teacher_assign.setVisibility(View.GONE);
                       Log.d("TAG", "adapter called: teacher");
                       SelectedUserAdapter selectedUserAdapter = new SelectedUserAdapter(this, selectedList1, 2);
                       teacher_recyclerView.setAdapter(selectedUserAdapter);
                   } else {
                       teacher_recyclerView.setVisibility(View.GONE);
                       no_teacher_assign.setVisibility(View.VISIBLE);
                   }
               }
           }
       }
       catch (Exception e)
       {
           Toast.makeText(this, e.toString(),Toast.LENGTH_SHORT).show();
       }

    }








}
