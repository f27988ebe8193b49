/*
 * Lets the user edit one stored payment record for a learner. onCreate fills the form from the
 * first PaymentDataItem and the ResponseItem carried by the launching Intent, checks the radio
 * button matching the record's status, and then wires the listeners. The radio group listener and
 * the paid-amount text watcher share payment_mode, paidAmount and show_amount. Choosing a mode
 * rewrites the paid and pending fields and whether they can be edited, and in Pending mode typing
 * a paid amount recomputes pending as remaining minus paid. Picking a start date derives the end
 * date from the payment cycle. Next validates the form, POSTs the update as query parameters, and
 * closes the screen when the server answers with status "1".
 */
package com.jalvodex.millioncenters.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.AssignLearnerDashAdapter;
import com.jalvodex.millioncenters.model.studentData.PaymentDataItem;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UpdatePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    AppCompatTextView batch_name, class_name, student_name, convert_leadAmount,paid_Amount1;
    Button nextButton,previousButton;
    RadioGroup radioGroupAmount;
    RadioButton radioButton_full, radioButton_partial, radioButton_notPaid;
    EditText convert_leadPaid, convert_leadPending,start_month,end_month;
    /**
     * Payment records from the Intent extra; every handler in this class reads only the element at
     * index 0.
     */
    List<PaymentDataItem> paymentDataItem;
    /**
     * Cycle names in the order call_end_month maps to 1, 3, 6 and 12 months; cycle text that
     * matches none of them gives 0 months.
     */
    List<String> paymentCycleList;
    /**
     * Number of months added to the start date, set on each call to call_end_month.
     */
    int payment_duration;
    CircleImageView student_user_pic;
    /**
     * The record's remaining amount as a string, re-read from paymentDataItem before each use.
     */
    String paidAmount;
    private ProgressDialog progressDialog;
    /**
     * Holds "Full", "Pending" or "Not Paid", or null until the record's status or a radio choice
     * sets it. isValid rejects null, and the watcher only recalculates in "Pending".
     */
    String payment_mode=null;
    /**
     * Pending amount last computed by the watcher (remaining minus typed paid). It stays 0 until
     * the watcher runs in Pending mode, and a negative value blocks submission in isValid.
     */
    private int show_amount=0;

    /**
     * Today's date, captured each time the start field is tapped and used to preset the picker.
     */
    private int mYear, mMonth, mDay;

    /**
     * Its text is matched exactly, after trimming, against paymentCycleList to choose the cycle
     * length.
     */
    AppCompatEditText payment_cycle;

    /**
     * The text watcher and radio listener are registered after the form is prefilled, so setting
     * the initial texts and the checked button does not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Payment");
        batch_name = findViewById(R.id.batch_name);
        class_name = findViewById(R.id.class_name);
        student_name = findViewById(R.id.student_name);
        nextButton = findViewById(R.id.next_button);
        previousButton = findViewById(R.id.previous_button);
        radioGroupAmount = findViewById(R.id.radiogroupAmount);
        radioButton_full = findViewById(R.id.mode_full);
        radioButton_partial = findViewById(R.id.mode_partial);
        radioButton_notPaid = findViewById(R.id.mode_notpaid);
        payment_cycle = findViewById(R.id.payment_cycle);
        convert_leadAmount =  findViewById(R.id.student_Amount1);
        paid_Amount1 =  findViewById(R.id.paid_Amount1);
        convert_leadPaid = findViewById(R.id.student_paid);
        convert_leadPending = findViewById(R.id.student_pending);
        student_user_pic = findViewById(R.id.student_user_pic);
        end_month = findViewById(R.id.end_month);
        start_month = findViewById(R.id.start_month);

        // Order matters because call_end_month uses a cycle's index here to pick its month count.
        paymentCycleList = new ArrayList<>();
        paymentCycleList.add("Monthly");
        paymentCycleList.add("Quarterly");
        paymentCycleList.add("Half Yearly");
        paymentCycleList.add("Yearly");

        // Both clicks go to onClick, which switches on the view id.
        nextButton.setOnClickListener(this);
        start_month.setOnClickListener(this);

        Intent i = getIntent();
        // The record list is stored under the adapter's simple class name. Without that extra
        // nothing is prefilled and paymentDataItem stays null.
        if (i.hasExtra(AssignLearnerDashAdapter.class.getSimpleName())) {
            paymentDataItem = (List<PaymentDataItem>) i.getExtras().getSerializable(AssignLearnerDashAdapter.class.getSimpleName());
            ResponseItem responseItem = (ResponseItem) i.getExtras().getSerializable("user_details");

            // The name lines are filled only when user details are present; the amount labels
            // below also read the currency from responseItem.
            if (responseItem != null) {
                student_name.setText(responseItem.getName());
                class_name.setText(responseItem.getClass_name());
                batch_name.setText(responseItem.getBatch_name());
            }

            // With an empty list nothing is prefilled and no mode is chosen, so isValid later asks
            // for a payment method.
            if (paymentDataItem.size() != 0) {
                payment_cycle.setText(paymentDataItem.get(0).getPaymentCycle());
                start_month.setText(paymentDataItem.get(0).getStartDate());
                end_month.setText(paymentDataItem.get(0).getEndDate());
                // Labels join currency and value with a space, e.g. "USD" and "5000" give "USD
                // 5000".
                convert_leadAmount.setText(responseItem.getCurrency() + " " + paymentDataItem.get(0).getTotal());
                paid_Amount1.setText(responseItem.getCurrency() + " " + paymentDataItem.get(0).getPaid());
                Log.d("TAG", "payment_status: "+paymentDataItem.get(0).getPaymentStatus());
                // Status strings must match exactly; any other status leaves no button checked and
                // payment_mode null.
                if (paymentDataItem.get(0).getPaymentStatus().equals("Full")) {
                    payment_mode = "Full";
                    radioButton_full.setChecked(true);
                    convert_leadPaid.setText(paymentDataItem.get(0).getPaid());
                    convert_leadPending.setText(paymentDataItem.get(0).getRemaining());
                    convert_leadPaid.setFocusableInTouchMode(false);
                    convert_leadPaid.setFocusable(false);
                    convert_leadPending.setFocusableInTouchMode(false);
                    convert_leadPending.setFocusable(false);

                } else if (paymentDataItem.get(0).getPaymentStatus().equals("Pending")) {
                    radioButton_partial.setChecked(true);
                    payment_mode = "Pending";
                    convert_leadPaid.setText(paymentDataItem.get(0).getRemaining());
                    convert_leadPending.setText("0");
                    convert_leadPaid.setFocusableInTouchMode(true);
                    convert_leadPaid.setFocusable(true);
                    convert_leadPending.setFocusableInTouchMode(false);
                    convert_leadPending.setFocusable(false);

                } else if (paymentDataItem.get(0).getPaymentStatus().equals("Not Paid")) {
                    radioButton_notPaid.setChecked(true);
                    payment_mode = "Not Paid";
                    convert_leadPaid.setText(paymentDataItem.get(0).getPaid());
                    convert_leadPending.setText(paymentDataItem.get(0).getRemaining());
                    convert_leadPaid.setFocusableInTouchMode(false);
                    convert_leadPaid.setFocusable(false);
                    convert_leadPending.setFocusableInTouchMode(false);
                    convert_leadPending.setFocusable(false);

                }

            }

        }

        // Recalculates only in Pending mode: pending = remaining - typed paid. With remaining
        // 3000, typing 1200 shows 1800. Typing 3500 shows -500, flags the pending field and makes
        // isValid refuse. Typing 3000 checks Full.
        convert_leadPaid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s_leadPaid, int start, int before, int count) {
                if(payment_mode!=null){
                    if(payment_mode.equals("Pending")){
                        CharSequence s = s_leadPaid;
                        int txtData_leadPaid;
                        // An emptied field counts as 0, so clearing it shows the whole remaining
                        // amount as pending.
                        if (s.length() == 0) {
                            s = "0";
                        }
                        // Both amounts are parsed as whole numbers; text such as "12.5" makes
                        // parseInt throw NumberFormatException.
                        txtData_leadPaid = Integer.parseInt(s.toString());
                        paidAmount = paymentDataItem.get(0).getRemaining();
                        int leadAmount = Integer.parseInt(paidAmount);
                        show_amount = leadAmount - txtData_leadPaid;

                        convert_leadPending.setText(show_amount+"");
                        if(show_amount<0){
                            convert_leadPending.setError("Enter wrong amount");
                        }
                        // Paying exactly the remaining amount checks Full, whose listener then
                        // sets payment_mode to "Full" and locks both fields.
                        if(txtData_leadPaid==leadAmount){
                            radioButton_full.setChecked(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The mode comes from the checked button's position in the group, so cases 0, 1 and 2
        // follow the child order in the layout rather than the button ids.
        radioGroupAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = radioGroupAmount.findViewById(checkedId);
                int idx = radioGroupAmount.indexOfChild(radioButton);
                paidAmount = paymentDataItem.get(0).getRemaining();
                switch (idx) {

                    // If Full Amount in been paid
                    case 0:
                        // An empty remaining amount flags the total label instead and leaves
                        // payment_mode unchanged.
                        if (!paidAmount.equals("")) {
                            convert_leadPaid.setText(paidAmount);
                            convert_leadPending.setText("0");
                            convert_leadPaid.setFocusableInTouchMode(false);
                            convert_leadPaid.setFocusable(false);
                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            payment_mode = "Full";
                            break;
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                            break;
                        }

                    // If Partial Amount in been paid
                    case 1:
                        // Partial resets paid to the whole remaining amount and pending to 0;
                        // later edits to paid go through the watcher.
                        if (!paidAmount.equals("")) {
                            convert_leadPaid.setFocusableInTouchMode(true);
                            convert_leadPaid.setFocusable(true);
                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            convert_leadPaid.setText(paymentDataItem.get(0).getRemaining());
                            convert_leadPending.setText("0");
                            payment_mode = "Pending";
                            break;
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                            break;
                        }

                    // If Not Paid at all
                    case 2:
                        // Not Paid records 0 as paid and the whole remaining amount as pending,
                        // with both fields locked.
                        if (!paidAmount.equals("")) {
                            convert_leadPaid.setText("0");
                            convert_leadPending.setText(paidAmount);
                            convert_leadPaid.setFocusableInTouchMode(false);
                            convert_leadPaid.setFocusable(false);
                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            payment_mode = "Not Paid";
                            break;
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                            break;
                        }
                }
            }
        });
    }


    /**
     * Handles the only two views registered with this listener, the next button and the start date
     * field, dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.next_button:
                // Nothing is sent unless every check in isValid passes.
                if (isValid()) {
                    Log.d("Update Payment", "https://www.learning-portal.example/index.php/ApiData/Classapi/updatepayment/?payment_row_id="+paymentDataItem.get(0).getId()+"&oldpaid="+paymentDataItem.get(0).getPaid()+"&batch_token="+paymentDataItem.get(0).getBatch_token()+"&dueamount="+paymentDataItem.get(0).getRemaining()+"&currentpaid="+convert_leadPaid.getText().toString().trim()+"&remaining="+convert_leadPending.getText().toString().trim());
                    // All values travel in the query string of a POST with a null JSON body. The
                    // record id, batch token, old paid and due amount come from the record;
                    // current paid and remaining come from the form.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.learning-portal.example/index.php/ApiData/Classapi/updatepayment/?payment_row_id="+paymentDataItem.get(0).getId()+"&batch_token="+paymentDataItem.get(0).getBatch_token()+"&oldpaid="+paymentDataItem.get(0).getPaid()+"&dueamount="+paymentDataItem.get(0).getRemaining()+"&currentpaid="+convert_leadPaid.getText().toString().trim()+"&remaining="+convert_leadPending.getText().toString().trim(),null, response -> {
                        Timber.d(response.toString());

                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            // Status "1" closes the screen. Any other status shows the server
                            // message and keeps the form open for another try.
                            if (status.equals("1")){
                                Toast.makeText(UpdatePaymentActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                finish();
                            }else{
                                Toast.makeText(UpdatePaymentActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }, error -> {
                        // A network or server error only logs and closes the dialog; the form
                        // stays as entered.
                        Timber.d(error.toString());
                        progressDialog.dismiss();
                    });

                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    // The field is assigned after queueing, and the callbacks dismiss whatever
                    // dialog it holds when they run. Being non-cancelable, it blocks the form
                    // until a callback dismisses it.
                    progressDialog = new ProgressDialog(UpdatePaymentActivity.this);
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
                break;
            case R.id.start_month:
                // The picker opens on today's date, not on the date already shown in start_month.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Dates are written as year/month/day without zero padding, with
                                // the picker's 0-based month shifted to 1-based, so month index 2
                                // is written as 3.
                                start_month.setText(year+"/"+(monthOfYear+1)+"/"+dayOfMonth);

                                // call_end_month counts from the picked date.
                                call_end_month(year,(monthOfYear+1),dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

                break;

        }
    }

    /**
     * End date = picked start date plus payment_duration months, where payment_duration follows
     * the payment cycle (0 for an unknown cycle).
     */
    private void call_end_month(int mYear, int i, int dayOfMonth) {

        // Parallel to paymentCycleList: Monthly 1, Quarterly 3, Half Yearly 6, Yearly 12 months.
        int[] cycleMonths = {1, 3, 6, 12};
        // A null text is treated as empty, which matches no cycle.
        String cycle = payment_cycle.getText() == null ? "" : payment_cycle.getText().toString().trim();
        int cycleIndex = paymentCycleList.indexOf(cycle);
        // For example "Quarterly" is index 1 and gives 3 months; an unknown cycle gives 0, so the
        // end date equals the start date.
        payment_duration = cycleIndex >= 0 ? cycleMonths[cycleIndex] : 0;

        Calendar c = Calendar.getInstance(Locale.getDefault());
        // The month argument is 1-based from the picker, so it is shifted back to Calendar's
        // 0-based month.
        c.set(mYear, i - 1, dayOfMonth);
        // Calendar.add pins the day to the target month's last day when needed: day 31 of month 1
        // with a Monthly cycle ends on day 28 or 29 of month 2. Months past December roll into the
        // next year, so month 11 plus Quarterly becomes month 2.
        c.add(Calendar.MONTH, payment_duration);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        end_month.setText(year+"/"+(month+1)+"/"+dayOfMonth);
    }

    /**
     * Checks, in order, the start date, the end date, the amount label, the chosen mode and the
     * last computed pending amount, and toasts or flags only the first failure.
     */
    private boolean isValid() {
        if (start_month.getText().length() == 0){
            Toast.makeText(this, "select start month date", Toast.LENGTH_SHORT).show();
            return false;
        }else
        if (end_month.getText().length() == 0){
            Toast.makeText(this, "select end month date", Toast.LENGTH_SHORT).show();
            return false;
        }else
         if (convert_leadAmount.getText().length() == 0){
            convert_leadAmount.setError("Enter Amount");
            return false;
        } else {
            if(payment_mode==null){
                Toast.makeText(this, "Please select Payment Method", Toast.LENGTH_SHORT).show();
                return false;
            }
            // show_amount changes only through the watcher in Pending mode, so this rejects a
            // typed paid amount larger than the remaining due.
            if(show_amount<0){
                Toast.makeText(this, "Wrong Amount Entered", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    /**
     * The action bar up arrow closes the screen without sending anything; other items fall through
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
