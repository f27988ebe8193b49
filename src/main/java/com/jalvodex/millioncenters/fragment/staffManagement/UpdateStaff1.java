/*
 * Collects a staff member's mobile number, name, email and gender as one step of an edit flow,
 * prefilled from a shared AddStaffData object handed to newInstance. init builds the input fields
 * and a two-column grid of three gender options. The gender adapter receives this fragment, so
 * visibleProceedButton can record the chosen gender. Pressing Next runs isValid and, only when it
 * passes, copies the inputs back into the shared data and hands this fragment to the host's
 * onNextPressed. The host activity must implement OnFragmentInteractionListener, or attaching
 * throws.
 */
package com.jalvodex.millioncenters.fragment.staffManagement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.jalvodex.millioncenters.adapter.UpdateStaffGender;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;

public class UpdateStaff1 extends Fragment implements View.OnClickListener {
    private static final String TAG = "UpdateStaff1";
    private OnFragmentInteractionListener mListener;
    RecyclerView genderRecyclerView;
    EditText student_number, student_name, student_email;
    String gender_type = null;
    Button nextButton;
    /**
     * Parallel arrays: index i gives both the icon and the label of one gender option, so the two
     * must keep the same length and order.
     */
    int image_name[] = {R.drawable.male, R.drawable.female, R.drawable.openforall};
    String gender_name[] = {"Male", "Female", "Open for all"};

    /**
     * Chooses which branch isValid runs; while it is false, its starting value, the mobile number
     * must also pass isValidNumber.
     */
    boolean flag = false;

    /**
     * Static, so one AddStaffData is shared by every instance of this class. Each newInstance call
     * replaces it, and the setters in validateUserInputs change that object in place.
     */
    private static AddStaffData addStaffData;

    public static UpdateStaff1 newInstance(AddStaffData data) {
        UpdateStaff1 fragment = new UpdateStaff1();
        addStaffData = data;

        return fragment;
    }

    public UpdateStaff1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_staff1, container, false);
        init(view);
        // nextButton is looked up here, after init, and onResume relies on it being set before it
        // attaches the click listener.
        nextButton = view.findViewById(R.id.next_button);
        return view;
    }

    private void init(View view) {
        student_number = view.findViewById(R.id.student_number);
        student_name = view.findViewById(R.id.student_name);
        student_email = view.findViewById(R.id.student_email);
        genderRecyclerView = view.findViewById(R.id.genderRecyclerView);
        genderRecyclerView.setHasFixedSize(true);
        genderRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        genderRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));

        // With saved data, gender_type starts as the stored gender and the adapter is told that
        // gender, so Next can pass without a new tap. Without data, gender_type stays null until
        // visibleProceedButton is called.
        if (addStaffData != null) {
            student_name.setText(addStaffData.getName());
            student_number.setText(addStaffData.getMobileNumber());
            student_email.setText(addStaffData.getEmailId());
            gender_type = addStaffData.getGender();
            genderRecyclerView.setAdapter(new UpdateStaffGender(getActivity(), image_name, gender_name, UpdateStaff1.this, addStaffData.getGender()));
        } else {
            genderRecyclerView.setAdapter(new UpdateStaffGender(getActivity(), image_name, gender_name, UpdateStaff1.this));

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only listener; a host that does not implement the interface
        // makes attaching throw a RuntimeException.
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The click listener exists only between onResume and onPause, so taps while the fragment
        // is paused are ignored.
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
    }

    public static boolean isValidEmail(CharSequence target) {
        // An empty or null target returns false before the pattern runs; otherwise the whole text
        // must match Android's email pattern.
        return (!TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    public static boolean isValidNumber(String number) {
        // Accepts ten digits starting with 6 to 9, optionally preceded by "0" or "91";
        // for example "9876543210" matches and "5876543210" does not.
        String regex = "(0|91)?[6-9][0-9]{9}";
        // String.matches needs the whole string to match, so "919876543210" passes through the
        // "91" prefix while "98765432101" fails. isValid only passes EditText text here, which is
        // never null.
        return number.matches(regex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button: {
                if (isValid())
                    validateUserInputs();
                break;
            }
        }
    }

    /**
     * When no AddStaffData was given, it returns without saving and without telling the host, so
     * Next has no effect. Otherwise all four values overwrite the shared object before the host is
     * told to move on.
     */
    private void validateUserInputs() {
        if (addStaffData == null) {
            return;
        }
        addStaffData.setMobileNumber(student_number.getText().toString());
        addStaffData.setName(student_name.getText().toString());
        addStaffData.setEmailId(student_email.getText().toString());
        addStaffData.setGender(gender_type);
        mListener.onNextPressed(UpdateStaff1.this);
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure. A failing field is marked
     * with an error, and a missing gender gets a toast, so each tap reports only one problem. The
     * branch for a true flag is the same except that the number is only checked for being
     * non-empty.
     */
    private boolean isValid() {
        if (!flag) {
            if (student_number.getText().length() == 0) {
                student_number.setError("Enter Mobile Number");
                return false;
            } else if (!isValidNumber(student_number.getText().toString())) {
                student_number.setError("Wrong Mobile Number");
                return false;
            } else if (student_name.getText().length() == 0) {
                student_name.setError("Enter Your Name");
                return false;
            } else if (student_email.getText().length() == 0) {
                student_email.setError("Enter Your emailId");
                return false;
            } else if (!isValidEmail(student_email.getText().toString())) {
                student_email.setError("Enter Wrong emailId");
                return false;
            } else if (gender_type == null) {
                Toast.makeText(getActivity(), "Please select gender type", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (flag) {
            if (student_number.getText().length() == 0) {
                student_number.setError("Enter Mobile Number");
                return false;
            } else if (student_name.getText().length() == 0) {
                student_name.setError("Enter Your Name");
                return false;
            } else if (student_email.getText().length() == 0) {
                student_email.setError("Enter Your emailId");
                return false;
            } else if (!isValidEmail(student_email.getText().toString())) {
                student_email.setError("Enter Wrong emailId");
                return false;
            } else if (gender_type == null) {
                Toast.makeText(getActivity(), "Please select gender type", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Only records the gender picked in the grid; isValid and validateUserInputs read it later.
     */
    public void visibleProceedButton(String gender) {
        gender_type = gender;
    }
}
