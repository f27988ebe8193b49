/*
 * Lists the batches of one class for a chosen attendance date and lets the user narrow that list
 * by name. onCreate reads the class token from the intent and the center token from preferences,
 * and sets the date to today. onResume then loads the list, so it is fetched on first start and
 * again whenever the screen returns. Picking another date in the dialog updates current_date and
 * reloads. Each successful load replaces the shared list and adapter that the search box filters.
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

public class EnrollAttendBatchActivity extends AppCompatActivity {
    RecyclerView batchList_recyclerView;
    /**
     * fromValue is always set to "student" here and is passed unchanged to the adapter along with
     * the class token.
     */
    String token, class_token, fromValue;
    EditText batch_search_data;
    AttendBatchAdapter attendBatchAdapter;
    /**
     * Holds the batches from the most recent load. filter reads this list, so typing searches the
     * batches of the last fetched date.
     */
    List<AttendancebatchdataItem> attendancebatchdataItemList;
    String current_date;
    TextView show_class_date;
    RelativeLayout class_select_data, student_batch_layout, nothing_here_layout;
    ProgressBar progressBar;
    /**
     * These date fields seed the picker and are overwritten each time the dialog opens.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_attend_batch);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Batches");

        Intent intent = getIntent();
        if (intent != null) {
            class_token =  intent.getExtras().getString("class_token");
            fromValue = "student";
        }
        token= QuickstartPreferences.getUserToken(this);

        batch_search_data = findViewById(R.id.batch_search_data);
        show_class_date = findViewById(R.id.show_class_date);
        class_select_data = findViewById(R.id.class_select_data);
        student_batch_layout = findViewById(R.id.student_batch_layout);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        progressBar = findViewById(R.id.progress);

        batchList_recyclerView = findViewById(R.id.batchList_recyclerView);
        batchList_recyclerView.setHasFixedSize(true);
        batchList_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // Today's date in zero-padded year-month-day form. It is both shown and sent as
        // attendance_date until another date is picked.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        current_date = dateFormat.format(new Date());
        Log.e("Current Date---", current_date);
        if(!current_date.equals("")){
            show_class_date.setText(current_date);
        }

        class_select_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the date currently displayed, so opening it again starts
                // from the last picked date.
                showDatePickerDialog(show_class_date.getText().toString());
            }
        });

        batch_search_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs after every edit. Clearing the box restores the full list, since
                // every name contains the empty string.
                filter(editable.toString());
            }
        });
    }

    private void filter(String text) {
        // nothing to filter until a non-empty batch list has been loaded
        if (attendancebatchdataItemList == null || attendBatchAdapter == null) {
            return;
        }
        ArrayList<AttendancebatchdataItem> filterdNames = new ArrayList<>();
        for (AttendancebatchdataItem s : attendancebatchdataItemList) {
            // Matching is a case-insensitive substring test on the batch name; for example, "mor"
            // matches "Morning A".
            if (s.getBatchName().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            }
        }
        attendBatchAdapter.filterList(filterdNames);
    }

    private void showDatePickerDialog(String serverDate) {
        // An empty string falls back to the current calendar date. Anything else must be a
        // hyphen-separated year, month and day, or the parse throws.
        if (serverDate.contentEquals("")) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] b = serverDate.split("-");
            year = Integer.valueOf(b[0]);
            // The displayed month counts from 1 but DatePickerDialog counts months from 0, so one
            // is subtracted here and added back in onDateSet.
            month = Integer.valueOf(b[1]) - 1;
            day = Integer.valueOf(b[2]);
        }
        DatePickerDialog.OnDateSetListener dStartDate = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedDay) {
                // The picked date is written without zero padding, so a single-digit month or day
                // is shown and sent as one digit. This differs from the padded format used for
                // today.
                show_class_date.setText(selectedyear + "-" + (selectedmonth + 1) + "-" + selectedDay);
                current_date = "" + selectedyear + "-" + (selectedmonth + 1) + "-" + selectedDay;
                // The progress bar is shown before the request and is hidden by the success or
                // error callback.
                progressBar.setVisibility(View.VISIBLE);
                getAttendBatchList();
            }
        };

        DatePickerDialog dp = new DatePickerDialog(this, dStartDate, year, month, day);
        // Dates after the current moment cannot be picked.
        dp.getDatePicker().setMaxDate(System.currentTimeMillis());
        dp.show();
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
        getAttendBatchList();
    }

    private void getAttendBatchList() {
        String urlAttendBatch = "https://www.learning-hub.example/index.php/ApiData/classapi/getbbatchstudentdataforteacher/?center_token=" + token + "&class_token=" + class_token + "&attendance_date=" + current_date+"&teacher_id="+QuickstartPreferences.getTeacherId(this);

        Log.d("attendance_batch_data",urlAttendBatch);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlAttendBatch, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("attend_batch_response", response.toString());
                Gson gson = new Gson();

                AttendBatchResponse responseAttendBatch = gson.fromJson(response.toString(), AttendBatchResponse.class);
                attendancebatchdataItemList = responseAttendBatch.getAttendancebatchdata();

                // A non-empty result builds a fresh adapter and shows the list. An empty result
                // shows the placeholder instead and leaves any earlier adapter attached to the
                // hidden list.
                if (attendancebatchdataItemList.size() != 0) {
                    attendBatchAdapter = new AttendBatchAdapter(EnrollAttendBatchActivity.this, attendancebatchdataItemList,class_token,fromValue);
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
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged, and the placeholder replaces the list.
                Log.d("attend_batch_error", error.toString());
                progressBar.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
                student_batch_layout.setVisibility(View.GONE);
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
