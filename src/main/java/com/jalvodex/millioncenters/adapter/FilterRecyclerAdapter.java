/*
 * Shows the filter category list, with one row at a time marked as selected. Selection lives in
 * each MainFilterModel's flag. setItemSelected clears every flag, sets the one at the given
 * position and redraws all rows. onBindViewHolder turns that flag into the row's selected state,
 * with a white background for the selected row and light grey for the others. Row taps are not
 * handled here: PersonViewHolder forwards them with the row position to the OnItemClickListener
 * set from outside, if there is one.
 */
package com.jalvodex.millioncenters.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.filterModel.MainFilterModel;

import java.util.ArrayList;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.PersonViewHolder> {


    private final FragmentActivity context;
     /**
      * Held by reference, not copied, so getItemCount and setItemSelected read and change the
      * caller's list directly.
      */
     ArrayList<MainFilterModel> filterModels ;
     /**
      * The caller passes in this layout resource id, and it is inflated for every row.
      */
     private final int resource;

     public FilterRecyclerAdapter(FragmentActivity context, int filter_list_item_layout, ArrayList<MainFilterModel> filterModels)
    {
        super();
        this.context = context;
        this.filterModels = filterModels;
        this.resource = filter_list_item_layout;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflate the custom layout
        View view = inflater.inflate(resource, parent, false);

        //Return a new holder instance
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        // Selecting the row view also selects its children, so filterTitle's selected state below
        // follows this model flag.
        holder.parentView.setSelected(filterModels.get(position).isSelected());

        // This tests the TextView's state, which was just set from the model flag, so it matches
        // isSelected. Each of the seven known titles writes the same text back. A title that
        // matches none of them leaves this recycled holder's previous text and background in
        // place.
        if (holder.filterTitle.isSelected()) {
            if (filterModels.get(position).getTitle().equals("Filter Type")){
                holder.filterTitle.setText("Filter Type");
                // White marks the selected row, whatever its title; the else branch below gives
                // every other row #e9ecf1.
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }else if (filterModels.get(position).getTitle().equals("Category")){
                holder.filterTitle.setText("Category");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }else if (filterModels.get(position).getTitle().equals("Sub Category")){
                holder.filterTitle.setText("Sub Category");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }else if (filterModels.get(position).getTitle().equals("Country")){
                holder.filterTitle.setText("Country");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }else if (filterModels.get(position).getTitle().equals("City")){
                holder.filterTitle.setText("City");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }else if (filterModels.get(position).getTitle().equals("Facilities")){
                holder.filterTitle.setText("Facilities");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }else if (filterModels.get(position).getTitle().equals("Gender Suitability")){
                holder.filterTitle.setText("Gender Suitability");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }

        }
        else {

            if (filterModels.get(position).getTitle().equals("Filter Type")){
                holder.filterTitle.setText("Filter Type");
                // Unselected rows all share this grey, whatever their title.
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#e9ecf1"));

            }else if (filterModels.get(position).getTitle().equals("Category")){
                holder.filterTitle.setText("Category");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#e9ecf1"));

            }else if (filterModels.get(position).getTitle().equals("Sub Category")){
                holder.filterTitle.setText("Sub Category");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#e9ecf1"));

            }else if (filterModels.get(position).getTitle().equals("Country")){
                holder.filterTitle.setText("Country");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#e9ecf1"));

            }else if (filterModels.get(position).getTitle().equals("City")){
                holder.filterTitle.setText("City");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#e9ecf1"));

            }else if (filterModels.get(position).getTitle().equals("Facilities")){
                holder.filterTitle.setText("Facilities");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#e9ecf1"));

            }else if (filterModels.get(position).getTitle().equals("Gender Suitability")){
                holder.filterTitle.setText("Gender Suitability");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#e9ecf1"));

            }
        }


    }

    @Override
    public int getItemCount() {

        return filterModels.size();
    }


    /**
     * Example: on a five-item list, setItemSelected(2) leaves only index 2 true.
     * notifyDataSetChanged then rebinds every visible row, so the old selection turns grey and row
     * 2 turns white.
     */
    public  void setItemSelected(int position) {

          // Clearing every flag first means at most one flag is true after the call.
          for (MainFilterModel filterModel : filterModels)
              filterModel.setIsSelected(false);

        // With -1 the flags are cleared but no refresh is requested, so rows keep their old look
        // until they are next bound. Any other position outside 0 to size minus one throws from
        // get.
        if (position != -1) {

            filterModels.get(position).setIsSelected(true);

          notifyDataSetChanged();

        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    public class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView filterTitle,vishaldata;
        public View parentView;
        LinearLayout filter_root_layout;


        PersonViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and this holder's onClick handles the tap.
            itemView.setOnClickListener(this);
            filterTitle = itemView.findViewById(R.id.txt_item_list_title);

            vishaldata = itemView.findViewById(R.id.vishaldata);

            filter_root_layout = itemView.findViewById(R.id.filter_root_layout);
            // parentView is the row root, and onBindViewHolder sets its selected state.
            parentView = itemView;

        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing. The position is read when the click happens,
            // not captured at bind time.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    OnItemClickListener mItemClickListener;
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {

        this.mItemClickListener = mItemClickListener;

    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the position of that row.
         */
        public void onItemClick(View view , int position);
    }

}
