/*
 * Builds the payment summary screen: a horizontal batch strip, a month label that opens a month
 * picker, fee totals, and a Pending/Loss tab pair backed by a ViewPager of child fragments. On
 * creation it sets the month to one month before today and loads the batches, but it does not load
 * totals yet. Tapping a batch or picking a month stores batch_token and current_date, then calls
 * getTotalPendingFee to refresh the totals and the tab counts. A batch tap always posts a sticky
 * "date//batch" String to the default EventBus so TotalLossFragment reloads. A month pick posts it
 * only once a batch has been chosen. The class also holds a pager adapter that pages through blog
 * items.
 */
package com.jalvodex.millioncenters.fragment.paymentFragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.DateUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.BlogDetailsActivity;
import com.jalvodex.millioncenters.adapter.PaymentBatchAdapter;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.blogs.BlogsItem;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetBatchResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kal.rackmonthpicker.MonthType;
import com.kal.rackmonthpicker.RackMonthPicker;
import com.kal.rackmonthpicker.listener.DateMonthDialogListener;
import com.kal.rackmonthpicker.listener.OnCancelMonthDialogListener;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalPendingFragment extends Fragment implements TabLayout.OnTabSelectedListener, ItemClickListener {

    TabLayout payment_tablayout;
    private Activity mActivity;

    RecyclerView batchListRecyclerView;
    /**
     * Filled from the batch reply and used by onClick to turn an adapter position into a batch
     * token, so its order must match the list given to the adapter.
     */
    List<BatchdataItem> batchdataItemList;
    String token;
    ProgressDialog progressDialog;
    AppCompatTextView show_month;
    ViewPager payment_viewpager;

    private String batch_token = "";
    private String current_date = "";
    List<AddWeekDays> weekdaysList;
    PaymentBatchAdapter paymentBatchAdapter;
    AppCompatTextView total_pending_fee, total_loss_fee;
    AppCompatTextView lossCurrency, pendingCurrency;
    EventBus bus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_pending, container, false);
        bus = EventBus.getDefault();
        token = QuickstartPreferences.getUserToken(getContext());
        show_month = view.findViewById(R.id.show_month);
        total_pending_fee = view.findViewById(R.id.total_pending_fee);
        total_loss_fee = view.findViewById(R.id.total_loss_fee);
        lossCurrency = view.findViewById(R.id.lossCurrency);
        pendingCurrency = view.findViewById(R.id.pendingCurrency);
        batchListRecyclerView = view.findViewById(R.id.batchListRecyclerView);
        batchListRecyclerView.setHasFixedSize(true);
        batchListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Seven day labels from Sun to Sat, passed to PaymentBatchAdapter with each batch list.
        weekdaysList = new ArrayList<>();
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));

        payment_tablayout = view.findViewById(R.id.payment_tablayout);
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Pending"));
        payment_tablayout.addTab(payment_tablayout.newTab().setText("Loss"));
        payment_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        payment_viewpager = view.findViewById(R.id.payment_viewpager);
        // With the two tabs above, the Pager serves positions 0 (PendingFragment) and 1
        // (TotalLossFragment).
        Pager pagerAdapter = new Pager(getChildFragmentManager(), payment_tablayout.getTabCount());
        payment_viewpager.setAdapter(pagerAdapter);

        // Tab taps move the pager, and the page-change listener below moves the tab indicator when
        // the user swipes, so the two stay in step.
        payment_tablayout.setOnTabSelectedListener(this);
        payment_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(payment_tablayout));
        // A limit of 2 with only two pages keeps both child fragments alive, so the Loss page
        // exists even when the Pending tab is showing.
        payment_viewpager.setOffscreenPageLimit(2);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        current_date = format.format(calendar.getTime());
        Log.d("TAG", "onCreateView: " + current_date);
        try {
            // The "yyyy" pattern is the calendar year, matching the year in current_date.
            String formattedDate = DateUtils.formatDateFromDateString("yyyy-MM-dd","MMM, yyyy",current_date);
            // Turns a yyyy-MM-dd string into an abbreviated month, a comma and the year. If
            // parsing fails, the label keeps its layout text.
            show_month.setText("Since " + formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker is built once here and reused on every tap of show_month.
        RackMonthPicker rackMonthPicker = new RackMonthPicker(getContext())
                .setMonthType(MonthType.TEXT)
                .setColorTheme(R.style.Own_theme1)
                .setPositiveButton(new DateMonthDialogListener() {
                    @Override
                    public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                        show_month.setText("Since " + monthLabel);
                        // Builds the date zero-padded as yyyy-MM-dd, for example year 2024,
                        // month 3, start date 1 gives "2024-03-01". Once a batch is chosen, the
                        // new month is posted to the bus so the Loss tab follows it.
                        current_date = String.format(Locale.US, "%04d-%02d-%02d", year, month, startDate);
                        if (!batch_token.isEmpty()) {
                            bus.postSticky(current_date + "//" + batch_token);
                        }
                        // If no batch has been chosen yet, the totals request still goes out, with
                        // an empty batch_token.
                        getTotalPendingFee();
                    }
                }).setNegativeButton(new OnCancelMonthDialogListener() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
        show_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rackMonthPicker.show();
            }
        });

        getAllBatches();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mActivity = (Activity) context;
    }

    private void getAllBatches() {
        Log.d("get_all_batches","https://www.backend-service.example/index.php/ApiData/Classapi/getotherbatchesforassign/?" +
                "center_token=***"+
                "&batch_token=");

        // The center token is read again from preferences instead of from the token field, and
        // batch_token is sent empty.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.backend-service.example/index.php/ApiData/Classapi/getotherbatchesforassign/?" +
                        "center_token="+QuickstartPreferences.getUserToken(getContext())+ "&batch_token=", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("batches_response", response.toString());
                        Gson gson = new Gson();
                        GetBatchResponse batchResponse = gson.fromJson(response.toString(), GetBatchResponse.class);
                        batchdataItemList = batchResponse.getBatchdata();
                        // A missing or empty batchdata list leaves the recycler with no adapter.
                        if(batchdataItemList != null && batchdataItemList.size() != 0){
                            paymentBatchAdapter = new PaymentBatchAdapter(getContext(), batchdataItemList, weekdaysList);
                            // Batch taps come back to this fragment through its
                            // ItemClickListener.onClick.
                            paymentBatchAdapter.setClickListener(TotalPendingFragment.this);
                            batchListRecyclerView.setAdapter(paymentBatchAdapter);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged, and the strip keeps whatever adapter it
                // had, or none.
                Log.d("batches_error", error.toString());
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void getTotalPendingFee() {
        // Each call creates its own dialog and both listeners dismiss that same instance, so
        // overlapping calls do not close each other's dialogs.
        ProgressDialog pd = new ProgressDialog(mActivity);
        pd.setMessage("Please wait...");
        pd.show();
        Log.d("attendance_student_data", "https://www.backend-service.example/index.php/ApiData/Modulesapi/gettotalpending?center_token=***" +
                "&batch_token="+batch_token+"&month_value="+current_date);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.backend-service.example/index.php/ApiData/Modulesapi/gettotalpending?center_token="+token +
                        "&batch_token="+batch_token+"&month_value="+current_date, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pd.dismiss();
                        Log.d("attend_student_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Only a status of "1" updates the views. Any other status changes
                            // nothing apart from closing the dialog. A missing key makes the
                            // org.json getters throw JSONException, which is caught below.
                            if(jsonObject.getString("status").equals("1")){

                                // getInt also accepts numeric strings. pending and loss are shown
                                // as whole numbers followed by a space and the currency text.
                                int pending = jsonObject.getInt("pending");
                                int loss = jsonObject.getInt("loss");
                                String currency = jsonObject.getString("currency");
                                String pendingcount = jsonObject.getString("pendingcount");
                                String losscount = jsonObject.getString("losscount");
                                total_pending_fee.setText(String.valueOf(pending));
                                pendingCurrency.setText(" "+currency);
                                total_loss_fee.setText(String.valueOf(loss));
                                lossCurrency.setText(" "+currency);
                                // Tabs 0 and 1 are the two added in onCreateView. For example, a
                                // pendingcount of "4" gives the label "Pending (4)".
                                payment_tablayout.getTabAt(0).setText("Pending ("+pendingcount+")");
                                payment_tablayout.getTabAt(1).setText("Loss ("+losscount+")");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("attend_student_error", error.toString());
                pd.dismiss();
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        payment_viewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view, int position) {
        // The sticky post replaces the previous sticky String, so a TotalLossFragment that
        // registers later still receives the latest date and batch.
        batch_token = batchdataItemList.get(position).getBatchToken();
        bus.postSticky(current_date +"//"+batchdataItemList.get(position).getBatchToken());
        getTotalPendingFee();
    }

    /**
     * A FragmentStatePagerAdapter on the child fragment manager that creates a new fragment the
     * first time a position is needed. Only positions 0 and 1 map to fragments, and the count
     * comes from the tab count passed in.
     */
    public class Pager extends FragmentStatePagerAdapter {

        int tabCount;

        //Constructor to the class
        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            //Initializing tab count
            this.tabCount = tabCount;
        }

        //Overriding method getItem
        @Override
        public Fragment getItem(int position) {
            //Returning the current tabs
            switch (position) {
                case 0:
                    return new PendingFragment();
                case 1:
                    return new TotalLossFragment();
                default:
                    return null;
            }
        }

        //Overriden method getCount to get the number of tabs
        @Override
        public int getCount() {
            return tabCount;
        }
    }

    //Create the view pager adapter
    public class MyBlogCustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater layoutInflater;
        List<BlogsItem> blogsItemList;

        public MyBlogCustomPagerAdapter(Context context, List<BlogsItem> blogsItemList) {
            this.context = context;
            this.blogsItemList = blogsItemList;
        }

        @Override
        public int getCount() {
            return blogsItemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView = layoutInflater.inflate(R.layout.blog_slider_layout, container, false);

            ImageView blog_imageView = rowView.findViewById(R.id.blog_images232);
            TextView txt_blog_interest = rowView.findViewById(R.id.blog_interest);
            TextView txt_blog_title = rowView.findViewById(R.id.blog_title);

            Picasso
                    .get()
                    .load(blogsItemList.get(position).getImage())
                    .into(blog_imageView);
            txt_blog_interest.setText(blogsItemList.get(position).getCategory());
            txt_blog_title.setText(blogsItemList.get(position).getTitle());

            // The page has to be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(rowView);
            blog_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), BlogDetailsActivity.class).putExtra("blog_id", blogsItemList.get(position).getId());
                    startActivity(intent);
                }
            });
            return rowView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root view of blog_slider_layout to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }
}
