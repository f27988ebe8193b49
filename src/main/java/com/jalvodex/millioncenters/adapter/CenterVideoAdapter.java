/*
 * Plays one embedded YouTube video per row from a list of video items. Each holder starts its
 * player asynchronously when it is created. onBindViewHolder stores the row's video id on the
 * holder and, if the player is already ready, loads it. The ready callback loads whatever id was
 * bound before the player existed. Rows without an id hide the player view.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.centerVideos.TutorvideolistItem;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.List;

public class CenterVideoAdapter extends RecyclerView.Adapter<CenterVideoAdapter.CenterVideoViewHolder> {

    Context context;
    List<TutorvideolistItem> centervideoItemList;
    ProgressDialog progressDialog;
    public CenterVideoAdapter(Context context, List<TutorvideolistItem> centervideoItemList) {
        this.context = context;
        this.centervideoItemList = centervideoItemList;
        this.progressDialog = progressDialog;
    }

    @Override
    public CenterVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.youtube_tutorial_layout, null,false);
        CenterVideoAdapter.CenterVideoViewHolder centerVideoViewHolder = new CenterVideoAdapter.CenterVideoViewHolder(view);
        return centerVideoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CenterVideoAdapter.CenterVideoViewHolder holder, final int position) {


        final TutorvideolistItem item = centervideoItemList.get(position);

        final String videoId = item.getVideoid();

        // Both null and the empty string count as no video.
        if (videoId != null && !videoId.equals(""))
        {
            holder.youTubePlayerView.setVisibility(View.VISIBLE);
            holder.videoId = videoId;
            if (holder.youTubePlayer != null) {
                // The video is loaded from 0 seconds and paused straight away, so the row shows it
                // without playing on its own.
                holder.youTubePlayer.loadVideo(videoId, 0);
                holder.youTubePlayer.pause();
            }

        }
        else
        {
            // Clearing the id stops a late onReady from loading the video of an item this holder
            // showed earlier.
            holder.videoId = null;
            if (holder.youTubePlayer != null) {
                holder.youTubePlayer.pause();
            }
            holder.youTubePlayerView.setVisibility(View.GONE);
        }


    }



    @Override
    public int getItemCount() {
        return centervideoItemList.size();
    }

    public class CenterVideoViewHolder extends RecyclerView.ViewHolder {

        YouTubePlayerView youTubePlayerView;
        TextView youtube_title;
        YouTubePlayer youTubePlayer;
        /**
         * Written by onBindViewHolder and read by the onReady callback. It lets a bind that
         * happens before the player is ready still get its video.
         */
        String videoId;

        public CenterVideoViewHolder(View view) {
            super(view);

            youTubePlayerView = view.findViewById(R.id.youtube_video);
            youTubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    // Until this runs, youTubePlayer is null, and onBindViewHolder only records
                    // the id.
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
