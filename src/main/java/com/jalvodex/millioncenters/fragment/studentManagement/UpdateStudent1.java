/*
 * First step of editing a student: shows mobile number, name and email fields plus a two-column
 * gender picker, prefilled from the model handed to newInstance. The chosen gender lives in
 * gender_type, set from the model at start and replaced through visibleProceedButton. Pressing
 * next runs isValid, which checks fields in a fixed order and stops at the first failure; only
 * when every check passes does validateUserInputs copy the field text and gender into the shared
 * static model and call the host's onNextPressed. The host context must implement the nested
 * listener, and the next button responds only between onResume and onPause.
 */
package com.jalvodex.millioncenters.fragment.studentManagement;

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
import com.jalvodex.millioncenters.adapter.UpdateStudentGender;
import com.jalvodex.millioncenters.model.AddStudentModel;

public class UpdateStudent1 extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    Button nextButton;
    RecyclerView genderRecyclerView;
    private static final String TAG = "UpdateStudent1";
    /**
     * Static and shared by all instances; validateUserInputs writes into this same object, so
     * whoever holds the object passed to newInstance sees the edits.
     */
    private static AddStudentModel addStudentModel = null;

    EditText student_number, student_name, student_email;

    /**
     * Null means no gender chosen yet; isValid rejects that with a toast.
     */
    String gender_type = null;
    /**
     * image_name and gender_name are paired by index, so both arrays must keep the same length and
     * order.
     */
    int[] image_name = {R.drawable.male, R.drawable.female, R.drawable.openforall};
    String[] gender_name = {"Male", "Female", "Open for all"};

    public UpdateStudent1() {
        // Required empty public constructor
    }

    public static UpdateStudent1 newInstance(AddStudentModel addStudentModel) {
        UpdateStudent1 fragment = new UpdateStudent1();
        UpdateStudent1.addStudentModel = addStudentModel;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_update_student1, container, false);
        init(view);
        // Found after init; onResume calls setOnClickListener on it, so onCreateView must have run
        // before the fragment resumes.
        nextButton = view.findViewById(R.id.next_button);
        return view;
    }
    private void init(View view) {
        student_number = view.findViewById(R.id.student_number);
        student_name = view.findViewById(R.id.student_name);
        student_email = view.findViewById(R.id.student_email);

        genderRecyclerView = view.findViewById(R.id.genderRecyclerView);
        genderRecyclerView.setHasFixedSize(true);
        // Two columns, so the three gender options take two rows.
        genderRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        genderRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));

        // With a model, the fields and gender_type start filled and the adapter also receives the
        // current gender; without one, the adapter gets no selection and gender_type stays null.
        if (addStudentModel != null) {
            student_name.setText(addStudentModel.getName());
            student_number.setText(addStudentModel.getMobileNumber());
            student_email.setText(addStudentModel.getEmailId());
            gender_type = addStudentModel.getGender();
            genderRecyclerView.setAdapter(new UpdateStudentGender(getActivity(), image_name, gender_name, UpdateStudent1.this, addStudentModel.getGender()));
        } else {
            genderRecyclerView.setAdapter(new UpdateStudentGender(getActivity(), image_name, gender_name, UpdateStudent1.this));

        }

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * target must be non-null, since String.matches is called on it. Example: "919876543210" (12
     * characters, "91" prefix) passes, while "98765" fails.
     */
    public static boolean isValidNumber(String target) {

            // matches() requires the whole string to fit: an optional "0" or "91" prefix, then
            // ten digits starting with 6 to 9, e.g. "9876543210" passes and "5876543210" fails.
            return target.matches("(0|91)?[6-9][0-9]{9}");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                // Nothing is written to the model unless every check in isValid passes.
                if (isValid())
                    validateUserInputs();
                break;
        }
    }

    /**
     * Assumes newInstance received a non-null model; with null, the first setter throws
     * NullPointerException. Gender comes from gender_type, not from any view.
     */
    private void validateUserInputs() {

        addStudentModel.setMobileNumber(student_number.getText().toString());
        addStudentModel.setName(student_name.getText().toString());
        addStudentModel.setEmailId(student_email.getText().toString());
        addStudentModel.setGender(gender_type);
        mListener.onNextPressed(this);
    }

    /**
     * Selects which checks isValid runs: false includes the mobile pattern test, true skips it.
     * Only this initializer assigns it in the class.
     */
    boolean flag = false;
    /**
     * Checks run top to bottom and the first failure marks only that field and returns false.
     * Example: number "5876543210" with an empty name shows only "Wrong Mobile Number"; after
     * fixing the number, the next press shows "Enter Your Name".
     */
    private boolean isValid() {
        if(!flag) {
            if (student_number.getText().length() == 0) {
                student_number.setError("Enter Mobile Number");
                return false;
            } else if (!UpdateStudent1.isValidNumber(student_number.getText().toString())) {
                student_number.setError("Wrong Mobile Number");
                return false;
            } else if (student_name.getText().length() == 0) {
                student_name.setError("Enter Your Name");
                return false;
            } else if (student_email.getText().length() == 0) {
                student_email.setError("Enter Your emailId");
                return false;
            } else if (!UpdateStudent1.isValidEmail(student_email.getText().toString())) {
                student_email.setError("Enter Wrong emailId");
                return false;
            } else if (gender_type == null) {
                // Gender has no text field to carry an error, so a short toast reports it instead.
                Toast.makeText(getActivity(), "Please select gender type", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        else if(flag) {
            // Same order as the branch above but without isValidNumber, so any non-empty number
            // passes here.
            if (student_number.getText().length() == 0) {
                student_number.setError("Enter Mobile Number");
                return false;
            }
            else if (student_name.getText().length() == 0) {
                student_name.setError("Enter Your Name");
                return false;
            } else if (student_email.getText().length() == 0) {
                student_email.setError("Enter Your emailId");
                return false;
            } else if (!UpdateStudent1.isValidEmail(student_email.getText().toString())) {
                student_email.setError("Enter Wrong emailId");
                return false;
            } else if (gender_type == null) {
                    Toast.makeText(getActivity(), "Please select gender type", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);
    }

    /**
     * Only records the chosen label; it does not change any view. Whatever string is passed
     * becomes gender_type and is later saved to the model.
     */
    public void visibleProceedButton(String gender) {
        gender_type = gender;
    }
}
