/*
 * Shows a read-only summary of a batch being set up and hands navigation back to the host
 * activity. onCreateView inflates the layout and runs init, which binds the views and sets the
 * starting visibility. setValue then copies an AddBatchModel into those views, so it works only
 * after onCreateView has run. The save and previous buttons forward this fragment to the host's
 * onNextPressed or onBackPressed, and they are wired only between onResume and onPause.
 */
package com.jalvodex.millioncenters.fragment.batchManagement;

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
import com.jalvodex.millioncenters.model.AddBatchModel;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

public class AddBatch3 extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    AppCompatTextView add_class_name, add_subject_name, classLink,
            typeofClass, show_weekDays, enter_Batch_Urls, platform_TypeSpinner;
    private AppCompatTextView event_end_time;
    String user_id, fcmToken;
    ImageButton add_student, add_teacher;
    RelativeLayout student_layout, teacher_layout;
    Button saveButton, previousButton;
    List<ResponseItem> requiredValue, requiredValue1;
    List<ResponseItem> selectedList, selectedList1;
    EditText start_BatchDate, end_BatchDate;
    LinearLayout batch_url, platform_type_spin, onlineOtherPlatformLayout;
    RadioButton online_platform_RadioButton, onlineRadioButton, offline;
    AppCompatTextView enter_FEEs, enter_subjects, payment_cycle, country_Rs_spinner, platformName;
    TextView no_student_assign, no_teacher_assign, close_timing, open_timing;
    RecyclerView student_recyclerView;

    AddBatchModel addBatchModel;
    /**
     * Creates the fragment and keeps the given model in a plain field of that instance, not in the
     * arguments Bundle.
     */
    public static AddBatch3 newInstance(AddBatchModel addBatchModel) {
        AddBatch3 fragment = new AddBatch3();
        fragment.addBatchModel = addBatchModel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_add_batch3, container, false);

        // Views are bound before the view is returned, so any later setValue call finds non-null
        // fields.
        init(v);
        return v;
    }

    /**
     * Looks up each view by id and creates the empty student and teacher lists. It reads the user
     * id from preferences and the FCM token, then sets the default mode.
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


        // getContext is non-null here because onCreateView runs only while the fragment is
        // attached.
        user_id = QuickstartPreferences.getUserId(getContext());
        fcmToken = FirebaseInstanceId.getInstance().getToken();

        enter_subjects = view.findViewById(R.id.enter_subjects);
        student_recyclerView = view.findViewById(R.id.student_recyclerView);
        payment_cycle = view.findViewById(R.id.payment_cycle);

        // Online is the default choice. The batch URL row and the platform picker start hidden.
        onlineRadioButton.setChecked(true);

        batch_url.setVisibility(View.GONE);
        platform_type_spin.setVisibility(View.GONE);

    }


    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Fails at attach time when the host does not implement the callback, so the error shows
        // up at once rather than at the first button press.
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
        // Dropping the reference on detach keeps the fragment from holding the activity after it
        // leaves.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set here and removed in onPause, so clicks reach the host only while the
        // fragment is resumed. mListener is set in that window because attach comes before resume.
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
    public void onClick(View view) {
        // Both cases pass this fragment, so one host can tell which step raised the event.
        switch (view.getId()) {
            case R.id.save_button:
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

    /**
     * Pushes every model field into its view. The class type goes into platformName, and the
     * duration goes into the end-time view.
     */
    public void setValue(AddBatchModel model){

        add_class_name.setText(model.getClassName());
        add_subject_name.setText(model.getSubjectName());
        enter_subjects.setText(model.getBatchName());
        country_Rs_spinner.setText(model.getCurrency());
        platformName.setText(model.getClass_type());
        enter_FEEs.setText(model.getFees());
        payment_cycle.setText(model.getPayment_cycle());
        start_BatchDate.setText(model.getStart_date());
        end_BatchDate.setText(model.getEnd_date());
        open_timing.setText(model.getShowopenTime());
        event_end_time.setText(model.getDuration());
        show_weekDays.setText(model.getWeekDays());

        // Only the exact string "online on other platform" shows the row with the link and
        // platform name. Any other value, for example "offline", hides the row and leaves its text
        // fields unchanged.
        if (model.getClass_type().equals("online on other platform")) {
            onlineOtherPlatformLayout.setVisibility(View.VISIBLE);
            classLink.setText(model.getLink());
            typeofClass.setText(model.getOther_platform());
        } else {
            onlineOtherPlatformLayout.setVisibility(View.GONE);
        }

    }


}
