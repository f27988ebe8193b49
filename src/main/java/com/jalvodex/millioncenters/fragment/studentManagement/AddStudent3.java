/*
 * Collects the class, batch and subject details of one step of a multi-step student-adding flow
 * into a shared AddStudentModel, then hands control back to the host through
 * OnFragmentInteractionListener. On view creation it queues two Volley requests: one loads classes
 * with their batches into two linked spinners, and one loads subject names into a multi-select
 * spinner. A radio group switches between picking an existing class and batch, or typing a new
 * class and adding subjects through AddBatchTimingActivity. Subjects come back as sticky EventBus
 * events handled in onEvent. The Next button runs isValid, then validateUserInputs, then writes
 * subjects, amount and payment cycle before calling onNextPressed.
 */
package com.jalvodex.millioncenters.fragment.studentManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.AddBatchTimingActivity;
import com.jalvodex.millioncenters.adapter.AddStudentAdapter;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.model.AddStudentModel;
import com.jalvodex.millioncenters.model.AddSubject;
import com.jalvodex.millioncenters.model.BatchData;
import com.jalvodex.millioncenters.model.classWithBatch.BatchDataItem;
import com.jalvodex.millioncenters.model.classWithBatch.ClassWithBatchResponse;
import com.jalvodex.millioncenters.model.classWithBatch.ClasswithbatchdataItem;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class AddStudent3 extends Fragment implements View.OnClickListener  {
    private OnFragmentInteractionListener mListener;
    Button nextButton,previousButton,add_SubjectButton;
    /**
     * Static, so every instance of this fragment shares one model. newInstance must have set it
     * before onCreateView runs, since onCreateView writes the batch type into it straight away.
     */
    private static AddStudentModel addStudentModel;
    MultipleSelectionSpinner spinner_add_subject;
    /**
     * Comma-joined names from the subject spinner. It is exactly "Others" only when that is the
     * one entry picked.
     */
    String selected_subjects="";
    RadioGroup radioGroup;
    LinearLayout old_batch_layout,new_batch_layout,subject_layout;
    EditText add_class_name,enter_subject_name;
    /**
     * batches_name holds the batch picked in the batch spinner and is reset to "" whenever the
     * class changes. batch_id is built in validateUserInputs.
     */
    String className,batches_name="",batch_id,batchesless_name;
    AddStudentAdapter addStudentAdapter;
    RecyclerView addbatch_recyclerView;
    String fee="",payment_cycle="";
    /**
     * True while radioButton2 (new class) is checked and false for radioButton1 (existing class).
     * It decides which checks isValid runs.
     */
    boolean  oldDataFlag=false;
    Spinner spinner_assign_classes,spinner_assign_batches;
    List<String> items,classNameList,batchItems;
    List<BatchData> batchDataList;
    List<BatchDataItem> batchDataItemList;
    List<ClasswithbatchdataItem> classWithBatchResponseList;
    /**
     * addSubjectList is the empty list the adapter starts with. addSubjectList1 gathers the
     * subjects received in onEvent and is the list later passed to the adapter and the model.
     */
    List<AddSubject> addSubjectList,addSubjectList1;
    List<ResponseItem> responseItemList,responseItemList1;
    /**
     * Nothing is put into fragment arguments. The model is only stored in the static field, so a
     * fragment recreated by the system sees whatever model was stored last.
     */
    public static AddStudent3 newInstance(AddStudentModel addStudentModel) {
        AddStudent3 fragment = new AddStudent3();
        AddStudent3.addStudentModel =addStudentModel;
        return fragment;
    }
    public AddStudent3() {
        // Required empty public constructor
    }
    String user_type;
    String token;
    EventBus bus;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_add_student3, container, false);
        user_type = QuickstartPreferences.getUserType(getActivity());
        token = QuickstartPreferences.getUserToken(getActivity());
        bus=EventBus.getDefault();
        responseItemList=new ArrayList<>();
        responseItemList1=new ArrayList<>();
        // Both requests run asynchronously. Their callbacks write into spinners that are looked up
        // further down, so the views are in place before any response can be delivered on the main
        // thread.
        getBatchData();
        getSubjectData();
        batchDataItemList=new ArrayList<>();
        addSubjectList=new ArrayList<>();
        addSubjectList1=new ArrayList<>();
        enter_subject_name=view.findViewById(R.id.enter_subject_name);
        subject_layout=view.findViewById(R.id.subject_layout);
        nextButton=view.findViewById(R.id.next_button);
        new_batch_layout=view.findViewById(R.id.new_batch_layout);
        old_batch_layout=view.findViewById(R.id.old_batch_layout);
        add_class_name=view.findViewById(R.id.add_class_name);
        spinner_add_subject=view.findViewById(R.id.spinner_add_subject);
        add_SubjectButton=view.findViewById(R.id.add_Subject_button);
        previousButton=view.findViewById(R.id.previous_button);
        spinner_assign_batches=view.findViewById(R.id.spinner_assign_batches);
        spinner_assign_classes=view.findViewById(R.id.spinner_assign_classes);
        radioGroup=view.findViewById(R.id.radioGroup);
        // Matches the initial state, where the existing-class layout is in use, before the radio
        // group reports any change.
        addStudentModel.setBatchType(false);
        //add recyclerview for add batch details starts here
        addbatch_recyclerView=view.findViewById(R.id.addbatch_recyclerView);
        addbatch_recyclerView.setHasFixedSize(true);
        addbatch_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        addbatch_recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter starts on the empty addSubjectList. onEvent later swaps in addSubjectList1
        // through notifyList.
        addStudentAdapter = new AddStudentAdapter(getActivity(), addSubjectList,1);
        addbatch_recyclerView.setAdapter(addStudentAdapter);
        //add recyclerview end here
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("Radio123", String.valueOf(radioGroup.getCheckedRadioButtonId()));
                // radioButton1 shows the existing-class layout. radioButton2 shows the new-class
                // layout. Each branch keeps oldDataFlag and the model's batch type in step with
                // the visible layout.
                switch (checkedId)
                {
                    case R.id.radioButton1:
                        oldDataFlag=false;
                        old_batch_layout.setVisibility(View.VISIBLE);
                        new_batch_layout.setVisibility(View.GONE);
                        addStudentModel.setBatchType(false);
                        break;
                    case R.id.radioButton2:
                        oldDataFlag=true;
                        old_batch_layout.setVisibility(View.GONE);
                        new_batch_layout.setVisibility(View.VISIBLE);
                        addStudentModel.setBatchType(true);
                        break;
                }
            }
        });
        add_SubjectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subject and batch timing screen. Entries of the AddBatchNotification
                // type that the activity declares are received here in onEvent.
                startActivity(new Intent(getActivity(), AddBatchTimingActivity.class)
                        .putExtra("student","Addstudent"));

            }
        });
        spinner_add_subject.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {
            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                // Worked example: picking Math and Others gives "Math,Others". That string neither
                // equals "Others" nor lacks it, so the typed-subject layout keeps whatever
                // visibility it had. Picking only Others shows it, and any pick without Others
                // hides it.
                selected_subjects=StringUtil.join(strings,",");
                if(selected_subjects.equals("Others"))
                {
                    subject_layout.setVisibility(View.VISIBLE);
                }
                else if(!selected_subjects.contains("Others"))
                {
                    subject_layout.setVisibility(View.GONE);
                }

            }

        });
        spinner_assign_batches.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes batchDataItemList, which is the same list that backs the
                // batch adapter installed by the class spinner. The two therefore stay aligned.
                batches_name= batchDataItemList.get(position).getBatchName();
                fee= batchDataItemList.get(position).getFee();
                payment_cycle= batchDataItemList.get(position).getPayment_cycle();
                Log.d("TAG", "onItemSelected: "+fee);
                Log.d("TAG", "onItemSelected: "+payment_cycle);
                // The fee and cycle of the chosen batch go into the model at once. onClick writes
                // them again from the same fields before moving on.
                addStudentModel.setAmount(fee);
                addStudentModel.setPayment_cycle(payment_cycle);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_assign_classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                batchItems=new ArrayList<>();
                // The name is read at the chosen position, then the whole list is scanned for that
                // name. When two classes share a name, the batches of the last match are used.
                className= classWithBatchResponseList.get(position).getClassName();
                for (ClasswithbatchdataItem classWithBatchData : classWithBatchResponseList) {
                    if(className.equals(classWithBatchData.getClassName()))
                    {
                        batchDataItemList= classWithBatchData.getBatchData();
                    }
                }
                // Clearing the batch name forces a fresh batch choice for the new class before
                // isValid passes.
                batches_name="";
                // Each class change builds a new adapter over the batches of that class. The
                // spinner shows each item's toString.
                ArrayAdapter<BatchDataItem> batchAdapter = new ArrayAdapter<BatchDataItem>(getContext(), android.R.layout.simple_spinner_item, batchDataItemList);
                batchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_assign_batches.setAdapter(batchAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void getBatchData() {
        // classNameList is filled here, but the class spinner is given the parsed response list
        // instead.
        classNameList=new ArrayList<>();
        classNameList.add(0,"Select Class");
        Log.d("getSubjectData: ", "https://www.tutor-hub.example/index.php/ApiData/Classapi/getclassbatches/");
        // Sends a PATCH with no body. The center token travels as a query parameter.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PATCH,
                "https://www.tutor-hub.example/index.php/ApiData/Classapi/getclassbatches/?center_token="+token, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("category_data_response", response.toString());
                        Gson gson = new Gson();
                        // Gson maps the whole response onto ClassWithBatchResponse. Only its
                        // class-with-batch list is used.
                        ClassWithBatchResponse classWithBatchResponse = gson.fromJson(response.toString(), ClassWithBatchResponse.class);
                        classWithBatchResponseList=classWithBatchResponse.getClasswithbatchdata();
                        // A missing or empty class list hides the existing-class layout, so the
                        // user is left with the new-class path.
                        if(classWithBatchResponseList!=null&&classWithBatchResponseList.size()!=0) {

                            old_batch_layout.setVisibility(View.VISIBLE);
                            // getContext returns null once the fragment is detached. In that case
                            // the response is dropped rather than used to build an adapter.
                            if(getContext()!=null) {
                                ArrayAdapter<ClasswithbatchdataItem> classAdapter = new ArrayAdapter<ClasswithbatchdataItem>(getContext(), android.R.layout.simple_spinner_item, classWithBatchResponseList);
                                classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_assign_classes.setAdapter(classAdapter);
                            }
                        }else
                        {
                            old_batch_layout.setVisibility(View.GONE);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The class spinner then stays without an adapter, and
                // classWithBatchResponseList stays unset.
                Log.d("category_response_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
    private  void getSubjectData()
    {
        items=new ArrayList<>();
        Log.d("getSubjectData: ", "https://www.tutor-hub.example/index.php/ApiData/Classapi/getteachersubjects/?user_type="+user_type);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PATCH,
                "https://www.tutor-hub.example/index.php/ApiData/Classapi/getteachersubjects/?center_token="+token+"&user_type="+user_type, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("category_data_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // A missing "subjects" or "status" key throws a JSONException. That is
                            // caught below, so the spinner gets no items.
                            String subjectString=jsonObject.getString("subjects");
                            int status=jsonObject.getInt("status");
                            if(status==1) {
                                // Worked example: "Math,Physics" splits into [Math, Physics], and
                                // "Others" is appended to give [Math, Physics, Others]. Any status
                                // other than 1 leaves the spinner untouched.
                                String subjectNames[] = subjectString.split(",");
                                List<String> list = new ArrayList<String>();
                                Collections.addAll(list,subjectNames);
                                list.add(list.size(),"Others");
                                spinner_add_subject.setItems(list);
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
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // bus is assigned in onCreateView, which runs before onStart. Registering also delivers
        // any sticky AddBatchNotification still held by the bus.
        bus.register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        // While the fragment is stopped, no events reach it. A sticky event posted meanwhile is
        // delivered when onStart registers again.
        bus.unregister(this);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddBatchTimingActivity.AddBatchNotification message)  {
        // The handler reads the sticky event from the default bus, and copies field values from
        // the delivered message. If no sticky event is held, nothing changes.
        AddBatchTimingActivity.AddBatchNotification event = EventBus.getDefault().getStickyEvent(AddBatchTimingActivity.AddBatchNotification.class);
        if (event != null) {
            // A position of zero or more replaces the subject at that index in addSubjectList1.
            // The index must already exist in the list, or set throws IndexOutOfBoundsException.
            if(event.position>=0) {
                add_SubjectButton.setVisibility(View.GONE);
                // Each AddSubject is given this fragment's responseItemList and responseItemList1,
                // which onCreateView creates empty.
                addSubjectList1.set(event.position,new AddSubject(message.addSubject.getSubjectName(),
                        message.addSubject.getSubjectTime(), message.addSubject.getWeekDays(),message.addSubject.getFees(),
                        message.addSubject.getCurrency(),message.addSubject.getPayment_cycle(),message.addSubject.getClass_type(),
                        message.addSubject.getOther_platform(),message.addSubject.getLink(),
                        message.addSubject.getStart_date(),message.addSubject.getEnd_date(),responseItemList,responseItemList1));
                addStudentModel.setAddSubjectList(addSubjectList1);
                addStudentAdapter.notifyList(addSubjectList1);
                Log.d("paymet", "paymenyCycle: " + addStudentModel.getAddSubjectList().get(0).getPayment_cycle());
                Log.d("paymet", "paymentFee: " + addStudentModel.getAddSubjectList().get(0).getFees());
                Log.d("event data", "addBatch: " + message.addSubject.getSubjectName().toString());
                // Fee and cycle always come from the first subject in the list, not the one just
                // received. After two adds, for example, the first subject's fee is kept.
                fee=addStudentModel.getAddSubjectList().get(0).getFees();
                payment_cycle=addStudentModel.getAddSubjectList().get(0).getPayment_cycle();
                Log.d("paymet", "paymenyCycle1: " + payment_cycle);
                Log.d("paymet", "paymentFee1: " + fee);
                // Removing the sticky event stops the next onStart registration from delivering it
                // again, which would apply the same subject a second time.
                EventBus.getDefault().removeStickyEvent(event);
            }
            else {
                // A negative position appends a new subject. Hiding the add button here means this
                // fragment cannot open the timing screen again.
                add_SubjectButton.setVisibility(View.GONE);
                addSubjectList1.add(new AddSubject(message.addSubject.getSubjectName(),
                        message.addSubject.getSubjectTime(), message.addSubject.getWeekDays(),message.addSubject.getFees(),
                        message.addSubject.getCurrency(),message.addSubject.getPayment_cycle(),message.addSubject.getClass_type(),
                        message.addSubject.getOther_platform(),message.addSubject.getLink(),
                        message.addSubject.getStart_date(),message.addSubject.getEnd_date(),responseItemList,responseItemList1));
                addStudentModel.setAddSubjectList(addSubjectList1);
                addStudentAdapter.notifyList(addSubjectList1);
                fee=addStudentModel.getAddSubjectList().get(0).getFees();
                payment_cycle=addStudentModel.getAddSubjectList().get(0).getPayment_cycle();
                Log.d("paymet", "paymenyCycle: " + payment_cycle);
                Log.d("paymet", "paymentFee: " + fee);
                Log.d("event data", "onMessageEvent: " + message.addSubject.getSubjectName().toString());
                EventBus.getDefault().removeStickyEvent(event);
            }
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
        // Click listeners are attached only while the fragment is resumed and removed in onPause.
        // Taps therefore never reach mListener outside that window.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

    }

    @Override
    public void onPause() {

        super.onPause();
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:{
                // Nothing is written to the model unless every check in isValid passes.
                if(isValid()) {
                    // validateUserInputs copies batch and class data into the model. The subjects,
                    // amount and payment cycle below are set before onNextPressed is called.
                    validateUserInputs();
                    // Only a lone "Others" pick is replaced by the typed subject name. A mixed
                    // pick such as "Math,Others" is stored as that joined string.
                    if(selected_subjects.equals("Others"))
                    {
                        addStudentModel.setSubjects(enter_subject_name.getText().toString().trim());
                    }
                    else
                    {
                        addStudentModel.setSubjects(selected_subjects);
                    }
                    Log.d("paymet", "paymenyCycleClick: " + payment_cycle);
                    Log.d("paymet", "paymentFeeClick: " + fee);
                    // This overwrites the model's amount and cycle with whichever source last set
                    // the fields: the batch spinner, or the first subject from onEvent.
                    addStudentModel.setAmount(fee);
                    addStudentModel.setPayment_cycle(payment_cycle);
                    mListener.onNextPressed(AddStudent3.this);
                }
                break;
            }
            case R.id.previous_button:{
                // Going back skips validation and leaves the model as it is.
                mListener.onBackPressed(AddStudent3.this);
                break;
            }


        }
        
    }
    private void validateUserInputs(){
        List<Integer> batchIdsArray = new ArrayList<>();
        List<String> batchNameArray = new ArrayList<>();
        // With no batches in the list, batch_id keeps its earlier value, which is null if no batch
        // has ever been matched.
        if (batchDataItemList.size()!=0) {
            for (BatchDataItem batchDataItem : batchDataItemList) {
                // batches_name is the one batch picked in the spinner, so only a batch of exactly
                // that name matches; "Batch 1" does not match "Batch 10".
                if (batches_name.equals(batchDataItem.getBatchName())) {
                    // Integer.valueOf throws NumberFormatException when a batch id is not numeric.
                    batchIdsArray.add(Integer.valueOf(batchDataItem.getId()));
                    batchNameArray.add(batchDataItem.getBatchName());
                }
                // The join is recomputed on every pass, so the value left after the loop covers
                // all matches. One match with id 12 gives "12".
                batch_id = StringUtil.join(batchIdsArray, ",");
                batchesless_name = StringUtil.join(batchNameArray, ",");
            }
            // Despite the setter's name, the model receives the joined batch ids, not batch names.
            addStudentModel.setBatch_name(batch_id);
        }
        else
        {
            addStudentModel.setBatch_name(batch_id);
        }
        // The typed class name and the chosen old class and batch are all copied whatever the
        // mode. The model's batch type flag tells them apart.
        addStudentModel.setClassName(add_class_name.getText().toString());
        addStudentModel.setOldClassName(className);
        addStudentModel.setOldBatchName(batches_name);
    }
    /**
     * Worked example: "a,b," becomes "a,b". An empty string makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String str) {
        return str.substring(0,str.length()-1);
    }
    /**
     * Checks the inputs of the selected batch mode and shows an error if one is missing.
     *
     * @return the boolean
     */
    private boolean isValid() {
        // Existing-class mode needs a class other than the "Select Class" text and a non-empty
        // batch name. A toast names the first missing value.
        if(!oldDataFlag){
            if("Select Class".equals(className)){
                Toast.makeText(getActivity(), "Select Class", Toast.LENGTH_SHORT).show();
                return false;
            }
            Log.d("TAG", "isValid: "+batches_name);
            if(batches_name.equals("")){
                Toast.makeText(getActivity(), "Select Batches", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // New-class mode needs a class name, a typed subject when only Others is picked, and at
        // least one subject received through onEvent.
        if(oldDataFlag){
            // setError marks the field itself instead of showing a toast, and the check stops at
            // the first empty field.
            if (add_class_name.getText().length()==0){
                add_class_name.setError("Enter Class Name");
                return false;
            }
            if(selected_subjects.equals("Others")){
                if (enter_subject_name.getText().length()==0){
                    enter_subject_name.setError("Enter Subjects");
                    return false;
                }
            }
            // The class name is already known to be non-empty at this point, so this check only
            // rejects an empty subject list.
            if(add_class_name.getText().length()!=0&&addSubjectList1.size()==0){
                Toast.makeText(getActivity(), "Add batch please", Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        return true;
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by the Previous button without any validation.
         */
        void onBackPressed(Fragment currentFragment);
        /**
         * Called by the Next button only after isValid passes and the model has been filled.
         */
        void onNextPressed(Fragment currentFragment);
    }
}
