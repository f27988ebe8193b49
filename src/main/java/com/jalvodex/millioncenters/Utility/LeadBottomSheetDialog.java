package com.jalvodex.millioncenters.Utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.AddClassesBothActivity;
import com.jalvodex.millioncenters.activity.module_activity.AddLeadBothActivity;
import com.jalvodex.millioncenters.activity.module_activity.AddStaffBothActivity;
import com.jalvodex.millioncenters.activity.module_activity.AddStudentBothActivity;

/**
 * The coaching dashboard's "add" sheet. Adding a lead is always offered; with the modules on
 * (argument "module_status" 1) a class, a learner and a staff member can be added as well.
 */
public class LeadBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    TextView add_lead, add_class, add_student, add_staff;

    public LeadBottomSheetDialog() {
        // Required empty public constructor
    }

    public LeadBottomSheetDialog(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lead_bottom_sheet, container, false);
        add_lead = view.findViewById(R.id.add_lead);
        add_class = view.findViewById(R.id.add_class);
        add_student = view.findViewById(R.id.add_student);
        add_staff = view.findViewById(R.id.add_staff);
        add_lead.setOnClickListener(this);
        add_class.setOnClickListener(this);
        add_student.setOnClickListener(this);
        add_staff.setOnClickListener(this);

        // The arguments are set by the dashboard right after show(), before this view is made.
        int module_status = getArguments() != null ? getArguments().getInt("module_status") : 0;
        int modules = module_status == 1 ? View.VISIBLE : View.GONE;
        add_class.setVisibility(modules);
        add_student.setVisibility(modules);
        add_staff.setVisibility(modules);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_lead:
                startActivity(new Intent(getActivity(), AddLeadBothActivity.class).putExtra("current", "adddata"));
                break;
            case R.id.add_class:
                startActivity(new Intent(getActivity(), AddClassesBothActivity.class).putExtra("from", "dashboardClass"));
                break;
            case R.id.add_student:
                startActivity(new Intent(getActivity(), AddStudentBothActivity.class).putExtra("from", "lead"));
                break;
            case R.id.add_staff:
                startActivity(new Intent(getActivity(), AddStaffBothActivity.class).putExtra("from", "lead"));
                break;
        }
        dismiss();
    }
}
