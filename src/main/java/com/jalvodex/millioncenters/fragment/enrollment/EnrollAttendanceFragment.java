/*
 * Shows the classes a teacher has for attendance on one date, fetched from the server and listed
 * in a RecyclerView with a name filter. onCreateView reads the stored token and teacher id, sets
 * the date label to today, and wires up the date picker and the search box. onResume then issues
 * the request, and each date picked in the dialog issues it again. The response handler rebuilds
 * both the item list and the adapter that filter reads, and switches between the progress bar, the
 * list layout and the empty layout. current_date is the state that links the label, the picker and
 * the request.
 */
package com.jalvodex.millioncenters.fragment.enrollment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.EnrollAttendClassAdapter;
import com.jalvodex.millioncenters.model.attendanceClassList.AttendClassListResponse;
import com.jalvodex.millioncenters.model.attendanceClassList.AttendanceclassdataItem;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class EnrollAttendanceFragment extends Fragment {
    RecyclerView classList_recyclerView;
    /**
     * Both stay null until the first response with at least one item; filter checks for that
     * before using them.
     */
    List<AttendanceclassdataItem> attendanceClassDataItemList;
    EnrollAttendClassAdapter attendClassAdapter;
    String token,teacher_id;
    EditText class_search_data;
    TextView show_class_date;
    RelativeLayout class_select_data,student_class_layout,nothing_here_layout;
    ProgressBar progressBar;
    /**
     * The value sent as attendance_date; it starts as today in zero-padded yyyy-MM-dd and is
     * overwritten by each picked date.
     */
    String current_date;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enroll_attendance, container, false);

        token = QuickstartPreferences.getUserToken(getContext());
        teacher_id = QuickstartPreferences.getTeacherId(getContext());

        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);
        class_search_data = view.findViewById(R.id.class_search_data);
        show_class_date = view.findViewById(R.id.show_class_date);
        class_select_data = view.findViewById(R.id.class_select_data);
        student_class_layout = view.findViewById(R.id.student_class_layout);
        progressBar = view.findViewById(R.id.progress);
        classList_recyclerView = view.findViewById(R.id.classList_recyclerView);
        classList_recyclerView.setHasFixedSize(true);
        classList_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // SimpleDateFormat uses the device's default time zone, so "today" is the device's local
        // day.
        current_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Timber.e(current_date);
        if(!current_date.equals("")){
            show_class_date.setText(current_date);
        }

        // The picker opens on whatever date the label shows, so reopening it starts from the last
        // choice.
        class_select_data.setOnClickListener(v -> showDatePickerDialog(show_class_date.getText().toString()));

        class_search_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, including deletions, and always works from the
                // full loaded list rather than the previous result.
                filter(s.toString());
            }
        });

        return view;
    }

    /**
     * Case-insensitive substring match on the class name; an empty query keeps every item because
     * contains("") is true, and "sci" keeps a class named "Science".
     */
    private void filter(String text) {
        // nothing to filter until the class list has been loaded
        if (attendanceClassDataItemList == null || attendClassAdapter == null) {
            return;
        }
        ArrayList<AttendanceclassdataItem> filteredList = new ArrayList<>();

        for (AttendanceclassdataItem item : attendanceClassDataItemList) {
            if (item.getClassName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        attendClassAdapter.filterList(filteredList);
    }

    private void showDatePickerDialog(String myDate) {
        int year, month, day;
        // An empty label falls back to the current day from Calendar.
        if (myDate.contentEquals("")) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // Splitting on '-' accepts both the zero-padded start value and the unpadded form the
            // listener writes, since parseInt reads "07" and "7" alike.
            String dateParts[] = myDate.split("-");
            year = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]);
            day = Integer.parseInt(dateParts[2]);
            // Calendar and DatePicker count months from 0, so a label month of 7 becomes 6 here,
            // and the listener adds 1 back.
            month = month - 1;
        }
        DatePickerDialog.OnDateSetListener dateListener =
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // The listener writes the month and day without zero padding, so after a pick
                    // both the label and attendance_date use that unpadded form.
                    show_class_date.setText(year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    current_date = year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    progressBar.setVisibility(View.VISIBLE);
                    getAttendanceClassList();

                };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateListener, year, month, day);
        // Caps the selection at the current moment so no future date can be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return, reusing current_date, so a picked date stays
        // in effect until onCreateView resets it to today.
        getAttendanceClassList();
    }

    private void getAttendanceClassList() {
        String mainUrl = "https://www.classhub.example/index.php/ApiData/classapi/getcennterstudentclassesforteacher/?center_token=" + token + "&attendance_date=" + current_date + "&teacher_id=" + teacher_id;
        Timber.d("getcennterstudentclassesforteacher attendance_date=" + current_date + "&teacher_id=" + teacher_id);
        // Volley delivers both callbacks on the main thread, which lets them update views
        // directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, mainUrl, null, response -> {
            Timber.d(response.toString());
            // The parsed list can come back null, and the next check handles that like an empty
            // list.
            attendanceClassDataItemList = new Gson().fromJson(response.toString(), AttendClassListResponse.class).getAttendanceclassdata();
            if (attendanceClassDataItemList != null && attendanceClassDataItemList.size() != 0) {
                // A new adapter per response, so filter afterwards works on this response's items.
                attendClassAdapter = new EnrollAttendClassAdapter(getContext(), attendanceClassDataItemList);
                classList_recyclerView.setAdapter(attendClassAdapter);
                progressBar.setVisibility(View.GONE);
                student_class_layout.setVisibility(View.VISIBLE);
                nothing_here_layout.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                student_class_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // On failure the list is hidden and a toast is shown, while the empty layout keeps
            // whatever visibility it already had.
            Timber.d(error.toString());
            progressBar.setVisibility(View.GONE);
            student_class_layout.setVisibility(View.GONE);
            Toast.makeText(progressBar.getContext(), "Could not load classes. Please try again.", Toast.LENGTH_SHORT).show();
        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
