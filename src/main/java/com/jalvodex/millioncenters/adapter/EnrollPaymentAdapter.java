/*
 * Shows payment history rows, each a date and an amount in rupees. Rows are display only: no click
 * handling, and the list from the constructor is read as it is.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.enrolPaymentdata.HistorydataItem;

import java.util.List;

public class EnrollPaymentAdapter extends RecyclerView.Adapter<EnrollPaymentAdapter.PaymentViewHolder> {

    Context context;
    List<HistorydataItem> historydata;

    public EnrollPaymentAdapter(Context context, List<HistorydataItem> historydata) {
        this.context = context;
        this.historydata = historydata;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.enroll_payment_design, parent, false);
        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {

        HistorydataItem historydataItem = historydata.get(position);

        holder.date_payment.setText(historydataItem.getDate());
        holder.amount_payment.setText("\u20B9"+historydataItem.getAmount());

    }

    @Override
    public int getItemCount() {
        // One row per history entry; an empty list shows no rows.
        return historydata.size();
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        TextView date_payment, amount_payment;

        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);

            date_payment = itemView.findViewById(R.id.date_payment);
            amount_payment = itemView.findViewById(R.id.amount_payment);

        }
    }
}
