/*
 * Second staff-entry step of a multi-step form: the staff member's picture, type, experience,
 * subjects, department and batches are collected and written into a shared AddStaffData object
 * before the host moves on. Setup in onCreateView and init fires two network requests that fill
 * the subject spinners and the class spinner. Choosing a class fills the batch spinner, and new
 * batch rows come back from AddBatchTimingActivity as sticky EventBus events. On Next, isValid
 * gates validateUserInputs, which copies every selection into addStaffData and then calls the
 * host's onNextPressed. The picture comes from the camera or the gallery through onActivityResult
 * and is shown rotated by its EXIF orientation.
 */
package com.jalvodex.millioncenters.fragment.staffManagement;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utility;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.activity.module_activity.AddBatchTimingActivity;
import com.jalvodex.millioncenters.adapter.AddStudentAdapter;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.model.AddSubject;
import com.jalvodex.millioncenters.model.BatchData;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;
import com.jalvodex.millioncenters.model.classWithBatch.BatchDataItem;
import com.jalvodex.millioncenters.model.classWithBatch.ClassWithBatchResponse;
import com.jalvodex.millioncenters.model.classWithBatch.ClasswithbatchdataItem;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * The host activity must implement OnFragmentInteractionListener (onAttach enforces this), and its
 * Next and Back buttons are routed through onClick. Spinner item selection in onItemSelected
 * handles only the staff-type spinner; the other spinners get their own anonymous listeners.
 */
public class AddStaff4 extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private OnFragmentInteractionListener mListener;
    private Uri filePath;
    private Bitmap bitmap;
    /**
     * Positions here match the staff-type spinner's positions, so onItemSelected maps index i
     * straight back to a label; isValid and validateUserInputs compare against these exact
     * strings.
     */
    String[] teaching_type = {"Teaching", "Non-Teaching"};
    /**
     * Index-aligned with the department spinner; its listener stores department_type[i] in
     * depart_type.
     */
    String[] department_type = {"Back Office", "Administration", "Finance", "Security", "Cleaning", "Runner", "Others"};
    ImageView profile_image, profile_banner_image;
    Spinner spinner_select_type, spinner_dapartment_name, spinner_classes;
    Button nextButton, previousButton, add_SubjectButton, staffAddNewClass;
    private File file;
    LinearLayout profile_fragment, subject_layout, department_layout, teaching_layout, old_batch_layout, new_batch_layout;
    RelativeLayout interest_layout, add_subject;
    TextView profile_name, profile_image_add, profile_banner_add, tvMin;
    /**
     * Request codes let onActivityResult and onRequestPermissionsResult tell which flow returned:
     * the camera, the gallery pick (RESULT_BANNER_PIC) or the permission prompt.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    private static final int CAMERA_REQUEST = 1888;
    private static final int RESULT_BANNER_PIC = 6;
    ListView listView;
    ContentValues values;
    String userChoosenTask;
    String teach_type;
    /**
     * Parallel to dialog_image: entry i of both arrays makes row i of the picture-source dialog,
     * and the click handler reads dialog_tittle[i] to decide the action.
     */
    String[] dialog_tittle = {"Camera", "Gallery", "Cancel"};
    int[] dialog_image = {R.drawable.ic_menu_camera, R.drawable.ic_menu_gallery, R.drawable.ic_cancel_black_24dp};
    private String _filePath;
    RecyclerView addSubject_recyclerView;
    List<AddSubject> addSubjectList,addSubjectList1;
    AddStudentAdapter addStudentAdapter;
    List<String> subjectList, batchItems;
    List<BatchDataItem> batchDataItemList;
    EditText enter_subject_name, add_class_name;
    /**
     * Static, so it is set through newInstance and shared by every instance of this fragment;
     * onEvent and validateUserInputs write into whatever object was passed last.
     */
    private static AddStaffData addStaffData;
    CircleImageView staff_user_pic;
    String token, user_type;
    RelativeLayout contact_layout, my_post_layout, personal_layout, professional_layout, location_layout, change_password_layout;
    EventBus bus;

    List<String> items;
    List<BatchData> batchDataList;
    MultipleSelectionSpinner spinner_subject_name, spinner_batches_name, add_subject_name;
    CrystalSeekbar seekbar;
    /**
     * The selection strings start as "" so the equals checks in isValid and validateUserInputs
     * work before any spinner fires. batchesless_name and className start as null.
     */
    String batch_id, selected_subjects = "", add_sub_subjects = "", depart_type = "", batches_name = "", subject_name = "", batchesless_name, className;
    List<LogindataItem> logindataItemList;
    Bitmap bm;
    boolean flag = false;

    List<ResponseItem> responseItemList, responseItemList1;
    LinearLayout batch_layout;

    List<ClasswithbatchdataItem> classWithBatchResponseList;
    List<String> classNameList;


    public AddStaff4() {
        // Required empty public constructor
    }

    /**
     * Stores the argument in the static addStaffData field instead of in the fragment's arguments,
     * so the value is kept only for as long as the class stays loaded.
     */
    public static AddStaff4 newInstance(AddStaffData addStaff) {


        AddStaff4 fragment = new AddStaff4();
        addStaffData = addStaff;
        return fragment;
    }

    // Function to remove last character of the string
    private static String removeLastChar(String s) {
        // Needs a non-empty string: for "" the end index becomes -1 and substring throws
        // StringIndexOutOfBoundsException. Example: "Math,Physics," gives "Math,Physics".
        return s.substring(0, s.length() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_add_staff4, container, false);
        // addSubjectList backs the adapter at creation, while onEvent edits addSubjectList1 and
        // passes it to the adapter through notifyList.
        addSubjectList = new ArrayList<>();
        addSubjectList1 = new ArrayList<>();
        batchDataItemList = new ArrayList<>();
        bus = EventBus.getDefault();

        // These two empty lists are handed to every AddSubject built in onEvent, so all added
        // batch rows share the same two list objects.
        responseItemList = new ArrayList<>();
        responseItemList1 = new ArrayList<>();

        token = QuickstartPreferences.getUserToken(getActivity());
        user_type = QuickstartPreferences.getUserType(getActivity());

        add_SubjectButton = v.findViewById(R.id.add_Subject_button);
        // init wires every view and starts both network requests, so it must run before the
        // seekbar listeners below are attached.
        init(v);
        seekbar.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // tvMin mirrors the seekbar live, and its text becomes the experience value;
                // isValid rejects the value "0".
                tvMin.setText(String.valueOf(value));

            }
        });

        seekbar.setOnSeekbarFinalValueListener(new OnSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number value) {
                Log.d("CRS=>", String.valueOf(value));
            }
        });
        add_SubjectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the batch-timing screen. Its result comes back as a sticky
                // AddBatchNotification handled in onEvent, not through onActivityResult.
                Intent i = new Intent(getActivity(), AddBatchTimingActivity.class);
                i.putExtra("student", "Addstudent");
                startActivity(i);
            }
        });


        return v;
    }

    private void init(View v) {

        old_batch_layout = v.findViewById(R.id.old_batch_layout);
        new_batch_layout = v.findViewById(R.id.new_batch_layout);
        enter_subject_name = v.findViewById(R.id.enter_subject_name);
        subject_layout = v.findViewById(R.id.subject_layout);

        staff_user_pic = v.findViewById(R.id.staff_user_pic);

        department_layout = v.findViewById(R.id.department_layout);
        teaching_layout = v.findViewById(R.id.teaching_layout);

        spinner_select_type = v.findViewById(R.id.spinner_select_type);
        spinner_subject_name = v.findViewById(R.id.spinner_subject_name);
        spinner_batches_name = v.findViewById(R.id.spinner_batches_name);
        spinner_dapartment_name = v.findViewById(R.id.spinner_dapartment_name);
        spinner_classes = v.findViewById(R.id.spinner_classes);
        add_subject_name = v.findViewById(R.id.add_subject_name);
        add_class_name = v.findViewById(R.id.add_class_name);

        add_subject = v.findViewById(R.id.add_subject);

        seekbar = v.findViewById(R.id.rangeSeekbar1);

        // Experience range is 0 to 50 in steps of 1, so tvMin only ever shows whole numbers in
        // that range.
        seekbar.setMinValue(0);
        seekbar.setMaxValue(50);
        seekbar.setSteps(1);
        seekbar.setLeftThumbColor(Color.parseColor("#FF6B40BE"));
        seekbar.setBarColor(Color.parseColor("#FFECECEC"));
        seekbar.setBarHighlightColor(Color.parseColor("#FF6B40BE"));


        staffAddNewClass = v.findViewById(R.id.staffAddNewClass);
        nextButton = v.findViewById(R.id.next_button);
        previousButton = v.findViewById(R.id.previous_button);
        addSubject_recyclerView = v.findViewById(R.id.addSubject_recyclerView);
        addSubject_recyclerView.setHasFixedSize(true);
        addSubject_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        addSubject_recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The adapter starts with addSubjectList. Rows added later come from addSubjectList1
        // through notifyList in onEvent.
        addStudentAdapter = new AddStudentAdapter(getActivity(), addSubjectList, 1);
        addSubject_recyclerView.setAdapter(addStudentAdapter);
        tvMin = v.findViewById(R.id.textMin1);
        // The fragment itself is the listener; selecting a staff type switches between the
        // teaching and department layouts.
        spinner_select_type.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, teaching_type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_select_type.setAdapter(dataAdapter);

        ArrayAdapter<String> departAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, department_type);
        departAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_dapartment_name.setAdapter(departAdapter);
        spinner_dapartment_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                depart_type = department_type[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_subject_name.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                // Joins all ticked subjects, for example ["Math","Others"] gives "Math,Others".
                // The free-text layout appears only when "Others" is the sole choice; it hides
                // when "Others" is absent. For "Math,Others" neither branch runs, so the layout
                // keeps its previous visibility.
                selected_subjects = StringUtil.join(strings, ",");

                if (selected_subjects.equals("Others")) {

                    subject_layout.setVisibility(View.VISIBLE);
                } else if (!selected_subjects.contains("Others")) {
                    subject_layout.setVisibility(View.GONE);
                }

            }
        });
        add_subject_name.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                // Kept apart from selected_subjects; validateUserInputs stores this string as the
                // subject name for the new class.
                add_sub_subjects = StringUtil.join(strings, ",");


            }
        });
        spinner_batches_name.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                // A comma-joined string of chosen batch names. validateUserInputs splits it again
                // to match batch ids.
                batches_name = StringUtil.join(strings, ",");


            }
        });
        spinner_classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> batchNames = new ArrayList<>();
                // Index i lines up with classNameList, whose entry 0 is the "Select Class"
                // placeholder. Choosing it matches no class, so the batch spinner is emptied.
                className = classNameList.get(i);
                for (ClasswithbatchdataItem classWithBatchData : classWithBatchResponseList) {
                    if (className.equals(classWithBatchData.getClassName())) {
                        // Replaced by the chosen class's batches, which validateUserInputs later
                        // matches against the selected names. If two classes share a name, the
                        // names of both are listed, but only the last one's items stay here.
                        batchDataItemList = classWithBatchData.getBatchData();

                        for (BatchDataItem batchDataItem : batchDataItemList) {

                            batchNames.add(batchDataItem.getBatchName());
                        }
                    }
                }
                spinner_batches_name.setItems(batchNames);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        staff_user_pic.setOnClickListener(this);
        // Both requests are asynchronous; the spinners stay empty until the responses arrive.
        getSubjectData();
        getBatchData();
    }

    private void getBatchData() {
        String url = "https://www.tuition-hub.example/index.php/ApiData/Classapi/getclassbatches/?center_token=" + token;
        // The placeholder is inserted before the response is handled, so class names from the
        // server start at index 1.
        classNameList = new ArrayList<>();
        classNameList.add(0, "Select Class");
        Log.d("getSubjectData: ", url);
        // Sent as PATCH with no body; the center token travels in the query string.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.PATCH, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("category_data_response", response.toString());
                        ClassWithBatchResponse classWithBatchResponse = new Gson().fromJson(response.toString(), ClassWithBatchResponse.class);
                        classWithBatchResponseList = classWithBatchResponse.getClasswithbatchdata();
                        // With no classes returned, the whole existing-batch section is hidden and
                        // spinner_classes gets no adapter.
                        if (classWithBatchResponseList != null && classWithBatchResponseList.size() != 0) {
                            old_batch_layout.setVisibility(View.VISIBLE);
                            for (ClasswithbatchdataItem classWithBatchData : classWithBatchResponseList) {
                                classNameList.add(classWithBatchData.getClassName());
                            }
                            // getContext() is null once the fragment is detached, so the adapter
                            // is built only while it is still attached.
                            if (getContext() != null) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, classNameList);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_classes.setAdapter(dataAdapter);
                            }

                        } else {
                            old_batch_layout.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("category_response_error", error.toString());

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void getSubjectData() {
        String url = "https://www.tuition-hub.example/index.php/ApiData/Classapi/getteachersubjects/?center_token=" + token + "&user_type=" + user_type;
        items = new ArrayList<>();
        subjectList = new ArrayList<>();
        Log.d("getSubjectData: ", url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.PATCH, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("category_data_response", response.toString());
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.toString());
                            // getString throws JSONException when "subjects" is missing; the catch
                            // then skips the status check and the spinners stay empty.
                            String subjects = object.getString("subjects");

                            int status = object.getInt("status");
                            if (status == 1) {

                                // A response of "Math,Physics" gives the options [Math, Physics,
                                // Others]. "Others" is always appended last and enables free-text
                                // entry.
                                String[] subjectNames = subjects.split(",");
                                List<String> subjectOptions = new ArrayList<>();
                                Collections.addAll(subjectOptions, subjectNames);
                                subjectOptions.add(subjectOptions.size(),"Others");
                                // Both multi-select spinners get the same list object.
                                spinner_subject_name.setItems(subjectOptions);
                                add_subject_name.setItems(subjectOptions);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("category_response_error", error.toString());

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast at attach time so the later calls to mListener.onNextPressed and
            // onBackPressed cannot hit a host that lacks them.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the activity. Any click reaching
        // onClick after this would find mListener null.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached only while the fragment is resumed and removed in onPause, so
        // taps during a transition are ignored. The picture listener is set once in init instead.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        staffAddNewClass.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
        staffAddNewClass.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                // The staff data is written and the host is told only when every check in isValid
                // passes.
                if (isValid()) {
                    validateUserInputs();
                }

                break;
            case R.id.staff_user_pic:
                selectImages();
                break;
            case R.id.previous_button:
                // Navigation is left to the host activity through the listener.
                mListener.onBackPressed(this);
                break;
            case R.id.staffAddNewClass:
                new_batch_layout.setVisibility(View.VISIBLE);
                break;


        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Index i matches teaching_type. Exactly one of the teaching and department sections is
        // visible at a time.
        teach_type = teaching_type[i];
        if (teach_type.equals("Teaching")) {
            teaching_layout.setVisibility(View.VISIBLE);
            department_layout.setVisibility(View.GONE);
        } else if (teach_type.equals("Non-Teaching")) {
            teaching_layout.setVisibility(View.GONE);
            department_layout.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any sticky AddBatchNotification posted while
        // AddBatchTimingActivity was in front, because sticky events reach a subscriber as soon as
        // it registers.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering stops events while the fragment is hidden. The sticky copy stays on the
        // bus until onEvent removes it.
        bus.unregister(this);
    }
    /**
     * Runs on the main thread, so the adapter and addStaffData can be updated directly here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddBatchTimingActivity.AddBatchNotification message) {
        // The position flag is read from the bus's stored sticky copy, while the field values come
        // from the delivered message.
        AddBatchTimingActivity.AddBatchNotification sticky = EventBus.getDefault().getStickyEvent(AddBatchTimingActivity.AddBatchNotification.class);
        if (sticky != null) {
            // A non-negative position edits an existing row with set, which throws if the position
            // is not already in addSubjectList1. A negative position appends a new row.
            if (sticky.position >= 0) {
                addSubjectList1.set(sticky.position, new AddSubject(message.addSubject.getSubjectName(),message.addSubject.getSubjectTime(),
                        message.addSubject.getWeekDays(),message.addSubject.getFees(), message.addSubject.getCurrency(), message.addSubject.getPayment_cycle(),
                        message.addSubject.getClass_type(), message.addSubject.getOther_platform(),message.addSubject.getLink(),
                        message.addSubject.getStart_date(),message.addSubject.getEnd_date(), responseItemList, responseItemList1));
                // The whole list is pushed to addStaffData after each change, so it always matches
                // what the adapter shows.
                addStaffData.setAddSubjectList(addSubjectList1);
                addStudentAdapter.notifyList(addSubjectList1);
                Log.d("event data", "onMessageEvent: " + message.addSubject.getSubjectName().toString());
                // Removing the sticky event stops the same row from being applied again on the
                // next onStart.
                EventBus.getDefault().removeStickyEvent(sticky);
            } else {
                addSubjectList1.add(new AddSubject(message.addSubject.getSubjectName(),message.addSubject.getSubjectTime(),
                        message.addSubject.getWeekDays(),message.addSubject.getFees(), message.addSubject.getCurrency(), message.addSubject.getPayment_cycle(),
                        message.addSubject.getClass_type(), message.addSubject.getOther_platform(),message.addSubject.getLink(),
                        message.addSubject.getStart_date(),message.addSubject.getEnd_date(), responseItemList, responseItemList1));
                addStaffData.setAddSubjectList(addSubjectList1);
                addStudentAdapter.notifyList(addSubjectList1);
                Log.d("event data", "onMessageEvent: " + message.addSubject.getSubjectName().toString());
                EventBus.getDefault().removeStickyEvent(sticky);
            }

        }

    }

    private void validateUserInputs() {
        List<String> batchIds = new ArrayList<>();
        List<String> batchNames = new ArrayList<>();

        // Every value is copied into addStaffData before onNextPressed, so the host sees complete
        // data for this step.
        addStaffData.setExperience(tvMin.getText().toString());
        addStaffData.setStaff_type(teach_type);
        addStaffData.setClassName(add_class_name.getText().toString().trim());
        addStaffData.setSubjectName(add_sub_subjects);
        // Free text replaces the selection only when "Others" is the sole choice; a mixed
        // selection such as "Math,Others" is stored as that joined string.
        if(selected_subjects.equals("Others")){
            addStaffData.setStaff_classes(enter_subject_name.getText().toString());
        }else {
            addStaffData.setStaff_classes(selected_subjects);
        }


        // Batch fields are set only for teaching staff; for non-teaching staff they keep whatever
        // they held before.
        if (teach_type.equals("Teaching")) {
            if (batchDataItemList.size() != 0) {
                for (BatchDataItem batchDataItem : batchDataItemList) {

                    // batches_name is the comma-joined spinner selection, so each batch of the
                    // class is tested against the names in that string.
                    if (Arrays.asList(batches_name.split(",")).contains(batchDataItem.getBatchName())) {

                        batchIds.add(batchDataItem.getId());
                        batchNames.add(batchDataItem.getBatchName());
                    }
                    // The joins are recomputed on every pass, and only the result after the last
                    // batch is kept. Example: selected "Morning,Evening" against batches
                    // Morning(3), Noon(4), Evening(5) gives batch_id "3,5" and batchesless_name
                    // "Morning,Evening".
                    batch_id = StringUtil.join(batchIds, ",");
                    batchesless_name = StringUtil.join(batchNames, ",");
                }

                addStaffData.setBatch_name(batchesless_name);
                addStaffData.setStaff_batches(batch_id);
            } else {
                // With no batches loaded for the chosen class, the values from any earlier run are
                // stored again, or null if none was made.
                addStaffData.setBatch_name(batchesless_name);
                addStaffData.setStaff_batches(batch_id);
            }

        }
        // The department and picture file are set for both staff types; depart_type stays "" until
        // the department spinner fires.
        addStaffData.setStaff_department(depart_type);
        addStaffData.setFile(file);
        // Called last, so control passes to the host only after addStaffData is filled.
        mListener.onNextPressed(this);

    }

    private boolean isValid() {
        // Only the first else-if whose condition holds gets to check anything, so order decides
        // which rule applies. Example: experience 5, subjects "Math", one added batch row and an
        // empty class name stops at "Enter Class Name"; the existing-class checks further down are
        // then never reached.
        if (teach_type.equals("Teaching")) {
            if (tvMin.getText().toString().equals("0")) {
                Toast.makeText(getActivity(), "Please select Experience", Toast.LENGTH_SHORT).show();
                return false;
            } else if (selected_subjects.equals("")) {
                Toast.makeText(getActivity(), "Please select Subjects", Toast.LENGTH_SHORT).show();
                return false;
            } else if (selected_subjects.equals("Others")) {
                if (enter_subject_name.getText().length() == 0) {
                    enter_subject_name.setError("Enter Subjects");
                    return false;
                }
            }else if (addSubjectList1.size() != 0) {
                if (add_class_name.getText().length() == 0) {
                    add_class_name.setError("Enter Class Name");
                    return false;
                }
            }  else if (add_class_name.getText().length() != 0) {
                if (addSubjectList1.size() == 0) {
                    Toast.makeText(getActivity(), "Add batch please", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (selected_subjects.equals("Others")) {
                if (enter_subject_name.getText().length() == 0) {
                    enter_subject_name.setError("Enter Subjects");
                    return false;
                }
            } else if (classWithBatchResponseList != null && classWithBatchResponseList.size() != 0) {
                // A real class chosen with no batches ticked is rejected; leaving "Select Class"
                // passes this check.
                if (!className.equalsIgnoreCase("Select Class")) {
                    if (batches_name.equals("")) {
                        Toast.makeText(getActivity(), "Select Batches", Toast.LENGTH_SHORT).show();
                        return false;

                    }

                }
            } else if (!batches_name.equals("")) {
                // Reached only when the server returned no classes and yet a batch string is set.
                // The class must not still be the placeholder.
                if (className.equals("Select Class")) {
                    Toast.makeText(getActivity(), "Select Class", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else if (teach_type.equals("Non-Teaching")) {
            // Non-teaching staff need only a non-zero experience. Any other teach_type value falls
            // through to true.
            if (tvMin.getText().toString().equals("0")) {
                Toast.makeText(getActivity(), "Please select Experience", Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        return true;
    }

    private void selectImages() {


        // Builds a custom dialog whose list offers Camera, Gallery and Cancel in the order of
        // dialog_tittle.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.aleart_dialog_layout, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        //set custom layout to AlertDialog Builder
        dialogBuilder.setView(customView);
        //create the dialog box and show it
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        listView = customView.findViewById(R.id.dialog_item_list);
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < dialog_tittle.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", dialog_tittle[i]);
            // The drawable id is stored as a string; SimpleAdapter turns a string bound to an
            // ImageView back into a resource id, so the icon shows.
            map.put("image", "" + dialog_image[i]);
            list.add(map);
        }
        final String[] from = {"name", "image"};
        int[] to = {R.id.dialog_text, R.id.dilog_icon};
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), list, R.layout.dialog_card_layout, from, to);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("name", dialog_tittle[i]);


                // userChoosenTask is recorded before the permission result is known, so
                // onRequestPermissionsResult can resume the same choice after a grant.
                boolean result = Utility.checkPermission(getContext());
                if (dialog_tittle[i].equals("Camera")) {
                    userChoosenTask = "Camera";
                    // Without permission the dialog still closes, and the intent starts only if
                    // the permission callback later reports a grant.
                    if (result)
                        cameraIntent();
                    dialog.dismiss();
                } else if (dialog_tittle[i].equals("Gallery")) {
                    userChoosenTask = "Gallery";
                    if (result)
                        galleryIntent();
                    dialog.dismiss();
                } else if (dialog_tittle[i].equals("Cancel")) {
                    dialog.dismiss();
                }


            }
        });
        final ImageView dialog_close = customView.findViewById(R.id.dialog_close);


        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch reads from filePath, which cameraIntent set to the MediaStore entry
        // the camera wrote into, so cameraIntent must have run first in this instance.
        if (requestCode == CAMERA_REQUEST) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(FacebookSdk.getApplicationContext()
                        .getContentResolver(), filePath);
                // The content URI is turned into a file-system path so a File can be attached to
                // addStaffData.
                _filePath = Utils.getRealPathFromURIForImages((AppCompatActivity) getActivity(), filePath);
                file = new File(_filePath);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == RESULT_BANNER_PIC && data != null) {
            // For a gallery pick the chosen URI replaces filePath, and FileUtils resolves a file
            // path for it.
            filePath = data.getData();
            _filePath = FileUtils.getPath(getContext(), data.getData());
            file = new File(_filePath);
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        }

        // _filePath keeps its last value, so the preview is redrawn from the most recent picture
        // whenever any result arrives.
        if (_filePath != null) {
            staff_user_pic.setImageBitmap(getImageAngle(_filePath));
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a new temp file under a ".temp" folder in
     * external storage, sets the file field to it, and returns a file URI for it.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        try {
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
            root.mkdir();

            file = File.createTempFile("profile", ".jpg", root);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] byteArray = bytes.toByteArray();


            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteArray);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the temp file could not be created, file keeps its earlier value and the URI points
        // there.
        return Uri.fromFile(file);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_MULTIPLE_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the action chosen in the dialog once the first permission is granted; a
                // denial does nothing.
                if (userChoosenTask.equals("Camera"))
                    cameraIntent();

                else if (userChoosenTask.equals("Gallery"))
                    galleryIntent();


            }
        }
    }

    /**
     * Single-image picker over any image type. The result returns under RESULT_BANNER_PIC with the
     * chosen URI in data.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Images"), RESULT_BANNER_PIC);
    }

    private void cameraIntent() {
        // Inserting an empty MediaStore row yields a URI for the camera to write the full-size
        // photo into; passing it as EXTRA_OUTPUT means the result intent carries no image.
        values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");

        filePath = FacebookSdk.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(intent, CAMERA_REQUEST);

    }


    /**
     * The bitmap is decoded from the _filePath field, while EXIF is read from photoPath; the only
     * caller passes _filePath, so both refer to the same file.
     */
    Bitmap getImageAngle(String photoPath) {
        Utils.GetMimeType(FacebookSdk.getApplicationContext(), filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes at a quarter of each dimension, for example 4000x3000 becomes
        // 1000x750, which keeps the preview's memory small.
        options.inSampleSize = 4;
        options.inPurgeable = true;
        Bitmap result = BitmapFactory.decodeFile(_filePath, options);
        bm = result;
        // If reading EXIF fails, the exception is logged and the unrotated decoded bitmap is
        // returned.
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the rotated orientations get a new bitmap; others keep the decoded one
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // A 90 or 270 degree turn swaps width and height, so 1000x750 becomes
                    // 750x1000.
                    result = rotateImage(bm, 90);
                    Log.e("angle", "90");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = rotateImage(bm, 180);
                    Log.e("angle", "180");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = rotateImage(bm, 270);
                    Log.e("angle", "270");
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    Log.e("normal", "normal");
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Returns a new bitmap drawn from the source through a rotation matrix, with filtering on for
     * smoother edges; the source bitmap is left as it was.
     */
    public Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Implemented by the host activity: onNextPressed is called after addStaffData is filled, and
     * onBackPressed is called from the Previous button.
     */
    public interface OnFragmentInteractionListener {

        void onNextPressed(Fragment fragment);

        void onBackPressed(Fragment fragment);
    }


}
