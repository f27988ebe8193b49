/*
 * Shows a student's batches and enrolled centers for one attendance date, loaded from a web
 * endpoint into two RecyclerViews. onCreateView builds the views and listeners and sets the date
 * to today. onResume and the date picker both call getEnrolledCenterBatchList, which parses the
 * JSON with Gson, replaces attendancebatchdataItemList and enrolledCentersItemList, and chooses
 * which layouts to show. The search box and the sort sheet both read attendancebatchdataItemList,
 * so they act on whatever list the latest successful response stored. A button opens
 * SearchCenterActivity to look for more centers.
 */
package com.jalvodex.millioncenters.fragment.studentEnrollment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.SearchCenterActivity;
import com.jalvodex.millioncenters.adapter.BatchEnrollAdapter;
import com.jalvodex.millioncenters.adapter.CenterListRecyclerViewAdapter;
import com.jalvodex.millioncenters.adapter.WeekDaysAdapter;
import com.jalvodex.millioncenters.fragment.dashboardFragment.HomeFragment;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.enrollBatch.EnrollBatchResponse;
import com.jalvodex.millioncenters.model.enrollBatch.EnrolledCentersItem;
import com.jalvodex.millioncenters.model.enrollBatch.StudentDataItem;
import com.jalvodex.millioncenters.model.enrollBatch.TodaysBatchesItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class BatchEnrollmentFragment extends Fragment {

    private static final String TAG = "BatchEnrollmentFragment";
    private Fragment active;
    HomeFragment homeFragment;
    TextView show_class_date;
    EditText batch_search_data;
    /**
     * current_date is the value sent as attendance_date; it starts as today in zero-padded
     * yyyy-MM-dd and is replaced by the picker's unpadded year-month-day form.
     */
    String teacher_id, user_id, current_date, token;
    public EnrollBatchResponse attendBatchResponse;
    /**
     * Starts as an empty list so filter and sendDataMethod have something to iterate before any
     * response arrives; each successful response replaces the reference.
     */
    List<TodaysBatchesItem> attendancebatchdataItemList = new ArrayList<>();
    BatchEnrollAdapter attendBatchAdapter;
    /**
     * Starting date for the picker; month is zero-based, as Calendar and DatePickerDialog expect.
     */
    private int year, month, day;
    ImageView search_sorting;
    RecyclerView week_daysRecyclerView;
    RadioGroup radioGroup;
    private RadioButton selectedSortButton;
    RelativeLayout nothing_here_layout, seach_layout, class_select_data, student_batch_layout;
    ProgressBar progressBar;
    /**
     * Sorted copy handed to the adapter, so sorting never reorders the response list held in
     * attendancebatchdataItemList.
     */
    List<TodaysBatchesItem> filterProductItemList;
    RecyclerView batchList_recyclerView, center_list_recyclerView;
    /**
     * Seven day labels, Sun first, built in onCreateView and passed to every BatchEnrollAdapter
     * this class creates.
     */
    List<AddWeekDays> weekdaysList;
    WeekDaysAdapter WeekDaysAdapter;
    Button saveRecommended;
    List<EnrolledCentersItem> enrolledCentersItemList;
    List<StudentDataItem> StudentDataItemList;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_enrollment, container, false);
        // Hides the soft keyboard as the view is built; it needs getActivity(), which is available
        // while the fragment is attached.
        closeKeyboard();
        active = homeFragment;
        token = QuickstartPreferences.getUserToken(getContext());
        teacher_id = QuickstartPreferences.getTeacherId(getContext());
        user_id = QuickstartPreferences.getUserId(getActivity());
        seach_layout = view.findViewById(R.id.search_layout);
        search_sorting = view.findViewById(R.id.search_sorting);
        week_daysRecyclerView = view.findViewById(R.id.week_daysRecyclerView);
        batch_search_data = view.findViewById(R.id.batch_search_data);
        saveRecommended = view.findViewById(R.id.saveRecommended);
        show_class_date = view.findViewById(R.id.show_class_date);
        class_select_data = view.findViewById(R.id.class_select_data);
        student_batch_layout = view.findViewById(R.id.student_batch_layout);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);
        progressBar = view.findViewById(R.id.progress);
        batchList_recyclerView = view.findViewById(R.id.batchList_recyclerView);

        // Built before the first adapter below, which receives this list.
        weekdaysList = new ArrayList<>();
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));

        batchList_recyclerView.setHasFixedSize(true);
        batchList_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        // The list gets an adapter over the empty list at once; each response or sort later swaps
        // in a new adapter instead of updating this one.
        attendBatchAdapter = new  BatchEnrollAdapter(getContext(), attendancebatchdataItemList, weekdaysList, StudentDataItemList);
        batchList_recyclerView.setAdapter(attendBatchAdapter);

        center_list_recyclerView = view.findViewById(R.id.center_list_recyclerView);
        center_list_recyclerView.setHasFixedSize(true);
        center_list_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

        // Zero-padded, e.g. month three becomes "03"; showDatePickerDialog splits this text on
        // "-", so the label must keep the year-month-day order with hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        current_date = sdf.format(date);
        Log.e("Current Date---", current_date);


        // The label shows the same value that the next request sends as attendance_date.
        if ( !current_date.equals("") ) {
            show_class_date.setText(current_date);
        }

        saveRecommended.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchCenterActivity.class);
                startActivity(intent);
            }
        });

        search_sorting.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // A new sheet is inflated on each tap, so the listener below is attached to a
                // fresh RadioGroup every time.
                final View bottomSheetHelp = getLayoutInflater().inflate(R.layout.bottom_sheet_dialogbox, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                dialog.setContentView(bottomSheetHelp);
                dialog.show();

                radioGroup = bottomSheetHelp.findViewById(R.id.radioGroup);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void  onCheckedChanged(RadioGroup group, int checkedId) {

                        // get selected radio button from radioGroup
                        int selectedId = radioGroup.getCheckedRadioButtonId();

                        // find the radiobutton by returned id
                        selectedSortButton = bottomSheetHelp.findViewById(selectedId);

                        // The sheet closes first; the checked button's visible text is the key
                        // that sendDataMethod compares, so the layout labels must match its
                        // strings exactly.
                        dialog.dismiss();
                        Log.d(TAG, "onCheckedChanged: "+selectedSortButton.getText().toString());
                        sendDataMethod(selectedSortButton.getText().toString());
                        Toast.makeText(getActivity(),
                                selectedSortButton.getText(), Toast.LENGTH_SHORT).show();

                    }
                });

            }
        });

        class_select_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on the date currently shown in the label, not on today.
                showDatePickerDialog(show_class_date.getText().toString());
            }
        });

        // Filtering runs after every edit using the whole text; clearing the box matches every
        // batch, because contains("") is true.
        batch_search_data.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // filter your list from your input
                filter(editable.toString());
            }
        });
        return view;
    }

    /**
     * Case-insensitive substring match on batch names over attendancebatchdataItemList, not over
     * the sorted copy, so typing after a sort hands the adapter matches in response order; e.g.
     * "mat" matches "Maths A".
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<TodaysBatchesItem> filterdNames = new ArrayList<>();
        //looping through existing elements
        for (TodaysBatchesItem batch : attendancebatchdataItemList) {
            //if the existing elements contains the search input
            if (batch.getBatchName().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(batch);
            }
        }
        //calling a method to filter the list
        attendBatchAdapter.filterList(filterdNames);
    }


    private void showDatePickerDialog(String currentDate) {

        // Use the current date as the default date in the date picker
        if ( currentDate.contentEquals("")  ) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        else{
            // Splits year-month-day; e.g. month text "03" becomes 3, then 2, because picker months
            // are zero-based; Integer.valueOf reads padded and unpadded parts alike.
            String[] dateParts = currentDate.split("-");
            year =  Integer.valueOf(dateParts[0]);
            month = Integer.valueOf(dateParts[1]);
            month = month -1;
            day = Integer.valueOf(dateParts[2]);

        }

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int curyear,
                                  int monthOfYear, int dayOfMonth) {


                // Stores unpadded parts: monthOfYear 2 and dayOfMonth 5 give "-3-5" at the end,
                // and this form is what the next request sends.
                show_class_date.setText(curyear + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                current_date = curyear + "-" + (monthOfYear + 1) + "-" + dayOfMonth + "";
                // The spinner is hidden again when the request succeeds or fails.
                progressBar.setVisibility(View.VISIBLE);
                // Reloads at once for the picked date.
                getEnrolledCenterBatchList();
            }
        };

        DatePickerDialog mDialog = new DatePickerDialog(getContext(), listener, year, month, day);
        // Caps the picker at the current moment, so later dates cannot be chosen.
        mDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDialog.show();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView and on each return to this screen; it reuses current_date, so a
        // picked date is kept across reloads.
        getEnrolledCenterBatchList();
    }

    private void getEnrolledCenterBatchList() {
        // The user id and date travel in the query string; the POST body is null.
        String Url = "https://www.tutorhub.example/index.php/ApiData/frontend/getcenterlistforstudent/?userid="+ user_id +"&attendance_date=" + current_date;

        Log.d("ENROLL_CENTER_STUDENT", Url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, null,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                Log.d("ENROLL_CENTER_RESPONSE", response.toString());
                Gson gson = new Gson();
                // Each success replaces both lists, so later filtering and sorting use this
                // response's batches.
                attendBatchResponse = gson.fromJson( response.toString(), EnrollBatchResponse.class);

                attendancebatchdataItemList = attendBatchResponse.getTodaysBatches();
                enrolledCentersItemList = attendBatchResponse.getEnrolledCenters();

                // Four cases follow: both lists empty; batches only; both; centers only.
                if (attendancebatchdataItemList.isEmpty() && enrolledCentersItemList.isEmpty() ) {
                    // Clearing the adapter removes centers left over from an earlier date.
                    center_list_recyclerView.setAdapter(null);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                    seach_layout.setVisibility(View.GONE);
                    batchList_recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {

                    // Batches without centers: the center list is cleared, and the batch list and
                    // search box are shown.
                    if ( attendancebatchdataItemList.size() != 0 && enrolledCentersItemList.isEmpty() ) {

                        center_list_recyclerView.setAdapter(null);
                        attendBatchAdapter = new BatchEnrollAdapter(getContext(), attendancebatchdataItemList, weekdaysList, StudentDataItemList);
                        batchList_recyclerView.setAdapter(attendBatchAdapter);
                        batchList_recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.GONE);
                        seach_layout.setVisibility(View.VISIBLE);
                        student_batch_layout.setVisibility(View.VISIBLE);
                    }
                    else if ( attendancebatchdataItemList.size() != 0 && enrolledCentersItemList.size() != 0 ) {

                        // Both lists present: each gets a fresh adapter.
                        CenterListRecyclerViewAdapter centerListRecyclerViewAdapter = new CenterListRecyclerViewAdapter(getActivity(), enrolledCentersItemList);
                        center_list_recyclerView.setAdapter(centerListRecyclerViewAdapter);

                        attendBatchAdapter = new BatchEnrollAdapter(getContext(), attendancebatchdataItemList, weekdaysList, StudentDataItemList);
                        batchList_recyclerView.setAdapter(attendBatchAdapter);
                        batchList_recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.GONE);
                        seach_layout.setVisibility(View.VISIBLE);
                        student_batch_layout.setVisibility(View.VISIBLE);

                    }
                    else {
                        // Reached only when batches are empty and centers are not, since the
                        // both-empty case was handled above; the batch list and search box are
                        // hidden.
                        CenterListRecyclerViewAdapter centerListRecyclerViewAdapter = new CenterListRecyclerViewAdapter(getActivity(), enrolledCentersItemList);
                        center_list_recyclerView.setAdapter(centerListRecyclerViewAdapter);
                        progressBar.setVisibility(View.GONE);
                        batchList_recyclerView.setVisibility(View.GONE);
                        seach_layout.setVisibility(View.GONE);
                        student_batch_layout.setVisibility(View.VISIBLE);
                        nothing_here_layout.setVisibility(View.GONE);
                    }

                }
           }

        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are logged and reported; the spinner and the earlier batch list are hidden.
                        Log.d("attend_batch_error", error.toString());
                        progressBar.setVisibility(View.GONE);
                        batchList_recyclerView.setVisibility(View.GONE);
                        seach_layout.setVisibility(View.GONE);
                        // getContext() is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Unable to load batches", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Volley delivers the callbacks above on the main thread, so they can touch views
        // directly.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Uses the window's decor-view token, so the keyboard is hidden whichever view has focus.
     */
    public void closeKeyboard(){
        // hides the soft keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow only hides the keyboard; it never shows it.
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Handles three sort labels; any other text, or an empty list, leaves the current adapter
     * unchanged. Each option sorts a copy and installs a new adapter, so the search box still
     * filters the unsorted response list.
     */
    public void sendDataMethod(String sortOption) {
        Log.d(TAG, "sendDataMethod: "+ sortOption);
        Log.d(TAG, "product-Size: "+ attendancebatchdataItemList.size());
        if ( attendancebatchdataItemList  != null  ) {
            if ( attendancebatchdataItemList.size() != 0 ) {
                Log.d(TAG, "product-Size: "+ attendancebatchdataItemList.size());
                if (sortOption.equals("Alphabetically (A---Z)")) {
                    Log.d("Atoz: ", ""+ attendancebatchdataItemList.size());
                    filterProductItemList = new ArrayList<>();
                    filterProductItemList.addAll(attendancebatchdataItemList);//Time Complexity: O(n).
                    Log.d(TAG, "filter-Size: "+ filterProductItemList.size());
                    // Orders batches by the NAME comparator defined on TodaysBatchesItem.
                    Collections.sort(filterProductItemList, TodaysBatchesItem.Comparators.NAME); //Time Complexity: O(nlog(n)).
                    attendBatchAdapter = new BatchEnrollAdapter(getContext(), filterProductItemList, weekdaysList, StudentDataItemList);
                    batchList_recyclerView.setAdapter(attendBatchAdapter);

                }
                else if (sortOption.equals("Alphabetically (Z---A)")) {
                    Log.d("ztoA: ", ""+ attendancebatchdataItemList.size());
                    filterProductItemList = new ArrayList<>();
                    filterProductItemList.addAll(attendancebatchdataItemList);
                    Log.d(TAG, "filter-Size: "+ filterProductItemList.size());
                    // Reversing NAME gives the Z-to-A order.
                    Comparator<TodaysBatchesItem> comparator = Collections.reverseOrder(TodaysBatchesItem.Comparators.NAME);
                    Collections.sort(filterProductItemList, comparator);
                    attendBatchAdapter = new BatchEnrollAdapter(getContext(), filterProductItemList, weekdaysList, StudentDataItemList);
                    batchList_recyclerView.setAdapter(attendBatchAdapter);

                }

                else if (sortOption.equals("Latest")) {
                    Log.d("HightoLow: ", ""+ attendancebatchdataItemList.size());
                    filterProductItemList = new ArrayList<>();
                    filterProductItemList.addAll(attendancebatchdataItemList);
                    Log.d(TAG, "filter-Size: "+ filterProductItemList.size());
                    // Sorts with the largest item first, using the reversed comparator.
                    Collections.sort(filterProductItemList, Collections.reverseOrder(TodaysBatchesItem.Comparators.ID)); //Time Complexity: O(nlog(n)).
                    attendBatchAdapter = new BatchEnrollAdapter(getContext(), filterProductItemList, weekdaysList, StudentDataItemList);
                    batchList_recyclerView.setAdapter(attendBatchAdapter);



                }

            }
        }


    }

}
