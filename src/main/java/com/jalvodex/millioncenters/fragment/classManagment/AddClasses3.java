/*
 * Shows a read-only summary of a class being added, filled from an AddClassModel, and passes Save
 * and Previous taps to the hosting activity. The host must implement
 * OnFragmentInteractionListener, and onAttach checks this. onCreateView inflates the layout and
 * init binds the views, so setValue can only be called once the view exists; before that its text
 * views are still null. The button listeners exist only between onResume and onPause, and each tap
 * hands this fragment back to the host, which decides what to show next.
 */
package com.jalvodex.millioncenters.fragment.classManagment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.AddClassModel;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

public class AddClasses3 extends Fragment implements View.OnClickListener {


    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached. onClick relies on this, because clicks are wired only while the fragment is
     * resumed, which falls inside that window.
     */
    private AddClasses3.OnFragmentInteractionListener mListener;
    Button saveButton, previousButton;

    /* Declare view type variable */
    AppCompatTextView add_class_name, add_subject_name, typeofClass,
            enter_subjects, payment_cycle,
            platformName, country_Rs_spinner,
            enter_FEEs, show_weekDays, classLink;

    private AppCompatTextView event_end_time;

    EditText start_BatchDate, end_BatchDate;

    TextView no_student_assign, no_teacher_assign, open_timing, close_timing;

    ImageButton add_student, add_teacher;

    AppCompatTextView enter_Batch_Urls;

    /* radio Button variable */
    RadioButton onlineRadioButton, offline, online_platform_RadioButton;

    RecyclerView student_recyclerView;
    RelativeLayout student_layout, teacher_layout;
    LinearLayout batch_url, onlineOtherPlatformLayout;

    LinearLayout platform_type_spin;
    AppCompatTextView platform_TypeSpinner;

    String user_id, fcmToken;
    List<ResponseItem> requiredValue;
    List<ResponseItem> requiredValue1;
    List<ResponseItem> selectedList;
    List<ResponseItem> selectedList1;


    /* Declare Model class Variable */
    private static AddClassModel addClassModel;


    /**
     * Stores the model in a static field shared by every instance instead of in the fragment's
     * arguments. A later newInstance call therefore overwrites it for all instances, and the value
     * is not part of the fragment's saved state.
     */
    public static AddClasses3 newInstance(AddClassModel addClassModel) {
        AddClasses3 fragment = new AddClasses3();
        AddClasses3.addClassModel = addClassModel;
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so setup belongs in
     * newInstance and the lifecycle methods.
     */
    public AddClasses3() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener, so
        // onClick never has to check the host's type.
        if (context instanceof AddClasses3.OnFragmentInteractionListener) {
            mListener = (AddClasses3.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped here so the fragment holds no reference to an activity it has left.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_classes3, container, false);
        // init must run before setValue, because setValue writes into the views bound here.
        init(view);
        return view;
    }

    /**
     * Binds the views by id and sets the starting state: the online radio button is checked, and
     * the batch-URL and platform-type rows are hidden. It also creates the four empty ResponseItem
     * lists and reads the stored user id and the Firebase token.
     */
    private void init(View view) {
        add_class_name = view.findViewById(R.id.add_class_name);
        add_subject_name = view.findViewById(R.id.add_subject_name);
        saveButton = view.findViewById(R.id.save_button);
        previousButton = view.findViewById(R.id.previous_button);
        classLink = view.findViewById(R.id.classLink);
        typeofClass = view.findViewById(R.id.typeofClass);
        onlineOtherPlatformLayout = view.findViewById(R.id.onlineOtherPlatformLayout);

        show_weekDays = view.findViewById(R.id.show_weekDays);

        start_BatchDate = view.findViewById(R.id.start_BatchDate);
        end_BatchDate = view.findViewById(R.id.end_BatchDate);
        platform_type_spin = view.findViewById(R.id.platfrom_type_spin);
        online_platform_RadioButton = view.findViewById(R.id.onlineplatfrom_RadioButton);
        onlineRadioButton = view.findViewById(R.id.onlineRadioButton);
        offline = view.findViewById(R.id.offline);

        platform_TypeSpinner = view.findViewById(R.id.platfrom_TypeSpinner);

        no_student_assign = view.findViewById(R.id.no_student_assign);
        no_teacher_assign = view.findViewById(R.id.no_teacher_assign);

        add_student = view.findViewById(R.id.add_student);
        batch_url = view.findViewById(R.id.batch_url);
        add_teacher = view.findViewById(R.id.add_teacher);

        event_end_time = view.findViewById(R.id.event_end_time);

        close_timing = view.findViewById(R.id.close_timing);
        open_timing = view.findViewById(R.id.open_Timing);

        enter_Batch_Urls = view.findViewById(R.id.enter_Batch_Url);
        student_layout = view.findViewById(R.id.student_layout);
        teacher_layout = view.findViewById(R.id.teacher_layout);

        teacher_layout = view.findViewById(R.id.teacher_layout);

        country_Rs_spinner = view.findViewById(R.id.country_Rs_spinner);
        platformName = view.findViewById(R.id.platformName);

        enter_FEEs = view.findViewById(R.id.enter_FEE);
        requiredValue = new ArrayList<>();
        requiredValue1 = new ArrayList<>();
        selectedList = new ArrayList<>();
        selectedList1 = new ArrayList<>();

        user_id = QuickstartPreferences.getUserId(getContext());
        fcmToken = FirebaseInstanceId.getInstance().getToken();

        enter_subjects = view.findViewById(R.id.enter_subjects);


        student_recyclerView = view.findViewById(R.id.student_recyclerView);

        payment_cycle = view.findViewById(R.id.payment_cycle);

        onlineRadioButton.setChecked(true);

        batch_url.setVisibility(View.GONE);
        platform_type_spin.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on resume and removed on pause, so taps made while the fragment
        // is paused or in a transition never reach the host.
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
                // The host receives this fragment and chooses the next step; nothing is stored by
                // this fragment itself.
                mListener.onNextPressed( this);
                break;
            case R.id.previous_button:
                mListener.onBackPressed(this);
                break;

        }

    }

    /**
     * Copies the model's fields into their text views, with the start and end dates going into the
     * two EditTexts and the duration into event_end_time. Nothing in this class reads those fields
     * back.
     */
    @SuppressLint("SetTextI18n")
    public void setValue(AddClassModel addClassModel) {


        add_class_name.setText(addClassModel.getClassName());
        add_subject_name.setText(addClassModel.getSubjectName());
        enter_subjects.setText(addClassModel.getBatchName());
        country_Rs_spinner.setText(addClassModel.getCurrency());
        platformName.setText(addClassModel.getClass_type());
        enter_FEEs.setText(addClassModel.getFees());
        payment_cycle.setText(addClassModel.getPayment_cycle());

        start_BatchDate.setText(addClassModel.getStart_date());
        end_BatchDate.setText(addClassModel.getEnd_date());
        open_timing.setText(addClassModel.getShowOpenTime());
        event_end_time.setText(addClassModel.getDuration());
        show_weekDays.setText(addClassModel.getWeekDays());

        // Calls equals on getClass_type(), so that value must not be null. Only the exact
        // lowercase text "online on other platform" shows the link and other-platform row. Any
        // other type, including a different case, hides the row and leaves the link and platform
        // texts as they were.
        if(addClassModel.getClass_type().equals("online on other platform") ) {
            onlineOtherPlatformLayout.setVisibility(View.VISIBLE);

            classLink.setText(addClassModel.getLink());
            typeofClass.setText(addClassModel.getOther_platform());
        }else{
            onlineOtherPlatformLayout.setVisibility(View.GONE);
        }



    }


    /**
     * Implemented by the host activity. Both methods receive the calling fragment so the host can
     * tell which fragment raised the event.
     */
    public interface OnFragmentInteractionListener {
        void onNextPressed( Fragment fragment);

        void onBackPressed( Fragment fragment);
    }


}
