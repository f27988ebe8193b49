/*
 * Lists live classes with a title, a formatted start time and a duration, and uses the item's
 * status code to show one of three state icons. Tapping the Class_Running icon builds Jitsi Meet
 * conference options from the item's room token and title and launches the SDK's meeting activity.
 * filterList swaps the displayed list and redraws all rows. The constructor checks only that the
 * fixed server URL parses, and throws a RuntimeException if it does not.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.model.liveClasses.LiveClassItem;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder> {

    private static final String TAG = LiveClassAdapter.class.getSimpleName();
    Context context;
    /**
     * Replaced wholesale by filterList; binds and click handlers read it by position.
     */
    List<LiveClassItem> liveClassItemList;

    public LiveClassAdapter(Context context, List<LiveClassItem> liveClassItemList) {
        this.context = context;
        this.liveClassItemList = liveClassItemList;

        URL serverURL;
        try {
            serverURL = new URL("https://meet.jit.si/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
        // The default options are built but never applied
        new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setFeatureFlag("kick-out.enabled", false)
                .setWelcomePageEnabled(false)
                .build();
    }

    @NonNull
    @Override
    public LiveClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_classes__design, parent, false);
        return new LiveClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveClassViewHolder holder, final int position) {
        LiveClassItem liveClassItem = liveClassItemList.get(position);
        holder.class_title.setText(liveClassItem.getTitle());

        // The same "dd MMM yyyy, hh:mm a" pattern is passed as both the input and the output
        // format.
        holder.class_time.setText(Utils.uTCToLocal("dd MMM yyyy, hh:mm a", "dd MMM yyyy, hh:mm a", liveClassItem.getShowTime()));

        // The time value is shown as minutes, e.g. 45 becomes "(Duration- 45 mins)".
        holder.duration.setText("(Duration- " + liveClassItem.getTime() + " mins)");

        // Status "0", "1" and "2" each show exactly one of the three icons and hide the other two.
        // Any other code leaves visibility as it was, and a null status throws
        // NullPointerException.
        if (liveClassItemList.get(position).getStatus().equals("0")) {
            holder.Future_class.setVisibility(View.VISIBLE);
            holder.Class_Running.setVisibility(View.GONE);
            holder.finish_class.setVisibility(View.GONE);
        } else if (liveClassItemList.get(position).getStatus().equals("1")) {
            holder.Future_class.setVisibility(View.GONE);
            holder.Class_Running.setVisibility(View.VISIBLE);
            holder.finish_class.setVisibility(View.GONE);
        } else if (liveClassItemList.get(position).getStatus().equals("2")) {
            holder.Future_class.setVisibility(View.GONE);
            holder.Class_Running.setVisibility(View.GONE);
            holder.finish_class.setVisibility(View.VISIBLE);
        }

        // The listener is attached on every bind, whatever the status, and takes effect when the
        // icon is visible and tapped.
        holder.Class_Running.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are built on each tap: the room is the item's room token and the subject
                // is its title, with invite off, meeting name shown and kick-out off.
                JitsiMeetConferenceOptions options
                        = new JitsiMeetConferenceOptions.Builder()
                        .setRoom(liveClassItemList.get(position).getRoomToken())
                        .setSubject(liveClassItemList.get(position).getTitle())
                        .setFeatureFlag("invite.enabled", false)
                        .setFeatureFlag("meeting-name.enabled", true)
                        .setFeatureFlag("kick-out.enabled", false)
                        .build();
                // Launch the activity with our options
                JitsiMeetActivity.launch(context, options);

            }
        });
    }

    @Override
    public int getItemCount() {
        return liveClassItemList.size();
    }

    /**
     * Caches the three text views and three state icons that onBindViewHolder fills and toggles.
     */
    public class LiveClassViewHolder extends RecyclerView.ViewHolder {

        TextView class_title, class_time, duration;
        ImageView Future_class, Class_Running, finish_class;
        LinearLayout joinClasses_layout;

        public LiveClassViewHolder(@NonNull View itemView) {
            super(itemView);
            class_title = itemView.findViewById(R.id.class_title);
            class_time = itemView.findViewById(R.id.class_time);
            duration = itemView.findViewById(R.id.duration);
            Class_Running = itemView.findViewById(R.id.Class_Running);
            Future_class = itemView.findViewById(R.id.Future_class);
            finish_class = itemView.findViewById(R.id.finish_class);
        }
    }

    /**
     * The given list is used by reference as the new data and all rows are redrawn; later edits to
     * it appear only after another notify.
     */
    public void filterList(ArrayList<LiveClassItem> filterdNames) {
        this.liveClassItemList = filterdNames;
        notifyDataSetChanged();
    }
}
