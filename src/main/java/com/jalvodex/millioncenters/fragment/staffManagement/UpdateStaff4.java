/*
 * Shows a read-only summary of a staff member's data in sections that can be expanded and
 * collapsed, and passes save and back navigation to the host activity. onCreateView inflates the
 * layout and binds every view through init. onResume registers this fragment as the click handler,
 * and onPause removes it. onClick either calls the host listener or toggles a section. setValue
 * copies an AddStaffData into the text views and picks the subject or the department row by staff
 * type, so it must be called only after onCreateView has bound the views.
 */
package com.jalvodex.millioncenters.fragment.staffManagement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;

public class UpdateStaff4 extends Fragment implements View.OnClickListener {


    private OnFragmentInteractionListener mListener;
    Button saveButton, previousButton;
    RelativeLayout relative_address_data, relative_class_data, relative_student_data,
            relative_student_payment;
    LinearLayout student_address_data, student_class_data, student_detail_data,
            student_payment_data;
    TextView center_country_spinner, center_spinner_city, center_spinner_locality,
            center_spinner_state, enter_experience,staff_department, staff_type,
            enter_address_line2, enter_zipcode, enter_address_line1, student_number, student_name, student_email;
    TextView  gender_value, staff_batches,enter_subject;
    TableRow table_staff_subject,  table_staff_departmet;
    /**
     * Each section toggles on its own current visibility; count records the last toggle but does
     * not decide which branch runs.
     */
    int count = 0;
    /**
     * Static, so each newInstance call overwrites this one value for every instance of the class,
     * not just the fragment it returns.
     */
    private static AddStaffData addStaffData;


    /**
     * No arguments Bundle is set on the fragment; the data goes only into the static field above.
     */
    public static UpdateStaff4 newInstance(AddStaffData data) {
        UpdateStaff4 fragment = new UpdateStaff4();
        addStaffData = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_update_staff3, container, false);


        // The views must be bound before the view is returned, because onResume and setValue use
        // these fields without null checks.
        init(view);
        return view;
    }

    /**
     * Every lookup runs against the newly inflated view; the zipcode field is bound from the
     * center_enter_zipcode id rather than an id matching its name.
     */
    private void init(View view) {
        relative_student_data = view.findViewById(R.id.relative_student_data);
        relative_address_data = view.findViewById(R.id.relative_address_data);
        relative_class_data = view.findViewById(R.id.relative_class_data);
        student_detail_data = view.findViewById(R.id.student_detail_data);
        student_address_data = view.findViewById(R.id.student_address_data);
        student_class_data = view.findViewById(R.id.student_class_data);
        table_staff_subject = view.findViewById(R.id.table_staff_subject);
        table_staff_departmet = view.findViewById(R.id.table_staff_departmet);
        staff_batches = view.findViewById(R.id.staff_batches);

        enter_zipcode = view.findViewById(R.id.center_enter_zipcode);
        enter_address_line1 = view.findViewById(R.id.enter_address_line1);
        student_number = view.findViewById(R.id.student_number);
        student_name = view.findViewById(R.id.student_name);
        student_email = view.findViewById(R.id.student_email);
        enter_subject = view.findViewById(R.id.enter_subject);
        enter_experience = view.findViewById(R.id.enter_experience);
        center_country_spinner = view.findViewById(R.id.center_country_spinner);
        center_spinner_locality = view.findViewById(R.id.center_spinner_locality);
        center_spinner_city = view.findViewById(R.id.center_spinner_city);
        center_spinner_state = view.findViewById(R.id.center_spinner_state);
        gender_value = view.findViewById(R.id.gender_value);
        staff_department = view.findViewById(R.id.staff_department);
        staff_type = view.findViewById(R.id.staff_type);
        saveButton = view.findViewById(R.id.save_button);
        previousButton = view.findViewById(R.id.previous_button);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; otherwise attaching fails at once with a
        // RuntimeException that names the context.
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
        // The host reference is dropped on detach, so this fragment no longer keeps the activity
        // it was attached to.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clicks reach onClick only between onResume and onPause, because the listeners are set
        // here and cleared in onPause.
        saveButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        relative_student_data.setOnClickListener(this);
        relative_address_data.setOnClickListener(this);
        relative_class_data.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        // This mirrors onResume: the same five views lose their listener, so no click is handled
        // while the fragment is paused.
        saveButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
        relative_student_data.setOnClickListener(null);
        relative_address_data.setOnClickListener(null);
        relative_class_data.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // The switch dispatches on view id; a view with any other id runs no case and the click
        // does nothing.
        switch (v.getId()) {
            case R.id.previous_button:
                // Both navigation buttons pass this fragment to the host, so the host can tell
                // which step raised the call.
                mListener.onBackPressed(this);
                break;

            case R.id.save_button:

                mListener.onNextPressed(this);
                break;

            case R.id.relative_student_data:

                // A hidden section is shown, and a shown one is hidden.
                if (student_detail_data.getVisibility() != View.VISIBLE) {
                    student_detail_data.setVisibility(View.VISIBLE);
                    count = 1;
                } else {
                    student_detail_data.setVisibility(View.GONE);
                    count = 0;
                }
                break;

            case R.id.relative_address_data:

                // The address section toggles the same way as the student section, judged by its
                // own current visibility.
                if (student_address_data.getVisibility() != View.VISIBLE) {
                    student_address_data.setVisibility(View.VISIBLE);
                    count = 1;
                } else {
                    student_address_data.setVisibility(View.GONE);
                    count = 0;
                }
                break;

            case R.id.relative_class_data:

                // The class section follows the same rule, so all three sections can be open at
                // the same time.
                if (student_class_data.getVisibility() != View.VISIBLE) {
                    student_class_data.setVisibility(View.VISIBLE);
                    count = 1;
                } else {
                    student_class_data.setVisibility(View.GONE);
                    count = 0;
                }
                break;
        }

    }


    /**
     * The host implements this to move forward from the save button or back from the previous
     * button.
     */
    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);
        void onBackPressed(Fragment fragment);
    }


    /**
     * Only the parameter is read here, not the static field. Each field is written with setText as
     * given, so calling this method again replaces everything shown.
     */
    public void setValue(AddStaffData addStaffData) {


        student_number.setText(addStaffData.getMobileNumber());

        student_name.setText(addStaffData.getName());
        student_email.setText(addStaffData.getEmailId());
        enter_experience.setText(addStaffData.getExperience());

        enter_address_line1.setText(addStaffData.getAddressLine1());
        enter_zipcode.setText(addStaffData.getZipcode());
        center_spinner_state.setText( addStaffData.getState());
        center_spinner_city.setText( addStaffData.getCity());
        center_spinner_locality.setText( addStaffData.getLocality());
        center_country_spinner.setText( addStaffData.getCountry());

        gender_value.setText(addStaffData.getGender());



        staff_type.setText(addStaffData.getStaff_type());
        // Staff type must be non-null, since equals is called on it. For "Teaching", the subject
        // row is shown and the department row hidden; "Non-Teaching" does the reverse. Any other
        // value leaves both rows as the layout set them, while the staff type text is still shown.
        if (addStaffData.getStaff_type().equals("Teaching")){

            table_staff_subject.setVisibility(View.VISIBLE);
            table_staff_departmet.setVisibility(View.GONE);
            enter_subject.setText(addStaffData.getSubject());

        } else if (addStaffData.getStaff_type().equals("Non-Teaching")){

            table_staff_subject.setVisibility(View.GONE);
            table_staff_departmet.setVisibility(View.VISIBLE);
            staff_department.setText(addStaffData.getStaff_department());
        }


    }

}
