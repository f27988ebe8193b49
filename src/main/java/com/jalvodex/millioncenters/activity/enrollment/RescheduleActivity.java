/*
 * Lets the user reschedule an existing one-time live class that arrives in the intent as its id,
 * date, UTC time, title and a full class item whose comma-separated student ids and batch tokens
 * seed the selections. onCreate fills the form and starts getBatchDetails, whose response loads
 * batches, guest students and non-guest students into multi-select pickers and preselects the
 * class's current members. Choosing batches calls changeBatchData, which fetches those batches'
 * students into a separate filtered picker and swaps it into view. Picker listeners turn chosen
 * names back into ids in student_id, guest_student_id and batch_token, which the submit button
 * sends with time, name and duration as an update request.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.model.Duration;
import com.jalvodex.millioncenters.model.live_batch_details.BatchDetailResponse;
import com.jalvodex.millioncenters.model.live_batch_details.BatchDetailsItem;
import com.jalvodex.millioncenters.model.live_batch_details.GueststudentDetailsItem;
import com.jalvodex.millioncenters.model.live_batch_details.NongueststudentDetailsItem;
import com.jalvodex.millioncenters.model.live_student_list.LiveStudentListResponse;
import com.jalvodex.millioncenters.model.live_student_list.StudentListItem;
import com.jalvodex.millioncenters.model.liveclassList.AllliveclassesItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RescheduleActivity extends AppCompatActivity {

    EditText start_time, add_class_name;
    Button addLiveClass;
    List<Duration> classDurationList;
    Calendar date;
    Spinner classDurationSpinner;
    MultipleSelectionSpinner select_gueststudent, select_student, select_classes, select_filter_student;

    /**
     * Filled only by the getBatchDetails response; the guest, batch and second student listeners
     * read its lists, and those pickers receive their items only inside that same response.
     */
    BatchDetailResponse batchDetailResponse;

    int live_class_status;
    String token;
    /**
     * Each of these three id strings starts empty; on submit an empty batch_token or student_id
     * falls back to the class's own values, while guest_student_id is sent as it stands.
     */
    String student_id = "";
    String guest_student_id = "";
    String batch_token = "";

    /**
     * Class length in minutes taken from the selected Duration and sent as endtime; it stays 0
     * until the spinner reports a selection, and isValid refuses 0.
     */
    int durationValue;

    ProgressDialog progressDialog;

    /**
     * Set by the changeBatchData response and read by the filtered student listener to map names
     * back to ids.
     */
    LiveStudentListResponse liveStudentListResponse;
    /**
     * Ids of students the last changeBatchData response marked as checked; cleared at the start of
     * each such response.
     */
    List<String> selectedStudentId = new ArrayList<>();

    String STUDENT_ID, DATE, TIME, TITLE, Batch_Token, id;

    /**
     * guestSelectedStudent holds the class's student ids and is matched against both the guest and
     * the non-guest lists, so one array preselects both pickers; batchTokenList holds the class's
     * batch tokens.
     */
    String[] guestSelectedStudent, batchTokenList;

    AllliveclassesItem allliveclassesItem;
    private static final String TAG = RescheduleActivity.class.getSimpleName();

    /**
     * Only one of these layouts is shown at a time; changeBatchData shows filter_student and hides
     * unfilter_student once it has students.
     */
    LinearLayout unfilter_student, filter_student;
    List<AllliveclassesItem> allliveclassesItemList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reschedule);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reschedule Live Classes");
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getExtras().getString("id");
            TIME = intent.getExtras().getString("TIME");
            DATE = intent.getExtras().getString("DATE");
            TITLE = intent.getExtras().getString("TITLE");
            STUDENT_ID = intent.getExtras().getString("STUDENT_ID");
            Batch_Token = intent.getExtras().getString("Batch_Token");
            allliveclassesItem = (AllliveclassesItem) intent.getSerializableExtra("ALL");
            // Splitting on commas turns a value such as "4,9" into ["4", "9"], each later compared
            // with equals against the ids from the batch details response.
            guestSelectedStudent = allliveclassesItem.getStudent_ids().split(",");
            batchTokenList = allliveclassesItem.getBatch_token().split(",");
            Log.d(TAG, "guestSelectedStudent: " + guestSelectedStudent.length + "guestSelectedStudentID" + Arrays.toString(guestSelectedStudent));
        }
        // The request is asynchronous and Volley delivers its callback on the main thread after
        // onCreate returns, so the views found below are assigned before the callback touches
        // them.
        getBatchDetails();
        live_class_status = QuickstartPreferences.getLiveClassModule(this);
        // token is the center token sent with every request; it is assigned after getBatchDetails
        // starts, which is why that method reads the preferences itself.
        token = QuickstartPreferences.getUserToken(this);
        addLiveClass = findViewById(R.id.addLiveClass);
        start_time = findViewById(R.id.start_time);
        classDurationSpinner = findViewById(R.id.classDurationSpinner);
        select_gueststudent = findViewById(R.id.select_gueststudent);
        select_student = findViewById(R.id.select_student);
        select_classes = findViewById(R.id.select_classes);
        start_time = findViewById(R.id.start_time);
        add_class_name = findViewById(R.id.add_class_name);
        classDurationSpinner = findViewById(R.id.classDurationSpinner);
        select_filter_student = findViewById(R.id.select_filter_student);
        unfilter_student = findViewById(R.id.unfilter_student);
        filter_student = findViewById(R.id.filter_student);
        // The extra is parsed with "HH:mm:ss" and shown with "hh:mm a"; submit converts back with
        // localToUTC using the same "hh:mm a" pattern, so the field must keep that form, as
        // showDateTimePicker writes it.
        start_time.setText(Utils.uTCToLocal("HH:mm:ss", "hh:mm a", TIME));
        add_class_name.setText(TITLE.toString());
        Log.d("studentLIVe CLASS", "" + STUDENT_ID);
        Log.d("BATCH_TOKEN", "" + Batch_Token);
        Log.d("BA_TOKEN", "" + token);
        // Durations run from 15 to 180 minutes in 15-minute steps; the spinner position indexes
        // straight into this list in onItemSelected.
        classDurationList = new ArrayList<>();
        classDurationList.add(new Duration(15, "15 Min"));
        classDurationList.add(new Duration(30, "30 Min"));
        classDurationList.add(new Duration(45, "45 Min"));
        classDurationList.add(new Duration(60, "1 Hour"));
        classDurationList.add(new Duration(75, "1:15 Hour"));
        classDurationList.add(new Duration(90, "1:30 Hour"));
        classDurationList.add(new Duration(105, "1:45 Hour"));
        classDurationList.add(new Duration(120, "2 Hour"));
        classDurationList.add(new Duration(135, "2:15 Hour"));
        classDurationList.add(new Duration(150, "2:30 Hour"));
        classDurationList.add(new Duration(165, "2:45 Hour"));
        classDurationList.add(new Duration(180, "3 Hour"));
        // Creating adapter for spinner
        ArrayAdapter<Duration> dataAdapter = new ArrayAdapter<Duration>(this,
                android.R.layout.simple_list_item_1, classDurationList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // attaching data adapter to spinner
        classDurationSpinner.setAdapter(dataAdapter);
        // A Spinner normally reports its initial selection as well, so durationValue usually
        // becomes 15 before the user touches it.
        classDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                durationValue = classDurationList.get(position).getMinutes();
                Log.d(TAG, "onItemSelected: " + durationValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The time field opens a time picker on tap; the picker result replaces the field text.
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });

        // Guest names picked in the spinner are turned back into guest ids from
        // batchDetailResponse.
        select_gueststudent.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedStrings(List<String> strings, int finalCount) {
                // An empty selection changes nothing here, so guest_student_id keeps whatever
                // value it held before.
                if (strings.size() == 0 || strings == null) {
                } else {
                    List<GueststudentDetailsItem> gueststudentDetails = batchDetailResponse.getGueststudentDetails();
                    List<String> gueststudentId = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        for (int j = 0; j < gueststudentDetails.size(); j++) {
                            // Names are matched with equals, so one selected name adds only
                            // the guests whose name is exactly that name.
                            if (gueststudentDetails.get(j).getName().equals(strings.get(i))) {
                                gueststudentId.add(gueststudentDetails.get(j).getId());
                            }
                        }
                    }
                    Log.d(TAG, "selectedStrings: " + gueststudentId.size());
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(gueststudentId));
                    // TextUtils.join gives ids such as "5,8"; the bracket removal only strips
                    // brackets that appear inside the joined ids.
                    String selectedStringsIDS = TextUtils.join(",", gueststudentId).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + selectedStringsIDS);
                    // This overwrites the ids preselected by getBatchDetails, so after any
                    // non-empty change only the current selection is sent.
                    guest_student_id = selectedStringsIDS;
                    Log.d(TAG, "GuestStudentId: " + guest_student_id);

                }
            }

            @Override
            public void selectedIndices(List<Integer> indices) {

            }
        });

        // Batch names picked here become the batch_token sent on submit and also drive the student
        // list shown by changeBatchData.
        select_classes.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedStrings(List<String> strings, int finalCount) {
                if (strings.size() == 0 || strings == null) {
                } else {
                    // Batch names are resolved back to batch tokens with the same exact match
                    // used for guest names.
                    List<BatchDetailsItem> batchDetails = batchDetailResponse.getBatchDetails();
                    List<String> batchTokens = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        for (int j = 0; j < batchDetails.size(); j++) {
                            if (batchDetails.get(j).getBatchName().equals(strings.get(i))) {
                                batchTokens.add(batchDetails.get(j).getBatchToken());
                            }
                        }
                    }
                    Log.d(TAG, "selectedStrings: " + batchTokens.size());
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(batchTokens));
                    // Tokens are joined by commas, for example two batches give "a1,b2", which is
                    // passed whole to changeBatchData as its batchtoken parameter.
                    String selectedStringsIDS = TextUtils.join(",", batchTokens).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + selectedStringsIDS);
                    batch_token = selectedStringsIDS;
                    if (batch_token != null) {
                        // Every non-empty batch change triggers a new student fetch, whose
                        // response may rebuild student_id from the checked students.
                        changeBatchData(batch_token);
                    }

                }
            }

            @Override
            public void selectedIndices(List<Integer> indices) {

                // Index callbacks are only logged; the id mapping is done from the names in
                // selectedStrings.
                Log.d(TAG, "selectedStrings: " + indices.size());
                Log.d(TAG, "selectedStrings: " + Arrays.asList(indices));
            }
        });

        // This listener stores the selected labels themselves, joined by commas, in student_id.
        select_student.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedStrings(List<String> strings, int finalCount) {
                if (strings.size() == 0 || strings == null) {
                } else {
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(strings));
                    String selectedStringsIDS = TextUtils.join(",", strings).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + selectedStringsIDS);
                    student_id = selectedStringsIDS;
                    Log.d(TAG, "StudentId: " + student_id);
                }
            }

            @Override
            public void selectedIndices(List<Integer> indices) {

            }
        });

        // Used once changeBatchData has shown the filtered picker; names are matched against
        // liveStudentListResponse, the list that request loaded.
        select_filter_student.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedStrings(List<String> strings, int finalCount) {
                // An empty selection leaves student_id unchanged, as in the other listeners.
                if (strings.size() != 0 && strings != null) {
                    List<StudentListItem> studentList = liveStudentListResponse.getStudentList();
                    List<String> studentIds = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        for (int j = 0; j < studentList.size(); j++) {
                            if (studentList.get(j).getName().equals(strings.get(i))) {
                                studentIds.add(studentList.get(j).getId());
                            }
                        }
                    }
                    Log.d(TAG, "selectedStrings: " + studentIds.size());
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(studentIds));
                    String selectedStringsIDS = TextUtils.join(",", studentIds).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + selectedStringsIDS);
                    // The result replaces student_id entirely, including ids set earlier by
                    // getBatchDetails or by the checked students in changeBatchData.
                    student_id = selectedStringsIDS;
                    Log.d(TAG, "StudentId: " + student_id);
                }
            }

            @Override
            public void selectedIndices(List<Integer> indices) {

            }
        });

        // Another listener set on select_student; this one maps names to ids through the non-guest
        // student list of batchDetailResponse.
        select_student.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedStrings(List<String> strings, int finalCount) {
                if (strings.size() == 0 || strings == null) {
                } else {
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(strings));
                    // Names are resolved back to student ids, as in the other pickers.
                    List<NongueststudentDetailsItem> studentDetails = batchDetailResponse.getNongueststudentDetails();
                    List<String> studentIds = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        for (int j = 0; j < studentDetails.size(); j++) {
                            if (studentDetails.get(j).getName().equals(strings.get(i))) {
                                studentIds.add(studentDetails.get(j).getId());
                            }
                        }
                    }
                    String selectedStringsIDS = TextUtils.join(",", studentIds).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + selectedStringsIDS);
                    // As with guests, one picked name adds every non-guest whose name equals it,
                    // so two students with the same name both go in.
                    student_id = selectedStringsIDS;
                    Log.d(TAG, "StudentId: " + student_id);
                }
            }

            @Override
            public void selectedIndices(List<Integer> indices) {

            }
        });


        // Submit builds the whole update as query parameters on a POST with no body.
        addLiveClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless a start time is present and a duration other than 0 is
                // chosen.
                if (isValid()) {
                    // Batches and students come from the pickers, which start from the class's
                    // own; until the batch details load, they come from the class passed in the
                    // intent. The room always does.
                    final String url = "https://www.classroom-portal.example/index.php/ApiData/Classapi/updateonetimeclassfromapp/?id=" + id +
                            "&starttime=" + Utils.localToUTC("hh:mm a", start_time.getText().toString()) +
                            "&name=" + Uri.encode(add_class_name.getText().toString()) +
                            "&batches=" + (batch_token.isEmpty() ? allliveclassesItem.getBatch_token() : batch_token) +
                            "&gueststudents=" + guest_student_id +
                            "&students=" + (student_id.isEmpty() ? allliveclassesItem.getStudent_ids() : student_id) +
                            "&center_token=" + token +
                            "&room_token=" + allliveclassesItem.getRoomToken() +
                            "&start_date=" + DATE +
                            "&endtime=" + durationValue;
                    // The name is percent-encoded above. In the ids only spaces are
                    // percent-encoded, and every other character goes into the query as typed.
                    String replaceUrl = url.replace(" ", "%20");
                    Log.d("RESCHEDULE_LIVE_CLASSES", replaceUrl);
                    Log.d(TAG, "RESCHEDULE_LIVE_CLASSES: " + replaceUrl);
                    // The null body means all data travels in the URL built above.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, replaceUrl, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, "onResponse: " + response.toString());

                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // getString throws JSONException when status or message is absent,
                                // which skips both toasts below.
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Status "1" shows the server message and closes the screen; any
                                // other status shows the message and keeps the form open for
                                // another try.
                                if (status.equals("1")) {
                                    Toast.makeText(RescheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(RescheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP failures keep the form open and show a fixed message
                            // instead of a server one.
                            Log.d(TAG, "onErrorResponse: " + error.toString());
                            Toast.makeText(RescheduleActivity.this, "Unable to reschedule class, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Requests go through the shared AppController queue, so the response arrives
                    // later and onClick returns at once.
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                }

            }
        });

    }


    /**
     * The progress dialog opened here is dismissed as soon as the request returns a response
     * or an error.
     */
    private void changeBatchData(String barch_token) {
        // A new dialog is created on each call and stored in the field, so overlapping calls leave
        // the field pointing at the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Log.d(TAG, "changeBatchData: " + barch_token);
        Log.d(TAG, "getBatchDetails: " + "https://www.classroom-portal.example/index.php/ApiData/Classapi/changebatchstudent/?token=" + token + "&batchtoken=" + Batch_Token);
        // barch_token is the comma-joined list from the batch picker, put into the query
        // unencoded.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.classroom-portal.example/index.php/ApiData/Classapi/changebatchstudent/?token=" + token + "&batchtoken=" + barch_token, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: " + response.toString());
                // The dialog is dismissed before parsing, so it closes even if parsing then fails.
                progressDialog.dismiss();

                Gson gson = new Gson();
                // Gson maps the response into LiveStudentListResponse; the status check below
                // reads from that object.
                liveStudentListResponse = gson.fromJson(response.toString(), LiveStudentListResponse.class);
                // Any status other than "1" leaves the pickers and student_id as they were.
                if (liveStudentListResponse.getStatus().equals("1")) {
                    // An empty student list also leaves the unfiltered picker showing.
                    if (liveStudentListResponse.getStudentList().size() != 0) {
                        List<StudentListItem> studentList = liveStudentListResponse.getStudentList();
                        Log.d(TAG, "onResponseSize: " + studentList.size());

                        List<String> studentListData = new ArrayList<>();
                        List<String> preSelectedItems = new ArrayList<>();
                        selectedStudentId.clear();
                        for (int i = 0; i < studentList.size(); i++) {
                            studentListData.add(studentList.get(i).getName());
                            Log.d(TAG, "checkStatus: " + studentList.get(i).getCheckStatus() + "Position" + i);
                            Log.d(TAG, "NAme: " + studentList.get(i).getName() + "Position" + i);
                            // A checkStatus of 1 marks a student as already in the class; its name
                            // is preselected and its id kept.
                            if (studentList.get(i).getCheckStatus() == 1) {
                                preSelectedItems.add(liveStudentListResponse.getStudentList().get(i).getName());
                                // selectedStudentId is cleared before this loop, so it holds
                                // only ids from the current response.
                                selectedStudentId.add(liveStudentListResponse.getStudentList().get(i).getId());
                            }
                        }
                        Log.d(TAG, "onResponse: " + studentListData.size());
                        Log.d(TAG, "onResponse: " + preSelectedItems.size());

                        // When any student is preselected, student_id is rebuilt from this
                        // response's preselected ids, for example "3,7,12".
                        if (selectedStudentId.size() != 0 && selectedStudentId != null) {
                            // Only when at least one student is checked is student_id replaced;
                            // with none checked it keeps its earlier value.
                            student_id = null;
                            Log.d(TAG, "selectedStrings: " + selectedStudentId.size());
                            Log.d(TAG, "selectedStrings: " + Arrays.asList(selectedStudentId));
                            String selectedStringsIDS = TextUtils.join(",", selectedStudentId).replace("[", "").replace("]", "");
                            Log.d(TAG, "selectedStringsIDS: " + selectedStringsIDS);
                            student_id = selectedStringsIDS;
                            Log.d(TAG, "StudentId: " + student_id);
                        }
                        // Swapping the layouts moves student picking to select_filter_student,
                        // whose listener maps names through this response.
                        if (studentListData.size() != 0) {
                            filter_student.setVisibility(View.VISIBLE);
                            unfilter_student.setVisibility(View.GONE);
                            select_filter_student.setItems(studentListData);
                            // Preselection uses names, so setSelection must receive names equal to
                            // those passed to setItems just before.
                            select_filter_student.setSelection(preSelectedItems);
                        }
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onError: " + error.toString());
                // On error only the dialog is closed; the previous student list and student_id
                // stay as they were.
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    //! Get all data from batches
    public void getBatchDetails() {
        // The token is read from the preferences here because onCreate calls this method before
        // assigning the token field.
        Log.d(TAG, "getBatchDetails: " + "https://www.classroom-portal.example/index.php/ApiData/Classapi/setliveclassformdata/?token=" + QuickstartPreferences.getUserToken(this));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.classroom-portal.example/index.php/ApiData/Classapi/setliveclassformdata/?token=" + QuickstartPreferences.getUserToken(this), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: " + response.toString());

                Gson gson = new Gson();
                // Gson fills batchDetailResponse, which the picker listeners read later.
                batchDetailResponse = gson.fromJson(response.toString(), BatchDetailResponse.class);
                // Nothing is loaded when status is not "1"; the pickers then stay without items.
                if (batchDetailResponse.getStatus().equals("1")) {
                    // The size check runs before the null check, so a missing batch list fails on
                    // size() rather than skipping.
                    if (batchDetailResponse.getBatchDetails().size() != 0 && batchDetailResponse.getBatchDetails() != null) {
                        List<String> msitems = new ArrayList<>();
                        for (int i = 0; i < batchDetailResponse.getBatchDetails().size(); i++) {
                            msitems.add(batchDetailResponse.getBatchDetails().get(i).getBatchName());
                        }
                        select_classes.setItems(msitems);
                        if (batchDetailResponse.getBatchDetails() != null) {
                            List<String> selectedItem = new ArrayList<>();
                            // Each class batch token is looked up among all batches; for tokens
                            // "a1,b2" the names of the batches with those tokens are preselected.
                            for (int j = 0; j < batchTokenList.length; j++) {
                                for (int i = 0; i < batchDetailResponse.getBatchDetails().size(); i++) {
                                    if (batchTokenList[j].equals(batchDetailResponse.getBatchDetails().get(i).getBatchToken())) {
                                        selectedItem.add(batchDetailResponse.getBatchDetails().get(i).getBatchName());
                                    }
                                }
                            }
                            // batch_token is not set here, so submit keeps sending the class's own
                            // tokens until the user changes the batch selection.
                            select_classes.setSelection(selectedItem);
                        }
                    }
                    if (batchDetailResponse.getGueststudentDetails().size() != 0 && batchDetailResponse.getGueststudentDetails() != null) {
                        List<String> msitems = new ArrayList<>();
                        for (int i = 0; i < batchDetailResponse.getGueststudentDetails().size(); i++) {
                            msitems.add(batchDetailResponse.getGueststudentDetails().get(i).getName());
                        }
                        select_gueststudent.setItems(msitems);
                        if (batchDetailResponse.getGueststudentDetails() != null) {
                            List<String> selectedItem = new ArrayList<>();
                            List<String> selectedIds = new ArrayList<>();
                            // Guest ids are compared with equals, as in the listeners.
                            for (int j = 0; j < guestSelectedStudent.length; j++) {
                                for (int i = 0; i < batchDetailResponse.getGueststudentDetails().size(); i++) {
                                    // Ids present in the class but absent from the guest list are
                                    // dropped, so only known guests are preselected and sent.
                                    if (guestSelectedStudent[j].equals(batchDetailResponse.getGueststudentDetails().get(i).getId())) {
                                        selectedItem.add(batchDetailResponse.getGueststudentDetails().get(i).getName());
                                        selectedIds.add(batchDetailResponse.getGueststudentDetails().get(i).getId());
                                    }
                                }
                            }
                            select_gueststudent.setSelection(selectedItem);
                            // For class ids "4,9" where only 4 is a guest, guest_student_id
                            // becomes "4".
                            guest_student_id = TextUtils.join(",", selectedIds);
                        }
                    }
                    if (batchDetailResponse.getNongueststudentDetails().size() != 0 && batchDetailResponse.getNongueststudentDetails() != null) {
                        List<String> msitems = new ArrayList<>();
                        for (int i = 0; i < batchDetailResponse.getNongueststudentDetails().size(); i++) {
                            msitems.add(batchDetailResponse.getNongueststudentDetails().get(i).getName());
                        }
                        select_student.setItems(msitems);
                        if (batchDetailResponse.getNongueststudentDetails() != null) {
                            List<String> selectedItem = new ArrayList<>();
                            List<String> selectedIds = new ArrayList<>();
                            // The same class id array is scanned again, this time for non-guest
                            // matches, so each id lands in whichever list contains it.
                            for (int j = 0; j < guestSelectedStudent.length; j++) {
                                for (int i = 0; i < batchDetailResponse.getNongueststudentDetails().size(); i++) {
                                    if (guestSelectedStudent[j].equals(batchDetailResponse.getNongueststudentDetails().get(i).getId())) {
                                        selectedItem.add(batchDetailResponse.getNongueststudentDetails().get(i).getName());
                                        selectedIds.add(batchDetailResponse.getNongueststudentDetails().get(i).getId());
                                    }
                                }
                            }
                            select_student.setSelection(selectedItem);
                            // When no non-guest matches, this sets student_id to an empty string,
                            // and submit then sends the class's own student ids instead.
                            student_id = TextUtils.join(",", selectedIds);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load leaves the pickers empty, but the form can still be submitted with
                // the class's own batches and students.
                Toast.makeText(RescheduleActivity.this, "Unable to load class details", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private boolean isValid() {
        // The time is checked first, so with both fields missing only the time error appears.
        if (start_time.getText().length() == 0) {
            start_time.setError("Select Start Time");
            return false;
        } else if (durationValue == 0) {
            Toast.makeText(this, "Please select Duration", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow enabled in onCreate simply closes this screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showDateTimePicker() {
        // The picker opens at 00:00 in 12-hour mode regardless of the current field value.
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String ampm;
                int hour;
                // convert 24-hour picker value to 12-hour clock
                if (hourOfDay == 0) {
                    // For example hour 0 becomes 12 AM, 12 stays 12 PM, 15 becomes 3 PM and 9
                    // stays 9 AM.
                    hour = hourOfDay + 12;
                    ampm = "AM";
                } else if (hourOfDay == 12) {
                    hour = hourOfDay;
                    ampm = "PM";
                } else if (hourOfDay > 12) {
                    hour = hourOfDay - 12;
                    ampm = "PM";
                } else {
                    hour = hourOfDay;
                    ampm = "AM";
                }
                // Produces text such as "03:05 PM", matching the "hh:mm a" pattern submit passes
                // to localToUTC.
                String START_TIME = String.format("%02d:%02d", hour, minutes) + " " + ampm;
                start_time.setText(START_TIME);
            }
        }, 0, 0, false);
        dialog.show();
    }
}
