/*
 * Shows one stored batch (name, days, timings, fee, payment cycle, currency, start and end dates,
 * class mode, platform link, students and teachers), lets the user open single fields for editing,
 * and posts the result to the server. onCreate fills the read-only views and preselects the
 * spinners from the BatchdataItem extra, while getUserDetails fetches the currency list and fills
 * the currency spinner when the reply arrives. Edit icons and results from the student, teacher
 * and timing screens (request codes 1, 2 and 3) set the shared flags field and replace timings,
 * weekdays, selectedList and selectedList1. On update, if flags is set, onClick packs these into
 * one AddSubject inside addClassModel and UploadAsyncTask sends it as multipart form fields;
 * otherwise the screen just closes.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.DateUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.SelectedUserAdapter;
import com.jalvodex.millioncenters.listeners.OverlapDecoration;
import com.jalvodex.millioncenters.model.AddClassModel;
import com.jalvodex.millioncenters.model.AddSubject;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditBatchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Pencil icons; each one hides a field's TextView and shows its input, and most of them also
     * set flags.
     */
    ImageView edit_batch_name, edit_batch_timing, edit_student_data, edit_teacher_data,
            edit_batch_Payment, edit_batch_Fee, edit_batch_Currency, edit_end_time, edit_Class_type, edit_Start_time;
    Button update_batches;
    TextView no_student_assign, no_teacher_assign, show_batch_time, show_batch_days, show_batch_name
            , show_Payment, show_currency, show_Fee, show_Start_date, show_end_date, show_Class_type;
    RecyclerView show_students, show_teacher;
    EditText enter_batch_name, enter_FEEs, enter_Batch_Url, Edit_enter_fee
            , Edit_start_BatchDate, Edit_end_BatchDate;
    AddClassModel addClassModel;
    BatchdataItem batchdataItem;
    Gson gson;
    /**
     * responseItemList holds the batch's students as loaded and is what the student picker
     * receives. selectedList is what gets uploaded: it starts with the same objects and is
     * replaced by the picker result for request code 1. The lists suffixed 1 are the teacher
     * counterparts for request code 2.
     */
    List<ResponseItem> responseItemList, selectedList;
    List<ResponseItem> responseItemList1, selectedList1;
    /**
     * Raw lists read from the picker results before they are copied into fresh selected lists.
     */
    List<ResponseItem> requiredValue1, requiredValue;
    Spinner Edit_payment_cycle, Edit_currency_cycle, platfrom_TypeSpinner;
    /**
     * code is the currency chosen in the currency spinner and stays null until the user-details
     * reply arrives and that spinner reports a selection; other_platformType is filled by the
     * platform spinner listener.
     */
    String user_id, payment_cycle, code, fees, fcmToken, class_type,
            other_platformType, start_date, end_date, currencies, token;
    /**
     * Start as the batch's stored values and are replaced only by a successful result from
     * EditBatchTimingActivity; both are always sent on update.
     */
    String timings, weekdays;
    /**
     * Becomes true once any edit icon (except the teacher one) is tapped or any picker returns;
     * update sends a request only when it is true and otherwise just closes.
     */
    boolean flags = false;
    LinearLayout platfrom_type_spin, batch_url;
    private UploadAsyncTask uploadAsyncTask;
    DatePickerDialog datePickerDialog;
    Calendar c;
    String[] currencyArray;
    String link;
    private List<String> classTypeList;
    /**
     * Every send through update clears the list and appends one AddSubject, so the JSON array
     * that is sent holds one entry.
     */
    List<AddSubject> addSubjectList;
    List<String> paymentCycleList;
    /**
     * Holds the label text of the checked mode radio button. It starts as a single space so the
     * equals checks in onClick run on a non-null value even when the stored class type matches
     * none of the three modes.
     */
    String event_Creation_ModeValue = " ";
    private RadioGroup event_Creation;
    RadioButton onlineplatfrom_RadioButton, onlineRadioButton, offline;
    String other_platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_batch);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Batch");

        // user_id and fcmToken must be read before getUserDetails, because that method builds them
        // into its request URL.
        user_id = QuickstartPreferences.getUserId(this);
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        token =QuickstartPreferences.getUserToken(this);

        selectedList = new ArrayList<>();
        selectedList1 = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            // Every later line dereferences batchdataItem, so the screen needs the
            // "all_batch_data" extra to be present.
            batchdataItem = (BatchdataItem) intent.getSerializableExtra("all_batch_data");
        }
        gson = new Gson();
        addClassModel = new AddClassModel();
        addSubjectList = new ArrayList<>();
        responseItemList = new ArrayList<>();
        responseItemList1 = new ArrayList<>();

        // The request is only queued here. Volley delivers its reply on the main thread after
        // onCreate returns, so by then Edit_currency_cycle and show_currency are already bound.
        getUserDetails();

        no_student_assign = findViewById(R.id.no_student_assign);
        no_teacher_assign = findViewById(R.id.no_teacher_assign);
        //Date
        edit_end_time = findViewById(R.id.edit_end_time);
        show_end_date = findViewById(R.id.show_end_date);
        edit_Start_time = findViewById(R.id.edit_Start_time);
        show_Start_date = findViewById(R.id.show_Start_date);
        Edit_start_BatchDate = findViewById(R.id.Edit_start_BatchDate);
        Edit_end_BatchDate = findViewById(R.id.Edit_end_BatchDate);
        //Mode
        show_Class_type = findViewById(R.id.show_Class_type);
        edit_Class_type = findViewById(R.id.edit_Class_type);
        enter_Batch_Url = findViewById(R.id.enter_Batch_Url);
        platfrom_type_spin = findViewById(R.id.platfrom_type_spin);
        batch_url = findViewById(R.id.batch_url);
        update_batches = findViewById(R.id.update_batches);
        show_batch_time = findViewById(R.id.show_batch_time);
        show_batch_days = findViewById(R.id.show_batch_days);
        edit_batch_name = findViewById(R.id.edit_batch_name);
        edit_batch_timing = findViewById(R.id.edit_batch_timing);
        edit_student_data = findViewById(R.id.edit_student_data);
        edit_teacher_data = findViewById(R.id.edit_teacher_data);
        show_batch_name = findViewById(R.id.show_batch_name);
        enter_batch_name = findViewById(R.id.enter_batch_name);
        Edit_payment_cycle = findViewById(R.id.Edit_payment_cycle);
        Edit_enter_fee = findViewById(R.id.Edit_enter_fee);
        edit_batch_Fee = findViewById(R.id.edit_batch_Fee);
        platfrom_TypeSpinner = findViewById(R.id.platfrom_TypeSpinner);
        edit_batch_Currency = findViewById(R.id.edit_batch_Currency);
        Edit_currency_cycle = findViewById(R.id.Edit_currency_cycle);
        show_Payment = findViewById(R.id.show_Payment);
        show_currency = findViewById(R.id.show_currency);
        show_Fee = findViewById(R.id.show_Fee);
        edit_batch_Payment = findViewById(R.id.edit_batch_Payment);
        event_Creation = findViewById(R.id.event_Creation);
        onlineplatfrom_RadioButton = findViewById(R.id.onlineplatfrom_RadioButton);
        onlineRadioButton = findViewById(R.id.onlineRadioButton);
        offline = findViewById(R.id.offline);
        // Hidden by default; only the "online on other platform" branch below shows it again.
        platfrom_type_spin.setVisibility(View.GONE);
        show_students = findViewById(R.id.show_students);
        show_students.setHasFixedSize(true);
        // The overlap decoration is applied to the student row only, not to the teacher row.
        show_students.addItemDecoration(new OverlapDecoration());
        show_students.setLayoutManager(new LinearLayoutManager(EditBatchActivity.this, LinearLayoutManager.HORIZONTAL, false));

        show_teacher = findViewById(R.id.show_teacher);
        show_teacher.setHasFixedSize(true);
        show_teacher.setLayoutManager(new LinearLayoutManager(EditBatchActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // Read-only texts shown until the matching edit icon swaps in an input.
        show_batch_name.setText(batchdataItem.getBatchName());
        show_batch_days.setText(batchdataItem.getDays());
        show_batch_time.setText(batchdataItem.getTimings());

        // The name and fee inputs are filled here, and the start and end date inputs are filled
        // from the shown dates below and again when their edit icons are tapped or a date is picked.
        enter_batch_name.setText(batchdataItem.getBatchName());
        Edit_enter_fee.setText(batchdataItem.getFees());
        show_Payment.setText(batchdataItem.getPayment_cycle());
        show_Fee.setText(batchdataItem.getFees());
        try {
            // Stored dates come in yyyy-MM-dd form and are shown as dd-MM-yyyy, and the date inputs
            // start with the shown text. All calls share one try block, so if the start date fails
            // to parse, the rest is not set either.
            show_Start_date.setText(DateUtils.formatDateFromDateString("yyyy-MM-dd", "dd-MM-yyyy", batchdataItem.getStart_date()));
            show_end_date.setText(DateUtils.formatDateFromDateString("yyyy-MM-dd", "dd-MM-yyyy", batchdataItem.getEnd_date()));
            Edit_start_BatchDate.setText(show_Start_date.getText());
            Edit_end_BatchDate.setText(show_end_date.getText());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        show_Class_type.setText(batchdataItem.getClass_type());
        enter_Batch_Url.setText(batchdataItem.getLink());
        // The three exact, case-sensitive matches below pick the radio button. If the stored class
        // type matches none of them, no button is checked and the mode value stays a single space.
        if (batchdataItem.getClass_type().equals("online")) {
            onlineRadioButton.setChecked(true);
            // The mode value is taken from the radio button's label, not from the stored string,
            // so the check in onClick depends on the label text.
            event_Creation_ModeValue = (onlineRadioButton.getText().toString());
            platfrom_type_spin.setVisibility(View.GONE);
            batch_url.setVisibility(View.GONE);
        }
        if (batchdataItem.getClass_type().equals("offline")) {
            offline.setChecked(true);
            event_Creation_ModeValue = (offline.getText().toString());
            platfrom_type_spin.setVisibility(View.GONE);
            batch_url.setVisibility(View.GONE);
        }
        if (batchdataItem.getClass_type().equals("online on other platform")) {
            onlineplatfrom_RadioButton.setChecked(true);
            event_Creation_ModeValue = (onlineplatfrom_RadioButton.getText().toString());
            // Only this mode shows the platform spinner and the link field.
            platfrom_type_spin.setVisibility(View.VISIBLE);
            batch_url.setVisibility(View.VISIBLE);
        }

        // Copied into fields so that a result from the timing screen can replace them before
        // upload.
        timings = batchdataItem.getTimings();
        weekdays = batchdataItem.getDays();

        classTypeList = new ArrayList<>();
        // Fixed platform names; their order sets the spinner positions that the loop below matches
        // against.
        classTypeList.add("Zoom");
        classTypeList.add("Webex");
        classTypeList.add("Teams");
        classTypeList.add("FB");

        ArrayAdapter<String> classtypdAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, classTypeList);
        classtypdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        platfrom_TypeSpinner.setAdapter(classtypdAdapter);

        // Preselect the stored platform; setAdapter resets the selection, so this comes after it
        for (int i = 0; i <= 3; i++) {
            // The bound 3 covers the four entries. If the stored platform is not among them, the
            // spinner stays at position 0.
            if (classTypeList.get(i).equals(batchdataItem.getOther_platform())) {
                platfrom_TypeSpinner.setSelection(i);
            }
        }

        platfrom_TypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Also runs for the initial selection, because Spinner reports it once laid out,
                // so other_platformType gets a value even if the user never opens the spinner.
                other_platformType = classTypeList.get(position);
                Log.d("Hello selected", other_platformType.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        paymentCycleList = new ArrayList<>();
        // These labels must equal the stored payment cycle string exactly for the preselect loop
        // to find it.
        paymentCycleList.add("Monthly");
        paymentCycleList.add("Quarterly");
        paymentCycleList.add("Half Yearly");
        paymentCycleList.add("Yearly");
        paymentCycleList.add("One Time Payment");

        ArrayAdapter<String> paymentcycleAddapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paymentCycleList);
        paymentcycleAddapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Edit_payment_cycle.setAdapter(paymentcycleAddapter);

        // Preselect the stored payment cycle
        for (int i = 0; i < paymentCycleList.size(); i++) {
            // Exact, case-sensitive match; with no match the spinner keeps position 0.
            if (paymentCycleList.get(i).equals(batchdataItem.getPayment_cycle())) {
                Edit_payment_cycle.setSelection(i);
            }
        }

        Edit_payment_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                payment_cycle = paymentCycleList.get(i);
                Log.d("Viskjdjfd123", payment_cycle.toString());

                // Copies the choice into show_Payment because the upload reads the payment cycle
                // from that TextView, not from payment_cycle.
                show_Payment.setText(payment_cycle.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Rebuilds each student as a ResponseItem of image, id and name. Both lists hold the same
        // objects at the same index, so responseItemList.get(i) is the item just added.
        for (int i = 0; i < batchdataItem.getStudentdata().size(); i++) {
            String img = batchdataItem.getStudentdata().get(i).getImage();
            String id = batchdataItem.getStudentdata().get(i).getId();
            String name = batchdataItem.getStudentdata().get(i).getName();
            responseItemList.add(new ResponseItem(img, id, name));
            selectedList.add(responseItemList.get(i));
        }
        // Same copy for teachers into responseItemList1 and selectedList1.
        for (int i = 0; i < batchdataItem.getTeacherdata().size(); i++) {
            String img = batchdataItem.getTeacherdata().get(i).getImage();
            String id = batchdataItem.getTeacherdata().get(i).getId();
            String name = batchdataItem.getTeacherdata().get(i).getName();
            responseItemList1.add(new ResponseItem(img, id, name));
            selectedList1.add(responseItemList1.get(i));
        }
        // An empty list hides the row and shows the "no student" text instead.
        if (responseItemList.size() == 0 || responseItemList == null) {
            show_students.setVisibility(View.GONE);
            no_student_assign.setVisibility(View.VISIBLE);
        } else {
            show_students.setVisibility(View.VISIBLE);
            no_student_assign.setVisibility(View.GONE);
            // Passes 1 for the student list; the teacher list below passes 2.
            SelectedUserAdapter selectedUserAdapter = new SelectedUserAdapter(EditBatchActivity.this, responseItemList, 1);
            show_students.setAdapter(selectedUserAdapter);
        }

        if (responseItemList1.size() == 0 || responseItemList1 == null) {
            show_teacher.setVisibility(View.GONE);
            no_teacher_assign.setVisibility(View.VISIBLE);
        } else {
            show_teacher.setVisibility(View.VISIBLE);
            no_teacher_assign.setVisibility(View.GONE);
            SelectedUserAdapter selectedUserAdapter1 = new SelectedUserAdapter(EditBatchActivity.this, responseItemList1, 2);
            show_teacher.setAdapter(selectedUserAdapter1);
        }

        Edit_start_BatchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the start date input always opens the picker, whether or not its edit
                // icon was used.
                showDatePicker();
            }
        });

        Edit_end_BatchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showendsDatePicker();
            }
        });


        // Event creation mode
        event_Creation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switches on the checked id, stores that button's label as the mode, and shows
                // the link and platform views only for the other-platform choice. This listener is
                // set after the initial setChecked calls in onCreate, so those calls neither toast
                // nor reach this switch.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.onlineRadioButton:
                        event_Creation_ModeValue = (onlineRadioButton.getText().toString());
                        batch_url.setVisibility(View.GONE);
                        platfrom_type_spin.setVisibility(View.GONE);
                        Toast.makeText(EditBatchActivity.this, "" + event_Creation_ModeValue, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.onlineplatfrom_RadioButton:
                        event_Creation_ModeValue = (onlineplatfrom_RadioButton.getText().toString());
                        batch_url.setVisibility(View.VISIBLE);
                        platfrom_type_spin.setVisibility(View.VISIBLE);
                        Toast.makeText(EditBatchActivity.this, "" + event_Creation_ModeValue, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.offline:
                        event_Creation_ModeValue = (offline.getText().toString());
                        batch_url.setVisibility(View.GONE);
                        platfrom_type_spin.setVisibility(View.GONE);
                        Toast.makeText(EditBatchActivity.this, "" + event_Creation_ModeValue, Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });

        // One onClick handles all these icons and the update button, dispatching on view id.
        edit_batch_name.setOnClickListener(this);
        edit_batch_timing.setOnClickListener(this);
        edit_student_data.setOnClickListener(this);
        edit_teacher_data.setOnClickListener(this);
        update_batches.setOnClickListener(this);
        edit_batch_Payment.setOnClickListener(this);
        edit_batch_Fee.setOnClickListener(this);
        edit_Start_time.setOnClickListener(this);
        edit_end_time.setOnClickListener(this);
        edit_Class_type.setOnClickListener(this);
        edit_batch_Currency.setOnClickListener(this);

    }

    private void getUserDetails() {
        // Sends a POST with user id and FCM token in the query string and no body.
        String url = "https://www.tutor-portal.example/index.php/ApiData/frontend/getUser_details/?id=" + user_id + "&fcm_id=" + fcmToken;
        Log.d("GET_USER_DETAILS_URL", url);
        JsonObjectRequest userDetailsRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());
                Gson gson = new Gson();
                // The reply is mapped onto UserDataResponse; only its currency field is used here.
                UserDataResponse userDataResponse = gson.fromJson(response.toString(), UserDataResponse.class);

                currencies = userDataResponse.getCurrency();
                Log.d("hddjsahdhjkd12", currencies);
                setAdapter(currencies);

                // The currency field is one comma-separated string. For example, "A,B" becomes the
                // entries "A" and "B"; spaces are not trimmed, so "A, B" yields " B".
                currencyArray = currencies.split(",");
                ArrayAdapter<String> currencytypeAdapter = new ArrayAdapter<String>(EditBatchActivity.this, android.R.layout.simple_spinner_item, currencyArray);
                currencytypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Edit_currency_cycle.setAdapter(currencytypeAdapter);
                // Preselect the stored currency; with no match the spinner keeps position 0.
                for (int i = 0; i < currencyArray.length; i++) {
                    if (currencyArray[i].equals(batchdataItem.getCurrency())) {
                        Edit_currency_cycle.setSelection(i);
                    }
                }

                Edit_currency_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Stores the chosen code in preferences and in show_currency, and code is
                        // what the upload sends. Spinner reports its selected item once laid out,
                        // so code takes the stored currency even if the user never opens the spinner.
                        code = Edit_currency_cycle.getItemAtPosition(i).toString();
                        QuickstartPreferences.setBatch_Currency(EditBatchActivity.this, code);
                        show_currency.setText(code);
                        Log.d("SpinRs12132", code);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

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

        // Queued on the app-wide request queue held by AppController.
        AppController.getInstance().addToRequestQueue(userDetailsRequest);
    }

    private void setAdapter(String currencies) {

    }

    private void showendsDatePicker() {
        // The picker opens on today, and its minimum is the current instant, so past days cannot
        // be chosen.
        Calendar mcurrenttime = Calendar.getInstance();
        int Year = mcurrenttime.get(Calendar.YEAR);
        int Month = mcurrenttime.get(Calendar.MONTH);
        int day = mcurrenttime.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, so 1 is added. The text has no zero padding: day
                // 5 with month index 2 gives "5-3-" followed by the year.
                Edit_end_BatchDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, Year, Month, day);
        datePickerDialog.getDatePicker().setMinDate(mcurrenttime.getTimeInMillis());
        datePickerDialog.show();
    }

    private void showDatePicker() {

        // c is kept as a field so the listener below can write the picked values into it.
        c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);
        int Month = c.get(Calendar.MONTH);
        int Day = c.get(Calendar.DATE);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month + 1);
                c.set(Calendar.DATE, dayOfMonth);
                // Same unpadded day-month-year text as the end picker.
                Edit_start_BatchDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, Year, Month, Day);
        // The minimum is one second before now, so it cannot fall after the picker's initial
        // instant and today stays selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View V) {
        switch (V.getId()) {
            case R.id.edit_batch_name:
                flags = true;
                show_batch_name.setVisibility(View.GONE);
                enter_batch_name.setVisibility(View.VISIBLE);
                // Resets the input to the stored name on every tap, which drops anything typed
                // before.
                enter_batch_name.setText(batchdataItem.getBatchName());
                break;
            case R.id.edit_batch_timing:
                flags = true;
                // Opens the timing screen with the current timings and days; its result comes back
                // under request code 3.
                Intent i = new Intent(EditBatchActivity.this, EditBatchTimingActivity.class);
                i.putExtra("batch_time", timings);
                i.putExtra("batch_days", weekdays);
                startActivityForResult(i, EditBatchTimingActivity.REQUEST_CODE3);
                break;
            case R.id.edit_Start_time:
                flags = true;
                show_Start_date.setVisibility(View.GONE);
                Edit_start_BatchDate.setVisibility(View.VISIBLE);
                try {
                    // Converts the stored yyyy-MM-dd start date to the dd-MM-yyyy form that the
                    // update step parses back.
                    Edit_start_BatchDate.setText(DateUtils.formatDateFromDateString("yyyy-MM-dd", "dd-MM-yyyy", batchdataItem.getStart_date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.edit_end_time:
                flags = true;
                show_end_date.setVisibility(View.GONE);
                Edit_end_BatchDate.setVisibility(View.VISIBLE);
                try {
                    // Same conversion for the end date.
                    Edit_end_BatchDate.setText(DateUtils.formatDateFromDateString("yyyy-MM-dd", "dd-MM-yyyy", batchdataItem.getEnd_date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.edit_student_data:
                // The picker's payment dialog reads the batch fee from preferences.
                QuickstartPreferences.setBATCH_FEE(this, batchdataItem.getFees());
                // When the batch has students, the picker gets responseItemList (the originally
                // loaded list, not a later pick), a "data" marker and the batch token; otherwise
                // it gets only "nodata". flags is not set here, but onActivityResult sets it.
                if (responseItemList.size() != 0) {
                    Intent studentPicker = new Intent(EditBatchActivity.this, GetAllStudentActivity.class);
                    studentPicker.putExtra("selected_student", (Serializable) responseItemList);
                    studentPicker.putExtra("liat_data", "data");
                    studentPicker.putExtra("batch_token", batchdataItem.getBatchToken());
                    startActivityForResult(studentPicker, GetAllStudentActivity.REQUEST_CODE);
                } else {
                    Intent studentPicker = new Intent(EditBatchActivity.this, GetAllStudentActivity.class);
                    studentPicker.putExtra("liat_data", "nodata");
                    startActivityForResult(studentPicker, GetAllStudentActivity.REQUEST_CODE);
                }
                break;
            case R.id.edit_teacher_data:
                // The teacher picker gets no extras; its result comes back under request code 2.
                Intent teacherPicker = new Intent(EditBatchActivity.this, GetAllTeacherActivity.class);
                startActivityForResult(teacherPicker, GetAllTeacherActivity.REQUEST_CODE2);
                break;
            case R.id.edit_batch_Payment:
                flags = true;
                // Only shows the spinner; the chosen cycle reaches the upload through
                // show_Payment.
                Edit_payment_cycle.setVisibility(View.VISIBLE);
                show_Payment.setVisibility(View.GONE);
                break;
            case R.id.edit_batch_Currency:
                flags = true;
                // Only shows the spinner; the chosen currency reaches the upload through code.
                Edit_currency_cycle.setVisibility(View.VISIBLE);
                show_currency.setVisibility(View.GONE);
                break;
            case R.id.edit_batch_Fee:
                flags = true;
                show_Fee.setVisibility(View.GONE);
                Edit_enter_fee.setVisibility(View.VISIBLE);
                // Like the name field, this resets the input to the stored fee on each tap.
                Edit_enter_fee.setText(batchdataItem.getFees());
                break;
            case R.id.edit_Class_type:
                flags = true;
                show_Class_type.setVisibility(View.GONE);
                // Reveals the mode radio group; its listener then drives the mode value and the
                // link views.
                edit_Class_type.setVisibility(View.VISIBLE);
                event_Creation.setVisibility(View.VISIBLE);
                break;
            case R.id.update_batches:
                // Only the label "Online on other platform" requires a link. Empty text gets a
                // field error, and text without "http" in it gets a toast; in both cases nothing
                // is sent.
                if (event_Creation_ModeValue.equals("Online on other platform")) {
                    if (!enter_Batch_Url.getText().toString().isEmpty()) {
                        if (enter_Batch_Url.getText().toString().contains("http")) {
                            if (flags == true) {
                                // The typed fee is copied into show_Fee and then read back from it
                                // for the request.
                                show_Fee.setText(Edit_enter_fee.getText().toString());

                                addSubjectList.clear();
                                try {
                                    // Argument order: name, timings, weekdays, fee, currency code,
                                    // payment cycle from show_Payment, lowercased mode, platform,
                                    // link, start and end dates converted from dd-MM-yyyy to
                                    // yyyy-MM-dd, students, teachers. If either date fails to
                                    // parse, the catch skips this add and the upload.
                                    addSubjectList.add(new AddSubject(enter_batch_name.getText().toString(),
                                            timings, weekdays, show_Fee.getText().toString(), code, show_Payment.getText().toString(), event_Creation_ModeValue.toLowerCase(),
                                            other_platformType, enter_Batch_Url.getText().toString(),
                                            DateUtils.formatDateFromDateString("dd-MM-yyyy","yyyy-MM-dd",Edit_start_BatchDate.getText().toString()),
                                            DateUtils.formatDateFromDateString("dd-MM-yyyy","yyyy-MM-dd",Edit_end_BatchDate.getText().toString()), selectedList, selectedList1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Enter valid batch dates", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                addClassModel.setAddSubjectList(addSubjectList);
                                // A new task is built for each send, since an AsyncTask instance
                                // can be executed only once.
                                uploadAsyncTask = new UploadAsyncTask(this);
                                uploadAsyncTask.execute();

                            } else {
                                // Nothing was edited, so the screen closes without any request.
                                finish();
                            }
                        } else {
                            Toast.makeText(this, "Enter valid Batch Url", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        enter_Batch_Url.setError("Enter Batch Url");
                    }
                } else {
                    // The other modes skip the link check but still send whatever the link field
                    // holds.
                    if (flags == true) {
                        show_Fee.setText(Edit_enter_fee.getText().toString());
                        addSubjectList.clear();
                        try {
                            addSubjectList.add(new AddSubject(enter_batch_name.getText().toString(),
                                    timings, weekdays, show_Fee.getText().toString(), code, show_Payment.getText().toString(), event_Creation_ModeValue.toLowerCase(),
                                    other_platformType, enter_Batch_Url.getText().toString(),
                                    DateUtils.formatDateFromDateString("dd-MM-yyyy","yyyy-MM-dd",Edit_start_BatchDate.getText().toString()),
                                    DateUtils.formatDateFromDateString("dd-MM-yyyy","yyyy-MM-dd",Edit_end_BatchDate.getText().toString()), selectedList, selectedList1));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Enter valid batch dates", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        addClassModel.setAddSubjectList(addSubjectList);
                        uploadAsyncTask = new UploadAsyncTask(this);
                        uploadAsyncTask.execute();
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Set for every returning screen, including cancelled ones, so a later update always
            // sends once any picker has been opened.
            flags = true;
            if (requestCode == GetAllStudentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // The "key" extra is copied into a fresh selectedList. responseItemList is left as
                // it was, so reopening the picker still passes the originally loaded students.
                requiredValue = (List<ResponseItem>) data.getSerializableExtra("key");
                Log.d("onActivityResult: ", String.valueOf(requiredValue));
                selectedList = new ArrayList<>();
                selectedList.addAll(requiredValue);
                // An empty pick hides the student row and shows the "no student" text.
                if (selectedList.size() == 0 || selectedList == null) {
                    show_students.setVisibility(View.GONE);
                    no_student_assign.setVisibility(View.VISIBLE);
                } else {
                    show_students.setVisibility(View.VISIBLE);
                    no_student_assign.setVisibility(View.GONE);
                    SelectedUserAdapter selectedUserAdapter = new SelectedUserAdapter(EditBatchActivity.this, selectedList, 1);
                    show_students.setAdapter(selectedUserAdapter);
                }
            } else if (requestCode == GetAllTeacherActivity.REQUEST_CODE2 && resultCode == Activity.RESULT_OK) {
                // Same handling for teachers under request code 2.
                requiredValue1 = (List<ResponseItem>) data.getSerializableExtra("key");
                Log.d("onActivityResult: ", String.valueOf(requiredValue1));
                selectedList1 = new ArrayList<>();
                selectedList1.addAll(requiredValue1);
                if (selectedList1.size() == 0 || selectedList1 == null) {
                    show_teacher.setVisibility(View.GONE);
                    no_teacher_assign.setVisibility(View.VISIBLE);
                } else {
                    show_teacher.setVisibility(View.VISIBLE);
                    no_teacher_assign.setVisibility(View.GONE);
                    SelectedUserAdapter selectedUserAdapter1 = new SelectedUserAdapter(EditBatchActivity.this, selectedList1, 2);
                    show_teacher.setAdapter(selectedUserAdapter1);
                }
            } else if (requestCode == EditBatchTimingActivity.REQUEST_CODE3 && resultCode == Activity.RESULT_OK) {
                timings = "";
                weekdays = "";
                // The timing screen's "timings" and "weekdays" extras replace the values sent on
                // update and refresh the two labels.
                timings = data.getExtras().getString("timings");
                weekdays = data.getExtras().getString("weekdays");
                fees = data.getExtras().getString("fees");
                show_batch_time.setText(timings);
                show_batch_days.setText(weekdays);
            }
        } catch (Exception e) {
            // Any exception in the result handling, for example a missing extra, is shown as a
            // toast instead of ending the screen.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the update request off the main thread, reports upload progress to a horizontal dialog,
     * and, on a reply with status "1", shows the server message and closes the screen.
     */
    private class UploadAsyncTask extends AsyncTask<Void, Integer, String> {
        /**
         * Each task makes its own client, which serves only this one request.
         */
        HttpClient httpClient = new DefaultHttpClient();
        private Context context;
        private ProgressDialog progressDialog;
        private Exception exception;

        private UploadAsyncTask(Context context) {
            // The context is this activity; doInBackground casts it to Activity to post work to
            // the UI thread.
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("Update Batches...");
            // The dialog can be cancelled, but cancelling only shows a toast; the request keeps
            // running.
            progressDialog.setCancelable(true);
            progressDialog.show();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Toast.makeText(context, "Report is not submitting", Toast.LENGTH_SHORT).show();
                }
            });
        }


        @Override
        protected String doInBackground(Void... params) {
            // Stays null unless the server returned a body.
            String responseString = null;
            String url = "https://www.tutor-portal.example/index.php/ApiData/Classapi/updatebatch/";
            Log.d("update_batch", url);
            try {
                HttpPost httppost = new HttpPost(url);

                MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();

                // Three form fields: the batch row id, the batch token, and the whole
                // addSubjectList as a JSON array under "batch".
                multipartEntityBuilder.addPart("rowid", new StringBody(batchdataItem.getRowid()));
                multipartEntityBuilder.addPart("batch_token", new StringBody(batchdataItem.getBatchToken()));
                String add_subject = gson.toJson(addClassModel.getAddSubjectList());
                Log.d("add_subject_data: ", add_subject);
                multipartEntityBuilder.addPart("batch", new StringBody(add_subject, ContentType.create("text/plain", Consts.UTF_8)));

                // MyHttpEntity wraps the multipart body and reports a float progress value, which
                // is cast to int and published to onProgressUpdate on the UI thread.
                MyHttpEntity.ProgressListener progressListener =
                        new MyHttpEntity.ProgressListener() {
                            @Override
                            public void transferred(float progress) {
                                publishProgress((int) progress);
                            }
                        };
                httppost.setEntity(new MyHttpEntity(multipartEntityBuilder.build(), progressListener));
                HttpResponse response = httpClient.execute(httppost);
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 reply is parsed; any other status is just logged below.
                if (statusCode == 200) {
                    progressDialog.dismiss();
                    responseString = EntityUtils.toString(r_entity);
                    Log.d("uploadresponse....", responseString.toString());
                    // An effectively final copy so the Runnable can read the body.
                    String finalResponseString = responseString;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Parsed on the UI thread so the toast and finish can run there. A
                                // missing "response" or "status" key throws JSONException, which
                                // is only printed. A status other than "1" leaves the screen open
                                // with no message.
                                JSONObject jsonObject = new JSONObject(finalResponseString.toString());
                                String response = jsonObject.getString("response");
                                String status = jsonObject.getString("status");
                                if (status.equals("1")) {
                                    Toast.makeText(EditBatchActivity.this, "" + response, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Non-200 body is logged and the dialog closed; the user gets no message.
                    responseString = EntityUtils.toString(r_entity);
                    Log.d("uploadresponse....", responseString.toString());
                    progressDialog.dismiss();
                    Log.d("Error occurred!: ", responseString);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Log.e("UPLOAD", e.getMessage());
                exception = e;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Log.e("UPLOAD", e.getMessage());
                exception = e;
            } catch (IOException e) {
                // Other I/O failures close the dialog without logging a message.
                e.printStackTrace();
                progressDialog.dismiss();
                exception = e;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            // The body, or null, is handed to onPostExecute.
            return responseString;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the latest progress published by the entity listener.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String resultString) {
            if (exception != null) {
                Toast.makeText(context, "Batch update failed", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
