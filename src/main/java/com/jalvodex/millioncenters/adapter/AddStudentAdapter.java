/*
 * Shows each subject's name, timing and week days in one row, and the mode given to the
 * constructor decides what else the row does. Mode 1 only wires the row's edit icon to open
 * AddBatchTimingActivity with that subject and its position. Mode 2 also fills two horizontal
 * nested lists, one from the subject's first response list and one from its second, each driven by
 * its own SelectedUserAdapter. The same view_type goes to every view holder, so all rows share one
 * mode. notifyList refills the list held by reference, so whoever passed that list in sees the new
 * contents too.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.AddBatchTimingActivity;
import com.jalvodex.millioncenters.listeners.OverlapDecoration;
import com.jalvodex.millioncenters.model.AddSubject;

import java.util.List;

public class AddStudentAdapter extends RecyclerView.Adapter<AddStudentAdapter.AddStudentViewHolder> {
    /**
     * Used to inflate rows, to build the nested layout managers and to start the edit screen from
     * the click listeners.
     */
    Context context;
    /**
     * Held by reference. notifyList empties and refills this same list, and getItemCount treats
     * null as zero rows.
     */
    List<AddSubject> addSubjectList;
    /**
     * 1 wires only the edit icon and 2 also fills the student and teacher lists. Any other value
     * binds only the three texts, yet the holder still makes both sections visible.
     */
    int view_type;

    public AddStudentAdapter(Context context, List<AddSubject> addSubjectList, int view_type) {
        this.context = context;
        this.addSubjectList = addSubjectList;
        this.view_type = view_type;
    }

    @NonNull
    @Override
    public AddStudentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; every mode uses this
        // same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.add_student_layout, viewGroup, false);
        return new AddStudentViewHolder(view, view_type);
    }

    @Override
    public void onBindViewHolder(@NonNull AddStudentViewHolder addStudentViewHolder, final int i) {
        // Both click listeners capture position i and look up addSubjectList.get(i) when tapped,
        // rather than using the subject bound here.
        final AddSubject subject = addSubjectList.get(i);
        addStudentViewHolder.add_subjectName.setText(subject.getSubjectName());
        addStudentViewHolder.add_timing.setText(subject.getSubjectTime());
        addStudentViewHolder.add_weekdays.setText(subject.getWeekDays());

        if (view_type == 1) {
            addStudentViewHolder.tap_to_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "student" extra carries "Addstudent1" here and "adapter" in mode 2, so
                    // the edit screen can tell the two callers apart. Passing the subject as the
                    // "data" extra means AddSubject must be Serializable or Parcelable.
                    context.startActivity(new Intent(context, AddBatchTimingActivity.class)
                            .putExtra("student", "Addstudent1")
                            .putExtra("data", addSubjectList.get(i))
                            .putExtra("position", i));
                }
            });
        } else if (view_type == 2) {
            // These settings are reapplied on every bind because holders are reused. Nested
            // scrolling is turned off so the inner horizontal list does not take over scrolling
            // from the outer list.
            addStudentViewHolder.student_recyclerView.setHasFixedSize(true);
            addStudentViewHolder.student_recyclerView.setNestedScrollingEnabled(false);
            addStudentViewHolder.student_recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // addItemDecoration adds rather than replaces, so the OverlapDecoration is added only
            // when the student list has no decoration yet.
            if (addStudentViewHolder.student_recyclerView.getItemDecorationCount() == 0) {
                addStudentViewHolder.student_recyclerView.addItemDecoration(new OverlapDecoration());
            }
            // A fresh SelectedUserAdapter is built on each bind: mode 1 with the first response
            // list here, and mode 2 with the second list for the teacher row below.
            SelectedUserAdapter selectedUserAdapter = new SelectedUserAdapter(context, subject.getResponseItemList(), 1);
            addStudentViewHolder.student_recyclerView.setAdapter(selectedUserAdapter);

            addStudentViewHolder.teacher_recyclerView.setHasFixedSize(true);
            addStudentViewHolder.teacher_recyclerView.setNestedScrollingEnabled(false);
            // The teacher list gets a horizontal layout manager like the student list, but no
            // OverlapDecoration.
            addStudentViewHolder.teacher_recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            SelectedUserAdapter selectedUserAdapter1 = new SelectedUserAdapter(context, subject.getResponseItemList1(), 2);
            addStudentViewHolder.teacher_recyclerView.setAdapter(selectedUserAdapter1);

            addStudentViewHolder.tap_to_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, AddBatchTimingActivity.class)
                            .putExtra("student", "adapter")
                            .putExtra("data", addSubjectList.get(i))
                            .putExtra("position", i));
                }
            });
        }

    }

    /**
     * Clears the held list, copies trainingList into it and then redraws every row.
     */
    public void notifyList(List<AddSubject> trainingList) {
        addSubjectList.clear();
        addSubjectList.addAll(trainingList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return addSubjectList == null ? 0 : addSubjectList.size();
    }

    /**
     * The holder is created with the adapter's mode, so section visibility is fixed once per
     * inflated row.
     */
    public class AddStudentViewHolder extends RecyclerView.ViewHolder {
        TextView add_subjectName, add_timing, add_weekdays;
        RecyclerView student_recyclerView, teacher_recyclerView;
        int view_type;
        RelativeLayout student_layout, teacher_layout;
        ImageView tap_to_edit;

        public AddStudentViewHolder(@NonNull View itemView, int view_type) {
            super(itemView);
            this.view_type = view_type;
            add_subjectName = itemView.findViewById(R.id.add_subjectName);
            add_timing = itemView.findViewById(R.id.add_timing);
            add_weekdays = itemView.findViewById(R.id.add_weekDays);
            student_recyclerView = itemView.findViewById(R.id.student_recyclerView);
            teacher_recyclerView = itemView.findViewById(R.id.teacher_recyclerView);
            student_layout = itemView.findViewById(R.id.student_layout);
            teacher_layout = itemView.findViewById(R.id.teacher_layout);
            tap_to_edit = itemView.findViewById(R.id.tap_to_edit);

            // Any mode other than 1, including unknown values, makes the student and teacher
            // sections visible. In mode 1 they keep whatever visibility the layout defines.
            if (view_type != 1) {
                student_layout.setVisibility(View.VISIBLE);
                teacher_layout.setVisibility(View.VISIBLE);
            }

        }

    }
}
