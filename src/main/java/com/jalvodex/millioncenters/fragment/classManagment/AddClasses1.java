/*
 * Runs the first step of creating a class: the user types a class name and picks a subject from a
 * searchable spinner that a server call fills. Picking "Others" reveals a free-text subject field.
 * On next, isValid checks the inputs, then validateUserInputs writes the name and subject into the
 * shared AddClassModel and calls the host's onNextPressed. The host must implement the callback
 * interface and be an AppCompatActivity, because onAttach casts it to both.
 */
package com.jalvodex.millioncenters.fragment.classManagment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.model.AddClassModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AddClasses1 extends Fragment implements View.OnClickListener{

    private OnFragmentInteractionListener mListener;
    EditText add_class_name, enter_subject_name;
    List<String> items, list;
    String token, user_type, selected_subjects;
    SearchableSpinner add_subject_name;
    LinearLayout subject_layout;
    Button nextButton;
    AppCompatActivity mActivity;

    /**
     * Static, so every instance shares one model, and each newInstance call replaces it for all of
     * them.
     */
    private static AddClassModel addClassModel;
    public static AddClasses1 newInstance(AddClassModel model) {
        AddClasses1 fragment = new AddClasses1();
        addClassModel = model;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_classes1, container, false);
        init(v);
        // The token and user type are read before getSubjectData because the request URL is built
        // from them.
        token = QuickstartPreferences.getUserToken(getActivity());
        user_type = QuickstartPreferences.getUserType(getActivity());
        getSubjectData();
        nextButton = v.findViewById(R.id.next_button);

        return v;
    }

    private void init(View view) {
        add_class_name = view.findViewById(R.id.add_class_name);
        add_subject_name = view.findViewById(R.id.add_subject_name);
        enter_subject_name = view.findViewById(R.id.enter_subject_name);
        subject_layout = view.findViewById(R.id.subject_layout);

        // When "Others" is chosen, the free-text field appears. A subject that neither equals nor
        // contains "Others" hides it. A name such as "Others2" contains the word but is not equal
        // to it, so the field's visibility stays as it was.
        add_subject_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinner positions match list indexes because the adapter is built from this same
                // list.
                selected_subjects = list.get(position);

                if (selected_subjects.equals("Others")) {

                    subject_layout.setVisibility(View.VISIBLE);

                } else if (!selected_subjects.contains("Others")) {

                    subject_layout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Queues a request on AppController's queue with the center token and user type as query
     * parameters. On status 1 it splits the comma-separated subjects into the spinner.
     */
    private void getSubjectData() {
        items = new ArrayList<>();

        Timber.d("https://www.learning-hub.example/index.php/ApiData/Classapi/getteachersubjects/" + "?user_type=" + user_type);

        // Volley delivers both callbacks on the main thread, so the adapter can be set here
        // directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PATCH, "https://www.learning-hub.example/index.php/ApiData/Classapi/getteachersubjects/" + "?center_token=" + token + "&user_type=" + user_type, null, response -> {

            Timber.d(response.toString());
            JSONObject jsonObject;

            try {

                jsonObject = new JSONObject(response.toString());
                // A missing "subjects" or "status" key throws JSONException into the catch, and
                // the spinner stays empty.
                String subjects = jsonObject.getString("subjects");
                int status = jsonObject.getInt("status");

                if (status == 1) {

                    // For example, "Maths,Physics" becomes Maths, Physics, Others. split does not
                    // trim, so " Physics" keeps its leading space. An empty string gives one empty
                    // item followed by Others.
                    String[] subjectNames = subjects.split(",");

                    list = new ArrayList<>();

                    Collections.addAll(list, subjectNames);

                    // "Others" is always appended last, so a custom subject can be entered
                    // whatever the server returns.
                    list.add(list.size(), "Others");

                    // mActivity is set in onAttach, which runs before this callback can arrive.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_dropdown_item_1line, list);

                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    add_subject_name.setAdapter(spinnerArrayAdapter);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, (VolleyError error) -> {
            // Errors are only logged. The spinner stays empty and selected_subjects stays null, so
            // isValid keeps blocking next with the toast.
            Timber.d(error.toString());

        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            // A host that implements the callback but is not an AppCompatActivity fails here with
            // ClassCastException.
            mActivity = (AppCompatActivity) context;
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
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.next_button:
                // isValid runs first, which guarantees selected_subjects is non-null before
                // validateUserInputs reads it.
                if (isValid()) {
                    validateUserInputs();
                }
                break;
        }
    }
    private void validateUserInputs() {
        // The class name is trimmed, while the typed "Others" subject is stored exactly as
        // entered.
        addClassModel.setClassName(add_class_name.getText().toString().trim());

        if (selected_subjects.equals("Others")) {
            addClassModel.setSubjectName(enter_subject_name.getText().toString());
        } else {
            addClassModel.setSubjectName(selected_subjects);
        }
        mListener.onNextPressed(this);
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows at a time. An
     * empty class name sets an error on its field, no selection shows a toast, and "Others" with
     * empty text sets an error on the subject field.
     */
    private boolean isValid() {

            if (add_class_name.getText().length() == 0) {
                add_class_name.setError("Enter Class Name");
            return false;
        } else if (selected_subjects == null) {

                Toast.makeText(getActivity(), "Please select Subjects", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selected_subjects.equals("Others")) {
            if (enter_subject_name.getText().length() == 0) {
                    enter_subject_name.setError("Enter Subjects");
                return false;
            } else
                return true;

        } else
            return true;
    }

    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);
    }
}
