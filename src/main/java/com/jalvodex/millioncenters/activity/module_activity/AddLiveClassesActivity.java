/*
 * Creates a one-time live class from a form whose choices are loaded from the server. On start it
 * reads the live-class module flag and user token from preferences, then one request fills the
 * batch, guest and student multi-select spinners. Each selection listener maps the chosen names
 * back to ids or batch tokens and stores them as comma-joined strings in fields. Choosing batches
 * triggers a second request that swaps in a filtered student list with some students preselected.
 * The add button validates those fields with name, start time and duration, then sends them all as
 * query parameters. When the module flag is 0 the form is hidden and a button leads to a
 * subscription screen instead.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.DatePickerDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.DateUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.activity.Subscription;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.model.Duration;
import com.jalvodex.millioncenters.model.live_batch_details.BatchDetailResponse;
import com.jalvodex.millioncenters.model.live_batch_details.BatchDetailsItem;
import com.jalvodex.millioncenters.model.live_batch_details.GueststudentDetailsItem;
import com.jalvodex.millioncenters.model.live_batch_details.NongueststudentDetailsItem;
import com.jalvodex.millioncenters.model.live_student_list.LiveStudentListResponse;
import com.jalvodex.millioncenters.model.live_student_list.StudentListItem;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLiveClassesActivity extends AppCompatActivity {
    /**
     * Four multi-select spinners. select_classes lists batches, and select_gueststudent and
     * select_student list guest and non-guest students from the first load. select_filter_student
     * lists the students returned after a batch choice.
     */
    MultipleSelectionSpinner select_classes, select_gueststudent, select_student, select_filter_student;
    EditText start_time, add_class_name;
    private static final String TAG = AddLiveClassesActivity.class.getSimpleName();
    private static final String ROOT_URL = "https://www.example-centers.example/index.php/ApiData/";
    ProgressDialog progressDialog;
    Button addLiveClass, request_for_payemt,return_to_home;
    Calendar date;
    /**
     * token comes from preferences. The other three start as "" and hold comma-joined ids or
     * tokens, and isValid compares the two student fields against "". student_id is written by
     * select_student, select_filter_student and changeBatchData, so whichever wrote last is what
     * gets sent.
     */
    String token, batch_token = "", student_id = "", guest_student_id = "";
    Spinner classDurationSpinner;
    List<Duration> classDurationList;
    LinearLayout unfilter_student, filter_student,not_show_payment_dashborad,show_payment_dashborad;
    /**
     * Set only in the getBatchDetails response, which is also the only place the batch, guest and
     * non-guest spinners get their items. The listeners that read it therefore run after it is
     * set.
     */
    BatchDetailResponse batchDetailResponse;
    /**
     * Set only by changeBatchData, which is also the only place select_filter_student receives
     * items.
     */
    LiveStudentListResponse liveStudentListResponse;
    RelativeLayout form_layout;
    /**
     * Ids of the students the server marked as preselected in the latest changeBatchData response.
     */
    List<String> selectedStudentId = new ArrayList<>();
    TextView show_message_payment;
    ImageView payment_banner;
    /**
     * durationValue is in minutes and stays 0 until the duration spinner reports a selection, and
     * isValid rejects 0. A live_class_status of 0 switches the screen to the payment prompt.
     */
    int durationValue = 0, live_class_status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_live_classes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Live Classes");
        live_class_status=QuickstartPreferences.getLiveClassModule(AddLiveClassesActivity.this);
        token = QuickstartPreferences.getUserToken(AddLiveClassesActivity.this);
        addLiveClass = findViewById(R.id.addLiveClass);
        form_layout=findViewById(R.id.form_layout);
        select_gueststudent = findViewById(R.id.select_gueststudent);
        select_student = findViewById(R.id.select_student);
        select_classes = findViewById(R.id.select_classes);
        start_time = findViewById(R.id.start_time);
        add_class_name = findViewById(R.id.add_class_name);
        classDurationSpinner = findViewById(R.id.classDurationSpinner);
        unfilter_student = findViewById(R.id.unfilter_student);
        filter_student = findViewById(R.id.filter_student);
        select_filter_student = findViewById(R.id.select_filter_student);
        not_show_payment_dashborad=findViewById(R.id.not_show_payment_dashborad);
        show_payment_dashborad=findViewById(R.id.show_payment_dashborad);
        show_message_payment=findViewById(R.id.show_message_payment);
        request_for_payemt=findViewById(R.id.request_for_payemt);
        payment_banner=findViewById(R.id.payment_banner);
        // Durations are whole minutes in 15-minute steps from 15 to 180. ArrayAdapter shows each
        // item's toString().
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
        // The adapter is backed by classDurationList itself, so spinner position i is the same
        // index in that list.
        ArrayAdapter<Duration> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, classDurationList);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        classDurationSpinner.setAdapter(adapter);
        classDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, picking the sixth entry (position 5) gives
                // classDurationList.get(5), so durationValue becomes 90 and that is later sent as
                // endtime.
                durationValue = classDurationList.get(i).getMinutes();
                Log.d(TAG, "onItemSelected: " + durationValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The request is asynchronous. Its response arrives on the main thread, which may be after
        // the listeners below are attached.
        getBatchDetails();
        select_gueststudent.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {


            }

            @Override
            public void selectedStrings(List<String> strings, int i) {
                // An empty selection clears guest_student_id.
                guest_student_id = "";
                // Each selected name is compared with every guest record. Selecting names "A" and
                // "B" whose records carry ids 12 and 15 collects ["12", "15"].
                if (strings.size() != 0 && strings != null) {
                    List<GueststudentDetailsItem> gueststudentDetailsItems = batchDetailResponse.getGueststudentDetails();
                    List<String> selectedIds = new ArrayList<>();
                    for (int c = 0; c < strings.size(); c++) {
                        for (int y = 0; y < gueststudentDetailsItems.size(); y++) {
                            // Names are matched with equals. Duplicate names add every matching
                            // id.
                            if (gueststudentDetailsItems.get(y).getName().equals(strings.get(c)))
                                selectedIds.add(gueststudentDetailsItems.get(y).getId());
                        }
                    }


                    Log.d(TAG, "selectedStrings: " + selectedIds.size());
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(selectedIds));
                    // TextUtils.join puts commas between the ids and adds no brackets, so ["12",
                    // "15"] becomes "12,15". The replaces only strip brackets that occur inside
                    // ids.
                    String stringsWithoutBrackets = TextUtils.join(",", selectedIds).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + stringsWithoutBrackets);
                    guest_student_id = stringsWithoutBrackets;
                    Log.d(TAG, "GuestStudentId: " + guest_student_id);

                }
            }
        });


        select_filter_student.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {


            }

            @Override
            public void selectedStrings(List<String> strings, int i) {
                // Unlike the guest listener, this one does not reset student_id first. An empty
                // selection therefore keeps the previous value, such as the ids preselected by
                // changeBatchData.
                if (strings.size() != 0 && strings != null) {
                    // Names are resolved against the list from the most recent changeBatchData
                    // response.
                    List<StudentListItem> studentListItems = liveStudentListResponse.getStudentList();
                    List<String> selectedIds = new ArrayList<>();
                    for (int c = 0; c < strings.size(); c++) {
                        for (int y = 0; y < studentListItems.size(); y++) {
                            if (studentListItems.get(y).getName().equals(strings.get(c)))
                                selectedIds.add(studentListItems.get(y).getId());
                        }
                    }


                    Log.d(TAG, "selectedStrings: " + selectedIds.size());
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(selectedIds));
                    String stringsWithoutBrackets = TextUtils.join(",", selectedIds).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + stringsWithoutBrackets);
                    // This overwrites student_id, which select_student and changeBatchData also
                    // write.
                    student_id = stringsWithoutBrackets;
                    Log.d(TAG, "StudentId: " + student_id);

                }
            }
        });




        select_student.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {


            }

            @Override
            public void selectedStrings(List<String> strings, int i) {
                // As in the other lists, the selected names are looked up to their student ids.
                if (strings.size() != 0 && strings != null) {
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(strings));
                    // Non-guest names are resolved against the first-load response, not the
                    // filtered list.
                    List<NongueststudentDetailsItem> studentDetails = batchDetailResponse.getNongueststudentDetails();
                    List<String> selectedIds = new ArrayList<>();
                    for (int c = 0; c < strings.size(); c++) {
                        for (int y = 0; y < studentDetails.size(); y++) {
                            if (studentDetails.get(y).getName().equals(strings.get(c)))
                                selectedIds.add(studentDetails.get(y).getId());
                        }
                    }
                    String stringsWithoutBrackets = TextUtils.join(",", selectedIds).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + stringsWithoutBrackets);
                    // This replaces any ids previously chosen in the filtered list or preselected
                    // by the server.
                    student_id = stringsWithoutBrackets;
                    Log.d(TAG, "StudentId: " + student_id);
                }
            }
        });


        select_classes.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {
                // Only logged; the tokens are built from the names in selectedStrings.
                Log.d(TAG, "selectedStrings: " + indices.size());
                Log.d(TAG, "selectedStrings: " + Arrays.asList(indices));

            }

            @Override
            public void selectedStrings(List<String> strings, int i) {
                if (strings.size() != 0 && strings != null) {
                    List<BatchDetailsItem> batchDetailsItems = batchDetailResponse.getBatchDetails();
                    List<String> selectedTokens = new ArrayList<>();
                    for (int c = 0; c < strings.size(); c++) {
                        for (int y = 0; y < batchDetailsItems.size(); y++) {
                            // Batches are matched by name with equals.
                            if (batchDetailsItems.get(y).getBatchName().equals(strings.get(c)))
                                selectedTokens.add(batchDetailsItems.get(y).getBatchToken());
                        }
                    }


                    Log.d(TAG, "selectedStrings: " + selectedTokens.size());
                    Log.d(TAG, "selectedStrings: " + Arrays.asList(selectedTokens));
                    // Two selected batches with tokens t1 and t2 become "t1,t2", which is stored
                    // and passed as one batchtoken parameter.
                    String stringsWithoutBrackets = TextUtils.join(",", selectedTokens).replace("[", "").replace("]", "");
                    Log.d(TAG, "selectedStringsIDS: " + stringsWithoutBrackets);
                    batch_token = stringsWithoutBrackets;
                    // batch_token is the result of join, so changeBatchData runs on every
                    // non-empty batch selection and refreshes the student list for that set of
                    // batches.
                    if (batch_token != null)
                        changeBatchData(batch_token);

                }
            }
        });
        // The field is filled only through the date and time pickers.
        start_time.setOnClickListener(view -> showDateTimePicker());

        // No request is sent unless every isValid check passes.
        addLiveClass.setOnClickListener(view -> {
            if (isValid()) {
                // All values go into the query string of a POST with no body. The class name is
                // percent-encoded, and spaces in the other values are percent-encoded below.
                String url = ROOT_URL + "Classapi/createonetimeclassfromapp/?center_token=" + token +
                        "&name=" + Uri.encode(add_class_name.getText().toString()) +
                        "&batches=" + batch_token +
                        "&gueststudents=" + guest_student_id +
                        "&students=" + student_id +
                        "&starttime=" + Utils.localToUTC("yyyy-MM-dd HH:mm:ss", start_time.getText().toString()) +
                        "&endtime=" + durationValue +
                        "&id=" + QuickstartPreferences.getUserId(AddLiveClassesActivity.this);
                // Besides spaces, the other raw values such as token and the comma-joined ids go
                // into the URL unchanged.
                url = url.replace(" ", "%20");
                Log.d("Update_centerName_url", url);

                Log.d(TAG, "start_time: " + url);
                // This local dialog is separate from the progressDialog field that changeBatchData
                // uses, so the two never dismiss each other.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "onResponse: " + response.toString());
                        progressDialog.dismiss();
                        try {
                            // A status of "1" shows the server message and closes the screen. Any
                            // other status shows the message and keeps the form. If "status" or
                            // "message" is missing, the JSONException is only printed, and the
                            // dialog has already been dismissed.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String messasge = jsonObject.getString("message");
                            if (status.equals("1")) {
                                Toast.makeText(AddLiveClassesActivity.this, "" + messasge, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(AddLiveClassesActivity.this, "" + messasge, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error closes the dialog, logs it and shows a message.
                        // The form stays as it was.
                        progressDialog.dismiss();
                        Toast.makeText(AddLiveClassesActivity.this, "Could not create class, please try again", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onErrorResponse: " + error.toString());
                    }
                });
                // The request runs on the shared Volley queue held by AppController.
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);

            }
        });

        // Only a value of 0 changes the layout. Any other value leaves the form as inflated.
        if(live_class_status==0){
            not_show_payment_dashborad.setVisibility(View.VISIBLE);
            request_for_payemt.setVisibility(View.VISIBLE);
            form_layout.setVisibility(View.GONE);
            payment_banner.setImageResource(R.drawable.live_class);
            show_message_payment.setText("Hi,\n" +
                    "we invite advanced users who wish to start their online live classes with our simple technology.\n" +
                    "If you are interested, kindly raise a request.");
        }

        // The listener is attached whatever the module flag, so the button opens the subscription
        // screen whenever it is visible.
        request_for_payemt.setOnClickListener(v -> {
            Intent intent=new Intent(AddLiveClassesActivity.this,Subscription.class);
            startActivity(intent);
        });
    }

    /**
     * Checks run in order, and the first failure reports its error and returns false. A batch is
     * not required, but at least one of guest_student_id or student_id must be non-empty.
     */
    private boolean isValid() {
        if (add_class_name.getText().length() == 0) {
            add_class_name.setError("Enter Class Name");
            return false;
        } else if (start_time.getText().length() == 0) {
            start_time.setError("Select Start Time");
            return false;
        }
        else if (durationValue == 0) {
            Toast.makeText(this, "Please select Duration", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (guest_student_id.equals("") && student_id.equals("")) {
            Toast.makeText(this, "Please select Student", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen the same way the back button does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills the batch, guest and non-guest spinners from one response. A list with no entries
     * leaves its spinner unfilled, and a status other than "1" fills none of them. Errors are
     * reported with a message.
     */
    public void getBatchDetails() {
        Log.d(TAG, "getBatchDetails: " + ROOT_URL + "Classapi/setliveclassformdata/?token=" + token);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ROOT_URL + "Classapi/setliveclassformdata/?token=" + token, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: " + response.toString());
                Gson gson = new Gson();
                // The parsed response is kept in the field so the selection listeners can map
                // displayed names back to ids and tokens.
                batchDetailResponse = gson.fromJson(response.toString(), BatchDetailResponse.class);
                // Spinner items are names in server order. Duplicate names cannot be told apart
                // later, because the listeners match by name.
                if (batchDetailResponse.getStatus().equals("1")) {
                    if (batchDetailResponse.getBatchDetails().size() != 0 && batchDetailResponse.getBatchDetails() != null) {
                        List<String> strings = new ArrayList<>();
                        for (int i = 0; i < batchDetailResponse.getBatchDetails().size(); i++) {
                            strings.add(batchDetailResponse.getBatchDetails().get(i).getBatchName());
                        }
                        select_classes.setItems(strings);
                    }
                    if (batchDetailResponse.getGueststudentDetails().size() != 0 && batchDetailResponse.getGueststudentDetails() != null) {
                        List<String> strings1 = new ArrayList<>();
                        for (int i = 0; i < batchDetailResponse.getGueststudentDetails().size(); i++) {
                            strings1.add(batchDetailResponse.getGueststudentDetails().get(i).getName());
                        }
                        select_gueststudent.setItems(strings1);
                    }
                    if (batchDetailResponse.getNongueststudentDetails().size() != 0 && batchDetailResponse.getNongueststudentDetails() != null) {
                        List<String> strings2 = new ArrayList<>();
                        for (int i = 0; i < batchDetailResponse.getNongueststudentDetails().size(); i++) {
                            strings2.add(batchDetailResponse.getNongueststudentDetails().get(i).getName());
                        }
                        select_student.setItems(strings2);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AddLiveClassesActivity.this, "Could not load form data, please try again", Toast.LENGTH_SHORT).show();

            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Requests students for the given comma-joined batch tokens, then shows them in the filtered
     * spinner with the server-marked ones preselected.
     */
    public void changeBatchData(String batchToken) {
        // An earlier dialog is dismissed before a new one is shown, so quick repeated batch
        // changes do not stack dialogs.
        if (progressDialog != null)
            progressDialog.dismiss();
        // The callbacks read this field, not a captured local, so they dismiss whichever dialog is
        // current when they run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Log.d(TAG, "changeBatchData: " + batchToken);
        Log.d(TAG, "getBatchDetails: " + ROOT_URL + "Classapi/changebatchstudent/?token=" + token + "&batchtoken=" + batchToken);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ROOT_URL + "Classapi/changebatchstudent/?token=" + token + "&batchtoken=" + batchToken, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: " + response.toString());
                Gson gson = new Gson();
                liveStudentListResponse = gson.fromJson(response.toString(), LiveStudentListResponse.class);
                progressDialog.dismiss();
                if (liveStudentListResponse.getStatus().equals("1")) {
                    // The dialog is dismissed above, whatever the status or list size.
                    if (liveStudentListResponse.getStudentList().size() != 0) {
                        List<StudentListItem> studentListItems = liveStudentListResponse.getStudentList();
                        Log.d(TAG, "onResponseSize: " + studentListItems.size());
                        List<String> strings = new ArrayList<>();
                        List<String> seletedStudent = new ArrayList<>();
                        // Clearing before the loop drops ids preselected by an earlier batch
                        // choice.
                        selectedStudentId.clear();
                        for (int i = 0; i < studentListItems.size(); i++) {
                            strings.add(studentListItems.get(i).getName());
                            Log.d(TAG, "checkStatus: " + studentListItems.get(i).getCheckStatus() + "Position" + i);
                            Log.d(TAG, "NAme: " + studentListItems.get(i).getName() + "Position" + i);
                            // A checkStatus of 1 marks a student the server wants preselected.
                            // That student's name goes to the spinner selection and the id goes to
                            // selectedStudentId.
                            if (studentListItems.get(i).getCheckStatus() == 1) {
                                seletedStudent.add(liveStudentListResponse.getStudentList().get(i).getName());
                                // selectedStudentId is cleared before this loop, so it holds
                                // only the ids preselected in this response.
                                selectedStudentId.add(liveStudentListResponse.getStudentList().get(i).getId());
                            }
                        }
                        Log.d(TAG, "onResponse: " + strings.size());
                        Log.d(TAG, "onResponse: " + seletedStudent.size());
                        // student_id is replaced only when at least one student is preselected.
                        // Otherwise the previous value stays until the user picks from the list.
                        if (selectedStudentId.size() != 0 && selectedStudentId != null) {
                            student_id = null;
                            Log.d(TAG, "selectedStrings: " + selectedStudentId.size());
                            Log.d(TAG, "selectedStrings: " + Arrays.asList(selectedStudentId));
                            // For example, preselected ids 7 and 9 give student_id "7,9" before
                            // the user touches the filtered spinner.
                            String stringsWithoutBrackets = TextUtils.join(",", selectedStudentId).replace("[", "").replace("]", "");
                            Log.d(TAG, "selectedStringsIDS: " + stringsWithoutBrackets);
                            student_id = stringsWithoutBrackets;
                            Log.d(TAG, "StudentId: " + student_id);
                        }
                        // The filtered list replaces the unfiltered section, and the preselected
                        // names are checked in it.
                        if (strings.size() != 0) {
                            filter_student.setVisibility(View.VISIBLE);
                            unfilter_student.setVisibility(View.GONE);
                            select_filter_student.setItems(strings);
                            select_filter_student.setSelection(seletedStudent);
                        }
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onError: " + error.toString());
                // On failure only the dialog is closed, and the previous student list and
                // student_id are kept.
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Opens a date picker and then a time picker, and writes the combined local time into
     * start_time.
     */
    public void showDateTimePicker() {
        final Calendar currentDate = Calendar.getInstance();
        // A fresh Calendar is used on each call, so an unfinished earlier pick does not carry
        // over.
        date = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(AddLiveClassesActivity.this, (view, year, monthOfYear, dayOfMonth) -> {
            // The picker reports months zero-based, which matches Calendar.set.
            date.set(year, monthOfYear, dayOfMonth);
            // The final false argument selects the 12-hour clock view. Hour and minute still
            // arrive as a 24-hour value.
            new TimePickerDialog(AddLiveClassesActivity.this, (view1, hourOfDay, minute) -> {
                date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                date.set(Calendar.MINUTE, minute);
                Log.v(TAG, "The choosen one " + date.getTime());
                try {
                    // Date.toString() output is parsed with the first pattern and reformatted to
                    // "yyyy-MM-dd HH:mm" with no seconds. On a ParseException the field keeps its
                    // old text.
                    start_time.setText(DateUtils.formatDateFromDateString(
                            "EEE LLL dd HH:mm:ss Z yyyy",
                            "yyyy-MM-dd HH:mm",
                            date.getTime().toString()
                    ));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE), false).show();

        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE));
        // Setting the minimum one second before now keeps today selectable and blocks earlier
        // days. An earlier time on today is not blocked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
