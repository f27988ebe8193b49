/*
 * Fills a strip of at most three round avatar slots from a list of enrolled students. Slots 0 and
 * 1 load a student picture with Picasso, using the avatar drawable as placeholder, and slot 2
 * shows a "+N" badge counting the students beyond the first two.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.enrollBatch.StudentDataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserEventimageAdapter extends RecyclerView.Adapter<UserEventimageAdapter.EventUserViewHolder> {

    Context context;
    List<StudentDataItem> studentListItemList;

    /**
     * Keeps a reference to the given list; its size is read again at each bind and count call.
     */
    public UserEventimageAdapter(Context context, List<StudentDataItem> studentListItemList) {
        this.context=context;
        this.studentListItemList=studentListItemList;
    }

    @NonNull
    @Override
    public EventUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventUserViewHolder(LayoutInflater.from(context).inflate(R.layout.event_image_selected,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventUserViewHolder holder, int position) {
        StudentDataItem studentListItem = studentListItemList.get(position);
        // Logs each bound position at debug level.
        Log.d("Positiob","Positiob: "+position);
        // Only slots 0 and 1 load a picture; slot 2 is used for the count badge.
        if(position < 2) {
            Picasso.get().load(studentListItem.getPic()).placeholder(R.drawable.avatar).into(holder.selected_user_image);
        }
        if(position == 2){
            // Other positions set the badge back to hidden, so a reused holder does not keep it.
            holder.frame_layoutValue.setVisibility(View.VISIBLE);
            // Counts everyone past the first two: with 5 students this shows "+3", and with
            // exactly 3 it shows "+1".
            holder.eventUserCount.setText("+"+(studentListItemList.size()-2));
        } else {
            holder.frame_layoutValue.setVisibility(View.GONE);
            holder.eventUserCount.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at the three slots of the strip, so no positions past 2 are created.
        return Math.min(studentListItemList.size(), 3);
    }

    public class EventUserViewHolder extends RecyclerView.ViewHolder {
        CircleImageView selected_user_image;
        FrameLayout frame_layoutValue;
        TextView eventUserCount;
        /**
         * Looks up the avatar image, the badge frame and the badge text once per holder.
         */
        public EventUserViewHolder(@NonNull View itemView) {
            super(itemView);
            selected_user_image=itemView.findViewById(R.id.selected_user_image);
            frame_layoutValue=itemView.findViewById(R.id.frame_layoutValue);
            eventUserCount=itemView.findViewById(R.id.eventUserCount);
        }
    }
}
