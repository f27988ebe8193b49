/*
 * Shows past follow-ups, one row per item, with the stored date rewritten from one pattern into
 * another and the note beside it. Each bind parses the date string and formats it again. If
 * parsing fails, the exception is printed and neither the date nor the note is set for that row.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.leadItems.getPreFollowUp.PreviousfollowupItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PreviousFollowUpAdapter extends RecyclerView.Adapter<PreviousFollowUpAdapter.PerFollowUpViewHolder> {

    Context context;
    List<PreviousfollowupItem> previousfollowupList;

    public PreviousFollowUpAdapter(Context context, List<PreviousfollowupItem> previousfollowupList) {
        this.context = context;
        this.previousfollowupList = previousfollowupList;
    }

    @NonNull
    @Override
    public PerFollowUpViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.previous_followup_layout,viewGroup,false);

        PerFollowUpViewHolder holder = new PerFollowUpViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull PerFollowUpViewHolder perFollowUpViewHolder, int i)
    {
        final PreviousfollowupItem previousfollowupItem = previousfollowupList.get(i);

        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-mm-dd");
        try
        {
            // parse reads from the start of the string and throws ParseException when nothing
            // matches there; any text after a match is ignored.
            Date d = currentFormat.parse(previousfollowupItem.getFollowupDate());
            SimpleDateFormat otherFormat = new SimpleDateFormat("dd/mm/yyyy");
            Log.e("date",otherFormat.format(d));
            perFollowUpViewHolder.show_folloup_date.setText(otherFormat.format(d));
            // The note is set inside the try block, so a row whose date fails to parse shows no
            // note either.
            perFollowUpViewHolder.show_folloup_desc.setText(previousfollowupItem.getNote());
        }
        catch (ParseException e)
        {
            // The failure is only printed; the row's views keep whatever text they already had.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return previousfollowupList.size();
    }

    public class PerFollowUpViewHolder extends RecyclerView.ViewHolder
    {
        TextView show_folloup_date,show_folloup_desc;
        public PerFollowUpViewHolder(@NonNull View itemView) {
            super(itemView);

            show_folloup_date = itemView.findViewById(R.id.show_folloup_date);

            show_folloup_desc = itemView.findViewById(R.id.show_folloup_desc);
        }
    }
}
