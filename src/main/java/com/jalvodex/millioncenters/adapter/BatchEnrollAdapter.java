/*
 * Renders one card per batch with the batch, class, timing, coaching and teacher names, the
 * remaining amount, three donut progress graphs, the batch weekdays and overlapping student
 * avatars. Each card nests two horizontal RecyclerViews. One gets a new WeekDaysAdapter built from
 * the shared weekday list and the batch's days, and the other gets a new UserEventimageAdapter
 * over that batch's own student list. Tapping the card, the payments button or the schedule button
 * starts another activity, and the join link opens the batch link with ACTION_VIEW. filterList
 * swaps the list of batches and redraws.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.CalendarTest.CalenderNewActivity;
import com.jalvodex.millioncenters.activity.Enrolment_Details_Activity;
import com.jalvodex.millioncenters.activity.Payment_EnrollmentActivity;
import com.jalvodex.millioncenters.listeners.OverlapDecoration;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.enrollBatch.StudentDataItem;
import com.jalvodex.millioncenters.model.enrollBatch.TodaysBatchesItem;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BatchEnrollAdapter extends RecyclerView.Adapter<BatchEnrollAdapter.BatchEnrollViewHolder> {
    Context context;
    List<TodaysBatchesItem> todaysBatchesItemList;
    /**
     * Shared by every card: each bind passes this same list to a new WeekDaysAdapter together with
     * that batch's days.
     */
    List<AddWeekDays> weekdaysList;
    List<StudentDataItem> studentDataItemList;

    public BatchEnrollAdapter(Context context, List<TodaysBatchesItem> todaysBatchesItemList, List<AddWeekDays> weekdaysList, List<StudentDataItem> studentDataItemList) {
        this.context = context;
        this.todaysBatchesItemList = todaysBatchesItemList;
        this.weekdaysList = weekdaysList;
        this.studentDataItemList = studentDataItemList;
    }

    @NonNull
    @Override
    public BatchEnrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BatchEnrollViewHolder(LayoutInflater.from(context).inflate(R.layout.enrolment_new_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BatchEnrollViewHolder holder, int position) {
        TodaysBatchesItem todaysBatchesItem = todaysBatchesItemList.get(position);
        holder.batch_name.setText(todaysBatchesItem.getBatchName());
        // Appending "" gives setText a String whatever type the getter returns.
        holder.Class_Name.setText(todaysBatchesItem.getClassName()+"");
        holder.start_times.setText(todaysBatchesItem.getBatchTiming()+"");
        holder.Ceter_Tutor_Name.setText(todaysBatchesItem.getCoachingName()+"");
        holder.Trainer_Name.setText(todaysBatchesItem.getTeacherName()+"");
        // Shows the first three characters of the month name, so "September" becomes "Sep". The
        // name must have at least three characters, or substring throws.
        holder.textView6.setText(todaysBatchesItem.getMonthName().substring(0,3)+"");

        holder.Batch_Fee.setText(todaysBatchesItem.getReaminingAmount()+"");

        // The three graph values fill the partial, full and pending payment donuts, in that order.
        holder.payment_partial_progress.setProgress(todaysBatchesItem.getGraph1());
        holder.payment_full_progress.setProgress(todaysBatchesItem.getGraph2());
        holder.payment_pending_progress.setProgress(todaysBatchesItem.getGraph3());

        // The label is Join followed directly by the platform value with no space, so a platform
        // of "Meet" gives "JoinMeet".
        holder.join_link.setText("Join"+todaysBatchesItem.getOther_platform());

        // The button is hidden whenever the link is empty, so clicking never parses an empty URI
        // for ACTION_VIEW.
        if (todaysBatchesItem.getLink().equals("")) {
            holder.join_link.setVisibility(View.GONE);
        }else {
            holder.join_link.setVisibility(View.VISIBLE);
            holder.join_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uri.parse takes the link exactly as stored, and ACTION_VIEW lets the system
                    // choose an app that handles that URI.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(todaysBatchesItem.getLink()));
                    context.startActivity(browserIntent);
                }
            });
        }

        // An empty image path is passed to the loader as null.
        Picasso.get().load("".equals(todaysBatchesItemList.get(position).getTrainerImage()) ? null : todaysBatchesItemList.get(position).getTrainerImage()).into(holder.Tutor_image);
        // The coaching image follows the same empty-to-null rule, and for a null path Picasso
        // starts no download.
        Picasso.get().load("".equals(todaysBatchesItemList.get(position).getCoachingImg()) ? null : todaysBatchesItemList.get(position).getCoachingImg()).into(holder.Center_Image);

        // A new layout manager and adapter are set on every bind, so the nested weekday list
        // always reflects the days of this position's batch.
        holder.week_daysRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        WeekDaysAdapter adapter = new WeekDaysAdapter(context, weekdaysList,todaysBatchesItem.getBatchDays());
        holder.week_daysRecyclerView.setAdapter(adapter);

        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the size of the avatar list itself.
        holder.multiple_Image_RecyclerView.setHasFixedSize(true);
        holder.multiple_Image_RecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Recycled holders run this line again on each bind, so the OverlapDecoration is added
        // only when the list has no decoration yet.
        if (holder.multiple_Image_RecyclerView.getItemDecorationCount() == 0) {
            holder.multiple_Image_RecyclerView.addItemDecoration(new OverlapDecoration());
        }
        // Each card gets its own adapter over its batch's student list, so the avatars differ from
        // batch to batch.
        UserEventimageAdapter studentImageAdapter = new UserEventimageAdapter(context, todaysBatchesItem.getStudentData());
        holder.multiple_Image_RecyclerView.setAdapter(studentImageAdapter);

       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(context, Enrolment_Details_Activity.class);
               // putExtra with an object requires TodaysBatchesItem to be Serializable or
               // Parcelable. The item is sent under the key enrollmentDetail.
               intent.putExtra("enrollmentDetail", todaysBatchesItem);
               context.startActivity(intent);
           }
       });
        holder.Schedule_for_payemt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the calendar screen with no extras, so it receives nothing about this
                // batch.
                Intent intent = new Intent(context, CalenderNewActivity.class);
                context.startActivity(intent);
            }
        });


        holder.Payments_for_payemt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the adapter's simple class name, BatchEnrollAdapter, as the extra key, so
                // the payment screen has to read the same key.
                Intent intent = new Intent(context, Payment_EnrollmentActivity.class).putExtra(BatchEnrollAdapter.class.getSimpleName(), todaysBatchesItem);
               context.startActivity(intent);
            }
        });

    }

        /**
         * Stores the given list reference without copying it and redraws every card. Later changes
         * to that list appear after the next notify.
         */
        public void filterList(ArrayList<TodaysBatchesItem> filterdNames) {
        this.todaysBatchesItemList = filterdNames;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return todaysBatchesItemList.size();
    }

    public class BatchEnrollViewHolder extends RecyclerView.ViewHolder {
        TextView batch_name, batch_timing, batch_tag,batch_days, total_batch_student, batch_student_present, batch_student_absent, Ceter_Tutor_Name,Class_Name, Trainer_Name,Coaching_Name, Class_Type, start_times, textView6, Batch_Fee,join_link;
        CircleImageView Tutor_image, Center_Image;
        DonutProgress payment_partial_progress, payment_full_progress, payment_pending_progress;
        RecyclerView week_daysRecyclerView, multiple_Image_RecyclerView;
        String days;

        Button Schedule_for_payemt,Payments_for_payemt;
        /**
         * Looks up every view by id once from enrolment_new_design, so binding needs no further
         * lookups.
         */
        public BatchEnrollViewHolder(@NonNull View itemView) {
            super(itemView);

            Payments_for_payemt = itemView.findViewById(R.id.Payments_for_payemt);
            Schedule_for_payemt = itemView.findViewById(R.id.Schedule_for_payemt);
            batch_name = itemView.findViewById(R.id.batch_name);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            batch_days = itemView.findViewById(R.id.batch_days);
            batch_tag = itemView.findViewById(R.id.batch_tag);
            total_batch_student = itemView.findViewById(R.id.total_batch_student);
            Ceter_Tutor_Name = itemView.findViewById(R.id.Ceter_Tutor_Name);

            Class_Name = itemView.findViewById(R.id.Class_Name);
            Trainer_Name = itemView.findViewById(R.id.Trainer_Name);
            Coaching_Name = itemView.findViewById(R.id.Coaching_Name);
            Class_Type = itemView.findViewById(R.id.Class_Type);
            start_times = itemView.findViewById(R.id.start_times);
            textView6 = itemView.findViewById(R.id.textView6);
            Batch_Fee = itemView.findViewById(R.id.Batch_Fee);
            Tutor_image = itemView.findViewById(R.id.Tutor_image);
            join_link = itemView.findViewById(R.id.join_link);
            payment_partial_progress = itemView.findViewById(R.id.payment_partial_progress);
            payment_full_progress = itemView.findViewById(R.id.payment_full_progress);
            payment_pending_progress = itemView.findViewById(R.id.payment_pending_progress);
            Center_Image = itemView.findViewById(R.id.Center_Image);
            week_daysRecyclerView = itemView.findViewById(R.id.week_daysRecyclerView);
            multiple_Image_RecyclerView = itemView.findViewById(R.id.multiple_Image_RecyclerView);
        }
    }
}
