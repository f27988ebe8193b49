/*
 * Lists language names and hands each tap to an ItemClickText listener with the view, the position
 * and the language name. The list reference can be swapped with filterList or notifySetData, for
 * example to show search results, and every row is then redrawn. Positions passed to the listener
 * always index the list currently held.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickText;
import com.jalvodex.millioncenters.model.language.LanguagesItem;

import java.util.ArrayList;
import java.util.List;

public class LanguageRecyclerView extends RecyclerView.Adapter<LanguageRecyclerView.LanguageViewHolder> {

    List<LanguagesItem> languagesItemList;
    Context context;
    private ItemClickText clickListener;


    /**
     * Must be set before any row is tapped, because the row click calls this listener directly.
     */
    public void setClickListener(ItemClickText itemClickListener) {
        this.clickListener = itemClickListener;

    }

    public LanguageRecyclerView(Context context, List<LanguagesItem> languagesItemList) {
        this.context = context;
        this.languagesItemList = languagesItemList;

    }



    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.unselected_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguageViewHolder holder, final int position) {
        // Keeps each holder out of the recycle pool, so rows that scroll away are not reused for
        // other positions.
        holder.setIsRecyclable(false);
        LanguagesItem languagesItem = languagesItemList.get(position);

        holder.languageName.setText(languagesItem.getLangName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read again from the current list at tap time using the bound
                // position.
                clickListener.onClick(view, position, languagesItemList.get(position).getLangName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return languagesItemList.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView languageName;
        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            languageName = itemView.findViewById(R.id.languageName);
        }
    }

    /**
     * Takes the given list itself as the backing list, so later positions index the filtered
     * names; an empty list shows no rows.
     */
    public void filterList(ArrayList<LanguagesItem> filterdNames) {
         this.languagesItemList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Same swap as filterList but takes any List, then redraws all rows.
     */
    public void notifySetData(List<LanguagesItem> languagesItemList) {
        this.languagesItemList = languagesItemList;
        notifyDataSetChanged();
    }
}
