/*
 * Lets the user record a new payment against one of a student's batch payment rows and sends it to
 * the server. The payment rows arrive as a serializable intent extra and fill the batch spinner.
 * The selected row's remaining amount becomes due_amount, which both the text watcher and the
 * button handler compare against. As the paid amount is typed, remaining is recomputed as due
 * minus paid and shown. The button checks the input again, sends a POST carrying the row's id, old
 * paid, due, current paid and the shown remaining as query parameters, and shows a blocking
 * progress dialog until the response or error callback dismisses it; a status of "1" closes the
 * screen.
 */
package com.jalvodex.millioncenters.activity.module_activity;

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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.studentData.PaymentDataItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStudentPaymentActivity extends AppCompatActivity {

    Button update_payment;
    EditText enter_paid_amount;
    EditText show_due_amount;
    EditText show_remaining_amount;

    /**
     * Rows passed in under the "payment_data" extra; spinner positions index straight into this
     * list, so the adapter has to keep the same order.
     */
    List<PaymentDataItem> paymentDataItemList;
    /**
     * Written into the remaining field once in onCreate; after that the text watcher writes that
     * field from its own local value.
     */
    int remainig_amount;
    /**
     * Remaining amount of the currently selected row, parsed as an int; it is the upper limit for
     * the paid amount in both the text watcher and the button check.
     */
    int due_amount;

    Spinner select_Batch;

    int paid_amount;

    /**
     * Created only when a request is sent; the response and error callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_student_payment2);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Payment");

        Intent intent=getIntent();
        if(intent != null){
            // Unchecked cast, so the extra must really be a List of PaymentDataItem. Row 0 seeds
            // due_amount so the due field has a value before the spinner reports its first
            // selection, and its remaining text must parse as an int.
            paymentDataItemList= (List<PaymentDataItem>) intent.getSerializableExtra("payment_data");
            due_amount=Integer.parseInt(paymentDataItemList.get(0).getRemaining());
        }

        update_payment=findViewById(R.id.update_payment);
        enter_paid_amount=findViewById(R.id.enter_paid_amount);
        show_due_amount=findViewById(R.id.show_due_amount);
        show_remaining_amount=findViewById(R.id.show_remaining_amount);
        select_Batch=findViewById(R.id.select_Batch);

        show_remaining_amount.setText(""+remainig_amount);
        show_due_amount.setText(""+due_amount);


        // The spinner shows each item through its toString, and spinner position i maps to
        // paymentDataItemList.get(i).
        ArrayAdapter<PaymentDataItem> dataAdapter = new ArrayAdapter<PaymentDataItem>(UpdateStudentPaymentActivity.this,android.R.layout.simple_spinner_item, paymentDataItemList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_Batch.setAdapter(dataAdapter);

        //when user selects a batch spinner item the due amount of that batch is shown
        select_Batch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                paymentDataItemList.get(position).getBatch_token();

                // Switching batch replaces the limit. For example, a row whose remaining is "1500"
                // makes due_amount 1500, while the remaining field keeps its previous value until
                // the paid text changes again.
                due_amount=Integer.parseInt(paymentDataItemList.get(position).getRemaining());
                show_due_amount.setText(""+due_amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        enter_paid_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is skipped so clearing the field does not parse an empty string. With
                // due 1500 and 400 typed, remaining shows 1100; with 1600 typed, only a toast
                // appears and the previous remaining stays.
                if(charSequence.length()>0){
                    int paid_amount=Integer.parseInt(charSequence.toString());
                    if(paid_amount > due_amount){
                        Toast.makeText(UpdateStudentPaymentActivity.this,"You have enterd wrong amount",Toast.LENGTH_SHORT).show();
                    }else{
                        int remaining=due_amount-paid_amount;
                        show_remaining_amount.setText(""+remaining);

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //when update button called then are calling update payment for individual student api
        update_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty first, then greater than the due amount, and the
                // request is built only when both pass. A value equal to the due amount is
                // accepted and gives remaining 0.
                if(enter_paid_amount.getText().length() ==0){
                    enter_paid_amount.setError("Enter paid amount");
                }else if(Integer.parseInt(enter_paid_amount.getText().toString().trim()) > due_amount){
                    enter_paid_amount.setError("You have enterd wrong amount");
                }else{

                    // The spinner's current position picks the row whose id, previous paid amount
                    // and due amount go into the request.
                    PaymentDataItem selectedItem=paymentDataItemList.get(select_Batch.getSelectedItemPosition());
                    Log.d("UPDATE_STUDENT_PAYMENT ","https://www.school-portal.example/index.php/ApiData/Classapi/updatepayment/?"+
                            "payment_row_id="+selectedItem.getId() +
                            "&oldpaid="+ selectedItem.getPaid() +
                            "&dueamount=" + selectedItem.getRemaining()+
                            "&currentpaid="+ enter_paid_amount.getText().toString().trim()+
                            "&remaining="+show_remaining_amount.getText().toString().trim());
                    // Every value travels as a query parameter with a null JSON body. Remaining is
                    // read from the displayed field, so it is whatever the text watcher last wrote
                    // there.
                    JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,
                            "https://www.school-portal.example/index.php/ApiData/Classapi/updatepayment/?"+
                                    "payment_row_id="+selectedItem.getId() +
                                    "&oldpaid="+ selectedItem.getPaid() +
                                    "&dueamount=" + selectedItem.getRemaining()+
                                    "&currentpaid="+ enter_paid_amount.getText().toString().trim()+
                                    "&remaining="+show_remaining_amount.getText().toString().trim(),
                            null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("UPDATE_STUDENT_PAYMENT",response.toString());
                            try {
                                // Reads status and message from the response. "1" shows the
                                // message, drops the dialog and closes the screen; any other
                                // status shows the message and keeps the form open for another
                                // try.
                                JSONObject payment_update=new JSONObject(response.toString());
                                String status=payment_update.getString("status");
                                String message=payment_update.getString("message");
                                if(status.equals("1")){
                                    Toast.makeText(UpdateStudentPaymentActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    finish();
                                }else {
                                    Toast.makeText(UpdateStudentPaymentActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.d("UPDATE_STUDENT_PAYMENT",volleyError.toString());
                            progressDialog.dismiss();
                        }
                    });
                    // The request is queued before the dialog exists. Volley delivers callbacks on
                    // the main thread only after this click handler returns, so progressDialog is
                    // assigned by the time they dismiss it.
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);

                    progressDialog=new ProgressDialog(UpdateStudentPaymentActivity.this);
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen and returns to whichever activity started it.
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
