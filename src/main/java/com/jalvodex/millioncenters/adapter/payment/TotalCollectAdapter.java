/*
 * Shows payments already collected as list rows, each with a name, a date, a fixed "Paid" label
 * and the paid amount with its currency. Each row's holder handles two taps. The correction link
 * opens a dialog that reads a new amount, checks it and posts it with the row's id to the
 * mark-correction endpoint. The history link opens the payment enrollment screen for that row's
 * class and student. One progress dialog field is shared by every holder; it is created just after
 * a request is queued and closed by that request's response or error callback.
 */
package com.jalvodex.millioncenters.adapter.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.Payment_EnrollmentActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.model.paymentPending.PaymentListItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference, and every adapter position indexes straight into it.
 */
public class TotalCollectAdapter extends RecyclerView.Adapter<TotalCollectAdapter.TotalCollectViewHolder> {

    Context context;
    List<PaymentListItem> paymentList;

    public TotalCollectAdapter(Context context, List<PaymentListItem> paymentList) {
        this.context = context;
        this.paymentList = paymentList;
    }

    @Override
    public TotalCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false: the row's layout params resolve against the
        // RecyclerView, which attaches the row itself.
        return new TotalCollectViewHolder(LayoutInflater.from(context).inflate(R.layout.paid_collect_layout_design, parent, false));
    }

    @Override
    public void onBindViewHolder(TotalCollectViewHolder holder, int position) {

        PaymentListItem payment = paymentList.get(position);

        holder.userName.setText(payment.getName());
        holder.last_transaction.setText(payment.getDate());
        // The label is fixed text rather than read from the item, so every row in this list shows
        // as paid.
        holder.payment_status.setText("Paid");
        // Joins the currency and the paid amount with one space, e.g. currency "USD" and paid
        // "1500" give "USD 1500".
        holder.payment_amount.setText(payment.getCurrency() + " " + payment.getPaid());

    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    /**
     * An inner, non-static class, so its click handlers can reach the adapter's context, list and
     * shared progressDialog.
     */
    public class TotalCollectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView circleImageView;
        AppCompatTextView last_transaction, userName, payment_amount, payment_status;
        AppCompatTextView mark_correction, payment_history;

        public TotalCollectViewHolder(View itemView) {
            super(itemView);

            mark_correction = itemView.findViewById(R.id.mark_correction);
            payment_history = itemView.findViewById(R.id.payment_history);
            payment_amount = itemView.findViewById(R.id.payment_amount);
            payment_status = itemView.findViewById(R.id.payment_status);
            last_transaction = itemView.findViewById(R.id.last_transaction);
            userName = itemView.findViewById(R.id.userName);
            circleImageView = itemView.findViewById(R.id.circleImageView);

            // Both links go to onClick below, which tells them apart by view id; no other view in
            // the row gets a listener.
            mark_correction.setOnClickListener(this);
            payment_history.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.mark_correction: {
                    // Inflated with a null parent because the dialog hosts the view;
                    // TotalLossAdapter uses the same layout for its add-received dialog.
                    View promptsView = LayoutInflater.from(context).inflate(R.layout.mark_payment_design, null);

                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

                    alertDialog.setView(promptsView);
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();

                    LinearLayout paymentMode = promptsView.findViewById(R.id.payment_mode);
                    AppCompatEditText fee_paid = promptsView.findViewById(R.id.fee_paid);
                    AppCompatTextView pending_fee = promptsView.findViewById(R.id.pending_fee);
                    AppCompatTextView total_fee = promptsView.findViewById(R.id.total_fee);

                    // Hides the payment-mode section, so a correction carries only an amount.
                    paymentMode.setVisibility(View.GONE);

                    // Shows the row's remaining and total as raw strings, without the currency
                    // prefix.
                    pending_fee.setText(paymentList.get(getAdapterPosition()).getRemaining());
                    total_fee.setText(paymentList.get(getAdapterPosition()).getTotal());

                    AppCompatTextView save = promptsView.findViewById(R.id.save);
                    AppCompatTextView cancel = promptsView.findViewById(R.id.cancel);
                    AppCompatImageView clos_dialog = promptsView.findViewById(R.id.close_dialog);

                    clos_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read again when save is tapped, not when the dialog
                            // opens, so it indexes whichever row this holder is bound to at that
                            // moment.
                            String fee_paid_txt = fee_paid.getText().toString();
                            String pending_fee = paymentList.get(getAdapterPosition()).getRemaining();

                            int paid;
                            // Empty or non-integer input such as "" or "12.5" throws here, shows a
                            // toast and returns, so the dialog stays open for another try.
                            try {
                                paid = Integer.parseInt(fee_paid_txt);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The row's remaining text is parsed with no catch, so it must hold a
                            // plain integer such as "500"; anything else throws out of this
                            // handler.
                            int pending_fee_txt = Integer.parseInt(pending_fee);


                            if (paid > pending_fee_txt && paid == 0) {

                                Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();

                            } else {

                                // The row's id goes in the token query parameter and the typed
                                // text goes in paid; both are appended as they are.
                                String markPaymentURL = "https://www.portal.example/index.php/ApiData/Modulesapi/markcorrection" + "?token=" + paymentList.get(getAdapterPosition()).getId()
                                        + "&paid=" + fee_paid.getText().toString();

                                // Turns each space into %20; no other character is encoded.
                                markPaymentURL = markPaymentURL.replace(" ", "%20");

                                Log.d("Update_Profile_url", markPaymentURL);

                                // The POST has no JSON body, so all data travels in the query
                                // string.
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                                        (Request.Method.POST, markPaymentURL, null, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {

                                                Log.d("MARK_PAYMENT_response", response.toString());
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response.toString());
                                                    String status = jsonObject.getString("status");
                                                    String message = jsonObject.getString("message");

                                                    // Status "1" and any other value are handled alike:
                                                    // the server's message is shown and both dialogs
                                                    // close.
                                                    if (status.equals("1")) {

                                                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                        progressDialog.dismiss();
                                                        alertDialog.dismiss();

                                                    } else {
                                                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                        progressDialog.dismiss();
                                                        alertDialog.dismiss();
                                                    }
                                                    ((LeadDashboardActivity) context).onClickCalled("your argument here");

                                                } catch (JSONException e) {
                                                    // A reply without status or message ends up here,
                                                    // and only the progress dialog closes, so the
                                                    // correction dialog stays open.
                                                    e.printStackTrace();
                                                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.d("MARK_PAYMENT_error", error.toString());
                                                // On a network or HTTP error only the progress
                                                // dialog closes, with no toast and no dashboard
                                                // callback.
                                                progressDialog.dismiss();
                                            }
                                        });

                                // The request is queued before the progress dialog exists. Volley
                                // delivers callbacks on the main thread, which is still running
                                // this handler, so progressDialog is set before any callback reads
                                // it.
                                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                progressDialog = new ProgressDialog(context);
                                progressDialog.setMessage("Please Wait....");
                                // Not cancelable, so the user waits until a response or error
                                // callback dismisses it.
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            }
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });


                }
                break;
                case R.id.payment_history: {

                    Intent intent = new Intent(context, Payment_EnrollmentActivity.class);
                    // The class token is stored under the key "TotalCollectAdapter", this class's
                    // simple name, and the receiving screen must read it with that same key.
                    intent.putExtra(TotalCollectAdapter.class.getSimpleName(), paymentList.get(getAdapterPosition()).getClassToken());
                    intent.putExtra("student_id", paymentList.get(getAdapterPosition()).getStudentId());
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    private String token, paid_amount, markas;
    /**
     * Shared by all holders of this adapter; each save replaces it with the newest dialog.
     */
    private ProgressDialog progressDialog;

}
