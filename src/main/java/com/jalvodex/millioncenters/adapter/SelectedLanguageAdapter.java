/*
 * Shows the chosen languages as rows with a name and a remove icon. A tap on the icon only reports
 * the row position to the ItemClickListener given through setClickListener. The caller then
 * changes the data through remove(pos) or update(list). remove animates the deletion and rebinds
 * the shifted rows, so the positions captured in click handlers stay current.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.language.LanguagesItem;

import java.util.List;

public class SelectedLanguageAdapter extends RecyclerView.Adapter<SelectedLanguageAdapter.SelectedLanguageViewHolder> {
    Context context;
    List<LanguagesItem> selectedLanguageItemList;


    /**
     * Must be set before any remove icon is tapped; otherwise the click handler calls a null
     * listener and throws.
     */
    ItemClickListener clickListener;

    public void setClickListener(ItemClickListener mclickListener) {
        this.clickListener = mclickListener;
    }

    public SelectedLanguageAdapter(Context context, List<LanguagesItem> selectedLanguageList) {
        this.context=context;
        this.selectedLanguageItemList = selectedLanguageList;
    }

    @NonNull
    @Override
    public SelectedLanguageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelectedLanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.selelcted_language_design,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedLanguageViewHolder selectedLanguageViewHolder, final int i) {
        // Holders for these rows are not put back into the recycle pool, so each row's views are
        // not reused for other positions.
        selectedLanguageViewHolder.setIsRecyclable(false);
        LanguagesItem languagesItem = selectedLanguageItemList.get(i);
        selectedLanguageViewHolder.languageName.setText(languagesItem.getLangName());
          // The position i is captured at bind time and stays correct only because remove()
          // rebinds the rows after the removed one.
          selectedLanguageViewHolder.remove_selected_item.setOnClickListener(view -> {
              clickListener.onClick(view,i);
          });
    }

    @Override
    public int getItemCount() {
        return selectedLanguageItemList.size();
    }
    /**
     * Replaces the list reference and rebinds every row without animation.
     */
    public void update(List<LanguagesItem> list) {
        this.selectedLanguageItemList = list;
        notifyDataSetChanged();
    }
    public  void remove(int pos) {
        // Removes by index, so the list must be mutable and pos must be within 0 to size-1, or the
        // list throws.
        selectedLanguageItemList.remove(pos);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(pos);
        // Rebinds from pos onward so the rows that moved up get their new positions. For example,
        // with 5 items and pos 1, the size becomes 4 and rows from index 1 are rebound; the row
        // that was at index 2 now reports 1 when tapped.
        notifyItemRangeChanged(pos,selectedLanguageItemList.size());
    }





public  static class SelectedLanguageViewHolder  extends  RecyclerView.ViewHolder{
    AppCompatTextView languageName;
    AppCompatImageView remove_selected_item;

    public SelectedLanguageViewHolder(@NonNull View itemView) {
        super(itemView);
        languageName=itemView.findViewById(R.id.languageName);
        remove_selected_item=itemView.findViewById(R.id.remove_selected_item);
    }
}
}
