/*
 * Declares an adapter and a holder for the enrolment_new_design card that bind no data.
 * getItemCount reports zero, so a RecyclerView using this adapter shows no rows and never calls
 * onCreateViewHolder or onBindViewHolder. The holder resolves the card's views by id in the same
 * way BatchEnrollAdapter's holder does.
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
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class BatchEnrollNewAdapter extends RecyclerView.Adapter<BatchEnrollNewAdapter.BatchEnrollNewViewHolder> {
    Context context;

    @NonNull
    @Override
    public BatchEnrollNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same card layout that BatchEnrollAdapter uses, without attaching it to the
        // parent.
        return new BatchEnrollNewViewHolder(LayoutInflater.from(context).inflate(R.layout.enrolment_new_design, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull BatchEnrollNewViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Reports zero rows, so RecyclerView never reaches the two methods above during layout.
        return 0;
    }

    public class BatchEnrollNewViewHolder extends RecyclerView.ViewHolder {
        CircleImageView Center_Image, Tutor_image;
        TextView Ceter_Tutor_Name, Class_Name, batch_name, start_times, Trainer_Name, Ends_time, Batch_Fee, textView6, next_class;
        DonutProgress payment_partial_progress, payment_full_progress, payment_pending_progress;
        RecyclerView week_daysRecyclerView, multiple_Image_RecyclerView;

        /**
         * Resolves the card's two images, its text fields, the three payment donuts and the
         * weekday and avatar lists by id, once per holder.
         */
        public BatchEnrollNewViewHolder(@NonNull View itemView) {
            super(itemView);
            Center_Image = itemView.findViewById(R.id.Center_Image);
            Tutor_image = itemView.findViewById(R.id.Tutor_image);
            Ceter_Tutor_Name = itemView.findViewById(R.id.Ceter_Tutor_Name);
            Class_Name = itemView.findViewById(R.id.Class_Name);
            batch_name = itemView.findViewById(R.id.batch_name);
            start_times = itemView.findViewById(R.id.start_times);
            Trainer_Name = itemView.findViewById(R.id.Trainer_Name);
            Batch_Fee = itemView.findViewById(R.id.Batch_Fee);
            textView6 = itemView.findViewById(R.id.textView6);

            payment_partial_progress = itemView.findViewById(R.id.payment_partial_progress);
            payment_full_progress = itemView.findViewById(R.id.payment_full_progress);
            payment_pending_progress = itemView.findViewById(R.id.payment_pending_progress);

            week_daysRecyclerView = itemView.findViewById(R.id.week_daysRecyclerView);
            multiple_Image_RecyclerView = itemView.findViewById(R.id.multiple_Image_RecyclerView);
        }
    }
}
