/*
 * Lists a student's completed batches. It calls the same endpoint as the batch enrollment screen
 * with today's date, reads only the completed-batch list through Gson, and shows either that list
 * or an empty-state layout. getCompletedBatchList runs from onCreateView and again from onResume,
 * and each success installs a new adapter. A button opens SearchCenterActivity.
 */
package com.jalvodex.millioncenters.fragment.studentEnrollment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.SearchCenterActivity;
import com.jalvodex.millioncenters.adapter.CompBatchEnrollAdapter;
import com.jalvodex.millioncenters.model.enrollBatch.CompletedBatchesItem;
import com.jalvodex.millioncenters.model.enrollBatch.EnrollCompBatchResponse;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CompletedBatchEnrollmentFragment extends Fragment {


    public  EnrollCompBatchResponse enrollCompBatchResponse;
    /**
     * Starts empty so the first adapter has a list before any response; each successful response
     * replaces the reference.
     */
    List<CompletedBatchesItem> completedBatchesdataItemList = new ArrayList<>();

    RecyclerView batchList_recyclerView;
    CompBatchEnrollAdapter compBatchEnrollAdapter;
    String teacher_id, user_id, current_date;
  String fromValue = "student";
    String token, class_token;
    List<CompletedBatchesItem> completedBatchesItem;
    RelativeLayout nothing_here_layout, student_batch_layout;
    Button saveRecommended;
    ProgressBar progressBar;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comp_batch_enrollment, container, false);

        user_id = QuickstartPreferences.getUserId(getActivity());
        nothing_here_layout = view.findViewById(R.id.compnothing_here_layout);
        student_batch_layout = view.findViewById(R.id.compstudent_batch_layout);
        saveRecommended = view.findViewById(R.id.saveRecommended);
        progressBar = view.findViewById(R.id.compprogress);

        batchList_recyclerView = view.findViewById(R.id.compbatch_list_recyclerView);
        batchList_recyclerView.setHasFixedSize(true);
        batchList_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));

        // Placeholder adapter over the empty list until the first response arrives.
        compBatchEnrollAdapter = new CompBatchEnrollAdapter(getContext(), completedBatchesdataItemList);
        batchList_recyclerView.setAdapter(compBatchEnrollAdapter);

        // Always today in yyyy-MM-dd; this screen has no picker, so the date only changes when the
        // view is created again.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        current_date = sdf.format(date);
        Log.e("Current Date---", current_date);


        // First load; onResume runs right after onCreateView, so the first display sends a second
        // request too.
        getCompletedBatchList();
        saveRecommended.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchCenterActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        getCompletedBatchList();
    }


    private void getCompletedBatchList() {
        // Same URL and parameters as the enrollment screen; only the model class used for parsing
        // differs.
        String Url = "https://www.tutorhub.example/index.php/ApiData/frontend/getcenterlistforstudent/?userid="+ user_id +"&attendance_date=" + current_date;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, null,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Gson gson = new Gson();
                enrollCompBatchResponse = gson.fromJson( response.toString(), EnrollCompBatchResponse.class);
                // Only the completed-batch list is read from the response.
                completedBatchesdataItemList = enrollCompBatchResponse.getCompletedbatch();

                    // A non-empty list gets a new adapter; an empty one shows the empty-state
                    // layout instead.
                    if ( completedBatchesdataItemList.size() != 0 ) {


                        compBatchEnrollAdapter = new CompBatchEnrollAdapter(getContext(), completedBatchesdataItemList);
                        batchList_recyclerView.setAdapter(compBatchEnrollAdapter);
                        batchList_recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.GONE);

                    }
                    else
                        {
                            progressBar.setVisibility(View.GONE);
                            batchList_recyclerView.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                        }

            }

        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Uses the application context from FacebookSdk, so the toast still has a
                        // context if the fragment is detached; the spinner is hidden on error.
                        Toast.makeText(FacebookSdk.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        // On error the spinner and list are hidden and the empty-state layout is
                        // shown.
                        progressBar.setVisibility(View.GONE);
                        batchList_recyclerView.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);

                    }
                });

        // Queued on the shared application request queue; the callbacks above run on the main
        // thread.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
