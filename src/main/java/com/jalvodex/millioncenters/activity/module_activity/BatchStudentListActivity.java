/*
 * Shows the batches of one class for a chosen attendance date, either for learners or for teaching
 * staff depending on the "from" extra. onCreate reads the center token from preferences and the
 * class token and mode from the intent, shows today's date, and wires up the date picker and the
 * search box. onResume then loads the list, so it reloads each time the screen comes back. Picking
 * a date stores it in current_date and fetches again. Each response replaces
 * attendancebatchdataItemList and the adapter, which filter later narrows by batch name.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AttendBatchAdapter;
import com.jalvodex.millioncenters.model.attendBatchData.AttendBatchResponse;
import com.jalvodex.millioncenters.model.attendBatchData.AttendancebatchdataItem;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class BatchStudentListActivity extends AppCompatActivity {

    RecyclerView batchList_recyclerView;
    AttendBatchAdapter attendBatchAdapter;
    List<AttendancebatchdataItem> attendancebatchdataItemList;
    /**
     * current_date is shared by the date picker and getAttendBatchList; it starts as today and is
     * replaced by each picked date before the next request is built.
     */
    String token, class_token, current_date, fromValue;
    ProgressBar progressBar;
    EditText batch_search_data;
    /**
     * Seed values for the date picker; month is zero-based as Calendar and DatePickerDialog
     * expect, so July is held as 6.
     */
    private int day, month, year;
    TextView show_class_date;
    RelativeLayout class_select_data, student_batch_layout, nothing_here_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_student_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This token is sent as center_token in every batch request.
        token = QuickstartPreferences.getUserToken(BatchStudentListActivity.this);

        Intent intent = getIntent();
        if (intent != null) {
            class_token = intent.getExtras().getString("class_token");
            fromValue = intent.getExtras().getString("from");
            // fromValue also picks the request URL and is passed to the adapter, so it is compared
            // without regard to case against "student" and "staff"; for any other value the title
            // is left unchanged.
            if (fromValue.equalsIgnoreCase("student")){
                getSupportActionBar().setTitle("Learners - Select Batch");
            }else if (fromValue.equalsIgnoreCase("staff")){
                getSupportActionBar().setTitle("Teaching Staff");
            }
        }

        batch_search_data = findViewById(R.id.batch_search_data);
        show_class_date = findViewById(R.id.show_class_date);
        class_select_data = findViewById(R.id.class_select_data);
        student_batch_layout = findViewById(R.id.student_batch_layout);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);

        progressBar = findViewById(R.id.progress);
        batchList_recyclerView = findViewById(R.id.batchList_recyclerView);
        batchList_recyclerView.setHasFixedSize(true);
        batchList_recyclerView.setLayoutManager(new LinearLayoutManager(BatchStudentListActivity.this, LinearLayoutManager.VERTICAL, false));

        // Today's date is written zero-padded, so a ninth-month date reads "-09-", a form
        // showDatePickerDialog can later split on "-".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        current_date = sdf.format(new Date());
        Log.e("Current Date---", current_date);

        if (!current_date.equals("")) {
            show_class_date.setText(current_date);
        }

        class_select_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded from the text currently shown, so reopening it starts at
                // the last picked date rather than at today.
                showDatePickerDialog(show_class_date.getText().toString());
            }
        });


        // Filtering runs after each edit, on the whole typed text, against the list from the last
        // response.
        batch_search_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * Matches batch names case-insensitively as substrings; an empty query matches every batch.
     * The list and adapter are only set once a response has arrived, so typing before that point
     * filters nothing.
     */
    private void filter(String text) {
        ArrayList<AttendancebatchdataItem> filteredList = new ArrayList<>();

        if (attendancebatchdataItemList != null) {
            if (attendancebatchdataItemList.size() != 0) {
                for (AttendancebatchdataItem item : attendancebatchdataItemList) {
                    if (item.getBatchName().toLowerCase().contains(text.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
            }
        }
        if (attendBatchAdapter != null) {
            attendBatchAdapter.filterList(filteredList);
        }
    }

    private void showDatePickerDialog(String shownDate) {


        // An empty shown date falls back to today; otherwise the text is split on "-" and read as
        // year, month, day, which works for both the padded initial date and the unpadded picked
        // one.
        if (shownDate.contentEquals("")) {
            // Process to get Current Date
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] arrOfStr = shownDate.split("-");
            year = Integer.valueOf(arrOfStr[0]);
            // The shown month is one-based while the dialog wants zero-based, so "-07-" becomes 6
            // here, and onDateSet adds the 1 back.
            month = Integer.valueOf(arrOfStr[1]) - 1;
            day = Integer.valueOf(arrOfStr[2]);
        }
        DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
            // called when a date is picked in the dialog
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                int pYear = selectedYear;
                int pMonth = selectedMonth;
                int pDay = selectedDay;

                // Picked month and day are not zero-padded: choosing the fifth of March gives
                // month index 2, written "3", and day "5", so the text reads year-3-5 rather than
                // the padded form of the first load; this same text is sent as attendance_date.
                show_class_date.setText(pYear + "-" + (pMonth + 1) + "-" + pDay);
                current_date = pYear + "-" + (pMonth + 1) + "-" + pDay;

                // The spinner shown here is hidden again by either response callback.
                progressBar.setVisibility(View.VISIBLE);
                getAttendBatchList();
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(this, pickerListener, year, month, day);
        // Dates after now cannot be chosen, so attendance is only looked up for today or earlier.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePicker.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation just closes this screen, returning to the one that started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAttendBatchList();
    }

    private void getAttendBatchList() {
        String url = "";
        // The mode chooses between the student and teacher endpoints; both take the same three
        // query parameters, sent in the URL of a POST with no body.
        if (fromValue.equalsIgnoreCase("student")) {
            url = "https://www.center-portal.example/index.php/ApiData/Classapi/getbbatchstudentdata/?center_token=" + token + "&class_token=" + class_token + "&attendance_date=" + current_date;
        }else if (fromValue.equalsIgnoreCase("staff")) {
            url = "https://www.center-portal.example/index.php/ApiData/Classapi/getbbatchteacherdata/?center_token=" + token + "&class_token=" + class_token + "&attendance_date=" + current_date;
        }
        Log.d("attendance_batch_data", url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("attend_batch_response", response.toString());

                        Gson gson = new Gson();
                        // Gson maps the whole response into AttendBatchResponse; its
                        // attendancebatchdata list becomes the list that filter searches.
                        AttendBatchResponse attendBatchResponse = gson.fromJson(response.toString(), AttendBatchResponse.class);

                        attendancebatchdataItemList = attendBatchResponse.getAttendancebatchdata();

                        // A non-empty list gets a fresh adapter and the batch layout. An empty one
                        // shows the "nothing here" layout instead, and the adapter from an earlier
                        // response stays referenced, so filter keeps acting on it.
                        if (attendancebatchdataItemList.size() != 0) {
                            // The adapter receives class_token and fromValue along with the items,
                            // so it has the class and mode alongside each batch.
                            attendBatchAdapter = new AttendBatchAdapter(BatchStudentListActivity.this, attendancebatchdataItemList, class_token, fromValue);
                            batchList_recyclerView.setAdapter(attendBatchAdapter);
                            progressBar.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.GONE);
                            student_batch_layout.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                            student_batch_layout.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    // Errors are logged and the progress bar shown after a date pick is hidden.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("attend_batch_error", error.toString());
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // The request goes on the app-wide Volley queue; its callbacks arrive on the main thread,
        // where they update the views.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
