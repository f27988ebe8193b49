/*
 * Shows teacher records as rows with a name and a Picasso-loaded photo, using the same row layout
 * as the student list. In mode 1 the user can pick one row at a time. The chosen index is kept in
 * selected_position, and each bind marks that row's item checked and shows its highlight while
 * unchecking any other row being bound. A tap refreshes the old and new rows so that only one
 * highlight is visible.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GetTeacherAdapter extends RecyclerView.Adapter<GetTeacherAdapter.GetTeacherViewHolder> {
    Context context;
    List<ResponseItem> responseItemList;
    List<ResponseItem> getResponseItemList1;
    /**
     * selected_position starts at -1, meaning no row is chosen, so no row shows the highlight
     * until the first tap.
     */
    int view_type,selected_position = -1;

    public GetTeacherAdapter(Context context, List<ResponseItem> responseItemList, int view_type) {
        this.context = context;
        this.responseItemList = responseItemList;
        this.view_type = view_type;
    }

    @Override
    public GetTeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GetTeacherViewHolder(LayoutInflater.from(context).inflate(R.layout.student_teacher_layout,
                parent,
                false), view_type);
    }

    @Override
    public void onBindViewHolder(@NonNull final GetTeacherViewHolder holder, final int position) {
        final ResponseItem responseItem = responseItemList.get(position);
        holder.student_name.setText(responseItem.getName());
        // The item's checked flag is written during binding. It follows the selection only for
        // rows that have been bound since the last tap.
        if (selected_position == position) {
            holder.itemView.setSelected(true);
            responseItem.setChecked(true);
            holder.photo_selected_bg.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setSelected(false);
            responseItem.setChecked(false);
            holder.photo_selected_bg.setVisibility(View.GONE);
        }
        if (!responseItem.getImage().equals("")) {
            Picasso.get().load(responseItem.getImage()).into(holder.photos_item_imageView);
        } else {
            Picasso.get().cancelRequest(holder.photos_item_imageView);
            holder.photos_item_imageView.setImageDrawable(null);
        }
        if (view_type == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinds the previously chosen row so its highlight clears, then rebinds the
                    // tapped row. Example: with row 2 chosen, tapping row 5 refreshes 2 as
                    // unselected and 5 as selected. The holder's current adapter position is used
                    // rather than the bound position.
                    if (selected_position >= 0) {
                        notifyItemChanged(selected_position);
                    }
                    selected_position = holder.getAdapterPosition();
                    notifyItemChanged(selected_position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return responseItemList.size();
    }

    public class GetTeacherViewHolder extends RecyclerView.ViewHolder {
        int view_type;
        ConstraintLayout photo_selected_bg;
        TextView student_name, textViewOptions,student_tag;
        CircleImageView photos_item_imageView;

        public GetTeacherViewHolder(@NonNull View itemView, int view_type) {
            super(itemView);
            this.view_type = view_type;
            photo_selected_bg = itemView.findViewById(R.id.photo_selected_bg);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            student_tag = itemView.findViewById(R.id.student_tag);
            photos_item_imageView = itemView.findViewById(R.id.photos_item_imageView);
            student_name = itemView.findViewById(R.id.student_name);
            // In mode 1 the options and tag views are hidden, which is the reverse of the student
            // list's holder.
            if (view_type == 1) {
                textViewOptions.setVisibility(View.GONE);
                student_tag.setVisibility(View.GONE);
            }

        }
    }
}
