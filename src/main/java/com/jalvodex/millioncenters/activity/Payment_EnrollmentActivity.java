/*
 * Shows one student's payment history for one batch. onCreate takes the student id and batch token
 * from one of two intent shapes and requests the history with a GET. On status "1" it fills the
 * class name, batch name, paid and due amounts, and a RecyclerView of EnrollPaymentAdapter rows.
 * The action bar's up arrow closes the screen.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.BatchEnrollAdapter;
import com.jalvodex.millioncenters.adapter.EnrollPaymentAdapter;
import com.jalvodex.millioncenters.adapter.payment.TotalCollectAdapter;
import com.jalvodex.millioncenters.model.enrolPaymentdata.HistorydataItem;
import com.jalvodex.millioncenters.model.enrolPaymentdata.PaymentResponse;
import com.jalvodex.millioncenters.model.enrollBatch.TodaysBatchesItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class Payment_EnrollmentActivity extends AppCompatActivity {
    RecyclerView payment_Recyclerview;
    AppCompatTextView class_name_pay;
    TextView Batchname_pay,paid_pay,due_pay;
    /**
     * Both are set only from the intent extras. If neither expected extra is present they stay
     * null.
     */
    String student_id,batchToken;
    TodaysBatchesItem todaysBatchesItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment__enrollment);
        // Needs a theme that supplies an action bar; onOptionsItemSelected handles the up arrow
        // enabled here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment History");
        // A local that is never reassigned, which is what lets the anonymous response listener
        // below read it.
        String Rs_symbol = getResources().getString(R.string.Rs);

        Intent intent=getIntent();
        // First intent shape: a serialized TodaysBatchesItem stored under BatchEnrollAdapter's
        // simple class name, which supplies both ids.
        if(intent.hasExtra(BatchEnrollAdapter.class.getSimpleName())){
            Bundle extras = intent.getExtras();
            todaysBatchesItem = (TodaysBatchesItem) extras.getSerializable(BatchEnrollAdapter.class.getSimpleName());
            if(todaysBatchesItem!=null){
                student_id=todaysBatchesItem.getStid();
                batchToken=todaysBatchesItem.getBatchToken();
                Log.d("STUDENT",student_id);
                Log.d("bahsdakjd",batchToken);
                Log.d("TAG", "SUBSCRIPITION_EVENT: " + "https://www.learning-portal.example/index.php/ApiData/frontend/getpaymenthistory?student_id=" + student_id+"&batch_token="+batchToken);
            }

        }else
        if(intent.hasExtra(TotalCollectAdapter.class.getSimpleName())){
            // Second intent shape: the batch token is stored under TotalCollectAdapter's simple
            // class name and the student id under "student_id".
            batchToken=intent.getExtras().getString(TotalCollectAdapter.class.getSimpleName());
            student_id=intent.getExtras().getString("student_id");
        }

        Batchname_pay = findViewById(R.id.Batchname_pay);
        paid_pay = findViewById(R.id.paid_pay);
        due_pay=findViewById(R.id.due_pay);
        class_name_pay=findViewById(R.id.class_name_pay);
        payment_Recyclerview=findViewById(R.id.payment_Recyclerview);
        payment_Recyclerview.setHasFixedSize(true);
        payment_Recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        Log.d("TAG", "SUBSCRIPITION_EVENT11: " + "https://www.learning-portal.example/index.php/ApiData/frontend/getpaymenthistory?student_id=" + student_id+"&batch_token="+batchToken);

        // Both ids are concatenated unencoded, and a null id becomes the literal text "null" in
        // the query.
        String url= "https://www.learning-portal.example/index.php/ApiData/frontend/getpaymenthistory?student_id=" + student_id+"&batch_token="+batchToken;

        final JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RFESOPNSE11", response.toString());
                        Gson gson=new Gson();
                        // Gson parses the JSON text of the response into PaymentResponse. The
                        // status is read straight away and compared below.
                        PaymentResponse paymentResponse=gson.fromJson(String.valueOf(response),PaymentResponse.class);
                        String status=paymentResponse.getStatus();
                        if(paymentResponse!=null) {
                            // Only status "1" fills the views. Any other status leaves the
                            // layout's default text and shows no message.
                            if(status.equals("1")){
                                String className=paymentResponse.getClassName();
                                String batchName=paymentResponse.getBatchName();
                                List<HistorydataItem> historydataItems=paymentResponse.getHistorydata();
                                String paid=paymentResponse.getPaid();
                                String due=paymentResponse.getDue();

                                class_name_pay.setText(""+className);
                                Batchname_pay.setText(""+batchName);
                                // The currency symbol from resources is prefixed to the server's
                                // string as is, so a paid value of "500" displays as the symbol
                                // followed by 500.
                                paid_pay.setText(Rs_symbol+paid);
                                due_pay.setText(Rs_symbol+due);

                                // With an empty history no adapter is attached, so the list area
                                // stays blank.
                                if(historydataItems.size()!=0){
                                    EnrollPaymentAdapter enrollPaymentAdapter=new EnrollPaymentAdapter(Payment_EnrollmentActivity.this,historydataItems);
                                    payment_Recyclerview.setAdapter(enrollPaymentAdapter);
                                }

                            }

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("get_cate_errror", volleyError.toString());
                        // A network or server error shows a long toast but keeps the screen open.
                        Toast.makeText(Payment_EnrollmentActivity.this, "Could not load payment history. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
                AppController.getInstance().addToRequestQueue(strRequest);
    }
    /**
     * android.R.id.home is the up arrow enabled in onCreate. Any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
