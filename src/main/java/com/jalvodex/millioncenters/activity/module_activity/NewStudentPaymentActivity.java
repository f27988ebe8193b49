/*
 * Collects a new payment entry for a student from a serialized list of PaymentDataItem objects
 * passed in the intent. Choosing a batch in the spinner records its token, its cycle name and the
 * cycle length in months. The Full/Partial/Not Paid radio group fills the paid and pending fields
 * from the total, and in Partial mode a text watcher keeps pending equal to total minus paid.
 * Picking a start date also writes an end date, and the update button checks dates, amounts and
 * mode before sending everything as query parameters in a Volley POST, closing the screen when the
 * server answers status "1".
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.MonthValues;
import com.jalvodex.millioncenters.model.studentData.PaymentDataItem;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NewStudentPaymentActivity extends AppCompatActivity implements View.OnClickListener {
    TextView payment_cycle;
    Button update_button;
    Spinner select_Batch;
    List<String> paymentCycleList;
    EditText end_month, start_month;
    RadioGroup radioGroupAmount;
    RadioButton radioButton_full, radioButton_paritial, radioButton_notpaid;
    EditText convert_leadAmount, convert_leadPaid, convert_leadPending;
    String paidAmount;
    LinearLayout layout_monthly, layout_monthly1;
    /**
     * payment_mode stays null until a radio button is chosen, so the paid-field watcher does
     * nothing before that; batch_token and payment_cycle_name are written only by the spinner
     * listener and read by updatePayment.
     */
    String payment_mode = null, batch_token, payment_cycle_name, start_value, end_value, month_cycle_value;
    /**
     * Months per payment cycle (1, 3, 6 or 12), set by the spinner listener and added to the
     * picked start date in call_end_nonth; it stays 0 when the cycle name matches none of the compared
     * strings.
     */
    int payment_duration;
    List<PaymentDataItem> paymentDataItemList;
    private static final DateFormatSymbols dfs = new DateFormatSymbols();
    List<MonthValues> monthCycleList;
    String token, ADD_STUDENT_PAYMENT_CYCLE;

    /**
     * Created in updatePayment right after the request is queued, and dismissed by the response
     * and error listeners.
     */
    ProgressDialog progressDialog;
    List<String> monthlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_student_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add New Payment");
        // Sent as center_token on every payment request.
        token = QuickstartPreferences.getUserToken(NewStudentPaymentActivity.this);

        payment_cycle = findViewById(R.id.payment_cycle);

        Intent intent = getIntent();
        if (intent != null) {

            // This list backs the batch spinner, and its first element also supplies the student
            // id in updatePayment, whichever batch is selected.
            paymentDataItemList = (List<PaymentDataItem>) intent.getSerializableExtra("payment_data");
            if (paymentDataItemList.size() != 0) {

                if (paymentDataItemList != null) {

                    // Shows the first item's cycle at once, before the spinner reports a
                    // selection.
                    payment_cycle.setText(paymentDataItemList.get(0).getPaymentCycle());
                }
            }
        }

        end_month = findViewById(R.id.end_month);
        start_month = findViewById(R.id.start_month);
        select_Batch = findViewById(R.id.select_Batch);
        radioGroupAmount = findViewById(R.id.radiogroupAmount);
        radioButton_full = findViewById(R.id.mode_full);
        radioButton_paritial = findViewById(R.id.mode_partial);
        radioButton_notpaid = findViewById(R.id.mode_notpaid);
        convert_leadAmount = findViewById(R.id.student_Amount1);
        convert_leadPaid = findViewById(R.id.student_paid);
        convert_leadPending = findViewById(R.id.student_pending);
        update_button = findViewById(R.id.update_button);
        // Only the size of this list is used, as the bound of the loop in the spinner listener;
        // the cycle names compared there are literals.
        paymentCycleList = new ArrayList<>();
        paymentCycleList.add("Monthly");
        paymentCycleList.add("Quarterly");
        paymentCycleList.add("Half-Yearly");
        paymentCycleList.add("Yearly");

        // Recomputes the pending amount on every edit of the paid field, but only while
        // payment_mode is "Partial".
        convert_leadPaid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (payment_mode != null) {

                    if (payment_mode.equals("Partial")) {
                        if (charSequence.length() > 0) {
                            // Example: with a total of 5000, typing 2000 sets pending to 3000,
                            // while typing 6000 gives -1000 and puts an error on the pending
                            // field.
                            int paid_amount = Integer.parseInt(charSequence.toString());
                            paidAmount = convert_leadAmount.getText().toString();
                            if (paidAmount.isEmpty()) {
                                return;
                            }
                            int toatl_amount = Integer.parseInt(paidAmount);
                            int pending_amount = toatl_amount - paid_amount;
                            convert_leadPending.setText("" + pending_amount);
                            if (pending_amount < 0) {
                                convert_leadPending.setError("Enter wrong amount");
                            }
                            // Checking the Full button fires the radio group listener, which sets
                            // paid to the total, pending to "0", locks both fields and switches
                            // payment_mode to "Full", so later edits are no longer recomputed
                            // here.
                            if (paid_amount == toatl_amount) {
                                radioButton_full.setChecked(true);
                            }
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The spinner shows each PaymentDataItem through its toString, in list order.
        ArrayAdapter<PaymentDataItem> arrayAdapter = new ArrayAdapter<PaymentDataItem>(this,
                android.R.layout.simple_spinner_item, paymentDataItemList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_Batch.setAdapter(arrayAdapter);
        // A Spinner reports its first selection (position 0) after layout, so the batch fields are
        // filled even if the user never touches the spinner.
        select_Batch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {

                if (paymentDataItemList.size() != 0) {
                    if (paymentDataItemList != null) {
                        // batch_token is sent as class_token, and payment_cycle_name as
                        // payment_cycle.
                        batch_token = paymentDataItemList.get(position).getBatch_token();
                        payment_cycle_name = paymentDataItemList.get(position).getPaymentCycle();
                        payment_cycle.setText("" + paymentDataItemList.get(position).getPaymentCycle());
                        Log.d("Payment_Cycle1233", paymentDataItemList.get(position).getPaymentCycle());
                        // Maps the cycle name to months: Monthly 1, Quarterly 3, Half Yearly 6,
                        // Yearly 12. Every pass makes the same assignment, so the result does not
                        // depend on the loop count.
                        for (int i = 0; i <= paymentCycleList.size(); i++) {

                            if (paymentDataItemList.get(position).getPaymentCycle().equals("Monthly")) {
                                payment_duration = 1;
                            } else if (paymentDataItemList.get(position).getPaymentCycle().equals("Quarterly")) {
                                payment_duration = 3;

                            } else if (paymentDataItemList.get(position).getPaymentCycle().equals("Half Yearly")) {
                                payment_duration = 6;
                            } else if (paymentDataItemList.get(position).getPaymentCycle().equals("Yearly")) {
                                payment_duration = 12;
                            }
                        }
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        radioGroupAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View radioButton = radioGroupAmount.findViewById(i);
                // The case is chosen by the button's position among the group's children, not by
                // its id: position 0 sets "Full", 1 "Partial" and 2 "Not Paid".
                int index = radioGroupAmount.indexOfChild(radioButton);
                paidAmount = convert_leadAmount.getText().toString();
                switch (index) {


                    case 0:

                        // Each case needs a total first; with an empty total it only flags the
                        // amount field and leaves payment_mode unchanged.
                        if (!(paidAmount.equals(""))) {
                            // Full: paid becomes the total and pending "0", and both fields are
                            // locked. Example: a total of 5000 gives 5000 and 0.
                            convert_leadPaid.setText(paidAmount);
                            convert_leadPending.setText("0");
                            convert_leadPaid.setFocusableInTouchMode(false);
                            convert_leadPaid.setFocusable(false);
                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            payment_mode = "Full";
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                        }


                        break;
                    case 1:
                        if (!(paidAmount.equals(""))) {

                            // Partial: the paid field is unlocked and cleared, and the text
                            // watcher then fills pending as the user types.
                            convert_leadPaid.setFocusableInTouchMode(true);
                            convert_leadPaid.setFocusable(true);
                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            convert_leadPaid.setText("");
                            convert_leadPending.setText("");
                            payment_mode = "Partial";

                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                        }


                        break;
                    case 2:
                        if (!(paidAmount.equals(""))) {

                            // Not Paid: paid becomes "0" and pending becomes the whole total, with
                            // both fields locked.
                            convert_leadPaid.setText("0");
                            convert_leadPending.setText(paidAmount);
                            convert_leadPaid.setFocusableInTouchMode(false);
                            convert_leadPaid.setFocusable(false);
                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            payment_mode = "Not Paid";
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                        }
                        break;
                }
            }
        });

        update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paidAmount = convert_leadAmount.getText().toString();
                String paidString = convert_leadPaid.getText().toString();
                String pendingString = convert_leadPending.getText().toString();
                start_value = start_month.getText().toString();
                end_value = end_month.getText().toString();

                // The checks run in order (start date, end date, total, a chosen mode, paid
                // amount); the first one that fails shows its message and nothing is sent.
                if (start_value.equals("")) {
                    Toast.makeText(NewStudentPaymentActivity.this, "select start month date", Toast.LENGTH_SHORT).show();
                } else if (end_value.equals("")) {
                    Toast.makeText(NewStudentPaymentActivity.this, "select end month date", Toast.LENGTH_SHORT).show();
                } else if (paidAmount.isEmpty()) {
                    convert_leadAmount.setError("Enter Amount");
                } else if (radioButton_full.isChecked() || radioButton_paritial.isChecked() || radioButton_notpaid.isChecked()) {
                    // payment_mode is replaced by the chosen button's label text, and that label
                    // is the value sent as payment_status.
                    if (radioButton_full.isChecked()) {
                        payment_mode = radioButton_full.getText().toString();
                    } else if (radioButton_paritial.isChecked()) {
                        payment_mode = radioButton_paritial.getText().toString();
                    } else if (radioButton_notpaid.isChecked()) {
                        payment_mode = radioButton_notpaid.getText().toString();
                    }
                    if (paidString.isEmpty()) {
                        convert_leadPaid.setError("Enter Paid Amount");
                    } else {
                        // Example: total 5000, paid 2000 and pending 3000 sum to 5000 and are
                        // sent. Paid 2000 with pending 2500 sums to 4500 and shows the
                        // wrong-amount toast. A paid value above the total gets the other toast.
                        int a_total_amount = Integer.parseInt(paidAmount);
                        int a_paid_amount = Integer.parseInt(paidString);
                        int a_pend_amount = Integer.parseInt(pendingString);
                        int sum = a_paid_amount + a_pend_amount;
                        if (a_paid_amount <= a_total_amount) {
                            if (a_total_amount == sum) {
                                // The field strings are passed rather than the parsed ints, so the
                                // values go to the server exactly as typed.
                                updatePayment(paidAmount, payment_mode, paidString, pendingString, start_value, end_value, month_cycle_value);
                            } else {
                                Toast.makeText(NewStudentPaymentActivity.this, "You have enter wrong amount", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(NewStudentPaymentActivity.this, "You have entered wrong amount", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(NewStudentPaymentActivity.this, "Please select Payment Method", Toast.LENGTH_SHORT).show();
                }
            }
        });

        start_month.setOnClickListener(this);
        end_month.setOnClickListener(this);
    }

    private void updatePayment(String paidAmount, String payment_mode, String paidString, String pendingString, String start_value, String end_value, String m_cycle) {
        // The student id comes from the first list item, and payment_cycle_value joins the start
        // and end field texts with "/".
        ADD_STUDENT_PAYMENT_CYCLE = "https://portal.example/index.php/ApiData/Classapi/addstudentpaymentcycle/?center_token=" + token + "&studentid=" + paymentDataItemList.get(0).getStudentId() + "&class_token=" + batch_token + "&total_amount=" + paidAmount + "&payment_status=" + payment_mode + "&paid=" + paidString + "&remaining=" + pendingString + "&payment_cycle=" + payment_cycle_name + "&payment_cycle_value=" + start_value + "/" + end_value + "";
        // Only spaces are encoded, as %20; any other character in the values goes into the URL
        // unchanged.
        ADD_STUDENT_PAYMENT_CYCLE = ADD_STUDENT_PAYMENT_CYCLE.replace(" ", "%20");

        Log.d("Update_student_url", ADD_STUDENT_PAYMENT_CYCLE);

        // The request body is null, so all data travels in the query string.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ADD_STUDENT_PAYMENT_CYCLE, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("UPDATE_STUDENT_PAYMENT", response.toString());
                try {
                    // A response without a status or message key throws JSONException, and the
                    // exception is only printed.
                    JSONObject obj = new JSONObject(response.toString());
                    String status = obj.getString("status");
                    String message = obj.getString("message");
                    // Status "1" means success: the server's message is shown and the activity
                    // finishes; any other status shows the message and keeps the form open.
                    if (status.equals("1")) {
                        Toast.makeText(NewStudentPaymentActivity.this, message + "", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        finish();
                    } else {
                        Toast.makeText(NewStudentPaymentActivity.this, message + "", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the failure is only logged and the dialog is closed,
                // leaving the form filled in for another try.
                Log.d("UPDATE_STUDENT_PAYMENT", error.toString());
                progressDialog.dismiss();

            }
        });
        // Volley delivers its callbacks on the main thread, which this method is running on, so
        // progressDialog is assigned before either listener can run even though the request is
        // queued first.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        progressDialog = new ProgressDialog(NewStudentPaymentActivity.this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // The date picker opens on today's date.
        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);
        switch (view.getId()) {


            // Only the start field opens a picker here; the end date is derived from the start
            // pick.
            case R.id.start_month:

                DatePickerDialog datePickerDialog = new DatePickerDialog(this,

                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1, and nothing is
                                // zero-padded: monthOfYear 2 and day 5 give "year-3-5".
                                start_month.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                call_end_nonth(year, monthOfYear + 1, dayOfMonth);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


                break;

        }


    }

    /**
     * Takes the picked year, month (one-based) and day. The end date is the start date
     * moved forward by payment_duration months; Calendar.add carries into the next year and
     * keeps the day within the resulting month.
     */
    private void call_end_nonth(int year, int month, int day) {

        Calendar endDate = Calendar.getInstance(Locale.getDefault());

        endDate.clear();
        endDate.set(year, month - 1, day);

        // Add the payment cycle's months, counted from the start date
        endDate.add(Calendar.MONTH, payment_duration);


        // Example: if the start month index is 10 and the cycle is Quarterly, adding 3 gives month
        // index 1 of the next year.
        int endYear = endDate.get(endDate.YEAR);
        int endMonth = endDate.get(endDate.MONTH);
        int endDay = endDate.get(Calendar.DAY_OF_MONTH);

        // The day comes from the shifted date, and the parts are joined with
        // "/", while the start field uses "-".
        end_month.setText(endYear + "/" + (endMonth + 1) + "/" + endDay);


    }


}
