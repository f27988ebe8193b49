/*
 * First step of a batch-creation flow: it loads the center's classes into a spinner, copies the
 * chosen class's subject and name into two text fields, and on Next writes the class name, subject
 * and class token into the shared AddBatchModel before asking the host activity to move on.
 * onAttach requires the host to implement OnFragmentInteractionListener and also keeps it as
 * mActivity, which setAdapter uses to build the spinner adapter. The class list is fetched once
 * per view creation with Volley and parsed with Gson. The Next click listener is attached only
 * while the fragment is resumed.
 */
package com.jalvodex.millioncenters.fragment.batchManagement;

import android.content.Context;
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
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.AddBatchModel;
import com.jalvodex.millioncenters.model.AddClassModel;
import com.jalvodex.millioncenters.model.selectClassModel.ClassSelectResponse;
import com.jalvodex.millioncenters.model.selectClassModel.ResponseItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnClickListener itself so the same listener object can be attached in onResume and
 * removed in onPause.
 */
public class AddBatch1 extends Fragment implements View.OnClickListener {

    EditText enter_subject_name;
    AppCompatEditText add_subject_name;
    Button nextButton;
    AppCompatActivity mActivity;
    LinearLayout subject_layout;
    AppCompatSpinner add_class_name;
    String token,user_type,selected_subjects;
    private OnFragmentInteractionListener mListener;

    List<String> itemslist, items;
    /**
     * addBatchModel is set only through newInstance and is not stored in the fragment arguments;
     * it is the shared object this step fills in.
     */
    private static AddClassModel addClassModel;
    AddBatchModel addBatchModel;
    String classTypeValue ="";
    /**
     * Stays "" until a spinner item is selected, so it is still empty when the class list is empty
     * or failed to load.
     */
    String classToken = "";
    private Spinner classTypeSpinner;
    private List<String> classTypeList;

    public AddBatch1() {
        // Required empty public constructor
    }

    /**
     * Hands in the model this step writes to; validateUserInputs uses it, so the fragment is meant
     * to be created through this factory.
     */
    public static AddBatch1 newInstance(AddBatchModel addBatchModel) {
        AddBatch1 addBatch1Fragment = new AddBatch1();
        addBatch1Fragment.addBatchModel = addBatchModel;
        return addBatch1Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_batch1, container, false);

        init(view);

        // Read before getSubjectData because the request URL needs the center token.
        token = QuickstartPreferences.getUserToken(getActivity());
        user_type = QuickstartPreferences.getUserType(getActivity());

        getSubjectData();

        // Looked up here rather than in init; onCreateView always runs before onResume, so the
        // button exists when its listener is attached.
        nextButton = view.findViewById(R.id.next_button);
        return view;
    }

    private void init(View view) {
        add_class_name = view.findViewById(R.id.add_class_name);
        add_subject_name = view.findViewById(R.id.add_subject_name);
        enter_subject_name = view.findViewById(R.id.enter_subject_name);
        subject_layout =  view.findViewById(R.id.subject_layout);
    }

    private void getSubjectData() {

        String classes_url = "https://www.learning-portal.example/index.php/ApiData/classapi/getclasses";
        String request_url = classes_url + "?center_token=" + token;

        // The center token is left out of the log
        Log.d("getSubjectData: ", classes_url);

        // Sent as PATCH with no body; the only input is the center token in the query string.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.PATCH, request_url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("category_data_response", response.toString());

                        ClassSelectResponse classSelectResponse = new Gson().fromJson(response.toString(), ClassSelectResponse.class);

                        // The parsed list is passed straight to the spinner, and ArrayAdapter
                        // shows each item through its toString().
                        List<ResponseItem> classes = classSelectResponse.getResponse();

                        setAdapter(classes);

                    }
                }, new Response.ErrorListener() {

                    // Failures are only logged, so the spinner stays empty and classToken stays
                    // "".
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // If an error occurs, this prints the error to the log
                        Log.d("category_response_error", volleyError.toString());
                    }
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    private void setAdapter(final List<ResponseItem> classes) {
        // mActivity is set in onAttach, which runs before onCreateView, so it is non-null when the
        // response arrives while the fragment is attached.
        ArrayAdapter<ResponseItem> dataAdapter = new ArrayAdapter<ResponseItem>(mActivity, android.R.layout.simple_spinner_item, classes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_class_name.setAdapter(dataAdapter);
        // A spinner with a non-empty adapter normally reports its first item as selected after
        // layout, so the fields are filled even if the user never touches it.
        add_class_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was built from, so it matches the
                // displayed row.
                ResponseItem selectedClass = classes.get(position);
                classToken = classes.get(position).getClassToken();
                add_subject_name.setText(selectedClass.getSubject());
                // enter_subject_name receives the class name and add_subject_name the subject,
                // matching what validateUserInputs later stores as className and subjectName.
                enter_subject_name.setText(selectedClass.getClassName());

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be both the listener and an AppCompatActivity; a listener that is not an
        // AppCompatActivity throws ClassCastException on the second cast.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mActivity = (AppCompatActivity) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so the listener cannot be called once the fragment leaves the
        // activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);
    }

    /**
     * Drops the final character, so "ab" becomes "a"; an empty string makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so taps are handled only while the fragment is in the foreground.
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
                    // The model is written and the host notified only when isValid passes.
                    if (isValid()) {
                        validateUserInputs();
                    }
                break;
        }
    }

    private void validateUserInputs() {

        // The class name is trimmed but the subject is stored as typed, and classToken may still
        // be "" if nothing was selected.
        addBatchModel.setClassName(enter_subject_name.getText().toString().trim());
        addBatchModel.setSubjectName(add_subject_name.getText().toString());
        addBatchModel.setClassToken(classToken);

        // The host receives this fragment and decides what comes next; this step does not replace
        // itself.
        mListener.onNextPressed(this);
    }

    private boolean isValid() {

        // Only the class name field is checked, and the length is measured before trimming, so "
        // " passes here yet is stored as "".
        if (enter_subject_name.getText().length() == 0) {
            enter_subject_name.setError("Enter Class Name");
            return false;
        }

        return true;
    }
}
