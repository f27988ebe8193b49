/*
 * Lists the leads that are partly paid for one month, as one page of the payment screen's pager.
 * onCreateView reads the user token and the "month_value" argument, binds the list, progress and
 * placeholder views, then calls getPartialPaymentAmount. That method posts a request whose query
 * string carries the token and month. Gson maps the reply onto CurrentLeadResponse, and the lead
 * list decides whether the list or the "nothing here" layout is shown. The view fields are bound
 * before the request starts, because the callbacks use them.
 */
package com.jalvodex.millioncenters.fragment.paymentFragment;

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
import com.jalvodex.millioncenters.adapter.PaymentRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.CurrentLeadResponse;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class PartialPaidAmountFragment extends Fragment {
    RecyclerView partialPaid_reyclerView;
    ProgressBar progressBar;
    RelativeLayout notification_main_layout;
    RelativeLayout nothing_here_layout;
    /**
     * Month sent to the server. It is 0 when no arguments are set; the Pager passes 1.
     */
    int monthvalue;

    public PartialPaidAmountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_partial_paid_amount, container, false);
        // Read once and reused for the request URL and for the adapter.
        String token= QuickstartPreferences.getUserToken(getActivity());
        if (getArguments() != null) {
            // Bundle.getInt gives 0 if the key is missing, so monthvalue is then 0 as well.
            monthvalue=getArguments().getInt("month_value");
        }
        partialPaid_reyclerView=view.findViewById(R.id.partial_recyclerView);
        progressBar=view.findViewById(R.id.progressbar);
        notification_main_layout=view.findViewById(R.id.notification_main_layout);
        nothing_here_layout=view.findViewById(R.id.nothing_here_layout);
        partialPaid_reyclerView.setHasFixedSize(true);
        partialPaid_reyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Started after all view fields are assigned; the listeners below dereference them.
        getPartialPaymentAmount(token);
        return view;
    }
    private void getPartialPaymentAmount(String token){
        // POST with a null body; the token and month are sent only as query parameters. Volley
        // calls both listeners on the main thread.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://api.leadpay.example/index.php/ApiData/Modulesapi/getpartialpaymentdata1/?token="+token+"&monthvalue="+monthvalue, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("partial_response", response.toString());
                        // The reply is turned back into a string and mapped with a new Gson
                        // instance; the lead list is taken from the "leads" mapping of
                        // CurrentLeadResponse.
                        CurrentLeadResponse currentLeadResponse=new Gson().fromJson(response.toString(),CurrentLeadResponse.class);
                        List<LeadsItem> leadsItemList=currentLeadResponse.getLeads();
                        // Non-empty: the adapter is installed, the list container shown and the
                        // placeholder hidden. Empty: the placeholder is shown instead. The
                        // progress bar is hidden in both cases.
                        if (leadsItemList.size()!=0){
                            PaymentRecyclerViewAdapter paymentRecyclerViewAdapter=new PaymentRecyclerViewAdapter(getActivity(),leadsItemList,token);
                            partialPaid_reyclerView.setAdapter(paymentRecyclerViewAdapter);
                            progressBar.setVisibility(View.GONE);
                            notification_main_layout.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.GONE);
                        }else {
                            progressBar.setVisibility(View.GONE);
                            notification_main_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the progress bar is hidden on error. Neither the list container nor the
                // placeholder changes visibility.
                Log.d("user_details_error", error.toString());
                // hide the progress bar
                progressBar.setVisibility(View.GONE);
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
}
