/*
 * Shows each subscription package as a card in a RecyclerView and lets the user act on it. Binding
 * copies dates, fees, status, title, the completion percentage and the days remaining from a
 * PackagesItem into the holder's views. It then picks the extras by status: an active paid package
 * gets the action button, and a cancelled one gets a cancellation note and dark styling. Tapping
 * the card opens Subscription_ViewDetails with the item as an extra, while the button sends one of
 * two POST requests chosen by the item's refund flag. Both request methods share the
 * progressDialog field, which is shown after the request is queued and dismissed by its callback.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.Subscription_ViewDetails;
import com.jalvodex.millioncenters.model.subscription.PackagesItem;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubViewHolder> {
    /**
     * The list is read by position both in binding and in the card click. It is held by reference,
     * so the caller's later edits show up here once the adapter is notified.
     */
    List<PackagesItem> packages;
    Context context;
    /**
     * Both request methods use this field. Each call replaces it with a new dialog, so a callback
     * dismisses whichever dialog was created last.
     */
    ProgressDialog progressDialog;

    public SubscriptionAdapter(Context context, List<PackagesItem> packages) {

        this.context = context;
        this.packages = packages;

    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubViewHolder(LayoutInflater.from(context).inflate(R.layout.subscription_design, parent, false));
    }

    @Override
    public void onBindViewHolder(SubscriptionAdapter.SubViewHolder holder, final int position) {
        // Captured as final so the button listener below acts on this row's package.
        final PackagesItem packagesItem = packages.get(position);
        // A null item leaves the row's views as an earlier binding set them, but the click
        // listeners are still attached.
        if (packagesItem != null) {
            holder.start_date.setText(packagesItem.getStartDate());
            holder.end_date.setText(packagesItem.getEndDate());
            holder.sub_fee.setText(packagesItem.getPriceforclient());
            holder.amount_pending.setText(packagesItem.getAmountDue());
            holder.active.setText(packagesItem.getStatus());
            holder.STARTER1.setText(packagesItem.getPackageTitle());
            // The same percentage drives the donut and the label, so 40 fills the donut to 40 and
            // shows "40%".
            holder.payment_partial_progress12.setProgress(packagesItem.getPercentage());
            // A value of 12, for example, is shown as "12 Days Left".
            holder.date_left.setText(packagesItem.getDaysRemaining()+" Days Left");
            holder.textView6.setText(packagesItem.getPercentage() + "%");

            // Both checks are exact, case-sensitive string matches, so "active" or "paid" hides
            // the button. A null status or type flag throws here.
            if (packagesItem.getStatus().equals("Active") && packagesItem.getPackageTypeFlag().equals("Paid")) {
                holder.save_cancal.setVisibility(View.VISIBLE);
            } else {
                holder.save_cancal.setVisibility(View.GONE);
            }

            // A cancelled package shows its refund date-time in the note, paints the status,
            // divider and title with one dark color, and hides ViewDetails_click.
            if (packagesItem.getStatus().equals("Cancelled")) {
                holder.stauts_for_Refundcancle.setVisibility(View.VISIBLE);
                holder.stauts_for_Refundcancle.setText("Subscription Cancelled On "+packagesItem.getRefund_date_time());
                holder.active.setBackgroundColor(Color.parseColor("#001129"));
                holder.view.setBackgroundColor(Color.parseColor("#001129"));
                holder.STARTER1.setBackgroundColor(Color.parseColor("#001129"));
                holder.ViewDetails_click.setVisibility(View.GONE);

            } else {
                holder.stauts_for_Refundcancle.setVisibility(View.GONE);
            }

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the item when the card is clicked.
                context.startActivity(new Intent(context, Subscription_ViewDetails.class).putExtra("Packagedetail", packages.get(position)));
            }
        });

        holder.save_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A refund flag of 0 sends the reqforrefund request, and any other value sends
                // askforrefund. Both pass the transaction id and the row id.
                if(packagesItem.getRefundFlag()==0){
                    paymentrefund(packagesItem.getTransctionId(), packagesItem.getId());

                }else{
                    askpaymentCancal(packagesItem.getTransctionId(), packagesItem.getId());
                }
            }
        });
    }

    /**
     * Posts an askforrefund request with no body, carrying the row id and transaction id as query
     * parameters. On a response it dismisses the dialog and shows the server's message only when
     * status is "1".
     */
    private void askpaymentCancal(String transctionId, String id) {
        String u = "https://www.portal-api.example/index.php/ApiData/frontend/askforrefund?rowid="+id+"&trnid="+transctionId;

        Log.d("TAG", "paymentrefund: "+u);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, u, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("CALEN_EVENTS_error", String.valueOf(jsonObject));
                progressDialog.dismiss();

                try {
                    // Reads the fields from a copy built from the response text. getString throws
                    // JSONException when status or message is missing, and then no toast appears.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    String status = jsonObject1.getString("status");
                    String message = jsonObject1.getString("message");

                    if (status.equals("1")) {
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("CALEN_EVENTS_error", String.valueOf(volleyError));
                progressDialog.dismiss();
            }
        });
        // Sets a 3000 ms timeout with one retry. Volley adds timeout × multiplier before retrying,
        // so with 1.0 the retry waits 6000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        // The dialog is not cancelable, so it stays on screen until the response or error callback
        // dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Builds and posts a reqforrefund request the same way as askpaymentCancal. It differs only in
     * showing the server's message when status is "0"; any other status just closes the dialog.
     */
    private void paymentrefund(String transctionId, String id) {

        String u = "https://www.portal-api.example/index.php/ApiData/frontend/reqforrefund?rowid="+id+"&trnid="+transctionId;

        Log.d("TAG", "paymentrefund: "+u);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, u, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("CALEN_EVENTS_error", String.valueOf(jsonObject));
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    String status = jsonObject1.getString("status");
                    String message = jsonObject1.getString("message");

                    if (status.equals("0")) {
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.d("CALEN_EVENTS_error", String.valueOf(volleyError));
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        // Uses the same retry settings as askpaymentCancal: 3000 ms, one retry, multiplier 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }


    @Override
    public int getItemCount() {
        // The size is read directly, so the list must not be null.
        return packages.size();
    }

    /**
     * Looks up each view of subscription_design once per holder, so binding only sets values.
     */
    public class SubViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView start_date, end_date, sub_fee, amount_pending, active, ViewDetails_click;
        TextView stauts_for_Refundcancle, STARTER1, date_left, textView6;
        DonutProgress payment_partial_progress12;
        View view;
        Button save_cancal;

        public SubViewHolder(View itemView) {
            super(itemView);
            start_date = itemView.findViewById(R.id.start_date);
            end_date = itemView.findViewById(R.id.end_date);
            view = itemView.findViewById(R.id.view);
            sub_fee = itemView.findViewById(R.id.sub_fee);
            amount_pending = itemView.findViewById(R.id.amount_pending);
            active = itemView.findViewById(R.id.active);
            textView6 = itemView.findViewById(R.id.textView6);
            date_left = itemView.findViewById(R.id.date_left);
            STARTER1 = itemView.findViewById(R.id.STARTER1);
            payment_partial_progress12 = itemView.findViewById(R.id.payment_partial_progress12);
            ViewDetails_click = itemView.findViewById(R.id.ViewDetails_click);
            save_cancal = itemView.findViewById(R.id.save_cancal);
            stauts_for_Refundcancle = itemView.findViewById(R.id.stauts_for_Refundcancle);

        }


    }


}
