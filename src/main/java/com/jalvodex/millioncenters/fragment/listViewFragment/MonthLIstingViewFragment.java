/*
 * Builds a listing-performance dashboard for a center owner or a tutor, chosen by the user type
 * stored in preferences. onCreateView formats the current month, reads the token and user type,
 * and starts the details request for that type. It then binds the views and calls
 * getCurrentMonthViews, whose callback fills three month rows, two totals and two donut charts
 * before swapping the progress bar for main_page. The details callbacks only store parsed data in
 * fields; all dashboard text comes from the month-views response. Three action rows are routed
 * through onClick to gallery editing, lead management or a details screen, again depending on the
 * user type.
 */
package com.jalvodex.millioncenters.fragment.listViewFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterGalleryActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadManagementActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorGalleryActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.CenterimagesItem;
import com.jalvodex.millioncenters.model.centerUserDetails.CentervideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.TutorvideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.UserCenterDetailsResponse;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MonthLIstingViewFragment extends Fragment implements View.OnClickListener {

    /**
     * The abbreviated month name of the device clock in the default locale, for example "Jun". It
     * is shown under the click total.
     */
    String current_monthValue;
    /**
     * token identifies the owner in every request URL and is passed on to the screens opened from
     * here. user_type decides which details endpoint and which screens are used.
     */
    String  allImages,user_type,token;
    /**
     * Filled by whichever details request succeeds. These stay null until then, and stay null for
     * good if the status is not "1" or user_type matches neither known value.
     */
    Basicinfo basicinfo;
    List<DetailinfoItem> detailinfo;
    List<TutorvideoItem> tutorvideo;
    List<CenterimagesItem> centerimagesList;
    List<CentervideoItem> centervideoItemList;
    /**
     * Parallel lists: index i of each holds the Month, Views and Diff of the i-th entry of the
     * response's "views" array.
     */
    ArrayList<String> months,views,difference;

    LinearLayout listing_update_gallery,listing_check_lead,listig_share,main_page;
    TextView month_apr,month_june,month_may,paymentpaid_amount,outstanding_amount,textView6,june_diff,may_diff,apr_diff;
    /**
     * One donut chart shows this listing's click total and the other shows the similar-centres
     * figure.
     */
    DonutProgress june_arc_progress,may_arc_progress;
    TextView june_view,may_view,apr_view;
    ProgressBar progress_bar;
    public MonthLIstingViewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_month_listing_view, container, false);
        // Read once when the view is created, so the month label does not change if the screen
        // stays open across a month boundary.
        Calendar c= Calendar.getInstance();
        SimpleDateFormat monthFormat=new SimpleDateFormat("MMM");
         current_monthValue=monthFormat.format(c.getTime());
        token=QuickstartPreferences.getUserToken(getActivity());
        user_type=QuickstartPreferences.getUserType(getActivity());
        // The comparisons are exact and case-sensitive. A user type other than "Center_owner" or
        // "Tutor" sends no details request at all.
        if (user_type.equals("Center_owner")){
            getCenterDetails(token);
        }else if (user_type.equals("Tutor")) {
            getTutorDeatils(token);
        }
        // The lists must exist before getCurrentMonthViews runs, because its response callback appends
        // to them.
        months=new ArrayList<>();
        views=new ArrayList<>();
        difference=new ArrayList<>();
        main_page=rootView.findViewById(R.id.main_page);
        progress_bar=rootView.findViewById(R.id.progress_bar);
        paymentpaid_amount=rootView.findViewById(R.id.paymentpaid_amount);
        outstanding_amount=rootView.findViewById(R.id.outstanding_amount);
        textView6=rootView.findViewById(R.id.textView6);
        june_arc_progress=rootView.findViewById(R.id.june_apr_arc_progress);
        may_arc_progress=rootView.findViewById(R.id.may_apr_arc_progress);
        month_june=rootView.findViewById(R.id.month_june);
        month_may=rootView.findViewById(R.id.month_may);
        month_apr=rootView.findViewById(R.id.month_april);
        june_view=rootView.findViewById(R.id.june_view);
        may_view=rootView.findViewById(R.id.may_view);
        apr_view=rootView.findViewById(R.id.april_view);

        june_diff=rootView.findViewById(R.id.june_diff);
        may_diff=rootView.findViewById(R.id.may_diff);
        apr_diff=rootView.findViewById(R.id.april_diff);

        // Called only after every dashboard view and the three lists exist, because the response
        // callback writes to all of them.
        getCurrentMonthViews();
        listing_update_gallery=rootView.findViewById(R.id.listing_update_gallery);
        listing_check_lead=rootView.findViewById(R.id.listing_check_lead);
        listig_share=rootView.findViewById(R.id.listig_share);
        listing_update_gallery.setOnClickListener(this);
        listing_check_lead.setOnClickListener(this);
        listig_share.setOnClickListener(this);
        return rootView;
    }

    /**
     * Fetches the tutor's profile for the token. On status "1" it stores the images, basic info,
     * detail info, the combined image string and the tutor videos in fields. Any other status, or
     * a network error, only logs and leaves the fields as they were.
     */
    private void getTutorDeatils(String token) {
        String url = "https://www.learning-portal.example/index.php/ApiData/frontend/gettutordetailsbytokenforowner/?token="+token;
        Timber.d(url);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            Gson gson=new Gson();
            UserCenterDetailsResponse userCenterDetailsResponse=gson.fromJson(response.toString(),UserCenterDetailsResponse.class);
            // Status is a string in this model, so it must equal "1" exactly.
            if (userCenterDetailsResponse.getStatus().equals("1")){
                centerimagesList=userCenterDetailsResponse.getCenterimages();
                basicinfo=userCenterDetailsResponse.getBasicinfo();
                detailinfo=userCenterDetailsResponse.getDetailinfo();
                allImages=userCenterDetailsResponse.getAllimages();
                tutorvideo=userCenterDetailsResponse.getTutorvideo();
            }
        }, error -> {
            Timber.d(error.toString());

        });
        AppController.getInstance().addToRequestQueue(objectRequest);
    }

    /**
     * Works like the tutor request but uses a different endpoint and stores center videos instead
     * of tutor videos. For one view, only one of the two runs, because onCreateView picks one by
     * user_type.
     */
    private void getCenterDetails(String token) {
        String url = "https://www.learning-portal.example/index.php/ApiData/frontend/getcenterdetailsbytokenforowner/?token="+token;
        Timber.d(url);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            Gson gson=new Gson();
            UserCenterDetailsResponse userCenterDetailsResponse=gson.fromJson(response.toString(),UserCenterDetailsResponse.class);
            if (userCenterDetailsResponse.getStatus().equals("1")){
                centerimagesList=userCenterDetailsResponse.getCenterimages();
                basicinfo=userCenterDetailsResponse.getBasicinfo();
                detailinfo=userCenterDetailsResponse.getDetailinfo();
                allImages=userCenterDetailsResponse.getAllimages();
                centervideoItemList=userCenterDetailsResponse.getCentervideo();
            }
        }, error -> {
            Timber.d(error.toString());

        });
        AppController.getInstance().addToRequestQueue(objectRequest);
    }

    @Override
    public void onClick(View view) {
        // Any user type other than "Center_owner" takes the tutor branch for gallery and share,
        // including types that got no details request.
        switch (view.getId()){
            case R.id.listing_update_gallery:
                if (user_type.equals("Center_owner")){
                    startActivity(new Intent(getActivity(), EditCenterGalleryActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), EditTutorGalleryActivity.class));

                }
                break;
            case R.id.listing_check_lead:
                // The token reaches LeadManagementActivity under the extra key "token".
                startActivity(new Intent(getActivity(), LeadManagementActivity.class).putExtra("token",token));

                break;
            case R.id.listig_share:
                if (user_type.equals("Center_owner")){
                    // Both detail screens receive the token under the key "center_token",
                    // including for tutors.
                    startActivity(new Intent(getActivity(), CategoryDetailsActivity.class).putExtra("center_token",token));

                }else {
                    startActivity(new Intent(getActivity(), TutorDetailsActivity.class).putExtra("center_token",token));

                }
                break;
        }
    }

    /**
     * Fetches view statistics for the token and fills the dashboard. The JSON needs "clicks" and
     * "similarclicks" values and a "views" array of objects with Month, Views and Diff.
     */
    private void getCurrentMonthViews() {
        String url="https://www.learning-portal.example/index.php/ApiData/Modulesapi/getcurrentmonthview/?token="+token;

        Timber.d(url);
        JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            try {
                JSONObject current_monthObject=new JSONObject(response.toString());
                String clicks=current_monthObject.getString("clicks");
                String similarClicks=current_monthObject.getString("similarclicks");
                // A missing key throws JSONException, which jumps to the catch and still reveals
                // main_page with whatever was set so far.
                JSONArray mainArray=current_monthObject.getJSONArray("views");
                  for (int i = 0; i < mainArray.length(); i++) {
                      JSONObject jsonObject=mainArray.getJSONObject(i);
                      String month=jsonObject.getString("Month");
                      String view=jsonObject.getString("Views");
                      String diff=jsonObject.getString("Diff");
                      // onCreateView recreates the lists before starting this request, so for each
                      // view they start empty and indices 0 to 2 below refer to this response.
                      months.add(month);
                      views.add(view);
                      difference.add(diff);
                    }
                      // Needs at least three entries. Index 0 fills the april row, index 1 the may
                      // row and index 2 the june row. The text shown is whatever Month the server
                      // sends, so the row ids only fix the position.
                      month_june.setText(months.get(2));
                      month_may.setText(months.get(1));
                      month_apr.setText(months.get(0));

                      june_view.setText(views.get(2));
                      may_view.setText(views.get(1));
                      apr_view.setText(views.get(0));
                      june_diff.setText(difference.get(2));
                      may_diff.setText(difference.get(1));
                      apr_diff.setText(difference.get(0));

                // For example, clicks "42" and similarclicks "37" give "Your total listing views
                // 42" and "Avg. of other similar centres 37". textView6 then shows "42", a line
                // break and the month label.
                paymentpaid_amount.setText("Your total listing views "+clicks);
                outstanding_amount.setText("Avg. of other similar centres "+similarClicks);
                textView6.setText(clicks+"\n"+current_monthValue);

                // The string is parsed as a float and cast to int, which truncates toward zero, so
                // "12.7" gives progress 12. Both values must be numeric strings.
                june_arc_progress.setProgress((int) Float.parseFloat(clicks));
                may_arc_progress.setProgress((int) Float.parseFloat(similarClicks));

                // The main page is revealed after every field has been filled; a JSON error
                // reveals it in the catch below.
                main_page.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
                main_page.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        }, error -> {
            // A network error hides the spinner but does not reveal main_page, which keeps the
            // visibility set in its layout.
            Timber.d(error.toString());
            progress_bar.setVisibility(View.GONE);
        });
        AppController.getInstance().addToRequestQueue(objectRequest);
    }


}
