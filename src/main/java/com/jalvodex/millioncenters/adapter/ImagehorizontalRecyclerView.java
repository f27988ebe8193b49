/*
 * Shows a row of picked images from a list of Uris, each with a close control that removes it.
 * Each bind sets the image straight from its Uri and attaches a close listener. On a tap, the
 * listener reads the holder's current adapter position and removes that entry from the list.
 * filePath is public and is the same list object the caller passed in, so a removal here also
 * changes the caller's list.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;

import java.util.ArrayList;

public class ImagehorizontalRecyclerView extends RecyclerView.Adapter<ImagehorizontalRecyclerView.ViewHolder> {
    Context context;
    /**
     * Public and shared with the caller; anything that edits it outside removeAt must also notify
     * the adapter, or the row and the list fall out of step.
     */
    public ArrayList<Uri> filePath;
    private int[] images;

    public ImagehorizontalRecyclerView(Context context, ArrayList<Uri> filePath) {
        this.context = context;
        this.filePath = filePath;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed with attachToRoot false, so the root's layout params are resolved
        // against the RecyclerView while the RecyclerView still adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.social_multipal_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // setImageURI reads and decodes the image on the calling thread, which is the UI thread
        // during a bind.
        holder.multipal_selectimage.setImageURI(filePath.get(position));
        holder.txtclose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
                        // The position is read at tap time, not taken from the bind, because an
                        // earlier removal shifts later rows without rebinding them; NO_POSITION
                        // means the holder is no longer tied to an item.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            removeAt(position);
                        }
                    }
                }
        );
    }

    /**
     * Keeps the list and the views in step: the entry is removed first, then RecyclerView is told
     * so it can animate the row away. After that, the rows from that index onward are marked
     * changed. For example, removing index 1 from four images leaves three, and the range starts
     * at 1 with a count of 3.
     */
    private void removeAt(int position) {

        filePath.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, filePath.size());

    }

    @Override
    public int getItemCount() {
        // Follows filePath, so the count drops by one after each close tap.
        return filePath.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView multipal_selectimage;
        TextView txtclose;


        public ViewHolder(View itemView) {
            super(itemView);
            multipal_selectimage = itemView.findViewById(R.id.multipal_selectimage);
            txtclose = itemView.findViewById(R.id.txtclose);
        }
    }
}
