/*
 * Lists video tutorials, each row showing a title and an embedded YouTube player. Each bind
 * initializes the row's player view with a listener that, once the player is ready, loads the
 * item's video from the start and pauses it.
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
import com.jalvodex.millioncenters.model.videoTutorial.VideotutorialsItem;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.List;

public class YoutubeRecyclerViewAdapter extends RecyclerView.Adapter<YoutubeRecyclerViewAdapter.YoutubeViewHolder> {

    Context context;
    List<VideotutorialsItem> videotutorialsItemList;


    public YoutubeRecyclerViewAdapter(Context context, List<VideotutorialsItem> videotutorialsItemList) {
        this.context = context;
        this.videotutorialsItemList = videotutorialsItemList;
    }

    @NonNull
    @Override
    public YoutubeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated with a null parent, so layout params declared on the root of the row layout are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.youtube_tutorial_layout, null, false);

        return new YoutubeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final YoutubeViewHolder youtubeViewHolder, int i) {

        try {
            // Final so the listener can read the item later, when the player becomes ready.
            final VideotutorialsItem item = videotutorialsItemList.get(i);
            youtubeViewHolder.youtube_title.setText(item.getTitle());

            youtubeViewHolder.youTubePlayerView.initialize(player ->
                    player.addListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady() {
                            // this method is called when player is ready to use
                            player.loadVideo(item.getVideoid(), 0);
                            // loadVideo starts playback, so pausing straight after leaves the
                            // video loaded but stopped until the user plays it.
                            player.pause();
                        }
                    }), true);

        } catch (Exception e) {
            // Exceptions during bind are printed, and the row keeps whatever it had set so far.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (videotutorialsItemList == null) ? 0 : videotutorialsItemList.size();
    }


    public class YoutubeViewHolder extends RecyclerView.ViewHolder {
        TextView youtube_title;
        YouTubePlayerView youTubePlayerView;

        /**
         * Finds the title text and the player view once per holder.
         */
        public YoutubeViewHolder(@NonNull View itemView) {
            super(itemView);

            youtube_title = itemView.findViewById(R.id.youtube_title);
            youTubePlayerView = itemView.findViewById(R.id.youtube_video);

        }
    }
}
