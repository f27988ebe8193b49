/*
 * Lists live classes for the stored user id on a chosen date, with a title filter and a button
 * that opens SearchCenterActivity. onCreateView hides the keyboard, binds the views, attaches an
 * adapter over an initially empty list and sets the date label to today. onResume and every pick
 * in the date dialog call getLiveVideoClasses with current_date. Each response replaces both
 * liveClassItemList and the adapter, and filter reads that field, so searching works on the latest
 * loaded list. The response and error paths switch the progress overlay, list, search box and
 * empty layout.
 */
package com.jalvodex.millioncenters.fragment.enrollment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jalvodex.millioncenters.activity.SearchCenterActivity;
import com.jalvodex.millioncenters.adapter.LiveClassAdapter;
import com.jalvodex.millioncenters.model.liveClasses.LiveClassItem;
import com.jalvodex.millioncenters.model.liveClasses.LiveClassesResponse;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class LiveClassesFragment extends Fragment {
    RecyclerView batchList_recyclerView;
    /**
     * Starts empty rather than null, so filter can run before any response arrives.
     */
    List<LiveClassItem> liveClassItemList = new ArrayList<>();
    LiveClassAdapter liveClassAdapter;
    EditText batch_search_data;
    LinearLayout search_layout;
    TextView show_class_date;
    RelativeLayout class_select_data, student_batch_layout, nothing_here_layout,RelativeProgressbarLiveFrag;
    ProgressBar progressBar;
    /**
     * userid and current_date together make up the request's query; current_date also links the
     * label and the date dialog.
     */
    String current_date, token, teacher_id, userid;
    Button saveRecommended;
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_classes, container, false);
        // Runs before the views exist and hides the keyboard through the activity window.
        // getActivity() must be non-null here.
        closeKeyboard();

        token = QuickstartPreferences.getUserToken(getContext());
        teacher_id = QuickstartPreferences.getTeacherId(getContext());
        userid = QuickstartPreferences.getUserId(getContext());
        search_layout = view.findViewById(R.id.search_layout);
        saveRecommended = view.findViewById(R.id.saveRecommended);
        batch_search_data = view.findViewById(R.id.batch_search_data);
        show_class_date = view.findViewById(R.id.show_class_date);
        class_select_data = view.findViewById(R.id.class_select_data);
        student_batch_layout = view.findViewById(R.id.student_batch_layout);
        RelativeProgressbarLiveFrag = view.findViewById(R.id.relativeprogressbarlivefrag);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);
        progressBar = view.findViewById(R.id.progressliveclass);
        batchList_recyclerView = view.findViewById(R.id.batchList_recyclerView);
        batchList_recyclerView.setHasFixedSize(true);
        batchList_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // An adapter over the empty list is attached right away, so filter has one to call before
        // the first response.
        liveClassAdapter = new LiveClassAdapter(getContext(), liveClassItemList);
        batchList_recyclerView.setAdapter(liveClassAdapter);
        // Today in zero-padded yyyy-MM-dd, in the device's default time zone.
        current_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Timber.e(current_date);
        if(!current_date.equals("")){
            show_class_date.setText(current_date);
        }
        saveRecommended.setOnClickListener(v -> startActivity(new Intent(getContext(),SearchCenterActivity.class)));
        // The dialog opens on whatever date the label currently shows.
        class_select_data.setOnClickListener(v -> showDatePickerDialog(show_class_date.getText().toString()));

        batch_search_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters from the full list, not from the last filtered result.
                filter(s.toString());
            }
        });
        return view;
    }

    /**
     * Keeps items whose title contains the query, ignoring case; an empty query keeps every item
     * since contains("") is true, and "math" keeps "Applied Maths".
     */
    private void filter(String text) {
        ArrayList<LiveClassItem> filteredList = new ArrayList<>();

        // With no items loaded, the adapter is handed an empty list.
        if (liveClassItemList.size() != 0) {
            for (LiveClassItem item : liveClassItemList) {
                if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        }
        liveClassAdapter.filterList(filteredList);
    }

    private void showDatePickerDialog(String myDate) {
        int year, month, day;
        if (myDate.contentEquals("")) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // split("-") reads both the padded start value and the unpadded form the listener
            // writes.
            String dateParts[] = myDate.split("-");
            year = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]);
            day = Integer.parseInt(dateParts[2]);
            // Converts the 1-based month in the label to the 0-based month DatePickerDialog
            // expects; a label month of 12 becomes 11.
            month = month - 1;
        }
        DatePickerDialog.OnDateSetListener dateListener =
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // Adds 1 back to the month and writes the parts without zero padding, and the
                    // same string becomes class_date.
                    show_class_date.setText(year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    current_date = year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    // The overlay is shown only for picked dates; the call from onResume does not
                    // show it first.
                    RelativeProgressbarLiveFrag.setVisibility(View.VISIBLE);
                    getLiveVideoClasses();

                };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateListener, year, month, day);
        // No date after the current moment can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume with current_date, so a picked date persists across resumes until
        // the view is recreated.
        getLiveVideoClasses();
    }

    private void getLiveVideoClasses() {
        String mainUrl = "https://www.classhub.example/index.php/ApiData/Classapi/getstudentliveclass/?userid=" + userid+ "&class_date="+current_date;
        Timber.d(mainUrl);
        // Volley runs these callbacks on the main thread, so they update views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, mainUrl,null, response -> {
            Timber.d(response.toString());
            // Reassigning the field makes filter search this response's items, and the adapter is
            // replaced as well.
            liveClassItemList = new Gson().fromJson(response.toString(),LiveClassesResponse.class).getLiveClass();
            if(liveClassItemList.size()!=0) {
                liveClassAdapter = new LiveClassAdapter(getContext(), liveClassItemList);
                batchList_recyclerView.setAdapter(liveClassAdapter);
                batchList_recyclerView.setVisibility(View.VISIBLE);
                RelativeProgressbarLiveFrag.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.GONE);
                student_batch_layout.setVisibility(View.VISIBLE);
                search_layout.setVisibility(View.VISIBLE);
            }else {
                RelativeProgressbarLiveFrag.setVisibility(View.GONE);
                batchList_recyclerView.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
                student_batch_layout.setVisibility(View.VISIBLE);
                search_layout.setVisibility(View.GONE);
            }

        }, error -> {
            // On error the progress overlay is hidden and the empty layout is shown.
            Timber.d(error.toString());
            // These visibility settings are the same as the empty-result branch.
            RelativeProgressbarLiveFrag.setVisibility(View.GONE);
            batchList_recyclerView.setVisibility(View.GONE);
            nothing_here_layout.setVisibility(View.VISIBLE);
            student_batch_layout.setVisibility(View.VISIBLE);
            search_layout.setVisibility(View.GONE);
        });
        AppController.getInstance().addToRequestQueue(request);
    }
    // hides the soft keyboard through the system input method service
    public void closeKeyboard()
    {
        InputMethodManager manager
                = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The decor view's token identifies the activity window, so no focused field is needed,
        // and flag 0 hides the keyboard even if it was opened explicitly.
        manager
                .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
                        0);
    }
}
