/*
 * Holds the events of one calendar day for a list. addEvents appends and clearList empties, and
 * each one redraws the whole list, so a caller that shows a new day clears first and then adds.
 * Each row splits the event's data on commas and reads the fields by position. Tapping a row opens
 * CalenderDetailActivity with the event's id and type.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.CalenderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar events of the tapped day. Each event carries "heading,id,start,type,startTime" as
 * its data (see CalenderNewActivity); a row shows the heading, time and type in the event's colour
 * and opens the event's details.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {
    Context context;
    /**
     * Starts empty and belongs to this adapter; addEvents copies the elements it is given into it.
     */
    List<Event> eventList = new ArrayList<>();

    public EventsAdapter(Context context) {
        this.context = context;
    }

    public void addEvents(List<Event> events) {
        // Earlier events are not removed, so calling this twice for a day without clearList lists
        // each event twice.
        eventList.addAll(events);
        notifyDataSetChanged();
    }

    public void clearList() {
        eventList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_event_item, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        Event event = eventList.get(position);
        // heading, id, start, type, startTime
        final String[] data = String.valueOf(event.getData()).split(",", -1);
        holder.event_color.setBackgroundColor(event.getColor());
        holder.event_heading.setText(data[0]);
        // When data has fewer fields, the time and type are left blank instead of failing on a
        // missing index.
        holder.event_time.setText(data.length > 4 ? data[4] : "");
        holder.event_type.setText(data.length > 3 ? data[3] : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the details needs both the id at index 1 and the type at index 3. Data
                // with fewer than four fields makes a tap do nothing.
                if (data.length > 3) {
                    context.startActivity(new Intent(context, CalenderDetailActivity.class)
                            .putExtra("id", data[1])
                            .putExtra("type", data[3]));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        View event_color;
        TextView event_heading, event_time, event_type;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            event_color = itemView.findViewById(R.id.event_color);
            event_heading = itemView.findViewById(R.id.event_heading);
            event_time = itemView.findViewById(R.id.event_time);
            event_type = itemView.findViewById(R.id.event_type);
        }
    }
}
