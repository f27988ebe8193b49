/*
 * Fetches the loss-payment list for one month and batch from the server and shows it in a vertical
 * list, or an empty-state layout when nothing comes back. onCreateView sets the month to one month
 * before today and sends the first request. After that, each sticky String event on the default
 * EventBus, in the form "date//batch", replaces both parameters and sends a new request. The bus
 * is registered only between onStart and onStop. A request counter makes sure only the newest
 * reply touches the views.
 */
package com.jalvodex.millioncenters.fragment.paymentFragment;

import android.app.Activity;
import android.content.Context;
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
import com.jalvodex.millioncenters.adapter.payment.TotalLossAdapter;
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

public class TotalLossFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so it is already available when the token
     * is read and the layout manager is built.
     */
    Activity mActivity;
    EventBus bus;
    private String token;

    RecyclerView loss_recyclerview;
    RelativeLayout nothing_here_layout;
    ProgressBar progress;
    /**
     * Stays empty until the first bus event arrives, so the first request goes out with an empty
     * batch_token parameter.
     */
    private String batch_token = "";
    private String current_date = "";
    /**
     * Incremented for every request so only the reply to the latest one is applied.
     */
    private int lossRequestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_loss, container, false);
        bus = EventBus.getDefault();
        token = QuickstartPreferences.getUserToken(mActivity);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);
        progress = view.findViewById(R.id.progress);
        loss_recyclerview = view.findViewById(R.id.loss_recyclerview);
        loss_recyclerview.setHasFixedSize(true);
        loss_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        Calendar calendar = Calendar.getInstance();
        // Moves back one calendar month. Calendar clamps the day, so the 31st of March becomes the
        // last day of February.
        calendar.add(Calendar.MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        current_date = format.format(calendar.getTime());
        Log.d("TAG", "onCreateView: " + current_date);
        getLossPayment();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mActivity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because onEvent is sticky, registering delivers the last posted String at once. This can
        // start a second request right after the one from onCreateView, and the counter then
        // discards the first reply.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    // Sticky event in the form "<month date>//<batch token>"
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String sticky_value) {
        // The value must contain "//". Without it the array has one element and reading index 1
        // throws. Every String posted on the default bus reaches this method.
        String[] arr_value = sticky_value.split("//");
        current_date = arr_value[0];
        batch_token = arr_value[1];
        // A previous reply has already hidden the progress bar, so it is shown again before the
        // new request goes out.
        progress.setVisibility(View.VISIBLE);
        getLossPayment();
    }

    /**
     * Every call queues a new request. Only the reply to the most recent request is shown; replies
     * to earlier requests are ignored.
     */
    private void getLossPayment(){
        // The captured seq is compared with the field in both listeners. For example, if requests
        // 1 and 2 are in flight and reply 1 arrives after the field has reached 2, reply 1 is
        // dropped.
        final int seq = ++lossRequestSeq;
        Log.d("attendance_student_data", "https://www.backend-service.example/index.php/ApiData/Modulesapi/getlosspayment?center_token=***" +
                "&batch_token="+batch_token+"&month_value="+current_date);

        // POST request with every parameter in the query string and a null JSON body.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.backend-service.example/index.php/ApiData/Modulesapi/getlosspayment?center_token="+token +
                        "&batch_token="+batch_token+"&month_value="+current_date, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (seq != lossRequestSeq) return;
                        Log.d("attend_student_response", response.toString());
                        Gson gson = new Gson();
                        PendingPaymentResponse paymentResponse = gson.fromJson(response.toString(), PendingPaymentResponse.class);
                        List<PaymentListItem> paymentListItem = paymentResponse.getPaymentList();
                        // A null or empty payment list, or an error, leads to the same empty-state
                        // layout.
                        if(paymentListItem != null && paymentListItem.size() != 0) {

                            // A new adapter is built for each accepted reply and replaces the one
                            // from the previous reply.
                            TotalLossAdapter lossAdapter = new TotalLossAdapter(mActivity, paymentListItem);
                            loss_recyclerview.setAdapter(lossAdapter);
                            progress.setVisibility(View.GONE);
                            loss_recyclerview.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.GONE);
                        }else{
                            progress.setVisibility(View.GONE);
                            loss_recyclerview.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the progress bar is hidden and the "nothing here" layout replaces the
                // list.
                if (seq != lossRequestSeq) return;
                Log.d("attend_student_error", error.toString());
                progress.setVisibility(View.GONE);
                loss_recyclerview.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        });

        // Volley runs the request on the app-wide queue and delivers both callbacks on the main
        // thread, where the views are touched.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
}
