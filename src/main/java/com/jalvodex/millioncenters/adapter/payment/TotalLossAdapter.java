/*
 * Lists payments still owed, each row with a name, a date, a fixed "Pending" label and the
 * remaining amount with its currency, plus three actions. Call opens the phone dialer with the
 * row's number. Add-received opens a dialog that checks a typed amount against the remaining
 * balance and posts it with the row's id. Send-reminder at once posts the row's center token,
 * email, name and remaining amount. Every request goes through the app's shared Volley queue. One
 * progress dialog field, shared by every holder, blocks the screen until a response or error
 * callback dismisses it. After an add-received reply is parsed, the host activity's onClickCalled
 * is called.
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
import android.widget.LinearLayout;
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
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.model.paymentPending.PaymentListItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference, and every adapter position indexes straight into it.
 */
public class TotalLossAdapter extends RecyclerView.Adapter<TotalLossAdapter.TotalLossViewHolder> {

    Context context;
    List<PaymentListItem> paymentList;
    String token;

    public TotalLossAdapter(Context context, List<PaymentListItem> paymentList) {
        this.context = context;
        this.paymentList = paymentList;
        // Read from preferences once, when the adapter is built, so a token that changes later is
        // not seen by this adapter.
        this.token = QuickstartPreferences.getUserToken(context);
    }

    @Override
    public TotalLossViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false, so layout params resolve while the
        // RecyclerView attaches the row itself.
        return new TotalLossViewHolder(LayoutInflater.from(context).inflate(R.layout.pending_loss_design, parent, false));
    }

    @Override
    public void onBindViewHolder(TotalLossViewHolder holder, int position) {

        PaymentListItem payment = paymentList.get(position);

        holder.userName.setText(payment.getName());
        holder.last_transaction.setText(payment.getDate());
        // Fixed text rather than item data, so every row in this list shows as pending.
        holder.payment_status.setText("Pending");
        // Shows the amount still owed, e.g. currency "USD" and remaining "500" give "USD 500".
        holder.payment_price.setText(payment.getCurrency() + " " + payment.getRemaining());
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    /**
     * An inner, non-static class, so its handlers can reach the adapter's context, list and shared
     * progressDialog.
     */
    public class TotalLossViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView circleImageView, call_user;
        AppCompatTextView last_transaction, userName, payment_price, payment_status;
        AppCompatTextView add_received, send_reminder;


        public TotalLossViewHolder(View itemView) {
            super(itemView);

            circleImageView = itemView.findViewById(R.id.circleImageView);
            last_transaction = itemView.findViewById(R.id.last_transaction);
            userName = itemView.findViewById(R.id.userName);
            payment_price = itemView.findViewById(R.id.payment_price);
            payment_status = itemView.findViewById(R.id.payment_status);
            call_user = itemView.findViewById(R.id.call_user);
            add_received = itemView.findViewById(R.id.add_received);
            send_reminder = itemView.findViewById(R.id.send_reminder);

            // All three action views go to onClick below, which tells them apart by view id.
            call_user.setOnClickListener(this);
            add_received.setOnClickListener(this);
            send_reminder.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.call_user: {

                    // The dial action opens the dialer with the number filled in and places no
                    // call, so it needs no call permission; the phone text is appended after
                    // "tel:" as it is.
                    Intent dialIntent = new Intent("android.intent.action.DIAL");
                    dialIntent.setData(Uri.parse("tel:" + paymentList.get(getAdapterPosition()).getPhone()));
                    context.startActivity(dialIntent);

                }
                break;
                case R.id.add_received: {

                    // The same layout as the correction dialog in TotalCollectAdapter, used here
                    // to record a newly received amount.
                    View promptsView = LayoutInflater.from(context).inflate(R.layout.mark_payment_design, null);

                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

                    alertDialog.setView(promptsView);
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();

                    LinearLayout paymentMode = promptsView.findViewById(R.id.payment_mode);
                    // The spinner sits inside the payment-mode section, which is hidden below, and
                    // nothing is read from it.
                    AppCompatSpinner paymentSpinner = promptsView.findViewById(R.id.paymentSpinner);
                    AppCompatEditText fee_paid = promptsView.findViewById(R.id.fee_paid);
                    AppCompatTextView pending_fee = promptsView.findViewById(R.id.pending_fee);
                    AppCompatTextView total_fee = promptsView.findViewById(R.id.total_fee);

                    paymentMode.setVisibility(View.GONE);

                    // Unlike the correction dialog, both amounts show with the currency prefix,
                    // e.g. "USD 500"; the save check reads the raw remaining string again rather
                    // than this text.
                    pending_fee.setText(paymentList.get(getAdapterPosition()).getCurrency() + " " + paymentList.get(getAdapterPosition()).getRemaining());
                    total_fee.setText(paymentList.get(getAdapterPosition()).getCurrency() + " " + paymentList.get(getAdapterPosition()).getTotal());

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
                            String fee_paid_txt = fee_paid.getText().toString();
                            // The position is read again on save, so it indexes whichever row this
                            // holder is bound to when save is tapped.
                            String pending_fee = paymentList.get(getAdapterPosition()).getRemaining();

                            int paid;
                            try {
                                // Empty or non-integer input such as "" or "12.5" shows a toast
                                // and returns, and the dialog stays open.
                                paid = Integer.parseInt(fee_paid_txt);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The remaining text is parsed with no catch, so it must be a plain
                            // integer; anything else throws out of this handler.
                            int pending_fee_txt = Integer.parseInt(pending_fee);


                            // Rejects an amount above the balance and rejects zero. With remaining
                            // "500", inputs "600" and "0" are refused, while "250" or "500" go on
                            // to the request.
                            if (paid > pending_fee_txt || paid == 0) {

                                Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();

                            } else {

                                // payment_method is sent with an empty value, which matches the
                                // hidden mode picker. The row id goes in token and the typed text
                                // in paid.
                                String addReceivedTxt = "https://www.portal.example/index.php/ApiData/Modulesapi/addreceived" + "?token=" + paymentList.get(getAdapterPosition()).getId()
                                        + "&payment_method=" + "&paid=" + fee_paid.getText().toString();

                                // Turns each space into %20; no other character is encoded.
                                addReceivedTxt = addReceivedTxt.replace(" ", "%20");

                                Log.d("Update_Profile_url", addReceivedTxt);

                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                                        (Request.Method.POST, addReceivedTxt, null, new Response.Listener<JSONObject>() {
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
                                                    // A reply without status or message ends up here;
                                                    // only the progress dialog closes and the
                                                    // add-received dialog stays open.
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

                                // Queued before the progress dialog is built. Volley calls back on
                                // the main thread, which is busy in this handler, so
                                // progressDialog is set before a callback can read it.
                                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                progressDialog = new ProgressDialog(context);
                                progressDialog.setMessage("Please Wait....");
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
                case R.id.send_reminder: {

                    // The reminder goes out straight away, without a confirmation dialog. It
                    // carries the row's email, name and remaining amount; the email and name are
                    // percent-encoded.
                    String sendReminderText = "https://www.portal.example/index.php/ApiData/Modulesapi/sendreminder/" + "?center_token=" + paymentList.get(getAdapterPosition()).getCenterToken()
                            + "&user_email=" + Uri.encode(paymentList.get(getAdapterPosition()).getEmail())
                            + "&name=" + Uri.encode(paymentList.get(getAdapterPosition()).getName())
                            + "&amount=" + paymentList.get(getAdapterPosition()).getRemaining();

                    // Uri.encode already turns spaces in the email and name into %20, so this step
                    // only changes spaces in the center token or amount.
                    sendReminderText = sendReminderText.replace(" ", "%20");

                    Log.d("Update_Profile_url", sendReminderText);

                    // A POST with no body: every value travels in the query string.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                            (Request.Method.POST, sendReminderText, null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    Log.d("update_profile_response", response.toString());
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        String status = jsonObject.getString("status");
                                        // This endpoint's text is read from the "response" key,
                                        // not "message"; a reply without it or without status
                                        // falls to the catch.
                                        String message = jsonObject.getString("response");
                                        // Both branches only show the text and close the progress
                                        // dialog; no dialog was opened for the reminder, and no
                                        // dashboard callback follows.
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
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On error the progress dialog closes silently, with only a
                                    // log entry.
                                    Log.d("update_profile_error", error.toString());
                                    progressDialog.dismiss();
                                }
                            });

                    // The same order as add-received: queue first, then show the progress dialog.
                    // This is fine because the callbacks cannot run until this main-thread handler
                    // returns.
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Please Wait....");
                    // Not cancelable, so the screen stays blocked until the reminder's response or
                    // error callback dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                }
                break;
            }
        }
    }

    /**
     * Shared by all holders and by both request types; each new request replaces it with a fresh
     * dialog.
     */
    private ProgressDialog progressDialog;
}
