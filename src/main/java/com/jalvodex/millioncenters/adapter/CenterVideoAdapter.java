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

        if (!centervideoItemList.get(position).getVideoid().equals(""))
        {
            holder.youTubePlayerView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                youTubePlayer.loadVideo(item.getVideoid(), 0);


                youTubePlayer.pause();

            }
    }), true);

        }


    }



    @Override
    public int getItemCount() {
        return centervideoItemList.size();
    }

    public class CenterVideoViewHolder extends RecyclerView.ViewHolder {

        YouTubePlayerView youTubePlayerView;
        TextView youtube_title;

        public CenterVideoViewHolder(View view) {
            super(view);

            youTubePlayerView = (YouTubePlayerView) view.findViewById(R.id.youtube_video);

        }
    }
}
