/*
 * Shows a month's leads as a list inside a tab. onCreateView reads the stored user token and an
 * optional "month_value" argument, and binds the list and the state views. Each onResume then
 * posts a request whose JSON reply Gson maps into a list of leads. A non-empty list gets a new
 * adapter and the list layout is shown; an empty list or a failed request shows the empty-state
 * layout instead. In every outcome the progress bar is hidden.
 */
package com.jalvodex.millioncenters.fragment.leadFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.jalvodex.millioncenters.adapter.CurrentLeadAdapter;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.CurrentLeadResponse;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class CurrentLeadFragment extends Fragment {

    RecyclerView currentLead_recyclerView;
    String token;
    ProgressBar progressBar;
    RelativeLayout notification_main_layout,nothing_here_layout;
    /**
     * Sent as the monthvalue query parameter. It stays 0 when the fragment is created without
     * arguments; MonthsFragment's pager passes 1.
     */
    int monthvalue=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_current_lead, container, false);

        // Read each time the view is created and reused by every onResume call to getCurrentLead,
        // which the lifecycle runs after onCreateView.
        token= QuickstartPreferences.getUserToken(getActivity());

        if(getArguments() != null)
        {
            // getInt returns 0 when the key is absent from a non-null bundle, which matches the
            // field's default.
            monthvalue = getArguments().getInt("month_value");
        }

        currentLead_recyclerView=view.findViewById(R.id.currentLead_recyclerView);
        // A fixed size lets the RecyclerView skip re-measuring itself when its adapter contents
        // change.
        currentLead_recyclerView.setHasFixedSize(true);
        currentLead_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        progressBar=view.findViewById(R.id.progressbar);
        notification_main_layout=view.findViewById(R.id.notification_main_layout);
        nothing_here_layout=view.findViewById(R.id.nothing_here_layout);

        return view;
    }


    /**
     * Puts the token and the month only in the query string of a POST with a null body, then
     * queues it. Volley calls back later on the main thread, where the handlers update the views
     * held in fields.
     */
    private void getCurrentLead(String logintToken) {

        String baseUrl="https://www.leadportal.example/index.php/ApiData/Modulesapi/getleaddata1/";
        String url=baseUrl+"?token="+logintToken+"&monthvalue="+monthvalue;
        // The token is masked so it does not end up in the log
        Log.d("get_current_lead",baseUrl+"?token=***&monthvalue="+monthvalue);

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());

                Gson gson=new Gson();
                // The JSONObject is turned back into a string so Gson can map it onto
                // CurrentLeadResponse.
                CurrentLeadResponse currentLeadResponse=gson.fromJson(response.toString(),CurrentLeadResponse.class);
                List<LeadsItem> leadList=currentLeadResponse.getLeads();

                // Example: a reply with three leads yields a three-row adapter and hides the empty
                // layout, while a reply with zero leads takes the else branch.
                if (leadList.size()!=0){

                    // A new adapter is built on every successful load, so each resume replaces the
                    // rows rather than adding to them.
                    CurrentLeadAdapter currentLeadAdapter=new CurrentLeadAdapter(getActivity(),leadList);
                    currentLead_recyclerView.setAdapter(currentLeadAdapter);
                    // The progress bar is hidden here and also when the request fails, which then
                    // shows the empty layout.
                    progressBar.setVisibility(View.GONE);
                    notification_main_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);

                }else{
                    progressBar.setVisibility(View.GONE);
                    notification_main_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error",error.toString());
                progressBar.setVisibility(View.GONE);
                notification_main_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        });

        // The request is only queued on the shared AppController queue; the method returns before
        // any reply arrives.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including returning from another screen, so the list is fetched
        // again each time.
        getCurrentLead(token);
    }
}
