/*
 * Shows fees collected for one month, optionally narrowed to one batch: a horizontal batch row, a
 * month label that opens a month picker, totals with currency, and either a payment list or an
 * empty-state layout. onCreateView sets up both lists and defaults current_date to today, then
 * fires getAllBatches and getTotalCollectFee. Picking a month rewrites current_date, and tapping a
 * batch in onClick rewrites batch_token. Either change shows the progress bar and reruns
 * getTotalCollectFee, which reads both fields when building its URL, so the latest choice of each
 * is combined.
 */
package com.jalvodex.millioncenters.fragment.paymentFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.DateUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.PaymentBatchAdapter;
import com.jalvodex.millioncenters.adapter.payment.TotalCollectAdapter;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetBatchResponse;
import com.jalvodex.millioncenters.model.paymentPending.PaymentListItem;
import com.jalvodex.millioncenters.model.paymentPending.PendingPaymentResponse;
import com.google.gson.Gson;
import com.kal.rackmonthpicker.MonthType;
import com.kal.rackmonthpicker.RackMonthPicker;
import com.kal.rackmonthpicker.listener.DateMonthDialogListener;
import com.kal.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Receives batch taps through ItemClickListener; getAllBatches registers this fragment as the
 * batch adapter's click listener.
 */
public class TotalCollectFragment extends Fragment implements ItemClickListener {

  RecyclerView collect_recyclerView,batchListRecyclerView;
  EventBus bus;

  private String token;
  RelativeLayout nothing_here_layout;
  ProgressBar progress;
  AppCompatTextView paidCurrency, lossCurrency;
  AppCompatTextView paid, total_paid, paid_title, show_month;
  LinearLayout found_layout;

  //batch
    List<BatchdataItem> batchdataItemList;
    /**
     * Batch filter sent with every collected-fee request; empty until a batch is tapped, then that
     * batch's token.
     */
    private String batch_token = "";

    /**
     * Sent as month_value in yyyy-MM-dd form: today at first, then the picked year, month and
     * start day.
     */
    private String current_date = "";

    /**
     * Sunday-first day abbreviations handed to the batch adapter together with the batches.
     */
    List<AddWeekDays> weekdaysList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_total_collect, container, false);
      bus = EventBus.getDefault();

        token = QuickstartPreferences.getUserToken(getContext());

      paid_title = view.findViewById(R.id.paid_title);
      show_month = view.findViewById(R.id.show_month);

        found_layout = view.findViewById(R.id.found_layout);

        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);

      progress = view.findViewById(R.id.progress);


      paidCurrency = view.findViewById(R.id.paidCurrency);
      lossCurrency = view.findViewById(R.id.lossCurrency);
      paid = view.findViewById(R.id.paid);
      total_paid = view.findViewById(R.id.total_paid);

        collect_recyclerView = view.findViewById(R.id.collect_recyclerView);
        collect_recyclerView.setHasFixedSize(true);
        collect_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));

        batchListRecyclerView = view.findViewById(R.id.batchListRecyclerView);
        batchListRecyclerView.setHasFixedSize(true);
        // Batches scroll horizontally, while the payment list above is vertical.
        batchListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        weekdaysList = new ArrayList<>();
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));
        Calendar cal = Calendar.getInstance();
       // Locale.US keeps the digits ASCII on any device locale, so the string matches the
       // yyyy-MM-dd pattern parsed next.
       current_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
       Log.d("TAG", "onCreateView: " + current_date);
        // A parse failure is only printed; show_month is then left unchanged.
        try {
            // "yyyy" is the calendar year, so the label matches the month shown.
            String formatted_date = DateUtils.formatDateFromDateString("yyyy-MM-dd", "MMM, yyyy", current_date);
            show_month.setText(formatted_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Built once per view and reused on each tap of the month label; only the positive button
        // triggers a reload.
        final RackMonthPicker rackMonthPicker = new RackMonthPicker(getContext())
                .setMonthType(MonthType.TEXT)
                .setColorTheme(R.style.Own_theme1)
                .setPositiveButton(new DateMonthDialogListener() {
                    @Override
                    public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                        show_month.setText(monthLabel);

                        // The month and day values come from the picker as ints and are sent
                        // zero-padded as yyyy-MM-dd, for example "2024-03-01".
                        current_date = String.format(Locale.US, "%04d-%02d-%02d", year, month, startDate);
                        // Progress shows before the request, and the response handlers hide it.
                        progress.setVisibility(View.VISIBLE);
                        getTotalCollectFee();

                    }
                })
                .setNegativeButton(new OnCancelMonthDialogListener() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        // Cancelling only closes the dialog; current_date and the shown list stay
                        // as they were.
                        dialog.dismiss();
                    }
                });

        show_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rackMonthPicker.show();
            }
        });
        // Both requests run at once; the fee request does not wait for batches, so the first one
        // goes out with batch_token still empty.
        getAllBatches();

        getTotalCollectFee();

      return view;
    }



    private void getAllBatches() {
        Log.d("get_all_batches","https://www.portal.example/index.php/ApiData/Classapi/getotherbatchesforassign/");
        // The center token is read from preferences again here rather than from the token field,
        // and batch_token is sent empty.
        JsonObjectRequest batchesRequest = new JsonObjectRequest(Request.Method.POST,"https://www.portal.example/index.php/ApiData/Classapi/getotherbatchesforassign/?center_token="+QuickstartPreferences.getUserToken(getContext())+"&batch_token=",null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("batches_response", response.toString());

                        Gson getBatchGson = new Gson();
                        // The list is kept in batchdataItemList so onClick can map a tapped
                        // position back to its batch.
                        GetBatchResponse getBatchResponse = getBatchGson.fromJson(response.toString(), GetBatchResponse.class);
                        batchdataItemList = getBatchResponse.getBatchdata();


                        // When the batchdata list is missing or empty, no adapter is set and the
                        // batch row stays blank.
                        if (batchdataItemList != null && batchdataItemList.size() != 0)
                        {
                            PaymentBatchAdapter batchAdapter = new PaymentBatchAdapter(
                                    getContext(),
                                    batchdataItemList,
                                    weekdaysList
                            );
                            batchAdapter.setClickListener(TotalCollectFragment.this);
                            batchListRecyclerView.setAdapter(batchAdapter);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failure is only logged; the batch row stays empty and fee loading
                        // carries on.
                        Log.d("batches_error", error.toString());
                    }
                });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(batchesRequest);
    }


    // total collected fees for the selected batch and month
    private void getTotalCollectFee(){
        Log.d("attendance_student_data","https://www.portal.example/index.php/ApiData/Modulesapi/gettotalcollected?batch_token="+batch_token+"&month_value="+current_date);
        // The URL is rebuilt on every call, so it always carries the current token, batch_token
        // and current_date.
        JsonObjectRequest collectedFeeRequest = new JsonObjectRequest(Request.Method.POST,"https://www.portal.example/index.php/ApiData/Modulesapi/gettotalcollected?center_token="+token+"&batch_token="+batch_token+"&month_value="+current_date,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("attend_student_response", response.toString());

                        Gson gson = new Gson();
                        // The response is mapped onto PendingPaymentResponse, which supplies paid,
                        // total fees, currency, collected count and the payment list.
                        PendingPaymentResponse collectedResponse = gson.fromJson(response.toString(), PendingPaymentResponse.class);

                        if (collectedResponse != null) {


                            // total_paid receives the paid value and paid receives total fees;
                            // both currency labels show the same currency after a leading space.
                            total_paid.setText(collectedResponse.getPaid());
                            paid.setText(collectedResponse.getTotal_fees());

                            lossCurrency.setText(" " + collectedResponse.getCurrency());
                            paidCurrency.setText(" " + collectedResponse.getCurrency());
                            paid_title.setText(collectedResponse.getCollected_count());

                            List<PaymentListItem> paymentListItems = collectedResponse.getPaymentList();

                            // A null or empty list switches to the empty-state layout; otherwise a
                            // new adapter replaces any previous list, and progress is hidden in
                            // both branches.
                            if (paymentListItems != null && paymentListItems.size() !=0)
                            {
                                TotalCollectAdapter totalCollectAdapter = new TotalCollectAdapter(getContext(), paymentListItems);
                                collect_recyclerView.setAdapter(totalCollectAdapter);
                                collect_recyclerView.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                nothing_here_layout.setVisibility(View.GONE);
                                found_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                progress.setVisibility(View.GONE);
                                collect_recyclerView.setVisibility(View.GONE);
                                nothing_here_layout.setVisibility(View.VISIBLE);
                                found_layout.setVisibility(View.GONE);
                            }


                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On error the progress bar is hidden and the empty-state layout replaces
                        // the previous results.
                        Log.d("attend_student_error", error.toString());
                        progress.setVisibility(View.GONE);
                        collect_recyclerView.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);
                        found_layout.setVisibility(View.GONE);
                    }
                });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(collectedFeeRequest);

    }

    @Override
    public void onClick(View view, int position) {
        // position indexes batchdataItemList, the list the batch adapter was built from; a tap can
        // only come after getAllBatches has set it, and current_date is kept as it was.
        batch_token = batchdataItemList.get(position).getBatchToken();
        progress.setVisibility(View.VISIBLE);

        getTotalCollectFee();
    }
}
