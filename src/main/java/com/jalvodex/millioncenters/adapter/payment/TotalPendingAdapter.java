/*
 * Shows each pending payment as a list row and lets the user act on it: dial the payer, mark the
 * payment as a loss, send a reminder, or record a received amount through an entry dialog. Rows
 * are bound from the list given to the constructor, and every click handler reads the item at the
 * holder's current adapter position. Each server action builds a query-string URL, posts it
 * through the app-wide Volley queue, shows the adapter's shared progress dialog, and dismisses it
 * from the response or error callback. After a loss or received payment, a reply that parses makes
 * the hosting dashboard activity run its onClickCalled handler.
 */
package com.jalvodex.millioncenters.adapter.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.model.paymentPending.PaymentListItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context must be a LeadDashboardActivity for the loss and received actions, because their
 * response callbacks cast it to call onClickCalled; any other context would throw
 * ClassCastException there.
 */
public class TotalPendingAdapter extends RecyclerView.Adapter<TotalPendingAdapter.TotalPendingViewHolder> {
    /**
     * Used to inflate rows and dialogs, build toasts and progress dialogs, and start the dialer.
     */
    Context context;
    /**
     * Kept by reference, and the adapter itself never adds or removes items, so the row count and
     * each bound row follow whatever this list holds.
     */
    List<PaymentListItem> paymentList;
    /**
     * One dialog field shared by every row and every action; each request replaces it with a new
     * instance, and the callbacks dismiss whichever instance the field points to when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Written by the payment-mode spinner in the entry dialog and read by that dialog's save
     * button; because it lives on the adapter, it holds the last selection made in whichever
     * dialog was opened most recently.
     */
    String paymentMode;

    /**
     * Only stores both references; nothing is inflated or requested until the RecyclerView asks
     * for holders.
     */
    public TotalPendingAdapter(Context context, List<PaymentListItem> paymentList) {
        this.context = context;
        this.paymentList = paymentList;
    }

    @Override
    public TotalPendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        return new TotalPendingViewHolder(LayoutInflater.from(context).inflate(R.layout.pending_payment_design, parent, false));
    }

    @Override
    public void onBindViewHolder(TotalPendingViewHolder holder, int position) {
        // The status text is fixed to Pending for every row, and the fee column shows the
        // remaining amount rather than the total, so currency INR with remaining 500 is shown as
        // INR 500.
        PaymentListItem item = paymentList.get(position);
        holder.userName.setText(item.getName());
        holder.last_transaction_date.setText(item.getDate());
        holder.payment_status.setText("Pending");
        holder.payment_fee.setText(item.getCurrency() + " " + item.getRemaining());
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    /**
     * Inner, not static, so its click handler can reach the adapter's context, list and shared
     * fields; one instance listens to all four action views of its row.
     */
    public class TotalPendingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView circleImageView, call_user;
        AppCompatTextView userName, last_transaction_date, payment_fee, payment_status, mark_as_loss, add_received,
                send_reminder;

        public TotalPendingViewHolder(View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.circleImageView);
            last_transaction_date = itemView.findViewById(R.id.last_transaction_date);
            userName = itemView.findViewById(R.id.userName);
            payment_fee = itemView.findViewById(R.id.payment_fee);
            payment_status = itemView.findViewById(R.id.payment_status);
            call_user = itemView.findViewById(R.id.call_user);
            mark_as_loss = itemView.findViewById(R.id.mark_as_loss);
            add_received = itemView.findViewById(R.id.add_received);
            send_reminder = itemView.findViewById(R.id.send_reminder);

            // Only these four views get the listener; the avatar, name, date, fee and status views
            // are display only.
            call_user.setOnClickListener(this);
            mark_as_loss.setOnClickListener(this);
            add_received.setOnClickListener(this);
            send_reminder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each case looks up its item through getAdapterPosition at click time, so a recycled
            // holder acts on the row it currently shows rather than the one it was created for.
            switch (v.getId()) {
                case R.id.add_received:
                    // Inflated with a null parent because the alert dialog supplies the container
                    // once setView is called.
                    View view = LayoutInflater.from(context).inflate(R.layout.mark_payment_design, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setView(view);
                    alertDialog.setCancelable(false);
                    // Enabling cancel on outside touch also turns cancelable back on in the
                    // framework, so after this line the back key and an outside tap close the
                    // dialog as well as the close icon and cancel button.
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                    AppCompatSpinner paymentSpinner = view.findViewById(R.id.paymentSpinner);
                    final AppCompatEditText fee_paid = view.findViewById(R.id.fee_paid);
                    final AppCompatTextView pending_fee = view.findViewById(R.id.pending_fee);
                    AppCompatTextView total_fee = view.findViewById(R.id.total_fee);
                    AppCompatImageView close_dialog = view.findViewById(R.id.close_dialog);
                    // Shows the remaining and total amounts side by side with the currency prefix,
                    // for example INR 500 against INR 1200.
                    pending_fee.setText(paymentList.get((getAdapterPosition())).getCurrency() + " " +
                            paymentList.get(getAdapterPosition()).getRemaining());
                    total_fee.setText(paymentList.get((getAdapterPosition())).getCurrency() + " " +
                            paymentList.get(getAdapterPosition()).getTotal());

                    // Entry 0 is a prompt rather than a mode; the save handler refuses to send
                    // anything while it is the selection.
                    final List<String> paymentDataList = new ArrayList<>();
                    paymentDataList.add("Select Payment Mode");
                    paymentDataList.add("Cash");
                    paymentDataList.add("Credit Card");
                    paymentDataList.add("Wallet Service");
                    paymentDataList.add("Bank Transfer");
                    ArrayAdapter<String> dataAdapterCondition = new ArrayAdapter<String>
                            (context, android.R.layout.simple_dropdown_item_1line, paymentDataList);
                    dataAdapterCondition.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    paymentSpinner.setAdapter(dataAdapterCondition);
                    // A spinner reports its initial selection after layout, which sets paymentMode
                    // to the prompt entry until the user picks a real mode.
                    paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The chosen label goes into the request URL as text, with only its
                            // spaces escaped later.
                            paymentMode = paymentDataList.get(position).toString();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    AppCompatTextView save_btn = view.findViewById(R.id.save);
                    AppCompatTextView cancel_btn = view.findViewById(R.id.cancel);

                    // Closing only dismisses the dialog; nothing is sent and the list is
                    // unchanged.
                    close_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    save_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks run in this order: empty amount, then the prompt still
                            // selected, then integer parsing, then the range check; each failure
                            // leaves the dialog open for correction.
                            if (fee_paid.getText().toString().isEmpty()) {
                                fee_paid.setError("Enter Amount");
                            } else {
                                fee_paid.setError(null);
                                if (paymentMode.equals("Select Payment Mode")) {
                                    Toast.makeText(context, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                                } else {
                                    String feeEnter = fee_paid.getText().toString();
                                    // The upper bound is the remaining amount stored in the list
                                    // item, read fresh at save time.
                                    String pendingFee = paymentList.get(getAdapterPosition()).getRemaining();
                                    int finalTotal;
                                    try {
                                        // Non-integer input such as 12.5 or abc throws here, shows
                                        // the toast and returns, keeping the dialog open.
                                        finalTotal = Integer.parseInt(feeEnter);
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // reject amounts above the pending fee or equal to zero
                                    if (((finalTotal > Integer.parseInt(pendingFee)) || (finalTotal == 0))) {
                                        // With remaining 500, entries of 200 and 500 pass, while
                                        // 600 and 0 land here and leave the dialog open with the
                                        // typed value.
                                        Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The item id is sent as the token parameter, and paid
                                        // carries the typed text rather than the parsed number, so
                                        // id 12, Credit Card and 200 give
                                        // token=12&payment_method=Credit Card&paid=200 before
                                        // escaping.
                                        String url = "https://api.coursehub.example/index.php/ApiData/Modulesapi/addreceived?token=" +
                                                paymentList.get(getAdapterPosition()).getId() +
                                                "&payment_method=" + paymentMode + "&paid="
                                                + fee_paid.getText().toString();

                                        // Only spaces are escaped, turning the example mode into
                                        // Credit%20Card; any other character in the mode or the
                                        // amount passes through unchanged.
                                        final String URL = url.replace(" ", "%20");
                                        Log.d("Update_Profile_url", URL);

                                        // POST with a null body, so all data travels in the query
                                        // string.
                                        JsonObjectRequest addReceivedRequest = new JsonObjectRequest
                                                (Request.Method.POST, URL, null,
                                                        new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                Log.d("MARK_PAYMENT_response", response.toString());
                                                                try {
                                                                    // The status and message keys are read with
                                                                    // getString, so a reply missing either key throws
                                                                    // JSONException; the catch then closes only the
                                                                    // progress dialog and skips the dashboard refresh.
                                                                    JSONObject responseOBJ = new JSONObject(response.toString());
                                                                    // The dashboard's onClickCalled runs with a fixed
                                                                    // string after either status branch, and only when
                                                                    // both keys were read without an exception.
                                                                    String status = responseOBJ.getString("status");
                                                                    String message = responseOBJ.getString("message");
                                                                    // Success and failure are handled alike: the
                                                                    // server's message is toasted and both the progress
                                                                    // dialog and the entry dialog close, so a rejected
                                                                    // payment also discards the typed amount.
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
                                                                    e.printStackTrace();
                                                                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                                    progressDialog.dismiss();
                                                                }
                                                            }
                                                        },
                                                        new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {
                                                                // On a network or HTTP error only the progress
                                                                // dialog closes; no toast is shown, no refresh
                                                                // happens, and the entry dialog stays open with the
                                                                // typed amount.
                                                                Log.d("MARK_PAYMENT_error", error.toString());
                                                                progressDialog.dismiss();
                                                            }
                                                        });

                                        // The request is queued before the progress dialog is
                                        // built; Volley delivers callbacks on the main thread,
                                        // which is still running this click handler, so the field
                                        // already refers to the new dialog when a callback
                                        // dismisses it.
                                        AppController.getInstance().addToRequestQueue(addReceivedRequest);
                                        progressDialog = new ProgressDialog(context);
                                        progressDialog.setMessage("Please Wait....");
                                        // Not cancelable, so the user cannot leave the wait until
                                        // a response or error callback dismisses it.
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                    }

                                }
                            }
                        }
                    });
                    // Same effect as the close icon: dismiss without sending.
                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    break;
                case R.id.call_user:
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + paymentList.get(getAdapterPosition()).getPhone()));
                    context.startActivity(intent);
                    break;
                case R.id.mark_as_loss:
                    // Only the row id is sent; the server gets no amount, reason or confirmation
                    // step from this tap.
                    String mark_url = "https://api.coursehub.example/index.php/ApiData/Modulesapi/markasloss?payment_row_id=" +
                            paymentList.get(getAdapterPosition()).getId();

                    // Spaces in the id, if any, become %20; other characters pass through
                    // unchanged.
                    final String MARK_URL = mark_url.replace(" ", "%20");
                    Log.d("Update_Profile_url", MARK_URL);

                    JsonObjectRequest markAsLossRequest = new JsonObjectRequest
                            (Request.Method.POST, MARK_URL, null,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("update_profile_response", response.toString());
                                            try {
                                                JSONObject responseOBJ = new JSONObject(response.toString());
                                                String status = responseOBJ.getString("status");
                                                // This endpoint's text is read from the response
                                                // key, not the message key used for a received
                                                // payment; a reply without either status or response
                                                // throws and falls into the catch.
                                                String message = responseOBJ.getString("response");
                                                // Both branches act the same, and the adapter's list
                                                // is not changed here; any update of the rows comes
                                                // from the dashboard's onClickCalled, which runs
                                                // after either branch.
                                                if (status.equals("1")) {
                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();

                                                } else {
                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();

                                                }
                                                ((LeadDashboardActivity) context).onClickCalled("your argument here");

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Log.d("update_profile_error", error.toString());
                                            // On error only the progress dialog closes, with no
                                            // toast and no dashboard refresh.
                                            progressDialog.dismiss();
                                        }
                                    });
                    // Same sequence as for a received payment: queue the request first, then show
                    // the blocking progress dialog.
                    AppController.getInstance().addToRequestQueue(markAsLossRequest);
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    break;
                case R.id.send_reminder:
                    // Sends the center token, email, name and remaining amount as query
                    // parameters. Each value is percent-encoded before it is added.
                    String reminder_url = "https://api.coursehub.example/index.php/ApiData/Modulesapi/sendreminder/?center_token=" +
                            Uri.encode(paymentList.get(getAdapterPosition()).getCenterToken()) + "&user_email=" + Uri.encode(paymentList.get(getAdapterPosition()).getEmail())
                            + "&name=" + Uri.encode(paymentList.get(getAdapterPosition()).getName()) + "&amount=" + Uri.encode(paymentList.get(getAdapterPosition()).getRemaining());
                    final String Reminder_URL = reminder_url.replace(" ", "%20");

                    // Unlike the other two actions, this listener never calls onClickCalled, so
                    // the pending list is not reloaded after a reminder.
                    JsonObjectRequest reminderRequest = new JsonObjectRequest
                            (Request.Method.POST, Reminder_URL, null,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("update_profile_response", response.toString());
                                            try {
                                                JSONObject responseOBJ = new JSONObject(response.toString());
                                                String status = responseOBJ.getString("status");
                                                // As with marking a loss, the message text comes
                                                // from the response key; a missing status or
                                                // response key sends control to the catch.
                                                String message = responseOBJ.getString("response");
                                                if (status.equals("1")) {
                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();

                                                } else {
                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // A failed reminder only closes the progress dialog
                                            // and logs the error; the user sees no message.
                                            Log.d("update_profile_error", error.toString());
                                            progressDialog.dismiss();
                                        }
                                    });
                    // Queued before the progress dialog is shown, relying on the same main-thread
                    // delivery of callbacks as the other two actions.
                    AppController.getInstance().addToRequestQueue(reminderRequest);
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    break;
            }
        }
    }
}
