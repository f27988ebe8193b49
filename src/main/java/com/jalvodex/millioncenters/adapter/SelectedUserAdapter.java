/*
 * Shows a list of ResponseItem entries as round avatars, in one of two modes chosen once by the
 * view_type passed to the constructor. In mode 1 a row shows only the image, and in any other mode
 * it also shows the item's name. Images are loaded from the item's URL with Picasso. The
 * centerowner drawable is both the loading placeholder and the image used when the URL is empty.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectedUserAdapter extends RecyclerView.Adapter<SelectedUserAdapter.SelectedUserViewHolder> {

    Context context;
    List<ResponseItem> responseItemList;
    /**
     * Display mode shared by every row: 1 hides the name, and any other value shows it.
     */
    int view_type;

    public SelectedUserAdapter(Context context, List<ResponseItem> responseItemList, int view_type) {
        this.context = context;
        this.responseItemList = responseItemList;
        this.view_type = view_type;
    }

    @Override
    public SelectedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selected_user_layout, parent, false);
        // The viewType that RecyclerView passes in is ignored; every holder gets the adapter-wide
        // view_type.
        return new SelectedUserViewHolder(view, view_type);
    }

    @Override
    public void onBindViewHolder(SelectedUserViewHolder holder, int position) {

        ResponseItem responseItem = responseItemList.get(position);

        if (view_type == 1) {

            Log.d("TAG", "imageValue: " + responseItem.getImage());
            // getImage() must not be null, since equals is called on it; an empty string skips
            // Picasso and sets the fallback drawable directly.
            if (!responseItem.getImage().equals("")) {
                Picasso.get()
                        .load(responseItem.getImage())
                        .placeholder(R.drawable.centerowner)
                        .into(holder.circleImageView);
            } else {
                holder.circleImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.centerowner));
            }
            Log.d("TAG", "student: student");
            holder.teacher_name.setVisibility(View.GONE);
        } else {

            holder.teacher_name.setVisibility(View.VISIBLE);
            // The name is shown exactly as getName() returns it, with no fallback text for an
            // empty value.
            holder.teacher_name.setText(responseItem.getName());
            Log.d("TAG", "imageValue: " + responseItem.getImage());
            // Same image rule as mode 1: a non-empty URL goes through Picasso, which shows the
            // placeholder until the load completes.
            if (!responseItem.getImage().equals("")) {
                Picasso.get()
                        .load(responseItem.getImage())
                        .placeholder(R.drawable.centerowner)
                        .into(holder.circleImageView);
            } else {
                holder.circleImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.centerowner));
            }
            Log.d("TAG", "teacher: teacher");
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return responseItemList == null ? 0 : responseItemList.size();
    }

    public class SelectedUserViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView teacher_name;
        int view_type;

        public SelectedUserViewHolder(View itemView, int view_type) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.selected_user_image);
            teacher_name = itemView.findViewById(R.id.teacher_name);
            this.view_type = view_type;
        }
    }


}
