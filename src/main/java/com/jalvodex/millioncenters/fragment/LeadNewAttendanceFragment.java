/*
 * Shows a month's attendance summary per batch for the signed-in center, or a module-request
 * screen instead, depending on a stored attendance-module status. onCreateView wires the views,
 * fills a fixed sort menu and sets the current month. It then issues two independent requests:
 * getAllBatches fills the batch spinner with an extra "All" entry, and getAttendanceDashboard
 * loads rows for the current batch_token and current_date. Choosing a batch or a month updates one
 * of those two fields and reloads, while choosing a sort order only reorders a copy of the rows
 * last loaded. mActivity, set in onAttach, supplies the context for preferences, adapters and
 * toasts.
 */
package com.jalvodex.millioncenters.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.DateUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.Subscription;
import com.jalvodex.millioncenters.adapter.AttendDashAdapter;
import com.jalvodex.millioncenters.model.attendDashboard.AttendDashResponse;
import com.jalvodex.millioncenters.model.attendDashboard.AttendancebatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetBatchResponse;
import com.google.gson.Gson;
import com.kal.rackmonthpicker.MonthType;
import com.kal.rackmonthpicker.RackMonthPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class LeadNewAttendanceFragment extends Fragment {
    RecyclerView attendanceRecyclerView;
    private Activity mActivity;
    /**
     * Batches from getBatchForCenter, with an "All" item prepended at index 0 when the list is
     * non-empty; batch spinner positions index straight into this list.
     */
    List<BatchdataItem> batchDataItemList;
    /**
     * Rows from the latest dashboard response, possibly null; the sort listener copies and
     * reorders it but never changes it, so each sort starts from server order.
     */
    List<AttendancebatchdataItem> attendanceBatchData;
    String token;
    AppCompatSpinner sortSpinner;
    SearchableSpinner batchSpinner;
    AppCompatTextView showDate;
    ProgressBar student_progress;
    RelativeLayout student_list_layout, nothing_here_layout, show_payment_dashboard;
    List<String> sortSpinnerList;
    private String sortValue;
    private String batchValue;
    List<AttendancebatchdataItem> sortedBatchList;
    LinearLayout not_show_payment_dashboard;
    Button return_to_home;
    TextView show_message_payment;
    Button request_for_payment;
    ImageView payment_banner;
    /**
     * Sent as attendance_date and passed to every AttendDashAdapter: today in yyyy-MM-dd at start,
     * or a year-month-startDate string from the month picker.
     */
    String current_date;
    /**
     * Empty means all batches; it is then sent as an empty batch_token parameter.
     */
    String batch_token = "";
    /**
     * Attendance-module status as text; the switch in onCreateView handles "0", "1" and "2" and
     * leaves the layout's own visibilities for any other value.
     */
    String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lead_new_attendance, container, false);
        sortSpinnerList = new ArrayList<>();
        // Read through mActivity, which onAttach sets before onCreateView runs in the fragment
        // lifecycle.
        token = QuickstartPreferences.getUserToken(mActivity);
        status = String.valueOf(QuickstartPreferences.getAttendanceModule(mActivity));
        showDate = view.findViewById(R.id.showDate);
        sortSpinner = view.findViewById(R.id.sortSpinner);
        batchSpinner = view.findViewById(R.id.batchSpinner);
        student_list_layout = view.findViewById(R.id.student_list_layout);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);
        attendanceRecyclerView = view.findViewById(R.id.recyclerView_student);
        student_progress = view.findViewById(R.id.student_progressbar);



        // This lookup replaces the recyclerView_student view assigned above, so every adapter in
        // this fragment goes to attendanceRecyclerView.
        attendanceRecyclerView = view.findViewById(R.id.attendanceRecyclerView);
        attendanceRecyclerView.setHasFixedSize(true);
        attendanceRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        not_show_payment_dashboard = view.findViewById(R.id.not_show_payment_dashborad);
        return_to_home = view.findViewById(R.id.return_to_home);
        show_payment_dashboard = view.findViewById(R.id.show_payment_dashborad);
        show_message_payment = view.findViewById(R.id.show_message_payment);
        request_for_payment = view.findViewById(R.id.request_for_payemt);
        payment_banner = view.findViewById(R.id.payment_banner);

        switch (status) {
            // "0" hides the dashboard and offers the request button, which opens Subscription.
            case "0":
                show_payment_dashboard.setVisibility(View.GONE);
                show_message_payment.setVisibility(View.VISIBLE);
                not_show_payment_dashboard.setVisibility(View.VISIBLE);
                request_for_payment.setVisibility(View.VISIBLE);
                return_to_home.setVisibility(View.GONE);
                payment_banner.setImageResource(R.drawable.inprocess);
                show_message_payment.setText("Hi,\nwe invite advanced users who wish to automate their coaching management with our simple technology.\n" +
                        "If you are interested, kindly raise a request.");
                break;
            // "1" hides the dashboard and the request button, and shows a thank-you with a button
            // back to MainActivity.
            case "1":
                show_payment_dashboard.setVisibility(View.GONE);
                request_for_payment.setVisibility(View.GONE);
                not_show_payment_dashboard.setVisibility(View.VISIBLE);
                show_message_payment.setVisibility(View.VISIBLE);
                return_to_home.setVisibility(View.VISIBLE);
                payment_banner.setImageResource(R.drawable.requestmodule);
                show_message_payment.setText("Thank you for your interest.\n" +
                        "Our Business Advisers team will connect with you soon.");
                break;
            // "2" shows the dashboard and hides the whole message block, banner included.
            case "2":
                show_payment_dashboard.setVisibility(View.VISIBLE);
                not_show_payment_dashboard.setVisibility(View.GONE);
                show_message_payment.setVisibility(View.GONE);
                request_for_payment.setVisibility(View.GONE);
                payment_banner.setVisibility(View.GONE);
                return_to_home.setVisibility(View.GONE);
                break;
        }

        // The first item is a placeholder; the listener maps it to an empty sortValue and leaves
        // the list in its current order.
        sortSpinnerList.add("Sort");
        sortSpinnerList.add("Latest");
        sortSpinnerList.add("Oldest");
        sortSpinnerList.add("A-Z");
        sortSpinnerList.add("Z-A");

        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, sortSpinnerList);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sortValue = sortSpinnerList.get(position);
                if (sortValue.equals("Sort")) {
                    sortValue = "";
                } else if (attendanceBatchData != null) {
                    if (attendanceBatchData.size() != 0) {
                        Timber.d("product-Size: %s", attendanceBatchData.size());
                        switch (sortValue) {
                            case "Latest":
                                Timber.d("%s", attendanceBatchData.size());
                                // Sorting a fresh copy keeps attendanceBatchData in server order;
                                // the reversed ID comparator puts the highest ID first.
                                sortedBatchList = new ArrayList<>();
                                sortedBatchList.addAll(attendanceBatchData);
                                Timber.d("filter-Size: %s", sortedBatchList.size());
                                Comparator<AttendancebatchdataItem> reverseIdComparator = Collections.reverseOrder(AttendancebatchdataItem.Comparators.ID);
                                Collections.sort(sortedBatchList, reverseIdComparator);
                                AttendDashAdapter latestAdapter = new AttendDashAdapter(mActivity, sortedBatchList, current_date);
                                attendanceRecyclerView.setAdapter(latestAdapter);
                                break;
                            case "Oldest":
                                Timber.d("%s", attendanceBatchData.size());
                                sortedBatchList = new ArrayList<>();
                                sortedBatchList.addAll(attendanceBatchData);
                                // Ascending by the ID comparator, the inverse of Latest.
                                Collections.sort(sortedBatchList, AttendancebatchdataItem.Comparators.ID);
                                AttendDashAdapter oldestAdapter = new AttendDashAdapter(mActivity, sortedBatchList, current_date);
                                attendanceRecyclerView.setAdapter(oldestAdapter);
                                break;
                            case "A-Z":
                                Timber.d("%s", attendanceBatchData.size());
                                sortedBatchList = new ArrayList<>();
                                sortedBatchList.addAll(attendanceBatchData);
                                Timber.d("filter-Size: %s", sortedBatchList.size());
                                // NAME comparator ascending; Z-A below applies the same comparator
                                // reversed.
                                Collections.sort(sortedBatchList, AttendancebatchdataItem.Comparators.NAME);
                                AttendDashAdapter nameAscAdapter = new AttendDashAdapter(mActivity, sortedBatchList, current_date);
                                attendanceRecyclerView.setAdapter(nameAscAdapter);
                                break;
                            case "Z-A":
                                Timber.d("%s", attendanceBatchData.size());
                                sortedBatchList = new ArrayList<>();
                                sortedBatchList.addAll(attendanceBatchData);
                                Timber.d("filter-Size: %s", sortedBatchList.size());
                                Comparator<AttendancebatchdataItem> reverseNameComparator = Collections.reverseOrder(AttendancebatchdataItem.Comparators.NAME);
                                Collections.sort(sortedBatchList, reverseNameComparator);
                                AttendDashAdapter nameDescAdapter = new AttendDashAdapter(mActivity, sortedBatchList, current_date);
                                attendanceRecyclerView.setAdapter(nameDescAdapter);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        batchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions match batchDataItemList because the spinner's adapter wraps that same
                // list; the prepended "All" item is recognised by name and clears the batch
                // filter.
                batchValue = batchDataItemList.get(position).getBatchName();
                if (batchValue.equals("All")) {
                    batch_token = "";
                } else {
                    batch_token = batchDataItemList.get(position).getBatchToken();
                }
                // Stays visible until the success or error callback of getAttendanceDashboard
                // hides it.
                student_progress.setVisibility(View.VISIBLE);
                // A reload sets an adapter on the unsorted response, so a sort chosen earlier is
                // not reapplied.
                getAttendanceDashboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd form is the first attendance_date requested.
        current_date = simpleDateFormat.format(c.getTime());

        Timber.d("onCreateView: %s", current_date);
        try {
            // Reformats to abbreviated month and year, so a yyyy-03-dd date shows as "Mar, yyyy";
            // if parsing fails the label keeps its layout text.
            String formattedDate = DateUtils.formatDateFromDateString("yyyy-MM-dd", "MMM, yyyy", current_date);
            showDate.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        RackMonthPicker rackMonthPicker = new RackMonthPicker(getContext())
                .setMonthType(MonthType.TEXT)
                .setColorTheme(R.style.Own_theme1)
                .setPositiveButton((month, startDate, endDate, year, monthLabel) -> {

                    showDate.setText(monthLabel);
                    // Built by plain concatenation without zero padding, so month 3 and startDate
                    // 1 give "<year>-3-1".
                    current_date = year + "-" + month + "-" + startDate;

                    student_progress.setVisibility(View.VISIBLE);
                    getAttendanceDashboard();
                })
                .setNegativeButton(dialog -> {
                    dialog.dismiss();
                });

        // The month label also serves as the button that opens the picker.
        showDate.setOnClickListener(v -> rackMonthPicker.show());
        // Both requests run concurrently and their callbacks may arrive in either order; this
        // first dashboard load uses the empty batch_token, so it covers all batches.
        getAllBatches();
        getAttendanceDashboard();

        return_to_home.setOnClickListener(v -> {
            // finishAffinity closes this activity and those below it in the same task before
            // MainActivity starts fresh.
            mActivity.finishAffinity();
            startActivity(new Intent(mActivity, MainActivity.class));
        });

        request_for_payment.setOnClickListener(v -> startActivity(new Intent(mActivity, Subscription.class)));

        return view;
    }

    /**
     * Posts with the stored token in the query string and no body.
     */
    private void getAllBatches() {
        String url = "https://www.coaching-portal.example/index.php/ApiData/Classapi/getBatchForCenter/?center_token="
                + token;

        Timber.d("getBatchForCenter request");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                response -> {
                    Timber.d(response.toString());

                    GetBatchResponse getBatchResponse = new Gson().fromJson(response.toString(), GetBatchResponse.class);

                    batchDataItemList = getBatchResponse.getBatchdata();

                    // An empty list leaves the spinner without an adapter, so no batch can be
                    // chosen and batch_token stays empty.
                    if (batchDataItemList.size() != 0) {
                        // The "All" entry is built from a name only; the listener checks that name
                        // and never reads its token.
                        batchDataItemList.add(0 ,new BatchdataItem("All"));
                        // ArrayAdapter renders each BatchdataItem through its toString.
                        ArrayAdapter<BatchdataItem> adapter = new ArrayAdapter<BatchdataItem>(mActivity,
                                android.R.layout.simple_dropdown_item_1line, batchDataItemList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        batchSpinner.setAdapter(adapter);
                    }
                }, error -> {
            // Failure is only logged, and the spinner keeps whatever it showed before.
            Timber.d(error.toString());
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Called from onCreateView, the batch listener and the month picker; it reads token,
     * batch_token and current_date at call time, so callers set those fields first.
     */
    public void getAttendanceDashboard() {
        // Parameters are appended as they are, without URL encoding.
        String url = "https://www.coaching-portal.example/index.php/ApiData/Classapi/attendancedashboard/?center_token="
                + token + "&batch_token=" + batch_token + "&attendance_date=" + current_date;

        Log.d("TAG", "attendancedashboard request batch_token=" + batch_token + " attendance_date=" + current_date);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url,
                null,
                response -> {
                    Timber.d(response.toString());
                    AttendDashResponse attendDashResponse = new Gson().fromJson(response.toString(), AttendDashResponse.class);
                    // Stored even when null or empty, so the sort listener does nothing until a
                    // later load returns rows.
                    attendanceBatchData = attendDashResponse.getAttendancebatchdata();
                    // Only a non-empty list replaces the adapter; otherwise the empty-state layout
                    // is shown and the list layout hidden, leaving the old adapter attached but
                    // out of view.
                    if (attendDashResponse.getAttendancebatchdata() != null && attendDashResponse.getAttendancebatchdata().size() != 0) {
                        AttendDashAdapter attendDashAdapter = new AttendDashAdapter(mActivity, attendDashResponse.getAttendancebatchdata(), current_date);
                        attendanceRecyclerView.setAdapter(attendDashAdapter);
                        student_list_layout.setVisibility(View.VISIBLE);
                        nothing_here_layout.setVisibility(View.GONE);
                    } else {
                        nothing_here_layout.setVisibility(View.VISIBLE);
                        student_list_layout.setVisibility(View.GONE);
                    }
                    student_progress.setVisibility(View.GONE);
                },
                error -> {
                    Timber.d(error.toString());
                    student_progress.setVisibility(View.GONE);
                    // Unlike getAllBatches, this failure is reported to the user; the list and
                    // empty-state layouts keep their previous visibility.
                    Toast.makeText(mActivity, "Unable to load attendance. Please try again.", Toast.LENGTH_SHORT).show();
                });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so the fragment must be attached to an Activity; every callback above
        // uses this reference as its context.
        mActivity = (Activity) context;
    }
}
