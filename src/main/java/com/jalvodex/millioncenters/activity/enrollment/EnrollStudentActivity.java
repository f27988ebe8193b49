/*
 * Shows the students of one batch for a chosen date, loaded from the server, and narrows them by
 * name as the user types. onCreate reads the center token from preferences and the batch details
 * from the launching intent, wires the search box and the date row, and sets the date to today.
 * onResume and every date picked in the dialog call getAttentStudentList, which sends the batch
 * token and current_date and then swaps in a new list and adapter. filter reads that latest list,
 * so the search only has an effect after a load that returned students.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.EnrollStudentListAdapter;
import com.jalvodex.millioncenters.model.attendStudentData.AttendStudentResponse;
import com.jalvodex.millioncenters.model.attendStudentData.AttendancestudentdataItem;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class EnrollStudentActivity extends AppCompatActivity {
    RelativeLayout student_layout, nothing_here_layout, class_select_data;
    RecyclerView studentList_recyclerView;
    TextView show_class_date, textViewOptions;
    EnrollStudentListAdapter attendStudentListAdapter;
    /**
     * Full list from the latest response; filter builds narrowed copies from it, so clearing the
     * search box brings back every row of that response.
     */
    List<AttendancestudentdataItem> attendancestudentdataItemList;
    /**
     * token is the center token from preferences, sent as center_token; current_date is sent as
     * attendance_date and is replaced whenever a date is picked.
     */
    String token, class_token, batch_token, batch_name, current_date;
    CheckBox checked_attendance;

    ProgressBar progressBar;
    /**
     * year, month and day seed the date dialog; month is zero-based, as Calendar and
     * DatePickerDialog expect.
     */
    private int year;
    private int month;
    private int day;
    int status = 0;
    EditText student_search_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_student);

        // Read before any request is built, because every load puts this value in the query
        // string.
        token = QuickstartPreferences.getUserToken(this);

        //get enroll detail

        Intent intent = getIntent();
        // batch_token goes into each request and batch_name becomes the action bar title, so both
        // must be read before the first load in onResume.
        if (intent != null) {
            batch_token = intent.getExtras().getString("batch_token");
            batch_name = intent.getExtras().getString("batch_name");
            class_token = intent.getExtras().getString("class_token");

        }


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(batch_name);


        student_search_data = findViewById(R.id.student_search_data);
        show_class_date = findViewById(R.id.show_class_date);
        class_select_data = findViewById(R.id.class_select_data);
        textViewOptions = findViewById(R.id.textViewOptions);
        checked_attendance = findViewById(R.id.checked_attendance);
        student_layout = findViewById(R.id.student_layout);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        progressBar = findViewById(R.id.progress);

        //Student list
        studentList_recyclerView = findViewById(R.id.studentList_recyclerView);
        studentList_recyclerView.setHasFixedSize(true);
        studentList_recyclerView.setLayoutManager(new LinearLayoutManager(EnrollStudentActivity.this, LinearLayoutManager.VERTICAL, false));
        studentList_recyclerView.addItemDecoration(new DividerItemDecoration(EnrollStudentActivity.this, DividerItemDecoration.VERTICAL));

        // Each edit runs filter on the whole current text, not just the changed characters.
        student_search_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });
        // Four-digit year, then month and day as two digits each, joined by dashes;
        // showDatePickerDialog splits this form back into its parts.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        current_date = df.format(new Date());

        Log.e("Current Date---", current_date);
        // The formatted date is never empty, so the label always starts with today's date.
        if (!current_date.equals("")) {
            show_class_date.setText(current_date);
        }

        // The dialog opens on whatever date the label shows, so it reopens on the last date
        // picked.
        class_select_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    showDatePickerDialog(show_class_date.getText().toString());
            }
        });
    }

    /**
     * Narrows the shown rows to names that contain the typed text, ignoring case. An empty text
     * matches every name and restores the full list. It uses the list and adapter from the last
     * response, so typing before the first successful load with data does nothing.
     */
    private void filter(String text) {
        if (attendancestudentdataItemList == null || attendStudentListAdapter == null) {
            return;
        }

        //new array list that will hold the filtered data
        ArrayList<AttendancestudentdataItem> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (AttendancestudentdataItem s : attendancestudentdataItemList) {
            //if the existing elements contains the search input
            if (s.getName().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        attendStudentListAdapter.filterList(filterdNames);
    }
    /**
     * Splits the "year-month-day" text on dashes and subtracts one from the month for the picker;
     * a month part of 07 becomes 6. Integer.valueOf accepts both padded and unpadded parts, so
     * text written by the listener below parses too. An empty string falls back to today's date
     * from Calendar.
     */
    private void showDatePickerDialog(String current_date) {
        if (current_date.contentEquals("")) {
            Calendar cal = Calendar.getInstance();
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] dateP = current_date.split("-");
            year = Integer.valueOf(dateP[0]);
            month = Integer.valueOf(dateP[1]) - 1;
            day = Integer.valueOf(dateP[2]);
        }


        // Adds one back to the zero-based month and joins the parts without padding; month index 6
        // and day 5 give a string ending in -7-5. The label and current_date get the same string,
        // then the list reloads for that date.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int curyear, int monthOfYear, int dayOfMonth) {
                show_class_date.setText(curyear + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    EnrollStudentActivity.this.current_date = curyear + "-" + (monthOfYear + 1) + "-" + dayOfMonth + "";
                    progressBar.setVisibility(View.VISIBLE);
                    getAttentStudentList();

            }
        };
        DatePickerDialog date = new DatePickerDialog(EnrollStudentActivity.this,
                listener, year, month, day);
        // Caps the picker at the current moment, so only today or earlier dates can be chosen.
        date.getDatePicker().setMaxDate(System.currentTimeMillis());
        date.show();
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

    @Override
    protected void onResume() {
        super.onResume();
        getAttentStudentList();
    }

    /**
     * POSTs with all parameters in the query string and no body. On success Gson maps the reply to
     * AttendStudentResponse, and a non-empty list gets a fresh adapter. That drops any earlier
     * filtering, so all rows show even if the search box still holds text. An empty list shows the
     * placeholder instead of the list.
     */
    private void getAttentStudentList() {
        Log.d("attendance_student_data", "https://www.learning-portal.example/index.php/ApiData/Classapi/getstudentfrombatch/?batch_token=" + batch_token + "&attendance_date=" + current_date);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.learning-portal.example/index.php/ApiData/Classapi/getstudentfrombatch/?center_token=" + token + "&batch_token=" + batch_token + "&attendance_date=" + current_date, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("attend_student_response", response.toString());
                        AttendStudentResponse attendStudentResponse = new Gson().fromJson(response.toString(), AttendStudentResponse.class);
                        attendancestudentdataItemList = attendStudentResponse.getAttendancestudentdata();
                        if (attendancestudentdataItemList.size() != 0) {
                            attendStudentListAdapter = new EnrollStudentListAdapter(EnrollStudentActivity.this, attendancestudentdataItemList);
                            studentList_recyclerView.setAdapter(attendStudentListAdapter);
                            progressBar.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.GONE);
                            student_layout.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                            student_layout.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the progress bar is hidden, the earlier list is replaced by the
                // placeholder and a short message is shown.
                Log.d("attend_student_error", error.toString());
                progressBar.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
                student_layout.setVisibility(View.GONE);
                Toast.makeText(EnrollStudentActivity.this, "Could not load students", Toast.LENGTH_SHORT).show();
            }
        });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
