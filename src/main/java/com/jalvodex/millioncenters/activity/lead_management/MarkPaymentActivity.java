/*
 * Records a payment against one lead and sends it to a remote endpoint. onCreate reads the
 * LeadsItem from "allLeadData" and preselects one of two payment-mode radio buttons from its
 * payment status. It then wires the radio group, the buttons and a TextWatcher that keeps the due
 * field equal to the lead amount minus what is typed as paid. onClick validates the input, POSTs
 * the mode text and paid amount through the shared Volley queue, and shows a blocking progress
 * dialog that the response and error callbacks dismiss.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MarkPaymentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Lead being paid; onCreate dereferences it without a check, so the "allLeadData" extra must
     * be present.
     */
    LeadsItem leadsItem;
    AppCompatButton make_payment_save, make_payment_cancel;
    RadioGroup mark_group;
    AppCompatEditText mark_paid_amount, mark_due_amount;
    /**
     * The two payment-mode buttons: the first matches a "Full" payment status, the second any
     * other status, and the checked button's label text is sent as payment_status.
     */
    RadioButton followUp_hot, followUp_cold;
    /**
     * Created only when a request is sent; the success, failure and error paths dismiss it.
     */
    ProgressDialog progressDialog;

    LinearLayout paid_layout, pending_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_payment);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Mark Payment");

        followUp_hot = findViewById(R.id.followUp_hot);
        followUp_cold = findViewById(R.id.followUp_cold);
        make_payment_save = findViewById(R.id.make_payment_save);
        mark_group = findViewById(R.id.mark_group);
        make_payment_cancel = findViewById(R.id.make_payment_cancel);
        paid_layout = findViewById(R.id.paid_layout);
        pending_layout = findViewById(R.id.pending_layout);
        mark_paid_amount = findViewById(R.id.mark_paid_amount);
        mark_due_amount = findViewById(R.id.mark_due_amount);
        Intent intent = getIntent();
        if (intent != null) {
            leadsItem = (LeadsItem) intent.getSerializableExtra("allLeadData");
        }
        // Example: status "Full" checks the first button and hides the pending section without
        // prefilling; any other status checks the second, shows both sections and prefills the
        // paid field with the lead amount.
        if (leadsItem.getPayment_status().equals("Full")) {
            followUp_hot.setChecked(true);
            followUp_cold.setChecked(false);
            paid_layout.setVisibility(View.VISIBLE);
            pending_layout.setVisibility(View.GONE);
        } else {
            followUp_cold.setChecked(true);
            followUp_hot.setChecked(false);
            paid_layout.setVisibility(View.VISIBLE);
            pending_layout.setVisibility(View.VISIBLE);
            mark_due_amount.setFocusable(false);
            mark_due_amount.setFocusable(false);
            // The TextWatcher is attached later in onCreate, so this prefill does not compute the
            // due field.
            mark_paid_amount.setText("" + leadsItem.getAmount());
        }
        make_payment_save.setOnClickListener(this);
        make_payment_cancel.setOnClickListener(this);
        // The checked id is turned into its child index in the group, so case 0 and case 1 depend
        // on the radio buttons' order in the layout.
        mark_group.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButtons = mark_group.findViewById(checkedId);
            final int position = mark_group.indexOfChild(radioButtons);
            switch (position) {
                case 0: {
                    paid_layout.setVisibility(View.VISIBLE);
                    pending_layout.setVisibility(View.GONE);
                    mark_paid_amount.setFocusableInTouchMode(false);
                    mark_paid_amount.setFocusable(false);
                    mark_due_amount.setFocusable(false);
                    mark_due_amount.setFocusable(false);
                    // The watcher is attached by now, so this setText recomputes due as amount
                    // minus amount, which is 0.
                    mark_paid_amount.setText("" + leadsItem.getAmount());
                    break;
                }
                case 1: {
                    paid_layout.setVisibility(View.VISIBLE);
                    pending_layout.setVisibility(View.VISIBLE);
                    // Only the second mode lets the user type a paid amount; the first mode locks
                    // the field to the full amount.
                    mark_paid_amount.setFocusableInTouchMode(true);
                    mark_paid_amount.setFocusable(true);
                    mark_due_amount.setFocusable(false);
                    mark_due_amount.setFocusable(false);
                    mark_paid_amount.setText("" + leadsItem.getAmount());
                    break;
                }
            }
        });
        mark_paid_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Example: lead amount 1000 and typed "250" give due 750; clearing the field
                    // shows the full 1000 as due. The amount goes through its string form and
                    // parseInt, so that string must be a plain integer.
                    int paid_amount = Integer.parseInt(s.toString());
                    String total = "" + leadsItem.getAmount();
                    int convert = Integer.parseInt("" + total);
                    int calculate_amount = convert - paid_amount;
                    mark_due_amount.setText("" + calculate_amount);
                } else {
                    mark_due_amount.setText("" + leadsItem.getAmount());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.make_payment_save: {
                String paid_amount = mark_paid_amount.getText().toString();
                String due_amount = mark_due_amount.getText().toString();
                String paymemt_mode = null;
                // A mode must be chosen; otherwise only the "Choose Payment mode" toast appears.
                if (followUp_hot.isChecked() || followUp_cold.isChecked()) {
                    if (followUp_hot.isChecked()) {
                        paymemt_mode = followUp_hot.getText().toString();
                    } else if (followUp_cold.isChecked()) {
                        paymemt_mode = followUp_cold.getText().toString();
                    }
                    // The request is refused when the paid field is empty. Only the paid amount
                    // is sent; the due field is for display.
                    if (paid_amount.equals("")) {
                        Toast.makeText(this, "please enter amount", Toast.LENGTH_SHORT).show();
                    } else {
                        // All values go in the query string; the POST has no body (null JSON).
                        String url = "https://www.api.example/index.php/ApiData/Modulesapi/markpayment/?" +
                                "token=" + leadsItem.getToken() + "&payment_status=" + paymemt_mode + "&paid=" + paid_amount;
                        // Spaces, such as those in a multi-word button label, become %20 so the
                        // URL can be sent.
                        url = url.replace(" ", "%20");
                        Timber.d(url);
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                            Timber.d(response.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Status "1" means success: toast the server message, dismiss the
                                // dialog and close the screen. Any other status toasts the message
                                // and stays, so the user can retry.
                                if (status.equals("1")) {
                                    Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }, error -> {
                            Timber.d(error.toString());
                            progressDialog.dismiss();
                        });
                        // The request runs asynchronously through AppController's queue, and its
                        // callbacks come back on the main thread.
                        AppController.getInstance().addToRequestQueue(request);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Please Wait....");
                        // Not cancelable, so the user is held on this screen until a callback
                        // dismisses the dialog.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                } else {
                    Toast.makeText(this, "Choose Payment mode", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.make_payment_cancel: {
                finish();
                break;
            }
        }

    }
}
