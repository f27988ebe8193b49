/*
 * Shows a selectable list of batches, one card per BatchdataItem, with class and batch names,
 * duration, learner count, converted start time and a nested horizontal list of week days. The
 * adapter keeps a single selected position in mSelectedItem, starting at the first row. Clicking a
 * row reports the row to the ItemClickListener, stores its position and redraws every row, so only
 * that row's radio button is checked. Binding the selected row also reports it to the listener, so
 * the caller learns of the default selection without a click. setClickListener must therefore be
 * called before the list is first bound.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaymentBatchAdapter extends RecyclerView.Adapter<PaymentBatchAdapter.PaymentBatchViewHolder>
{
    Context context;
    List<BatchdataItem> batchdataItemList;
    List<AddWeekDays> weekdaysList;
    ItemClickListener clickListener;
    ProgressDialog progressDialog;
    /**
     * Position of the selected row; it starts at 0, so the first batch counts as selected before
     * any click.
     */
    int mSelectedItem = 0;

    public PaymentBatchAdapter(Context context,List<BatchdataItem> batchdataItemList,List<AddWeekDays> weekdaysList) {
        this.context = context;
        this.batchdataItemList = batchdataItemList;
        this.weekdaysList = weekdaysList;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    @Override
    public PaymentBatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_batch_design, parent, false);
        return new PaymentBatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentBatchViewHolder holder, int position) {
        // The holder is marked non-recyclable, so RecyclerView does not return it to its pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        BatchdataItem batchdataItem = batchdataItemList.get(holder.getAdapterPosition());

        holder.class_name.setText(batchdataItem.getClass_name());
        holder.batch_name.setText(batchdataItem.getBatchName());
        // Only a duration of exactly "30" is labelled in minutes; every other value, for example
        // "2", is shown as "2 Hours".
        if(batchdataItem.getDuration().equals("30"))
        {
            holder.duration.setText(batchdataItem.getDuration()+" Min");
        }
        else {
            holder.duration.setText(batchdataItem.getDuration()+" Hours");
        }
        // A missing student list and an empty one both show "0 learners"; otherwise the list size
        // is the count, so three students give "3 learners".
        if (batchdataItem.getStudentdata() != null && batchdataItem.getStudentdata().size() != 0)
        {
            int learnerCount = batchdataItem.getStudentdata().size();
            holder.count.setText(String.valueOf(learnerCount)+" learners");

        }

        else
        {
            holder.count.setText(0+" learners");
        }
        // A new random color is picked on every bind, so a card can change color whenever it is
        // redrawn, for example after a selection change.
        holder.card_bg_color.setCardBackgroundColor(randomColor());
        // The stored timing goes through Utils.uTCToLocal with the "h:mm a" and "hh:mm a"
        // patterns, and its result is shown as returned.
        holder.batch_timing.setText(Utils.uTCToLocal("h:mm a","hh:mm a",batchdataItem.getTimings()));

        // Each bind builds a new WeekDaysAdapter from the shared weekday list and this batch's own
        // days.
        WeekDaysAdapter daysAdapter = new WeekDaysAdapter(context,weekdaysList,batchdataItem.getDays());
        holder.weekdaysRecyclerView.setAdapter(daysAdapter);


        holder.radioFemale.setChecked(holder.getAdapterPosition() == mSelectedItem);

        // The listener is told first, while the old selection is still stored;
        // notifyDataSetChanged then rebinds every row so the radio buttons match the new single
        // selection.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickListener.onClick(v,holder.getAdapterPosition());
                mSelectedItem = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });

        // The selected row gets the checked drawable and is reported to the listener on every
        // bind, so the same position can be reported several times, once per redraw.
        if(holder.getAdapterPosition() == mSelectedItem)
        {
            holder.radioFemale.setButtonDrawable(R.drawable.check_radio_button);
            clickListener.onClick(holder.radioFemale,holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return batchdataItemList.size();
    }

    public class PaymentBatchViewHolder extends RecyclerView.ViewHolder
    {
        RecyclerView weekdaysRecyclerView;
        RadioButton radioFemale;
        AppCompatTextView batch_name,class_name,batch_timing,count,duration,textViewOptions;
        AppCompatButton assignBatch;
        CardView card_bg_color;

        public PaymentBatchViewHolder(View itemView) {
            super(itemView);
            radioFemale = itemView.findViewById(R.id.radioFemale);
            batch_name = itemView.findViewById(R.id.batch_name);
            class_name = itemView.findViewById(R.id.class_name);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            duration = itemView.findViewById(R.id.duration);
            count = itemView.findViewById(R.id.count);
            card_bg_color = itemView.findViewById(R.id.card_bg_color);


            weekdaysRecyclerView = itemView.findViewById(R.id.weekdaysRecyclerView);
            weekdaysRecyclerView.setHasFixedSize(true);
            weekdaysRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        }
    }

    /**
     * Picks one of four fixed colors with equal chance, using a new Random on each call.
     */
    private  int randomColor() {

        List<Integer> colorCodes = new ArrayList<>();
        colorCodes.add(Color.parseColor("#577ff1"));
        colorCodes.add(Color.parseColor("#10c11d"));
        colorCodes.add(Color.parseColor("#ff9900"));
        colorCodes.add(Color.parseColor("#bf0ce6"));

        Random r = new Random();
        int randomElement = colorCodes.get(r.nextInt(colorCodes.size()));
        return randomElement;
    }
}
