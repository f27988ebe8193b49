/*
 * Shows a read-only summary of a staff record held in AddStaffData, grouped into three collapsible
 * sections of TextViews for personal, address and class or department details. init only looks the
 * views up; setValue fills them and needs the view to exist first. Save and previous clicks go to
 * the host through OnFragmentInteractionListener, which the host activity must implement. Tapping
 * a section header flips that section between visible and gone. Click listeners exist only between
 * onResume and onPause.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;

public class AddStaff3 extends Fragment implements View.OnClickListener
{
    Button saveButton,previousButton;
    /**
     * Each is assigned as a TextView when found, so the layout must supply a TextView or subclass
     * under every id that init looks up.
     */
    TextView enter_zipcode, enter_experience, gender_value, staff_department, staff_type, student_number, student_name,student_email, staff_batches, center_spinner_state,center_spinner_city,center_spinner_locality,center_country_spinner, enter_address_line1, enter_address_line2, enter_subject;
    /**
     * Rows that setValue shows or hides according to the staff type.
     */
    TableRow table_staff_subject, table_staff_batch,table_staff_departmet;
    RelativeLayout relative_student_data, relative_address_data, relative_student_payment, relative_class_data;
    LinearLayout student_detail_data, student_address_data, student_payment_data, student_class_data;
    /**
     * Each section toggles on its own current visibility; count records the last toggle but does
     * not decide which branch runs.
     */
    int count = 0;
    /**
     * Set by newInstance and shared by every instance; setValue works from its own parameter
     * instead.
     */
    private static AddStaffData addStaffData;
    private OnFragmentInteractionListener mListener;
    public static AddStaff3 newInstance(AddStaffData data)
    {
        AddStaff3 fragment = new AddStaff3();
        addStaffData = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff_class3, container, false);
        init(view);
        return view;
    }

    /**
     * Only finds views; nothing is displayed until setValue is called.
     */
    private void init(View view) {
        relative_student_data = view.findViewById(R.id.relative_student_data);
        relative_address_data = view.findViewById(R.id.relative_address_data);
        relative_class_data = view.findViewById(R.id.relative_class_data);
        student_detail_data = view.findViewById(R.id.staff_detail_data);
        student_address_data = view.findViewById(R.id.student_address_data);
        student_class_data = view.findViewById(R.id.student_class_data);
        table_staff_subject = view.findViewById(R.id.table_staff_subject);
        table_staff_batch = view.findViewById(R.id.table_staff_batch);
        table_staff_departmet = view.findViewById(R.id.table_staff_departmet);
        staff_batches = view.findViewById(R.id.staff_batches);

        enter_zipcode=view.findViewById(R.id.center_enter_zipcode);
        enter_address_line1=view.findViewById(R.id.enter_address_line1);

        student_number=view.findViewById(R.id.student_number);
        student_name=view.findViewById(R.id.student_name);
        student_email=view.findViewById(R.id.student_email);

        enter_subject=view.findViewById(R.id.enter_subject);
        enter_experience = view.findViewById(R.id.enter_experience);
        center_country_spinner=view.findViewById(R.id.center_country_spinner);
        center_spinner_locality=view.findViewById(R.id.center_spinner_locality);
        center_spinner_city=view.findViewById(R.id.center_spinner_city);
        center_spinner_state=view.findViewById(R.id.center_spinner_state);
        gender_value=view.findViewById(R.id.gender_value);
        staff_department=view.findViewById(R.id.staff_department);
        staff_type=view.findViewById(R.id.staff_type);
        saveButton=view.findViewById(R.id.save_button);
        previousButton=view.findViewById(R.id.previous_button);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // A host that does not implement the interface fails here with a RuntimeException rather
        // than at the first click.
        if (context instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The section headers get listeners here too, so sections can expand and collapse only
        // while the fragment is resumed.
        saveButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        relative_student_data.setOnClickListener(this);
        relative_address_data.setOnClickListener(this);
        relative_class_data.setOnClickListener(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        saveButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
        relative_student_data.setOnClickListener(null);
        relative_address_data.setOnClickListener(null);
        relative_class_data.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.save_button:
                // Save only notifies the host through onNextPressed; any storing or sending
                // happens there.
                mListener.onNextPressed(this);
                break;
            case R.id.previous_button:
                mListener.onBackPressed(this);
                break;
            case R.id.relative_student_data:
                // Tests against VISIBLE rather than GONE, so a section that starts INVISIBLE opens
                // on the first tap.
                if (student_detail_data.getVisibility() != View.VISIBLE) {
                    student_detail_data.setVisibility(View.VISIBLE);
                    count = 1;
                } else {
                    student_detail_data.setVisibility(View.GONE);
                    count = 0;
                }
                break;
            case R.id.relative_address_data:
                if (student_address_data.getVisibility() != View.VISIBLE) {
                    student_address_data.setVisibility(View.VISIBLE);
                    count = 1;
                } else {
                    student_address_data.setVisibility(View.GONE);
                    count = 0;
                }
                break;
            case R.id.relative_class_data:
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

    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);

        void onBackPressed(Fragment fragment);
    }

    /**
     * Needs init to have run, since it writes straight into the found views. getStaff_type must be
     * non-null, because equals is called on it.
     */
    public void setValue(AddStaffData addStaffData)
    {
        student_number.setText(addStaffData.getMobileNumber());
        student_name.setText(addStaffData.getName());
        student_email.setText(addStaffData.getEmailId());

        enter_experience.setText(addStaffData.getExperience());

        enter_address_line1.setText(addStaffData.getAddressLine1());
        enter_zipcode.setText(addStaffData.getZipcode());
        center_spinner_state.setText(addStaffData.getState());
        center_spinner_city.setText(addStaffData.getCity());
        center_spinner_locality.setText(addStaffData.getLocality());

        center_country_spinner.setText(addStaffData.getCountry());
        gender_value.setText(addStaffData.getGender());

        staff_type.setText(addStaffData.getStaff_type());
        // Exact, case-sensitive match. "Teaching" shows the subject and batch rows and hides the
        // department row, and "Non-Teaching" does the reverse. Any other type leaves the rows as
        // the layout or an earlier call set them.
        if(addStaffData.getStaff_type().equals("Teaching"))
        {
            table_staff_subject.setVisibility(View.VISIBLE);
            table_staff_batch.setVisibility(View.VISIBLE);
            table_staff_departmet.setVisibility(View.GONE);
            enter_subject.setText(addStaffData.getStaff_classes());
            staff_batches.setText(addStaffData.getBatch_name());
        }
        else if(addStaffData.getStaff_type().equals("Non-Teaching")) {
            table_staff_subject.setVisibility(View.GONE);
            table_staff_batch.setVisibility(View.GONE);
            table_staff_departmet.setVisibility(View.VISIBLE);
            staff_department.setText(addStaffData.getStaff_department());
        }

    }

}
