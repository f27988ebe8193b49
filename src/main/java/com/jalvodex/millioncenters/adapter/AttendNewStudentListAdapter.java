/*
 * Lists month attendance entries, one row per date, each showing the date and a Present or Absent
 * label with a switch to change it. Turning the switch writes the choice into the item's selected
 * flag and reports to the hosting UpdateAttendanceActivity through selectedCheckbox. A separate
 * checkbox selection is kept by position in a SparseBooleanArray, which callers read with
 * getSelectedIds and reset with removeSelection. When a holder is built, view_type decides whether
 * the checkbox is hidden in favour of the switch.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.UpdateAttendanceActivity;
import com.jalvodex.millioncenters.model.updateAttendance.MonthDataItem;
import com.rm.rmswitch.RMSwitch;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttendNewStudentListAdapter extends RecyclerView.Adapter<AttendNewStudentListAdapter.AttendStudentViewHolder> {

    /**
     * Starts at 1, so by default every new row hides its checkbox and shows the switch.
     */
    int view_type = 1;

    Context context;
    List<MonthDataItem> attendancestudentdataItemList;
    /**
     * Holds only checked positions, each mapped to true. Unchecked positions are deleted, so
     * get(position) falls back to false.
     */
    private SparseBooleanArray mSelectedItemsIds;

    String classToken, batchToken;

    public AttendNewStudentListAdapter(Context context, List<MonthDataItem> attendancestudentdataItemList, String classToken, String batchToken) {

        this.context = context;
        this.attendancestudentdataItemList = attendancestudentdataItemList;
        this.mSelectedItemsIds = new SparseBooleanArray();

        this.classToken = classToken;
        this.batchToken = batchToken;

    }

    @NonNull
    @Override
    public AttendStudentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new AttendStudentViewHolder(LayoutInflater.from(context).inflate(R.layout.attendance_new_student_list, viewGroup, false), view_type);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendStudentViewHolder attendStudentViewHolder, int position) {

        // Because the holder is not recyclable, RecyclerView does not hand it to another position,
        // where a second switch observer would be added on top of this one.
        attendStudentViewHolder.setIsRecyclable(false);
        MonthDataItem item = attendancestudentdataItemList.get(position);

        attendStudentViewHolder.checkbox.setChecked(mSelectedItemsIds.get(position));
        attendStudentViewHolder.show_staff_name.setText(item.getDateFormat());

        // Status 0 means absent and 1 means present. Any other value leaves the label and switch
        // as the layout sets them.
        if (item.getStatus() == 0) {
            attendStudentViewHolder.show_staff_teaching.setText("Absent");
            attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.absent_color));
        } else if (item.getStatus() == 1) {
            attendStudentViewHolder.show_staff_teaching.setText("Present");
            attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.present_color));
            attendStudentViewHolder.attend_switch.setChecked(true);
        }

        // getAdapterPosition is used so the flag is written to the item at the row's current
        // index. The context must be an UpdateAttendanceActivity or the cast fails.
        attendStudentViewHolder.attend_switch.addSwitchObserver((new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {


                if (isChecked) {
                    attendancestudentdataItemList.get(attendStudentViewHolder.getAdapterPosition()).setSelected(true);
                    attendStudentViewHolder.show_staff_teaching.setText("Present");
                    attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.present_color));
                    ((UpdateAttendanceActivity)context).selectedCheckbox(true);

                } else {
                    attendancestudentdataItemList.get(attendStudentViewHolder.getAdapterPosition()).setSelected(false);
                    attendStudentViewHolder.show_staff_teaching.setText("Absent");
                    attendStudentViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.absent_color));

                    ((UpdateAttendanceActivity)context).selectedCheckbox(true);


                }
            }
        }));


        // Uses the bind-time position. checkCheckBox then rebinds every row, and each checkbox is
        // set again from mSelectedItemsIds.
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

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return attendancestudentdataItemList != null ? attendancestudentdataItemList.size() : 0;
    }


    /**
     * view_type is read in onCreateViewHolder, so only holders created after this call pick up the
     * new value.
     */
    public void ViewTypeData(int view_type_new) {
        view_type = view_type_new;
        notifyDataSetChanged();

    }

    public void removeSelection() {
        // The map is replaced rather than cleared, so a map obtained earlier from getSelectedIds
        // keeps its old entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();

    }

    /**
     * Example: checking row 2 stores 2 -> true. Unchecking it deletes key 2, so get(2) then
     * returns false.
     */
    public void checkCheckBox(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedIds() {

        // Returns the live map, not a copy, so later checkbox changes show up in it until
        // removeSelection swaps it out.
        return mSelectedItemsIds;
    }


    public class AttendStudentViewHolder extends RecyclerView.ViewHolder {

        int view_type;
        CircleImageView show_staff_image;
        TextView show_staff_teaching, show_staff_name;
        RMSwitch attend_switch;
        CheckBox checkbox;

        public AttendStudentViewHolder(@NonNull View itemView, int view_type) {

            super(itemView);

            this.view_type = view_type;

            attend_switch = itemView.findViewById(R.id.attend_switch);
            show_staff_teaching = itemView.findViewById(R.id.show_staff_teaching);
            show_staff_name = itemView.findViewById(R.id.show_staff_name);
            checkbox = itemView.findViewById(R.id.checkbox);

            // Only the value 1 changes visibility. Other values keep the layout's own settings.
            if (view_type == 1) {
                checkbox.setVisibility(View.GONE);
                attend_switch.setVisibility(View.VISIBLE);
            }

        }
    }
}
