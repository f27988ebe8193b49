/*
 * Shows tutorial videos as a list of embedded YouTube players, one for each item's video id. Each
 * holder starts its player once when it is created, and the player object arrives later in
 * onReady. Binding therefore stores the id on the holder and loads it directly only when the
 * player already exists; otherwise onReady loads the stored id. A loaded video is paused at once,
 * and notifySetData swaps in a new list and rebinds every row.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.centerVideos.TutorvideolistItem;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.List;

public class TutorVideoRecyclerViewAdapter extends RecyclerView.Adapter<TutorVideoRecyclerViewAdapter.TutorVideoViewHolder> {

    ProgressDialog progressDialog;
    Context context;
    List<TutorvideolistItem> tutorvideo;

    public TutorVideoRecyclerViewAdapter(Context context, List<TutorvideolistItem> tutorvideo) {
        this.context = context;
        this.tutorvideo = tutorvideo;
        this.progressDialog = progressDialog;
    }

    @Override
    public TutorVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the XML root's layout_ attributes are dropped in favour of the
        // layout manager's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.youtube_tutorial_layout, null, false);
        return new TutorVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TutorVideoViewHolder tutorVideoViewHolder, int i) {
        try{
            final TutorvideolistItem videolistItem=tutorvideo.get(i);
            final String videoId = videolistItem.getVideoid();
            // An empty or null video id pauses and hides the player. The player is initialized
            // once per holder, so a recycled player view only loads its new item.
            if(videoId != null && !videoId.equals("")){
                tutorVideoViewHolder.youTubePlayerView.setVisibility(View.VISIBLE);
                // Stored before any load, so a player still starting up picks this id up in
                // onReady.
                tutorVideoViewHolder.videoId = videoId;
                if (tutorVideoViewHolder.youTubePlayer != null) {
                    // Starts the video at 0 seconds and pauses it straight away, leaving it
                    // waiting at the start.
                    tutorVideoViewHolder.youTubePlayer.loadVideo(videoId, 0);
                    tutorVideoViewHolder.youTubePlayer.pause();
                }
            } else {
                // Clearing the id stops a later onReady from loading the previous row's video into
                // this holder.
                tutorVideoViewHolder.videoId = null;
                if (tutorVideoViewHolder.youTubePlayer != null) {
                    tutorVideoViewHolder.youTubePlayer.pause();
                }
                tutorVideoViewHolder.youTubePlayerView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces the list reference and rebinds every row. A null list gives zero rows.
     */
    public void notifySetData(List<TutorvideolistItem> tutorvideolistItemList){
        this.tutorvideo=tutorvideolistItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (tutorvideo==null)?0:tutorvideo.size();
    }
    public class TutorVideoViewHolder extends RecyclerView.ViewHolder {
        TextView youtube_title;
        YouTubePlayerView youTubePlayerView;
        YouTubePlayer youTubePlayer;
        String videoId;

        public TutorVideoViewHolder(View itemView) {
            super(itemView);
            youTubePlayerView = itemView.findViewById(R.id.youtube_video);
            // The callback only adds a listener, and youTubePlayer stays null until onReady
            // assigns it. Binds that happen before then rely on the stored videoId.
            youTubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    youTubePlayer = player;
                    if (videoId != null) {
                        player.loadVideo(videoId, 0);
                        player.pause();
                    }
                }
            }), true);

        }
    }
}
