/*
 * Lists a center's classes for one attendance date and hands the list to AttendClassAdapter. The
 * "from" extra decides whether the list is for learners or for teaching staff. The date starts as
 * today and changes through a date picker limited to days up to now. Each date change, and each
 * return to the foreground through onResume, posts a Volley request with the stored token and
 * current_date. The parsed list is kept so the search box can filter it by class name without
 * another request.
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
import android.widget.Toast;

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
import com.jalvodex.millioncenters.adapter.AttendClassAdapter;
import com.jalvodex.millioncenters.model.attendanceClassList.AttendClassListResponse;
import com.jalvodex.millioncenters.model.attendanceClassList.AttendanceclassdataItem;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class StudentClassListActivity extends AppCompatActivity {

    EditText class_search_data;
    TextView show_class_date;

    // variable for selected date
    String current_date;
    /**
     * Date the picker opens on; month is zero-based, as Calendar and DatePickerDialog use it.
     */
    private int year;
    private int month;
    private int day;

    /**
     * After each load the class list container and the empty-state layout are shown or hidden
     * opposite to each other.
     */
    RelativeLayout class_select_data, nothing_here_layout, student_class_layout;

    /**
     * fromValue is "student" or "staff" and selects both the title and the endpoint; token is sent
     * as center_token.
     */
    String fromValue, token;
    ProgressBar progressBar;

    AttendClassAdapter attendClassAdapter;
    RecyclerView classList_recyclerView;
    /**
     * Holds the list from the latest response and is replaced on each load; filter reads it as the
     * full, unfiltered list.
     */
    List<AttendanceclassdataItem> attendanceclassdataItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_class_list);

        // The token is read once here and reused for every reload.
        token = QuickstartPreferences.getUserToken(this);

        Intent intent = getIntent();
        if (intent != null) {
            // "from" is compared ignoring case, so "Student" and "STAFF" also match.
            fromValue = intent.getExtras().getString("from");
            if (fromValue.equalsIgnoreCase("student")) {
                getSupportActionBar().setTitle("Learners - Select Class");
            } else if (fromValue.equalsIgnoreCase("staff")) {
                getSupportActionBar().setTitle("Teaching Staff");
            }
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        class_search_data = findViewById(R.id.class_search_data);
        show_class_date = findViewById(R.id.show_class_date);
        class_select_data = findViewById(R.id.class_select_data);
        student_class_layout = findViewById(R.id.student_class_layout);

        progressBar = findViewById(R.id.progress);
        classList_recyclerView = findViewById(R.id.classList_recyclerView);
        // Item changes do not resize the RecyclerView itself, which lets it skip relayout of its
        // own bounds.
        classList_recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        classList_recyclerView.setLayoutManager(layoutManager);

        // Today's date is formatted as yyyy-MM-dd with zero-padded month and day, the same string
        // shown in the date row and sent to the server.
        current_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Log.e("Current Date---", current_date);
        if (!current_date.equals("")) {
            show_class_date.setText(current_date);
        }

        // Tapping the date row opens the picker on the date currently shown.
        class_select_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(show_class_date.getText().toString());
            }
        });

        // Search filter for the class list
        class_search_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //after the change calling the method and passing the search input
                filter(s.toString());
            }
        });
    }

    /**
     * Case-insensitive substring match on class name. It needs the list and adapter from a
     * successful non-empty load; before then it does nothing.
     */
    private void filter(String text){
        if (attendanceclassdataItemList == null || attendClassAdapter == null) {
            return;
        }
        // A new list is built on each call from the full list, so narrowing and widening the
        // search both work. Empty text keeps every item, since contains("") is true.
        ArrayList<AttendanceclassdataItem> filteredClass=new ArrayList<AttendanceclassdataItem>();
        for (AttendanceclassdataItem classItem:attendanceclassdataItemList){
            //if the existing elements contains the search input
            if(classItem.getClassName().toLowerCase().contains(text.toLowerCase())){
                //adding the element to filtered list
                filteredClass.add(classItem);
            }
        }
        attendClassAdapter.filterList(filteredClass);
    }

    // method to show the date picker dialog
    private void showDatePickerDialog(String data) {
        // With no shown date the picker opens on today; otherwise the shown text is split on "-"
        // into year, month and day.
        if (data.contentEquals("")) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

        } else {
            String[] split = data.split("-");
            year = Integer.valueOf(split[0]);
            // DatePickerDialog months are zero-based, so a text month of "03" or "3" gives 2.
            month = Integer.valueOf(split[1]) - 1;
            day = Integer.valueOf(split[2]);

        }
        // date select listener
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int cur_year, int monthOfYear,
                                  int dayOfMonth) {
                // set year, month and day of month in the date text view
                show_class_date.setText(cur_year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                // The picker's month is zero-based, so it is shifted back; month index 2 and day 5
                // give "-3-5" with no zero padding. Integer.valueOf above accepts both padded and
                // unpadded parts when the dialog is reopened.
                current_date = "" + cur_year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                // The progress bar stays visible until the response or error handler hides it.
                progressBar.setVisibility(View.VISIBLE);
                // reload the class list for the selected date
                getAttendanceClassList();

            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, listener, year, month, day);

        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every return to this screen, so the first load happens
        // here with today's date and later loads use the last picked date.
        getAttendanceClassList();
    }

    private void getAttendanceClassList() {
        String url = "";
        // Both endpoints take the same query parameters and differ only in whether learner or
        // teacher classes are returned.
        if (fromValue.equalsIgnoreCase("student")) {
            url = "https://www.tutor-portal.example/index.php/ApiData/Classapi/getcennterstudentclasses/" +
                    "?center_token=" + token + "&attendance_date=" + current_date;
        } else if (fromValue.equalsIgnoreCase("staff")) {
            url = "https://www.tutor-portal.example/index.php/ApiData/Classapi/getcennterteacherclasses/" +
                    "?center_token=" + token + "&attendance_date=" + current_date;
        }

        Log.d("attendance_class_data", "attendance_date=" + current_date);

        // The token and date are sent as query parameters with no body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("attendance_response",response.toString());

                Gson gson = new Gson();
                // Gson maps the response JSON onto AttendClassListResponse, whose
                // attendanceclassdata list drives the screen.
                AttendClassListResponse classListResponse = gson.fromJson(response.toString(), AttendClassListResponse.class);

                attendanceclassdataItemList = classListResponse.getAttendanceclassdata();

                // A non-empty list gets a fresh adapter showing all items; text already in the
                // search box is applied again only on its next edit. An empty list hides the list
                // and shows the empty-state layout.
                if (attendanceclassdataItemList.size() != 0) {
                    attendClassAdapter = new AttendClassAdapter(StudentClassListActivity.this,
                            attendanceclassdataItemList, fromValue);
                    classList_recyclerView.setAdapter(attendClassAdapter);
                    progressBar.setVisibility(View.GONE);
                    student_class_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    student_class_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            // On a network error the progress bar is hidden and a message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("attendance_error",error.toString());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(StudentClassListActivity.this,
                        "Unable to load classes. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // The request goes on the shared queue from AppController, and Volley calls the listeners
        // on the main thread, which the view updates need.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
