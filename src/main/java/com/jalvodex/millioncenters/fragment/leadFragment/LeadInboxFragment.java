/*
 * Shows the user's lead inbox as a spaced vertical list. onCreateView reads the stored user id and
 * fires the first inbox request, and onResume fires it again, so a first display sends two
 * requests. The reply is mapped with Gson to UserInboxResponse. Its status string, not the size of
 * the list, decides between the list layout with a new InboxRecyclerViewAdapter and the empty
 * layout. A failed request also shows the empty layout.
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
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.InboxRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.jalvodex.millioncenters.model.userInbox.UserInboxResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class LeadInboxFragment extends Fragment {


    ProgressBar progressBar;
    RelativeLayout inbox_main_layout,nothing_main_layout;
    RecyclerView inbox_recyclerView;
    /**
     * Taken from preferences and sent as the userid query parameter.
     */
    String user_id;
    ViewPager viewPager;
    TabLayout tabLayout;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_lead_inbox, container, false);

        inbox_main_layout=view.findViewById(R.id.inbox_main_layout);
        nothing_main_layout=view.findViewById(R.id.nothing_main_layout);
        progressBar=view.findViewById(R.id.progress_bar);

        inbox_recyclerView=view.findViewById(R.id.inbox_recyclerView);
        inbox_recyclerView.setHasFixedSize(true);
        inbox_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        // The decoration is added once for each view created here; adding it again on each load
        // would stack the spacing.
        inbox_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(1, EqualSpacingItemDecoration.VERTICAL));


        // Must be set before getInboxData runs, because the request URL is built from it.
        user_id= QuickstartPreferences.getUserId(getActivity());
        // The first load starts as soon as the views exist; onResume then sends another.
        getInboxData();

        return view;
    }

    private void getInboxData() {

        // The user id is the only parameter, carried in the query string, and the POST body is
        // null.
        String url= "https://www.leadportal.example/index.php/ApiData/frontend/getleadinboxdatachat/?userid="+user_id;
        Log.d("GET_USER_DETAILS_URL",url);

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());

                Gson gson=new Gson();
                UserInboxResponse userInboxResponse=gson.fromJson(response.toString(),UserInboxResponse.class);
               String status= userInboxResponse.getStatus();
                List<EmaillistItem> emailList=userInboxResponse.getEmaillist();

                // Only status "1" shows the list. Any other status shows the empty layout even if
                // emailList has entries; for example, status "0" with five emails still shows
                // nothing.
                if (status.equals("1")){

                    // A new adapter is built for each successful reply, replacing the previous
                    // rows.
                    InboxRecyclerViewAdapter recyclerViewAdapter=new InboxRecyclerViewAdapter(getActivity(),emailList);
                    inbox_recyclerView.setAdapter(recyclerViewAdapter);
                    inbox_main_layout.setVisibility(View.VISIBLE);
                    nothing_main_layout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);


                }else{
                    nothing_main_layout.setVisibility(View.VISIBLE);
                    inbox_main_layout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error",error.toString());
                // A failed request gives the same screen state as a reply whose status is not "1".
                nothing_main_layout.setVisibility(View.VISIBLE);
                inbox_main_layout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the inbox on every resume.
        getInboxData();
    }
}
