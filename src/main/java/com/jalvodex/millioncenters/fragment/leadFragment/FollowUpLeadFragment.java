/*
 * Shows a list of follow-ups inside a tab. onCreateView reads the stored token, binds the list,
 * the progress bar and two state layouts, and keeps an optional "month_value" argument. Each
 * onResume posts a request whose JSON reply Gson maps to CurrentFollowUpResponse. A non-empty
 * follow-up list gets a new CurrentFollowUpAdapter and the list layout is shown. An empty list or
 * a failed request shows the empty-state layout instead.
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
import com.jalvodex.millioncenters.adapter.CurrentFollowUpAdapter;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.CurrentFollowUpResponse;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class FollowUpLeadFragment extends Fragment {

    RecyclerView currentLead_recyclerView;
    String token;
    /**
     * Filled from the "month_value" argument and 0 when there are no arguments; MonthsFragment's
     * pager passes 1.
     */
    int monthvalue;
    ProgressBar progressBar;
    RelativeLayout notification_main_layout,nothing_here_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_follow_up_lead, container, false);

        // Read here and passed by every onResume call to getFollowUps.
        token= QuickstartPreferences.getUserToken(getActivity());

        currentLead_recyclerView=view.findViewById(R.id.currentLead_recyclerView);
        currentLead_recyclerView.setHasFixedSize(true);
        // The follow-ups are laid out as a vertical linear list using the activity as context.
        currentLead_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        progressBar=view.findViewById(R.id.progressbar);
        notification_main_layout=view.findViewById(R.id.notification_main_layout);
        nothing_here_layout=view.findViewById(R.id.nothing_here_layout);

        //The Arguments are received here from the parent fragment.
        if(getArguments() != null)
        {
            // getInt gives 0 when the key is missing from the bundle.
            monthvalue = getArguments().getInt("month_value");

        }


        return view;
    }

    /**
     * Loads the follow-ups through the getfollowup1 endpoint.
     */
    private void getFollowUps(String logintToken) {

        String baseUrl="https://www.leadportal.example/index.php/ApiData/Modulesapi/getfollowup1/";
        // The request always asks for month 1; monthvalue only shows up in the log
        String url=baseUrl+"?center_token="+logintToken+"&monthvalue=1";
        // The token is masked so it does not end up in the log
        Log.d("get_current_lead",baseUrl+"?center_token=***&monthvalue="+monthvalue);

        // A POST with a null body. The center token travels only in the query string, and Volley
        // delivers both callbacks on the main thread.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());

                Gson gson=new Gson();
                // Gson maps the reply, turned back into a string, onto CurrentFollowUpResponse;
                // getFollowup supplies the list that decides which layout is shown.
                CurrentFollowUpResponse currentFollowUpResponse=gson.fromJson(response.toString(),CurrentFollowUpResponse.class);
                List<FollowupItem> followup =currentFollowUpResponse.getFollowup();

                // Example: two follow-ups give a two-row adapter with the list layout visible,
                // while zero follow-ups show the empty layout.
                if (followup.size()!=0){

                    // A new adapter is built on each load, so a resume replaces the old rows.
                    CurrentFollowUpAdapter currentFollowUpAdapter=new CurrentFollowUpAdapter(getActivity(), followup);
                    currentLead_recyclerView.setAdapter(currentFollowUpAdapter);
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
                // On error the progress bar is hidden and the empty-state layout is shown.
                Log.d("user_details_error",error.toString());
                progressBar.setVisibility(View.GONE);
                notification_main_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        });

        // The request is queued on the shared AppController queue and the method returns at once;
        // the layouts change only when a callback runs.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches again on every resume, using the token read when the view was created.
        getFollowUps(token);
    }

}
