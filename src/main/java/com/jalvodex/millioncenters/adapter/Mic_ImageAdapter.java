/*
 * Shows a list of image URLs as circular thumbnails loaded by Picasso. A tapped image is reported
 * to the ImageParser given at construction, with its position and URL.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ImageParser;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import timber.log.Timber;

public class Mic_ImageAdapter extends RecyclerView.Adapter<Mic_ImageAdapter.MicViewHolder> {
    Context context;
    List<String> images;
    ImageParser imageParser;

    public Mic_ImageAdapter(Context context, List<String> images, ImageParser imageParser) {
        this.context = context;
        this.images = images;
        this.imageParser =imageParser;
    }

    @NonNull
    @Override
    public MicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicViewHolder(LayoutInflater.from(context).inflate(R.layout.mic_loder_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MicViewHolder holder, final int position) {
       // Each bind logs the URL and starts a Picasso load into the circle view. Picasso drops any
       // earlier load for that view when a recycled holder is bound again.
       Timber.d("onBindViewHolder: %s",images.get(position));
       Picasso.get().load(images.get(position)).into(holder.mic_images);


        // The click calls passImage with an empty string first, then the position captured at bind
        // time and the URL at that position.
        holder.mic_images.setOnClickListener(v -> {
            imageParser.passImage("",position,images.get(position));
            Timber.d("onClick: %s",images.get(position));
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class MicViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mic_images;
        Button save_image;

        public MicViewHolder(View itemView) {
            super(itemView);
            mic_images = itemView.findViewById(R.id.mic_images);
            save_image = itemView.findViewById(R.id.save_image);
        }
    }
}
