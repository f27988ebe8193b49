/*
 * Lists a center's pending payments for one month, and optionally one batch, in a RecyclerView.
 * onCreateView binds the views, the EventBus and the user token, sets the month to one month
 * before today and requests at once. A sticky String event later replaces the month and batch
 * token and requests again. getPendingPayment posts a Volley request, parses the JSON reply with
 * Gson and switches between spinner, list and placeholder, while a shared sequence counter drops
 * replies to requests that have been superseded.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.payment.TotalPendingAdapter;
import com.jalvodex.millioncenters.model.paymentPending.PaymentListItem;
import com.jalvodex.millioncenters.model.paymentPending.PendingPaymentResponse;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PendingFragment extends Fragment {


    ProgressBar progress;
    RelativeLayout nothing_here_layout;

    private String token;
    RecyclerView pending_recyclerview;
    /**
     * Stays empty until the first event arrives, so the first request sends an empty batch_token
     * parameter.
     */
    private String batch_token="";
    /**
     * Holds the yyyy-MM-dd string sent as month_value; onCreateView sets it and each event
     * overwrites it.
     */
    private String current_date="";
    /**
     * Incremented for every request so only the reply to the latest one is applied.
     */
    private int pendingRequestSeq = 0;
    public PendingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending, container, false);
        // The bus must be assigned here because onStart registers it, and onCreateView runs before
        // onStart.
        bus = EventBus.getDefault();
        token = QuickstartPreferences.getUserToken(getContext());
        progress=view.findViewById(R.id.progress);
        nothing_here_layout=view.findViewById(R.id.nothing_here_layout);
        pending_recyclerview = view.findViewById(R.id.pending_recyclerview);
        pending_recyclerview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        pending_recyclerview.setLayoutManager(mLayoutManager1);

        Calendar calendar = Calendar.getInstance();
        // If today's day of month does not exist in the previous month, Calendar clamps it to that
        // month's last day.
        calendar.add(Calendar.MONTH, -1);
        String pattern = "yyyy-MM-dd";
        // Uses a fixed locale so the digits are always ASCII.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        current_date=simpleDateFormat.format(calendar.getTime());
        Log.d("TAG", "onCreateView: "+current_date);
        getPendingPayment();
        return view;
    }
    EventBus bus;

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers the most recent sticky String at once, so a selection posted
        // earlier triggers a second request right after the one from onCreateView.
        bus.register(this);
    }

    // Unregister the bus when your app/screen is not visible
    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart so events stop arriving while the fragment is
        // stopped.
        bus.unregister(this);
    }

    // Use sticky to receive the event posted even before you register the bus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Expects the form date//batchToken; the first part becomes current_date and the second
        // batch_token, so split[1] exists only if the separator is present.
        String[] split = message.split("//");
        current_date=split[0];
        batch_token=split[1];
        // The spinner is shown again because both reply handlers hide it.
        progress.setVisibility(View.VISIBLE);
        getPendingPayment();
    }
    private void getPendingPayment(){
        // The pre-increment stamps this request with a new number, which the callbacks capture as
        // seq.
        final int seq = ++pendingRequestSeq;
        // Center token, batch token and month travel as query parameters of a POST that has no
        // body.
        String pending_url ="https://www.tutorhub.example/index.php/ApiData/Modulesapi/getpendingpayment?center_token="+token+"&batch_token="+batch_token+"&month_value="+current_date;
        // The token is masked so it never reaches the log
        Log.d("attendance_student_data", "https://www.tutorhub.example/index.php/ApiData/Modulesapi/getpendingpayment?center_token=***&batch_token="+batch_token+"&month_value="+current_date);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, pending_url
                , null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Example: requests 1 and 2 are both in flight; when reply 1 arrives the counter
                // reads 2, so the handler returns without touching any view.
                if (seq != pendingRequestSeq) return;
                Log.d("attend_student_response",response.toString());
                Gson gson = new Gson();
                PendingPaymentResponse pendingPaymentResponse = gson.fromJson(response.toString(), PendingPaymentResponse.class);
                List<PaymentListItem> payment_list = pendingPaymentResponse.getPaymentList();
                // A missing or empty list hides the RecyclerView and shows the placeholder
                // instead.
                if (payment_list==null||payment_list.size()==0){
                    progress.setVisibility(View.GONE);
                    pending_recyclerview.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }
                else {
                    // A new adapter is built for each reply and replaces whatever the list showed
                    // before.
                    TotalPendingAdapter adapter = new TotalPendingAdapter(getContext(),payment_list);
                    pending_recyclerview.setAdapter(adapter);
                    progress.setVisibility(View.GONE);
                    pending_recyclerview.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner is hidden and the placeholder is shown.
                if (seq != pendingRequestSeq) return;
                Log.d("attend_student_error",error.toString());
                progress.setVisibility(View.GONE);
                pending_recyclerview.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);

            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
