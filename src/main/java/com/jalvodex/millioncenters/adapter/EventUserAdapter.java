/*
 * Fills the avatar strip on an event card with at most three circular slots. The first two slots
 * load a user photo with a placeholder. The third shows no photo but a "+N" badge for every user
 * past the first two. The event adapter builds a new one for each card bind and passes in that
 * event's user list.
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
import com.jalvodex.millioncenters.model.events.UserDataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EventUserAdapter extends RecyclerView.Adapter<EventUserAdapter.EventUserViewHolder> {
    Context context;
    List<UserDataItem> eventUserList;
    private final  int limit=1;
    public EventUserAdapter(Context context, List<UserDataItem> eventUserList) {
        this.context = context;
        this.eventUserList = eventUserList;
    }

    @NonNull
    @Override
    public EventUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventUserViewHolder(LayoutInflater.from(context).inflate(R.layout.selected_user_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventUserViewHolder holder, int position) {
        Log.d("Positiob", "Positiob: "+position);
        // Only the first two positions load a photo. From the third position on, the image is
        // cleared.
        if (position<2)
        Picasso.get().load(eventUserList.get(position).getPic()).placeholder(R.drawable.centerowner).into(holder.selected_user_image);
        else {
            // Cancelling first keeps a photo still loading from an earlier binding of this
            // recycled view from landing after the clear.
            Picasso.get().cancelRequest(holder.selected_user_image);
            holder.selected_user_image.setImageDrawable(null);
        }
        // The badge counts everyone past the first two, e.g. 5 users shows "+3". It is shown
        // only in the third slot and hidden elsewhere.
        if(position==2){
            // With exactly 3 users the badge reads "+1", standing for the third user, whose photo
            // is not drawn.
            holder.frame_layoutValue.setVisibility(View.VISIBLE);
            holder.eventUserCount.setText("+"+(eventUserList.size()-2));
        } else {
            // The badge is hidden and emptied because a recycled holder may have been the badge
            // slot before.
            holder.frame_layoutValue.setVisibility(View.GONE);
            holder.eventUserCount.setText("");
        }

    }

    /**
     * Returns the list size capped at three slots, the third holding the overflow badge.
     */
    @Override
    public int getItemCount() {
        // With 0 users the strip is empty, and with 1 or 2 there is no badge slot.
        return Math.min(eventUserList.size(), 3);
    }

    public class EventUserViewHolder extends RecyclerView.ViewHolder{
        CircleImageView selected_user_image;
        FrameLayout frame_layoutValue;
        TextView eventUserCount;
        public EventUserViewHolder(@NonNull View itemView) {
            super(itemView);
            selected_user_image=itemView.findViewById(R.id.selected_user_image);
            frame_layoutValue=itemView.findViewById(R.id.frame_layoutValue);
            eventUserCount = itemView.findViewById(R.id.eventUserCount);
        }
    }

}
