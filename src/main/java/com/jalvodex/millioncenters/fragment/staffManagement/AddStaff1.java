/*
 * Collects the first part of a new staff member's record and hands control back to the host
 * activity. newInstance stores the shared AddStaffData in a static field, onCreateView builds the
 * form and a two-column gender grid, prefilled when that object already holds a gender, and the
 * gender adapter reports each pick through visibleProceedButton. A Next tap runs isValid, copies
 * the four values into the shared object and calls the host's onNextPressed. The host must
 * implement OnFragmentInteractionListener, and taps are handled only between onResume and onPause.
 */
package com.jalvodex.millioncenters.fragment.staffManagement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.StaffGender;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;

/**
 * First step of adding a staff member: mobile number, name, email and gender go into the shared
 * AddStaffData, then the host activity's onNextPressed moves on to AddStaff2.
 */
public class AddStaff1 extends Fragment implements View.OnClickListener {
    private OnFragmentInteractionListener mListener;
    RecyclerView genderRecyclerView;
    EditText student_number, student_name, student_email;
    /**
     * Stays null until a gender is picked or restored from the shared data, and isValid refuses to
     * go on while it is null.
     */
    String gender_type = null;
    Button nextButton;
    /**
     * Parallel to gender_name: entry i of each array describes the same cell, so both must keep
     * the same length and order.
     */
    int image_name[] = {R.drawable.male, R.drawable.female, R.drawable.openforall};
    String gender_name[] = {"Male", "Female", "Open for all"};

    /**
     * Shared with the later steps, which read and fill the same object.
     */
    private static AddStaffData addStaffData;

    /**
     * The data goes into a static field rather than the fragment's arguments, so every AddStaff1
     * instance reads and writes whichever object was passed to the most recent call.
     */
    public static AddStaff1 newInstance(AddStaffData data) {
        AddStaff1 fragment = new AddStaff1();
        addStaffData = data;
        return fragment;
    }

    public AddStaff1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The form has the same fields as the update flow's first step.
        View view = inflater.inflate(R.layout.fragment_update_staff1, container, false);
        student_number = view.findViewById(R.id.student_number);
        student_name = view.findViewById(R.id.student_name);
        student_email = view.findViewById(R.id.student_email);
        nextButton = view.findViewById(R.id.next_button);
        genderRecyclerView = view.findViewById(R.id.genderRecyclerView);
        genderRecyclerView.setHasFixedSize(true);
        // Two columns for the three genders gives two rows, the last holding one cell.
        genderRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        genderRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));

        // Coming back to this step shows what was entered before.
        if (addStaffData != null && addStaffData.getGender() != null) {
            student_name.setText(addStaffData.getName());
            student_number.setText(addStaffData.getMobileNumber());
            student_email.setText(addStaffData.getEmailId());
            gender_type = addStaffData.getGender();
            // The extra final argument hands the restored gender to the adapter; otherwise the
            // four-argument adapter below is used.
            genderRecyclerView.setAdapter(new StaffGender(getActivity(), image_name, gender_name, AddStaff1.this, gender_type));
        } else {
            genderRecyclerView.setAdapter(new StaffGender(getActivity(), image_name, gender_name, AddStaff1.this));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, rather than later at the Next tap, when the host cannot receive
        // onNextPressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached only while the fragment is resumed and removed again in
        // onPause, so taps during a pause or a transition are not handled.
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_button && isValid()) {
            // The shared object is written only after every check passes, and before
            // onNextPressed, so the next step sees the new values.
            addStaffData.setMobileNumber(student_number.getText().toString());
            addStaffData.setName(student_name.getText().toString());
            addStaffData.setEmailId(student_email.getText().toString());
            addStaffData.setGender(gender_type);
            mListener.onNextPressed(AddStaff1.this);
        }
    }

    /**
     * Stops at the first failing field, marking it or showing a toast. A mobile number is ten
     * digits starting with 6 to 9.
     */
    private boolean isValid() {
        String number = student_number.getText().toString();
        String email = student_email.getText().toString();
        // Checks run in this order and stop at the first failure. For example, "9876543210" and
        // "919876543210" pass, while "5876543210" fails because its first significant digit is
        // below 6.
        if (number.length() == 0) {
            student_number.setError("Enter Mobile Number");
            return false;
        } else if (!number.matches("(0|91)?[6-9][0-9]{9}")) {
            student_number.setError("Wrong Mobile Number");
            return false;
        } else if (student_name.getText().length() == 0) {
            student_name.setError("Enter Your Name");
            return false;
        } else if (TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            student_email.setError("Enter valid emailId");
            return false;
        } else if (gender_type == null) {
            Toast.makeText(getActivity(), "Please select gender type", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Called back by the gender adapter with the chosen gender.
     */
    public void visibleProceedButton(String gender) {
        // Only records the choice; nothing is validated until Next is tapped.
        gender_type = gender;
    }
}
