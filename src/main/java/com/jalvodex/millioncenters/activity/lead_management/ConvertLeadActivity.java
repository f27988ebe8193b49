/*
 * Turns an existing lead or follow-up into a converted client and sends the result to a remote
 * conversion endpoint. onCreate fills the form from a serialized item passed in the launching
 * intent and starts downloading the interest categories, whose response fills the multi-select
 * spinner and preselects the lead's stored interests. The radio group and the paid-amount watcher
 * keep the total, paid and pending fields in step while the user types. onClick checks the fields
 * one by one and only calls convertLead once every check passes; convertLead sends all values as
 * query parameters of a POST and closes the screen when the server reports status "1". The fields
 * payment_mode, selected_interest, select_item_list and token carry state between these callbacks.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.MultiSelectionSpinner;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements View.OnClickListener so a single onClick handles both the save and cancel buttons.
 */
public class ConvertLeadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Base address of the conversion call; convertLead appends the whole query string directly
     * after the trailing slash.
     */
    private static final String CONVERT_LEAD_URL = "https://www.lead-portal.example/index.php/ApiData/Modulesapi/convertlead/";
    /**
     * Returns a JSON array of objects, each of which must have a "category" string naming one
     * interest.
     */
    private static final String CATEGORY_DATA_URL = "https://www.lead-portal.example/index.php/ApiData/frontend/getcategorydata";

    Button save_lead,cancel_lead;
    MultiSelectionSpinner spinner_interests;
    /**
     * items receives the category names downloaded by getCategoryData and is handed to the
     * spinner.
     */
    ArrayList<String> items,itemsList;
    AppCompatEditText convert_leadName,convert_leadNumber,convert_leadEmail,convert_leadAmount,
            convert_leadDate,convert_leadPaid,convert_leadPending,convert_leadArea;
    /**
     * Exactly one of leadsItem and currentFollowupItem is read from the intent, chosen by the
     * "current" extra.
     */
    LeadsItem leadsItem;
    FollowupItem currentFollowupItem;
    RadioGroup radioGroupAmount;
    RadioButton radioButton_full,radioButton_partial,radioButton_notPaid;
    /**
     * Despite its name, this holds the text of the total-amount field, re-read whenever a payment
     * option is picked or save is pressed.
     */
    String paidAmount;
    ProgressDialog progressDialog;
    /**
     * selected_interest stays null until the user changes the spinner selection; payment_mode is
     * set by the radio listener and overwritten on save.
     */
    String selected_interest=null,payment_mode=null;
    /**
     * Interest names parsed from the incoming lead, used to preselect entries once the spinner has
     * its items.
     */
    List<String> select_item_list;
    /**
     * convert keeps the "current" extra that picks the item type; token comes from that item and
     * identifies the lead in the conversion call.
     */
    String convert="",token="";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_lead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Convert Lead");

        items = new ArrayList<>();
        itemsList = new ArrayList<>();
        select_item_list = new ArrayList<>();
        save_lead = findViewById(R.id.save_lead);
        cancel_lead = findViewById(R.id.cancel_lead);
        // Volley delivers the response on the main thread, so it cannot run until onCreate
        // returns, after select_item_list has been filled from the intent below.
        getCategoryData();

        convert_leadName = findViewById(R.id.convert_leadName);
        convert_leadNumber = findViewById(R.id.convert_leadNumber);
        convert_leadEmail = findViewById(R.id.convert_leadEmail);
        convert_leadAmount = findViewById(R.id.convert_leadAmount);
        convert_leadDate = findViewById(R.id.convert_leadDate);
        convert_leadPaid = findViewById(R.id.convert_leadPaid);
        convert_leadPending = findViewById(R.id.convert_leadPending);
        convert_leadArea = findViewById(R.id.convert_leadAddresss);
        spinner_interests = findViewById(R.id.spinner_interests);

        radioGroupAmount = findViewById(R.id.radiogroupAmount);
        radioButton_full = findViewById(R.id.radioButton_full);
        radioButton_partial = findViewById(R.id.radioButton_partial);
        radioButton_notPaid = findViewById(R.id.radioButton_notpaid);

        Intent intent = getIntent();
        if (intent !=null){
            // The "current" extra decides which extra key and item type are read; a value matching
            // no case leaves every field empty and token as "".
            convert = intent.getExtras().getString("current");
            switch (convert){
                // Both keys carry a LeadsItem under "allLeadData" and prefill name, mobile, email,
                // address and interests.
                case "currentLead":
                case "editlead":
                    leadsItem = (LeadsItem)intent.getSerializableExtra("allLeadData");
                    token = leadsItem.getToken();

                    convert_leadName.setText(leadsItem.getName());
                    convert_leadNumber.setText(leadsItem.getMobile());
                    convert_leadEmail.setText(leadsItem.getEmail());
                    convert_leadArea.setText(leadsItem.getAddress());

                    // Every space is removed, including spaces inside a name, before splitting on
                    // commas; for example " Maths, Science " becomes "Maths,Science" and then
                    // ["Maths", "Science"].
                    String leadInterests = leadsItem.getInterestarea().trim();
                    leadInterests = leadInterests.replace(" ","");
                    String[] leadInterestNames = leadInterests.split(",");
                    select_item_list = new ArrayList<>(Arrays.asList(leadInterestNames));
                    break;
                // A FollowupItem is sent under the same key, but its contact data and token sit in
                // the nested client details.
                case "current_follow_up":
                    currentFollowupItem = (FollowupItem)intent.getSerializableExtra("allLeadData");
                    token = currentFollowupItem.getClientDetails().getToken();
                    convert_leadName.setText(currentFollowupItem.getClientDetails().getName());
                    convert_leadNumber.setText(currentFollowupItem.getClientDetails().getMobile());
                    convert_leadEmail.setText(currentFollowupItem.getClientDetails().getEmail());
                    convert_leadArea.setText(currentFollowupItem.getClientDetails().getAddress());

                    String followUpInterests = currentFollowupItem.getClientDetails().getInterestarea().trim();
                    followUpInterests = followUpInterests.replace(" ","");
                    String[] followUpInterestNames = followUpInterests.split(",");
                    select_item_list = new ArrayList<>(Arrays.asList(followUpInterestNames));
                    break;
                // This case reads the LeadsItem from "allData" and fills only name, mobile and
                // email, so address and interests must be entered by hand.
                case "followUp":
                    leadsItem = (LeadsItem)intent.getSerializableExtra("allData");
                    token = leadsItem.getToken();
                    convert_leadName.setText(leadsItem.getName());
                    convert_leadNumber.setText(leadsItem.getMobile());
                    convert_leadEmail.setText(leadsItem.getEmail());
                    break;
            }
        }

        save_lead.setOnClickListener(this);
        cancel_lead.setOnClickListener(this);

        // The date field opens a picker on tap, which sets its text.
        convert_leadDate.setOnClickListener(v -> {
            Calendar mCal = Calendar.getInstance(Locale.getDefault());
            int year = mCal.get(Calendar.YEAR);
            int month = mCal.get(Calendar.MONTH);
            int day = mCal.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(ConvertLeadActivity.this,
                    (view, pickedYear, pickedMonth, dayOfMonth) -> {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, pickedYear);
                        calendar.set(Calendar.MONTH, pickedMonth);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The picker's month is zero-based, hence the +1; pickedMonth 2 with day 5
                        // gives text ending in "/3/5", without zero padding.
                        convert_leadDate.setText(""+pickedYear+"/"+(pickedMonth+1)+"/"+dayOfMonth);
                    }, year, month, day);

            // The minimum is set to one second before now, so earlier days cannot be picked while
            // today can.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        });

        spinner_interests.setListener(new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {}
            @Override
            public void selectedStrings(List<String> strings) {
                // Names are joined with commas and any square brackets are stripped; ["Maths",
                // "Science"] becomes "Maths,Science".
                String s = TextUtils.join(",", strings);
                s=s.replace("[","");
                selected_interest = s.replace("]","");
            }
        });

        convert_leadPaid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the Partial mode recalculates; in Full and Not Paid the radio listener has
                // already written fixed values.
                if (payment_mode != null) {
                    if (payment_mode.equals("Partial")) {
                        // Both the paid and total fields must be non-empty before parsing; with a
                        // total of 1000, typing 400 shows 600 pending.
                        if (s.length() > 0 && convert_leadAmount.getText().length() > 0) {
                            int enteredAmount = Integer.parseInt(s.toString());
                            paidAmount = convert_leadAmount.getText().toString();
                            int totalAmount = Integer.parseInt(paidAmount);
                            int remaining = totalAmount - enteredAmount;
                            convert_leadPending.setText("" + remaining);
                            // Typing more than the total, such as 1200 against 1000, shows -200
                            // with an error on the pending field.
                            if (remaining < 0) {
                                convert_leadPending.setError("Enter wrong amount");
                            }
                            // Paying the whole total switches to Full, which fires the radio
                            // listener below; that listener sets payment_mode to "Full" and locks
                            // both amount fields.
                            if (enteredAmount == totalAmount) {
                                radioButton_full.setChecked(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The option is identified by its position in the group rather than by its view id: 0 is
        // full, 1 is partial and 2 is not paid, so reordering the layout changes the meaning.
        radioGroupAmount.setOnCheckedChangeListener((group, checkedId) -> {

            View radioButton = radioGroupAmount.findViewById(checkedId);
            int id = radioGroupAmount.indexOfChild(radioButton);

            paidAmount = convert_leadAmount.getText().toString();
            switch (id){
                case 0:
                    // Every option needs a total first; without one, an error is set on the total
                    // and payment_mode and the amount fields stay as they were.
                    if (!paidAmount.equals("")) {
                        convert_leadPaid.setText(""+paidAmount);
                        convert_leadPending.setText("0");
                        // Full payment copies the total into paid, sets pending to 0 and makes
                        // both fields non-focusable so they cannot be edited.
                        convert_leadPaid.setFocusableInTouchMode(false);
                        convert_leadPaid.setFocusable(false);
                        convert_leadPending.setFocusableInTouchMode(false);
                        convert_leadPending.setFocusable(false);
                        payment_mode ="Full";
                    }else {
                        convert_leadAmount.setError("Enter Lead Amount");
                    }
                    break;
                case 1:
                    if (!paidAmount.equals("")) {
                        // Partial lets the user type into paid, keeps pending read-only and clears
                        // both, so the watcher fills pending as the paid value is typed.
                        convert_leadPaid.setFocusableInTouchMode(true);
                        convert_leadPaid.setFocusable(true);
                        convert_leadPending.setFocusableInTouchMode(false);
                        convert_leadPending.setFocusable(false);

                        convert_leadPaid.setText("");
                        convert_leadPending.setText("");
                        payment_mode ="Partial";
                    }else {
                        convert_leadAmount.setError("Enter Lead Amount");
                    }
                    break;
                case 2:
                    if (!paidAmount.equals("")) {
                        // Not Paid is the reverse of Full: paid becomes 0 and pending becomes the
                        // whole total, and both fields are locked.
                        convert_leadPaid.setText("0");
                        convert_leadPending.setText("" + paidAmount);
                        convert_leadPaid.setFocusableInTouchMode(false);
                        convert_leadPaid.setFocusable(false);
                        convert_leadPending.setFocusableInTouchMode(false);
                        convert_leadPending.setFocusable(false);
                        payment_mode ="Not Paid";
                    }else {
                        convert_leadAmount.setError("Enter Lead Amount");
                    }
                    break;

            }
        });
    }

    private void getCategoryData() {
        // The list starts empty on each call so category names are not added twice.
        items = new ArrayList<>();
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(CATEGORY_DATA_URL,
                response -> {
                    Timber.d(response.toString());
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(response.toString());
                        // Each element must have a "category" key; a missing key throws
                        // JSONException, and the spinner then never receives any items.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            items.add(jsonObject.getString("category"));
                        }
                        // setItems runs first so the spinner has entries when the lead's interests
                        // are applied as the selection.
                        spinner_interests.setItems(items);
                        spinner_interests.setSelection(select_item_list);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // A failed download is only logged, so the spinner stays without items.
            Timber.d(error.toString());
        });

        // Adding JsonArrayRequest to Request Queue
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The action bar's up arrow closes the screen like the back button.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save_lead:
                String convert_LeadName = convert_leadName.getText().toString();
                String convert_LeadNumber = convert_leadNumber.getText().toString();
                String convert_LeadEmail = convert_leadEmail.getText().toString();
                String convert_LeadArea = convert_leadArea.getText().toString();
                String convert_LeadDate = convert_leadDate.getText().toString();
                paidAmount = convert_leadAmount.getText().toString();
                String lead_paidAmount = convert_leadPaid.getText().toString();
                String lead_pendingAmount = convert_leadPending.getText().toString();

                // The nested checks stop at the first failing field and report one problem at a
                // time, in the order name, number, email, address, interests, date, total and
                // payment option.
                if (convert_LeadName.isEmpty()){
                    convert_leadName.setError("Enter your name");
                } else {
                    if (convert_LeadNumber.isEmpty()){
                        convert_leadNumber.setError("Enter your number");
                    } else {
                        if (convert_LeadEmail.isEmpty()){
                            convert_leadEmail.setError("Enter your email");
                        } else {
                            if (convert_LeadArea.isEmpty()){
                                Toast.makeText(this, "Please Enter your Address", Toast.LENGTH_SHORT).show();
                            } else {
                                // Interests pass if the user picked some here or the lead arrived
                                // with stored ones.
                                if (selected_interest == null && select_item_list.size() == 0){
                                    Toast.makeText(this, "Please select your interests", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (convert_LeadDate.isEmpty()){
                                        convert_leadDate.setError("Enter date");
                                    } else {
                                        if (paidAmount.isEmpty()){
                                            convert_leadAmount.setError("Enter Amount");
                                        } else {
                                            if (radioButton_full.isChecked() || radioButton_partial.isChecked() || radioButton_notPaid.isChecked()){
                                                // payment_mode is replaced by the checked button's
                                                // label text, and that label is the value sent to
                                                // the server.
                                                if (radioButton_full.isChecked()){
                                                    payment_mode = radioButton_full.getText().toString();
                                                }else if (radioButton_partial.isChecked()){
                                                    payment_mode = radioButton_partial.getText().toString();
                                                }else  if (radioButton_notPaid.isChecked()){
                                                    payment_mode = radioButton_notPaid.getText().toString();
                                                }
                                                if (lead_paidAmount.isEmpty()){
                                                    convert_leadPaid.setError("Enter Paid Amount");
                                                } else if (lead_pendingAmount.isEmpty()){
                                                    convert_leadPending.setError("Enter Pending Amount");
                                                } else {

                                                    // Example: total 1000, paid 400, pending 600 passes
                                                    // both checks and converts; paid 400 with pending
                                                    // 500 sums to 900 and is rejected.
                                                    int iTotalAmount = Integer.parseInt(paidAmount);
                                                    int iPaidAmount = Integer.parseInt(lead_paidAmount);
                                                    int iPendingAmount = Integer.parseInt(lead_pendingAmount);

                                                    int addAmount = iPendingAmount+iPaidAmount;

                                                    // Paid must not exceed the total even when the sum
                                                    // matches; for example, paid 1200 with pending -200
                                                    // also sums to 1000 but is rejected here.
                                                    if (iPaidAmount <= iTotalAmount){
                                                        if (iTotalAmount == addAmount){
                                                            convertLead(convert_LeadName,convert_LeadNumber,convert_LeadEmail,convert_LeadArea,selected_interest,convert_LeadDate,
                                                                    paidAmount,payment_mode,lead_paidAmount,lead_pendingAmount);
                                                        } else {
                                                            Toast.makeText(this, "You have enter wrong amount", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        Toast.makeText(this, "You have entered wrong amount", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                            } else {
                                                Toast.makeText(this, "Please select Payment Method", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }
                }


                break;
            case R.id.cancel_lead:
                // Cancel closes the form without sending anything.
                finish();
                break;
        }
    }

    /**
     * Sends every value in the query string of a POST with no body; the server's answer decides
     * whether the screen closes.
     */
    private void convertLead( String convert_LeadName, String convert_LeadNumber, String convert_LeadEmail,
                              String convert_LeadArea, String selected_interest, String convert_LeadDate,
                              String paidAmount, String payment_mode, String lead_paidAmount, String lead_pendingAmount) {
        // Each value is percent-encoded so characters like '&', '+' or '#' stay inside their parameter
        String URL = CONVERT_LEAD_URL + "?token=" + Uri.encode(token) + "&name=" + Uri.encode(convert_LeadName) + "&mobile=" + Uri.encode(convert_LeadNumber) + "&email=" + Uri.encode(convert_LeadEmail) + "&locality=" + Uri.encode(convert_LeadArea)+
                "&interest=" + Uri.encode(selected_interest) + "&admission_date=" + Uri.encode(convert_LeadDate) + "&total_amount=" + Uri.encode(paidAmount) + "&payment_status=" + Uri.encode(payment_mode) + "&paid=" + Uri.encode(lead_paidAmount) +
                "&remaining=" + Uri.encode(lead_pendingAmount);
        // The log line contains the full URL, including the token and the contact data.
        Timber.d(URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null,
                response -> {
                    Timber.d(response.toString());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // The status is compared as the string "1"; on success the message is
                        // shown and the screen closes, otherwise the form stays open so the user
                        // can correct it.
                        if (status.equals("1")){
                            Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            finish();
                        } else {
                            Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // A network failure is only logged and the dialog is dismissed, so the user gets no
            // message and stays on the form.
            Timber.d(error.toString());
            progressDialog.dismiss();
        });

        // The dialog is created after the request is queued; the request callbacks run later on
        // the main thread, so progressDialog exists by the time they dismiss it.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        // Making the dialog non-cancelable blocks input until a response or error callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
