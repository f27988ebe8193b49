/*
 * Shows each student of a batch as a row with photo, name and a present/absent switch, and tracks
 * which rows a checkbox has selected. Flipping a switch writes the selected flag onto that list
 * item and calls selectedCheckbox on the Context, which it casts to StudentBatchListActivity, so
 * the Context must be that activity when a switch fires. Checkbox changes go through checkCheckBox
 * into a position-keyed SparseBooleanArray, which getSelectedIds exposes. Tapping a row opens
 * UpdateAttendanceActivity for that student. filterList and removeSelection replace the rows or
 * the selection and then redraw every row.
 */
package com.jalvodex.millioncenters.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.UpdateAttendanceActivity;
import com.jalvodex.millioncenters.activity.module_activity.StudentBatchListActivity;
import com.jalvodex.millioncenters.model.attendStudentData.AttendancestudentdataItem;
import com.rm.rmswitch.RMSwitch;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttendStudentListAdapter extends RecyclerView.Adapter<AttendStudentListAdapter.AttendStudentViewHolder> {
    Context context;
    /**
     * Read only when a new holder is created. The starting value 1 hides the checkbox and shows
     * the switch, and ViewTypeData changes the value.
     */
    int view_type = 1;
    List<AttendancestudentdataItem> attendancestudentdataItemList;
    /**
     * Holds selected checkbox rows keyed by adapter position, not by student id. Replacing the
     * list through filterList clears these keys.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Passed unchanged as intent extras to UpdateAttendanceActivity when a row is tapped.
     */
    String classToken, batchToken;

    public AttendStudentListAdapter(Context context, List<AttendancestudentdataItem> attendancestudentdataItemList, String classToken, String batchToken) {
        this.context = context;
        this.attendancestudentdataItemList = attendancestudentdataItemList;
        mSelectedItemsIds = new SparseBooleanArray();
        this.classToken = classToken;
        this.batchToken = batchToken;
    }

    @NonNull
    @Override
    public AttendStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the adapter's current view_type into the holder, which applies it once to the
        // row's visibility. The viewType argument supplied by RecyclerView is not consulted.
        return new AttendStudentViewHolder(LayoutInflater.from(context).inflate(R.layout.attendance_student_list_layout, parent, false), view_type);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendStudentViewHolder attendStudentViewHolder, @SuppressLint("RecyclerView") final int position) {
        // Marks this holder as not recyclable, so RecyclerView does not place it in the pool from
        // which other positions would take a holder.
        attendStudentViewHolder.setIsRecyclable(false);
        AttendancestudentdataItem attendancestudentdataItem = attendancestudentdataItemList.get(position);
        // A null or empty image string skips Picasso and keeps the layout's default image.
        if (attendancestudentdataItem.getImage() != null && !attendancestudentdataItem.getImage().equals("")) {
            Picasso.get().load(attendancestudentdataItem.getImage()).placeholder(R.drawable.centerowner).into(attendStudentViewHolder.show_staff_image);
        }
        // SparseBooleanArray.get returns false for a position that has no key, so a row that was
        // never checked shows unchecked.
        attendStudentViewHolder.checkbox.setChecked(mSelectedItemsIds.get(position));
        attendStudentViewHolder.show_staff_name.setText(attendancestudentdataItem.getName());
        // Status "0" shows Absent and "1" shows Present with the switch on. Any other value leaves
        // the label and the switch untouched.
        if (attendancestudentdataItem.getStatus().equals("0")) {
            attendStudentViewHolder.show_staff_teaching.setText("Absent");
            attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.absent_color));
        } else if (attendancestudentdataItem.getStatus().equals("1")) {
            attendStudentViewHolder.show_staff_teaching.setText("Present");
            attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.present_color));
            attendStudentViewHolder.attend_switch.setChecked(true);
        }
        // Reads the position from the holder when the switch fires, not the position captured at
        // bind time. Both branches record the switch state on the item and notify the activity.
        attendStudentViewHolder.attend_switch.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                if (isChecked) {
                    // getAdapterPosition is read at the moment the switch fires, so this lookup
                    // needs the row to still be bound to the adapter.
                    attendancestudentdataItemList.get(attendStudentViewHolder.getAdapterPosition()).setSelected(true);
                    attendStudentViewHolder.show_staff_teaching.setText("Present");
                    attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.present_color));
                    ((StudentBatchListActivity) context).selectedCheckbox(true);
                } else {
                    attendancestudentdataItemList.get(attendStudentViewHolder.getAdapterPosition()).setSelected(false);
                    attendStudentViewHolder.show_staff_teaching.setText("Absent");
                    attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.absent_color));
                    ((StudentBatchListActivity) context).selectedCheckbox(true);
                }
            }
        });

        // The listener captures the bind-time position, so the row bound at position 2 adds or
        // removes key 2.
        attendStudentViewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkCheckBox(position, true);
                } else {
                    checkCheckBox(position, false);
                }
            }
        });

        attendStudentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the student by the position captured at bind time. It passes the class
                // and batch tokens with that student's id and name as extras.
                context.startActivity(new Intent(context, UpdateAttendanceActivity.class).putExtra("batch_token", batchToken).putExtra("batch_name", batchToken).putExtra("class_token", classToken).putExtra("student_id", attendancestudentdataItemList.get(position).getId()).putExtra("student_name", attendancestudentdataItemList.get(position).getName()));
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return attendancestudentdataItemList != null ? attendancestudentdataItemList.size() : 0;
    }

    /**
     * Only holders built after this call use the new mode, because each holder reads view_type
     * once in its constructor. notifyDataSetChanged then rebinds all rows.
     */
    public void ViewTypeData(int viewType) {
        view_type = viewType;
        notifyDataSetChanged();
    }

    public class AttendStudentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView show_staff_image;
        RMSwitch attend_switch;
        AppCompatTextView show_staff_teaching, show_staff_name;
        CheckBox checkbox;
        /**
         * A copy of the adapter's view_type taken at creation. Later calls to ViewTypeData do not
         * change it.
         */
        int view_type;

        public AttendStudentViewHolder(@NonNull View itemView, int view_type) {
            super(itemView);
            this.view_type = view_type;
            show_staff_image = itemView.findViewById(R.id.show_staff_image);
            attend_switch = itemView.findViewById(R.id.attend_switch);
            show_staff_teaching = itemView.findViewById(R.id.show_staff_teaching);
            show_staff_name = itemView.findViewById(R.id.show_staff_name);
            checkbox = itemView.findViewById(R.id.checkbox);
            // Only mode 1 changes visibility. Any other mode keeps whatever the layout declares
            // for the checkbox and the switch.
            if (view_type == 1) {
                checkbox.setVisibility(View.GONE);
                attend_switch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Swaps in a new list reference without copying it. The selected positions in
     * mSelectedItemsIds are cleared.
     */
    public void filterList(ArrayList<AttendancestudentdataItem> filterdNames) {
        this.attendancestudentdataItemList = filterdNames;
        mSelectedItemsIds.clear();
        notifyDataSetChanged();
    }


    /**
     * Installs a new empty array instead of clearing the old one. A SparseBooleanArray obtained
     * earlier from getSelectedIds therefore keeps its entries, while filterList clears the same
     * array in place.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Stores only checked positions: true adds the key and false deletes it, so size() counts the
     * checked rows. For example, checking position 2 and then unchecking it leaves the array
     * empty. Every change redraws all rows.
     */
    public void checkCheckBox(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }


    /**
     * Returns the live array, not a copy. It reflects later checkCheckBox and filterList calls
     * until removeSelection swaps in a new array.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }


}
