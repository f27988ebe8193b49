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
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.List;

/**
 * Shows one embedded YouTube player per tutorial video.
 */
public class TutorVideoRecyclerViewAdapter extends RecyclerView.Adapter<TutorVideoRecyclerViewAdapter.TutorVideoViewHolder> {

    ProgressDialog progressDialog;
    Context context;
    List<TutorvideolistItem> tutorvideo;

    public TutorVideoRecyclerViewAdapter(Context context, List<TutorvideolistItem> tutorvideo) {
        this.context = context;
        this.tutorvideo = tutorvideo;
        // This assigns the field to itself, so the dialog stays null.
        this.progressDialog = progressDialog;
    }

    @Override
    public TutorVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.youtube_tutorial_layout, null, false);
        return new TutorVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TutorVideoViewHolder tutorVideoViewHolder, int i) {
        try{
            final TutorvideolistItem videolistItem=tutorvideo.get(i);
            // An empty video id skips player setup, and a null one throws and is caught below.
            if(!videolistItem.getVideoid().equals("")){
                // initialize is called on every bind, so a recycled player view is initialized
                // again for its new item.
                tutorVideoViewHolder.youTubePlayerView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The video starts loading at 0 seconds and is paused at once, so it
                        // appears ready but does not play.
                        youTubePlayer.loadVideo(videolistItem.getVideoid(), 0);
                        youTubePlayer.pause();
                    }
                }), true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces the whole list reference and rebinds all rows; passing null shows no rows.
     */
    public void notifySetData(List<TutorvideolistItem> tutorvideolistItemList){
        this.tutorvideo=tutorvideolistItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (tutorvideo==null)?0:tutorvideo.size();
    }
    public class TutorVideoViewHolder extends RecyclerView.ViewHolder {
        TextView youtube_title;
        YouTubePlayerView youTubePlayerView;

        public TutorVideoViewHolder(View itemView) {
            super(itemView);
            youTubePlayerView = itemView.findViewById(R.id.youtube_video);

        }
    }
}
