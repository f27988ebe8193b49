/*
 * Shows a read-only summary of a student's entered details and address in text views, with save
 * and previous buttons that hand control back to the hosting activity. The hosting context must
 * implement the nested listener, which onAttach checks, and each button press passes this fragment
 * to onNextPressed or onBackPressed. Click handlers are active only between onResume and onPause.
 * The model given to newInstance is kept in a static field shared by every instance of the class,
 * while setValue fills the views from whichever model it is given.
 */
package com.jalvodex.millioncenters.fragment.studentManagement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.AddStudentModel;

public class AddStudent5 extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached, which onClick relies on.
     */
    private OnFragmentInteractionListener mListener;
    TextView   student_number, student_name, student_email, gender_value, enter_zipcode, enter_address_line1,
            center_country_spinner, center_spinner_locality, center_spinner_city, center_spinner_state;
    AppCompatButton saveButton, previousButton;
    RelativeLayout relative_student_data, relative_address_data;

    /**
     * Static, so a later newInstance call replaces the model for every existing instance too; it
     * is not stored in the fragment's arguments bundle.
     */
    private static AddStudentModel addStudentModel = null;

    public AddStudent5() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no arguments bundle; the model goes only into the static field.
     */
    public static AddStudent5 newInstance(AddStudentModel addStudentModel) {
        AddStudent5 fragment = new AddStudent5();
        AddStudent5.addStudentModel = addStudentModel;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_student5, container, false);
        init(view);
        return view;
    }


    /**
     * Only looks up views; no text is filled here, so they keep their layout content until
     * setValue is called.
     */
    private void init(View view) {
        relative_student_data = view.findViewById(R.id.relative_student_data);
        relative_address_data = view.findViewById(R.id.relative_address_data);
        enter_zipcode = view.findViewById(R.id.center_enter_zipcode);
        enter_address_line1 = view.findViewById(R.id.enter_address_line1);
        student_number = view.findViewById(R.id.student_number);
        student_name = view.findViewById(R.id.student_name);
        student_email = view.findViewById(R.id.student_email);
        center_country_spinner = view.findViewById(R.id.center_country_spinner);
        center_spinner_locality = view.findViewById(R.id.center_spinner_locality);
        center_spinner_city = view.findViewById(R.id.center_spinner_city);
        center_spinner_state = view.findViewById(R.id.center_spinner_state);
        gender_value = view.findViewById(R.id.gender_value);
        saveButton = view.findViewById(R.id.save_button);
        previousButton = view.findViewById(R.id.previous_button);
    }

    /**
     * Needs onCreateView to have run first, because it writes into the views found by init; before
     * that the fields are null and the first setText throws NullPointerException. It reads the
     * model argument, not the static field.
     */
    public void setValue(AddStudentModel addStudentModel) {

        student_number.setText(addStudentModel.getMobileNumber());
        student_name.setText(addStudentModel.getName());
        student_email.setText(addStudentModel.getEmailId());
        gender_value.setText(addStudentModel.getGender());

        enter_address_line1.setText(addStudentModel.getAddressLine1());
        enter_zipcode.setText(addStudentModel.getZipcode());
        center_spinner_state.setText(addStudentModel.getState());
        center_spinner_city.setText(addStudentModel.getCity());
        center_spinner_locality.setText(addStudentModel.getLocality());
        center_country_spinner.setText(addStudentModel.getCountry());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here stops the fragment from attaching to a host that could not receive the
        // button callbacks.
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

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so clicks act only while the fragment is resumed
        // and the listener is set.
        saveButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                // Save only reports "next" to the host; the fragment itself persists nothing.
                mListener.onNextPressed(this);
            break;
            case R.id.previous_button:
                mListener.onBackPressed(this);
            break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);
        void onBackPressed(Fragment fragment);
    }
}
