/*
 * Lists the students of the center tied to the user token from preferences, with a batch spinner
 * that narrows the list to one batch and a sort spinner that reorders it. Batches and the full
 * student list are fetched over Volley when the view is created, and the list is reloaded on every
 * resume according to batchSelected. Both student fetches store the parsed list in
 * responseItemList and then replay the sort spinner's listener, so a chosen sort is applied to
 * fresh data. The sort listener never changes responseItemList; it sorts a copy and installs a new
 * adapter, picking the adapter class by batchSelected.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.adapter.AssignLearnerDashAdapter;
import com.jalvodex.millioncenters.adapter.LearnerDashboardAdapter;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetBatchResponse;
import com.jalvodex.millioncenters.model.studentData.GetStudentResponse;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class LeadStudentsFragment extends Fragment {

    /**
     * Endpoint prefixes that end in a query parameter; the user token is appended straight onto
     * them, and the batch endpoint also gets "&batch_token=" plus the batch token.
     */
    private static final String All_STUDENT = "https://www.learning-portal.example/index.php/ApiData/Classapi/getstudent/?center_token=";
    private static final String ALL_STUDENT_FROM_BATCH = "https://www.learning-portal.example/index.php/ApiData/Classapi/getStudentfromBatches/?center_token=";
    private static final String GET_ALL_BATCHES = "https://www.learning-portal.example/index.php/ApiData/Classapi/getBatchForCenter/?center_token=";

    /**
     * sortValue holds the chosen sort label, with "" standing for the "Sort" placeholder;
     * batchValue holds the name of the chosen batch item.
     */
    String token, sortValue = "", batchValue = "";
    AppCompatSpinner sortSpinner;
    /**
     * Labels for the sort spinner; the listener's switch matches these same strings, so renaming
     * one here means changing its case too.
     */
    List<String> sortSpinnerList;
    SearchableSpinner batchSpinner;
    RecyclerView recyclerView;
    RelativeLayout student_list_layout, nothing_here_layout;
    LearnerDashboardAdapter learnerDashboardAdapter;
    AssignLearnerDashAdapter assignLearnerDashAdapter;
    RecyclerView recyclerView_selected_student;
    private Activity mActivity;
    /**
     * Sorted copy of responseItemList, rebuilt on each sort so responseItemList keeps the server
     * order and every sort starts from it.
     */
    private List<ResponseItem> sortedStudentList;
    // true while a specific batch is selected in the batch spinner
    boolean batchSelected = false;
    /**
     * Batches from the server with a "Select Batches" placeholder inserted at index 0; spinner
     * positions index directly into this list.
     */
    List<BatchdataItem> batchDataItemList;
    ProgressBar student_progress;
    /**
     * The last student list parsed by either fetch, full or per batch; the sort listener reads it
     * as its source.
     */
    List<ResponseItem> responseItemList;
    /**
     * Token of the batch last picked, kept so onResume can reload that same batch.
     */
    private String batch_token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lead_students, container, false);

        sortSpinnerList = new ArrayList<>();
        // Read once here; every request in this fragment appends this token.
        token = QuickstartPreferences.getUserToken(getActivity());
        sortSpinner = view.findViewById(R.id.sortSpinner);
        batchSpinner = view.findViewById(R.id.batchSpinner);
        student_list_layout = view.findViewById(R.id.student_list_layout);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);
        recyclerView = view.findViewById(R.id.recyclerView_student);
        student_progress = view.findViewById(R.id.student_progressbar);
        recyclerView_selected_student = view.findViewById(R.id.recyclerView_selected_student);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        sortSpinnerList.add("Sort");
        sortSpinnerList.add("Latest");
        sortSpinnerList.add("Oldest");
        sortSpinnerList.add("A-Z");
        sortSpinnerList.add("Z-A");


        // The spinner starts at position 0, the "Sort" placeholder, so no sort is applied until
        // the user picks one.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, sortSpinnerList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(arrayAdapter);

        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // position indexes sortSpinnerList in the same order as the adapter. Picking
                // "Sort" only clears sortValue and leaves the current adapter, so the list stays
                // in whatever order is showing.
                sortValue = sortSpinnerList.get(position);
                if (sortValue.equals("Sort")) {
                    sortValue = "";
                } else {
                    // With no list yet, or an empty one, a sort choice does nothing; the fetch
                    // callbacks replay this listener once data arrives, which applies the choice
                    // then.
                    if (responseItemList != null && responseItemList.size() != 0) {

                        Timber.d("product-Size: %s", responseItemList.size());
                        switch (sortValue) {
                            case "Latest":
                                sortedStudentList = new ArrayList<>();
                                sortedStudentList.addAll(responseItemList);
                                // "Latest" is the reverse of the ID comparator and "Oldest" is
                                // the ID comparator as is. So these two options depend entirely
                                // on what ID compares.
                                Comparator<ResponseItem> comparator = Collections.reverseOrder(ResponseItem.Comparators.ID);
                                Collections.sort(sortedStudentList, comparator);
                                // Adapter class follows batchSelected, matching what the fetch
                                // callbacks install: AssignLearnerDashAdapter for a batch,
                                // LearnerDashboardAdapter for the full list. The same choice
                                // repeats in each case below.
                                if (batchSelected) {

                                    assignLearnerDashAdapter = new AssignLearnerDashAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(assignLearnerDashAdapter);
                                } else {
                                    learnerDashboardAdapter = new LearnerDashboardAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(learnerDashboardAdapter);
                                }
                                break;
                            case "Oldest":
                                sortedStudentList = new ArrayList<>();
                                sortedStudentList.addAll(responseItemList);
                                Collections.sort(sortedStudentList, ResponseItem.Comparators.ID);
                                if (batchSelected) {

                                    assignLearnerDashAdapter = new AssignLearnerDashAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(assignLearnerDashAdapter);
                                } else {
                                    learnerDashboardAdapter = new LearnerDashboardAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(learnerDashboardAdapter);
                                }
                                break;
                            // A-Z uses the NAME comparator as is and Z-A reverses it, so both
                            // follow whatever NAME compares.
                            case "A-Z":
                                sortedStudentList = new ArrayList<>();
                                sortedStudentList.addAll(responseItemList);
                                Collections.sort(sortedStudentList, ResponseItem.Comparators.NAME);
                                if (batchSelected) {

                                    assignLearnerDashAdapter = new AssignLearnerDashAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(assignLearnerDashAdapter);
                                } else {
                                    learnerDashboardAdapter = new LearnerDashboardAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(learnerDashboardAdapter);
                                }
                                break;
                            case "Z-A":
                                sortedStudentList = new ArrayList<>();
                                sortedStudentList.addAll(responseItemList);
                                Comparator<ResponseItem> reverseNameComparator = Collections.reverseOrder(ResponseItem.Comparators.NAME);
                                Collections.sort(sortedStudentList, reverseNameComparator);
                                if (batchSelected) {

                                    assignLearnerDashAdapter = new AssignLearnerDashAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(assignLearnerDashAdapter);
                                } else {
                                    learnerDashboardAdapter = new LearnerDashboardAdapter(getContext(), sortedStudentList);
                                    recyclerView.setAdapter(learnerDashboardAdapter);
                                }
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
                // Position 0 is the placeholder added in getAllBatches; it is recognised by its
                // name, so any item named "Select Batches" counts as no selection.
                batchValue = batchDataItemList.get(position).getBatchName();
                if (batchValue.equals("Select Batches")) {
                    batchSelected = false;
                    // batchSelected is cleared before the request, so the full-list callback does
                    // not drop its response.
                    getAllStudentList();
                } else {
                    // The batch token goes both to preferences and to batch_token; the field lets
                    // onResume reload this batch.
                    QuickstartPreferences.setBatchToken(getContext(), batchDataItemList.get(position).getBatchToken());
                    // Set before the request starts, so a full-list response still in flight is
                    // dropped by its callback instead of replacing the batch list.
                    batchSelected = true;
                    batch_token = batchDataItemList.get(position).getBatchToken();
                    getAllStudentFromBatch(batchDataItemList.get(position).getBatchToken());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both requests start here; the batch spinner gets its adapter only when the batch
        // response comes back.
        getAllBatches();
        getAllStudentList();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects changes made in screens opened from here.
        // batchSelected picks batch or full list to match the spinner.
        if (batchSelected) {
            getAllStudentFromBatch(batch_token);
        } else {
            getAllStudentList();
        }

    }

    /**
     * Requests the whole student list by POST with no body and the token in the query. On status
     * "1" it fills responseItemList and shows the list, or the empty layout when there are no
     * items; errors are only logged.
     */
    private void getAllStudentList() {

        Timber.d(All_STUDENT);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, All_STUDENT + token, null, response -> {
                    // If a batch was picked while this request was running, the response is
                    // ignored so the full list does not replace the batch list.
                    if (batchSelected) return;
                    Timber.d(response.toString());

                    Gson gson = new Gson();
                    // Gson maps the JSON into GetStudentResponse; status is compared as the string
                    // "1".
                    GetStudentResponse getStudentResponse = gson.fromJson(response.toString(), GetStudentResponse.class);
                    responseItemList = getStudentResponse.getResponse();
                    if (getStudentResponse.getStatus().equals("1")) {
                        if (responseItemList.size() != 0) {

                            learnerDashboardAdapter = new LearnerDashboardAdapter(getActivity(), responseItemList);
                            recyclerView.setAdapter(learnerDashboardAdapter);
                            // Replays the sort listener at the spinner's current position so a
                            // chosen sort is applied to the new data; the null view is fine
                            // because the listener never reads it. At position 0 this unsorted
                            // adapter stays.
                            sortSpinner.getOnItemSelectedListener().onItemSelected(sortSpinner, null, sortSpinner.getSelectedItemPosition(), 0);
                            student_progress.setVisibility(View.GONE);
                            student_list_layout.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.GONE);
                        } else {
                            // An empty list hides the progress bar and the list and shows the
                            // empty layout; responseItemList is then empty, so later sort choices
                            // do nothing.
                            student_progress.setVisibility(View.GONE);
                            student_list_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);

                        }
                    }
                }, error -> {

                    Timber.d(error.toString());
                });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Same flow as getAllStudentList but for one batch: sent by GET with the batch token as a
     * second query parameter, and shown with AssignLearnerDashAdapter. Called from the batch
     * spinner and from onResume.
     */
    public void getAllStudentFromBatch(String batch_token) {

        Log.d("calsls", ALL_STUDENT_FROM_BATCH);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, ALL_STUDENT_FROM_BATCH + token + "&batch_token=" + batch_token, null, response -> {
                    Timber.d(response.toString());

                    Gson gson = new Gson();
                    GetStudentResponse getStudentResponse = gson.fromJson(response.toString(), GetStudentResponse.class);
                    responseItemList = getStudentResponse.getResponse();
                    if (getStudentResponse.getStatus().equals("1")) {
                        if (responseItemList.size() != 0) {

                            assignLearnerDashAdapter = new AssignLearnerDashAdapter(getActivity(), responseItemList);
                            recyclerView.setAdapter(assignLearnerDashAdapter);
                            // Reapplies the current sort, as in getAllStudentList, so switching
                            // batch keeps the chosen order.
                            sortSpinner.getOnItemSelectedListener().onItemSelected(sortSpinner, null, sortSpinner.getSelectedItemPosition(), 0);
                            student_progress.setVisibility(View.GONE);
                            student_list_layout.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.GONE);
                        } else {
                            student_progress.setVisibility(View.GONE);
                            student_list_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);

                        }
                    }
                }, error -> {

                    Timber.d(error.toString());
                });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Loads the center's batches and binds them to the batch spinner. The list is bound only when
     * at least one batch comes back; otherwise the spinner has no adapter and no batch can be
     * chosen.
     */
    private void getAllBatches() {

        Timber.d(GET_ALL_BATCHES);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, GET_ALL_BATCHES + token, null, response -> {
                    Timber.d(response.toString());

                    Gson gson = new Gson();
                    GetBatchResponse getBatchResponse = gson.fromJson(response.toString(), GetBatchResponse.class);
                    batchDataItemList = getBatchResponse.getBatchdata();
                    if (batchDataItemList.size() != 0) {

                        // The placeholder at index 0 is how the batch listener tells "no batch"
                        // from a real one; ArrayAdapter shows each item through its toString().
                        batchDataItemList.add(0, new BatchdataItem("Select Batches"));
                        // mActivity, set in onAttach, supplies the context because this runs later
                        // in a network callback.
                        ArrayAdapter<BatchdataItem> batchAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_dropdown_item_1line, batchDataItemList);
                        batchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        batchSpinner.setAdapter(batchAdapter);
                    }

                }, error -> {

                    Timber.d(error.toString());
                });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast needs the host context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }
}
