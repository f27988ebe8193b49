/*
 * Lists attendance entries with a photo, a name and a Present or Absent label, in one of two modes
 * chosen by the constructor. The two-argument constructor sets flags true, and a row tap opens
 * AttendStudentDashActivity tagged "nonStaff". The four-argument constructor keeps class and batch
 * tokens and sets flags false, and a tap then also sends those tokens, tagged "staff". The switch
 * toggles each item's selected flag, while checkboxes keep a position-keyed selection in
 * mSelectedItemsIds that filterList and removeSelection reset. When a holder is built, view_type
 * decides whether the checkbox is hidden behind the switch.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.AttendStudentDashActivity;
import com.jalvodex.millioncenters.model.attendStaffData.AttendanceteacherdataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttendStaffListAdapter extends RecyclerView.Adapter<AttendStaffListAdapter.AttendStaffViewHolder> {

    int view_type = 1;
    /**
     * True when the adapter is built without tokens. It is read on each row click to choose which
     * extras go into the intent.
     */
    boolean flags = false;
    Context context;
    List<AttendanceteacherdataItem> attendanceteacherdataItemList;
    /**
     * Holds only checked positions, each mapped to true. Unchecking deletes the key, so
     * get(position) defaults to false.
     */
    private SparseBooleanArray mSelectedItemsIds;

    String classToken, batchToken;

    public AttendStaffListAdapter(Context context,
                                  List<AttendanceteacherdataItem> attendanceteacherdataItemList) {

        this.context = context;
        this.attendanceteacherdataItemList = attendanceteacherdataItemList;
        this.mSelectedItemsIds = new SparseBooleanArray();
        flags = true;

    }

    public AttendStaffListAdapter(Context context,
                                  List<AttendanceteacherdataItem> attendanceteacherdataItemList, String classToken,
                                  String batchToken) {

        this.context = context;
        this.attendanceteacherdataItemList = attendanceteacherdataItemList;
        this.mSelectedItemsIds = new SparseBooleanArray();
        this.classToken = classToken;
        this.batchToken = batchToken;
        flags = false;
    }

    @NonNull
    @Override
    public AttendStaffViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new AttendStaffViewHolder(
                LayoutInflater.from(context).inflate(R.layout.attendance_student_list_layout, viewGroup, false),
                view_type);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendStaffViewHolder attendStaffViewHolder, int position) {

        // Keeps RecyclerView from reusing this holder for another position, so the listeners set
        // below stay tied to the row they were bound for.
        attendStaffViewHolder.setIsRecyclable(false);
        AttendanceteacherdataItem item = attendanceteacherdataItemList.get(position);

        // An empty image string skips Picasso and keeps whatever the layout shows. getImage must
        // not return null, since equals is called on its result.
        if (!item.getImage().equals("")) {
            Picasso.get().load(item.getImage())
                    .placeholder(R.drawable.centerowner)
                    .into(attendStaffViewHolder.show_staff_image);
        }


        attendStaffViewHolder.show_staff_name.setText(item.getName());

        // Status is compared as the text "0" or "1" and must not be null. Other values leave the
        // label and switch untouched.
        if (item.getStatus().equals("0")) {
            attendStaffViewHolder.show_staff_teaching.setText("Absent");
            attendStaffViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.absent_color));
        } else if (item.getStatus().equals("1")) {
            attendStaffViewHolder.show_staff_teaching.setText("Present");
            attendStaffViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.present_color));
            attendStaffViewHolder.attend_switch.setChecked(true);
        }


        // After checkCheckBox triggers a rebind, this line restores each checkbox from
        // mSelectedItemsIds.
        attendStaffViewHolder.checkbox.setChecked(mSelectedItemsIds.get(position));

        attendStaffViewHolder.attend_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The isSelected flag decides which way the switch goes, and each branch then
                // flips it.
                if (!attendanceteacherdataItemList.get(attendStaffViewHolder.getAdapterPosition()).isSelected()) {

                    // getAdapterPosition is used so the flag is written to the item now at this
                    // row's index.
                    attendanceteacherdataItemList.get(attendStaffViewHolder.getAdapterPosition()).setSelected(true);

                    // Setting the switch explicitly makes its state follow the flag rather than
                    // the toggle the click itself made.
                    attendStaffViewHolder.attend_switch.setChecked(true);
                    attendStaffViewHolder.show_staff_teaching.setText("Present");
                    attendStaffViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.present_color));
                } else {

                    attendanceteacherdataItemList.get(attendStaffViewHolder.getAdapterPosition()).setSelected(false);

                    attendStaffViewHolder.attend_switch.setChecked(false);
                    attendStaffViewHolder.show_staff_teaching.setText("Absent");
                    attendStaffViewHolder.show_staff_teaching.setTextColor(context.getResources().getColor(R.color.absent_color));
                }

            }
        });


        // Uses the bind-time position. checkCheckBox then calls notifyDataSetChanged, so every row
        // is rebound.
        attendStaffViewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkCheckBox(position, true);
                } else {
                    checkCheckBox(position, false);
                }
            }
        });


        attendStaffViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: if the adapter was built with tokens, a tap on row 0 sends row 0's
                // name, image and id together with both tokens.
                if (flags == false) {
                    Intent intent = new Intent(context, AttendStudentDashActivity.class);
                    // The item is read from the current list at the bound position, so after
                    // filterList it is the filtered list's entry at that index.
                    intent.putExtra("studentName",
                            attendanceteacherdataItemList.get(position).getName());
                    intent.putExtra("studentImage",
                            attendanceteacherdataItemList.get(position).getImage());
                    intent.putExtra("studentId",
                            attendanceteacherdataItemList.get(position).getId());
                    intent.putExtra("classToken", classToken);
                    intent.putExtra("batchToken", batchToken);
                    intent.putExtra("from", "staff");
                    context.startActivity(intent);
                } else if (flags == true) {
                    Intent intent = new Intent(context, AttendStudentDashActivity.class);
                    intent.putExtra("studentName",
                            attendanceteacherdataItemList.get(position).getName());
                    intent.putExtra("studentImage",
                            attendanceteacherdataItemList.get(position).getImage());
                    intent.putExtra("studentId",
                            attendanceteacherdataItemList.get(position).getId());
                    intent.putExtra("from", "nonStaff");
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return attendanceteacherdataItemList != null ? attendanceteacherdataItemList.size() : 0;
    }

    /**
     * view_type is passed in onCreateViewHolder, so only holders built after this call see the new
     * value.
     */
    public void ViewTypeData(int view_type_new) {
        view_type = view_type_new;
        notifyDataSetChanged();

    }

    /**
     * Swaps in the filtered list and clears mSelectedItemsIds, since stored positions would now
     * point at different items.
     */
    public void filterList(ArrayList<AttendanceteacherdataItem> filterdNames) {
        this.attendanceteacherdataItemList = filterdNames;
        mSelectedItemsIds.clear();
        notifyDataSetChanged();
    }


    public void removeSelection() {
        // The map is replaced instead of cleared, so a map taken earlier from getSelectedIds keeps
        // its entries, whereas filterList clears that same object.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();

    }

    /**
     * Example: checking row 3 stores 3 -> true, and unchecking it deletes key 3. Either way all
     * rows rebind and take their checkbox state from the map.
     */
    public void checkCheckBox(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedIds() {

        // Returns the live map, not a copy.
        return mSelectedItemsIds;
    }

    public class AttendStaffViewHolder extends RecyclerView.ViewHolder {

        int view_type;
        CircleImageView show_staff_image;
        TextView show_staff_teaching, show_staff_name;
        Switch attend_switch;
        CheckBox checkbox;

        public AttendStaffViewHolder(@NonNull View itemView, int view_type) {

            super(itemView);

            this.view_type = view_type;
            show_staff_image = itemView.findViewById(R.id.show_staff_image);
            attend_switch = itemView.findViewById(R.id.attend_switch);
            show_staff_teaching = itemView.findViewById(R.id.show_staff_teaching);
            show_staff_name = itemView.findViewById(R.id.show_staff_name);
            checkbox = itemView.findViewById(R.id.checkbox);

            // view_type 1, the default, hides the checkbox and shows the switch. Other values keep
            // the layout's visibility.
            if (view_type == 1) {
                checkbox.setVisibility(View.GONE);
                attend_switch.setVisibility(View.VISIBLE);
            }

        }
    }
}
