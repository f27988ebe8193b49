/*
 * Serves as the entry screen for a centre owner's or tutor's lead tools, in one of two modes
 * picked by the "module_status" extra. With status 0 it shows a grid of lead counts, reloaded on
 * every onResume, plus shortcut tiles to the lead list, the discarded leads and gallery editing.
 * With status 1 it shows a nine-tab ViewPager whose pages are built by Pager. onCreate also stores
 * the token, the centre token and the user type in QuickstartPreferences and, depending on
 * user_type, sends a details request whose callback saves per-module flags there. The floating
 * button opens a bottom sheet in both modes, and onClickCalled relaunches the screen on the Fee
 * tab.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.LeadBottomSheetDialog;
import com.jalvodex.millioncenters.Utility.MovableFloatingActionButton;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterGalleryActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorGalleryActivity;
import com.jalvodex.millioncenters.adapter.ShowDashBoardAdapter;
import com.jalvodex.millioncenters.fragment.LeadNewAttendanceFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadAttendanceFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadClassesFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadDashboardFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadEventFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadFeeFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStaffFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStudentsFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LiveClassFragment;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.CenterimagesItem;
import com.jalvodex.millioncenters.model.centerUserDetails.CentervideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.TutorvideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.UserCenterDetailsResponse;
import com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count.LeadDashboardCountResponse;
import com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count.LeaddataItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * This instance is its own tab listener, tile click listener and grid item listener, so
 * onTabSelected, onClick(View) and onClick(View,int) all run here.
 */
public class LeadDashboardActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, ItemClickListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Index of the tab to open in mode 1, read from the "tabposition" extra; getInt returns 0 for
     * a missing key, which opens the first tab.
     */
    int tab_position;
    MovableFloatingActionButton add__center_facility;
    RelativeLayout dashboard_layout,module_layout;
    /**
     * A value of 0 selects the counts grid and 1 selects the tabbed dashboard; any other value
     * runs neither branch, so both layouts keep their XML visibility and no views are wired.
     */
    int module_status;
    RecyclerView leadashRecyclerView;
    BottomSheetDialogFragment bottomSheetDialogFragment;
    LinearLayout dashboard_check_lead,dashboard_discard_lead,dashboard_update_gallery,main_dash;
    List<DetailinfoItem> detailinfo;
    List<CenterimagesItem> centerimagesList;
    List<CentervideoItem> centervideoItemList;
    Basicinfo basicinfo;
    String allImages;
    String token,user_type,current_monthValue;
    TextView content_title2;
    /**
     * Set from the counts response and also handed to the grid adapter, so onClick(View,int) can
     * index it by the tapped tile's position.
     */
    List<LeaddataItem> leaddataItemList;
    List<TutorvideoItem> tutorvideo;
    ProgressBar progressBar;
    String user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_dashboard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Coaching Dashboard");
        add__center_facility =  findViewById(R.id.add_centre_items1);
        dashboard_layout =  findViewById(R.id.dashboard_layout);
        module_layout =  findViewById(R.id.module_layout);
        progressBar =  findViewById(R.id.progress);
        Intent intent = getIntent();
        if(intent != null){
            // A missing "module_status" also comes back as 0, which selects the counts-grid mode.
            tab_position = intent.getExtras().getInt("tabposition");
            token = intent.getExtras().getString("center_token");
            module_status = intent.getExtras().getInt("module_status");
            // Both preference entries get the same token; onClickCalled later reads the user-token
            // entry back to rebuild the launch intent.
            QuickstartPreferences.setUserToken(this,token);
            // Subscription and StudentSuccessActivity reopen the dashboard with the saved centre token.
            QuickstartPreferences.setCenterToken(this,token);
            user_type = intent.getExtras().getString("user_type");
            QuickstartPreferences.setUserType(this,user_type);
            // equals is called on user_type directly, so the "user_type" extra is expected. Only
            // "Center_owner" and "Tutor" send a details request; any other type skips it.
            if(user_type.equals("Center_owner")){
                getCenterDetails(token);
            }
            else if(user_type.equals("Tutor")){
               getTutorDeatils(token);
            }

        }
        if(module_status == 0){
            dashboard_layout.setVisibility(View.GONE);
            module_layout.setVisibility(View.VISIBLE);
            // The "MMMM" pattern gives the full month name in the device's default locale (a March
            // date formats as "March"), and the grid adapter receives it as current_monthValue.
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
            current_monthValue = month_date.format(c.getTime());
            content_title2 = findViewById(R.id.content_title2);
            main_dash = findViewById(R.id.main_dash);
            dashboard_check_lead = findViewById(R.id.dashboard_check_lead);
            dashboard_discard_lead = findViewById(R.id.dashboard_discard_lead);
            dashboard_update_gallery = findViewById(R.id.dashboard_update_gallery);

            // The count tiles are laid out in a two-column grid.
            leadashRecyclerView = findViewById(R.id.leadashRecyclerView);
            leadashRecyclerView.setHasFixedSize(true);
            leadashRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
            // Only these three tile views get this activity as their click handler, and onClick
            // switches on their ids.
            dashboard_check_lead.setOnClickListener(this);
            dashboard_update_gallery.setOnClickListener(this);
            dashboard_discard_lead.setOnClickListener(this);
        }
        else if(module_status == 1){
            dashboard_layout.setVisibility(View.VISIBLE);
            module_layout.setVisibility(View.GONE);
            // The progress bar is hidden at once here because mode 1 sends no counts request; in
            // mode 0 it stays up until that request completes.
            progressBar.setVisibility(View.GONE);

            // The tab order has to match the cases in Pager.getItem, because the text at index n
            // labels the fragment returned for position n; for example, index 7 "Fee" pairs with
            // LeadFeeFragment.
            tabLayout = findViewById(R.id.lead_tabLayout);
            tabLayout.addTab(tabLayout.newTab().setText("Leads"));
            tabLayout.addTab(tabLayout.newTab().setText("Classes"));
            tabLayout.addTab(tabLayout.newTab().setText("Learners"));
            tabLayout.addTab(tabLayout.newTab().setText("Attendance"));
            tabLayout.addTab(tabLayout.newTab().setText("Live Classes"));
            tabLayout.addTab(tabLayout.newTab().setText("Staff"));
            tabLayout.addTab(tabLayout.newTab().setText("Demo Class"));
            tabLayout.addTab(tabLayout.newTab().setText("Fee"));
            tabLayout.addTab(tabLayout.newTab().setText("Attendance Summary"));

            viewPager = findViewById(R.id.lead_pager);
            // The page count comes from the tab count, which keeps pages and tabs one to one.
            final Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);

            // Both branches set the same adapter again, and only the else branch moves to the
            // requested tab. tab_position has to be below the tab count, because getTabAt returns
            // null past the end.
            if(tab_position == 0){
                viewPager.setAdapter(adapter);
            }
            else {
                viewPager.setAdapter(adapter);
                // Selects the tab too; the page-change listener is attached only below, so
                // setCurrentItem alone would not sync it.
                tabLayout.getTabAt(tab_position).select();
                viewPager.setCurrentItem(tab_position);
            }

            // Tab clicks move the pager through onTabSelected, and pager swipes move the tabs
            // through TabLayoutOnPageChangeListener, which keeps the two in step.
            tabLayout.setOnTabSelectedListener(this);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // Keeps up to six pages on each side of the current one alive, so with nine pages most
            // tab switches reuse an existing fragment instead of recreating it.
            viewPager.setOffscreenPageLimit(6);
        }

        // Builds a new LeadBottomSheetDialog on each press, passing this activity to its
        // constructor and the current module_status in an argument bundle.
        add__center_facility.setOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putInt("module_status", module_status);
            bottomSheetDialogFragment =new LeadBottomSheetDialog(LeadDashboardActivity.this);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            bottomSheetDialogFragment.setArguments(args);
//               adding bundle extras to bottom sheet and passing in activity
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the page index, since both follow the same order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
//    restarts the dashboard on the Fee tab
    public  void onClickCalled(String your_argument_here) {
        // The argument is ignored. finish runs first so the old instance leaves the back stack;
        // the new one opens in mode 1 on tab 7, with the token and user type read back from
        // QuickstartPreferences instead of this instance's fields.
        finish();
        startActivity(new Intent(this,LeadDashboardActivity.class)
                .putExtra("tabposition",7)
                .putExtra("center_token",QuickstartPreferences.getUserToken(this))
                .putExtra("module_status",1)
                .putExtra("user_type",QuickstartPreferences.getUserType(this))
                .putExtra("user_type",QuickstartPreferences.getUserType(this)));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Static, so it holds no reference to the activity. getItem builds a new fragment from the
     * position alone, and the FragmentStatePagerAdapter base saves and restores the state of pages
     * outside the offscreen window.
     */
    public static class Pager extends FragmentStatePagerAdapter {

        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount =tabCount;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position){

                case 0:
                    return new LeadDashboardFragment();
                case 1:
                    return new LeadClassesFragment();
                case 2:
                    return new LeadStudentsFragment();
                case 3:
                    return new LeadNewAttendanceFragment();
                case 4:
                    return new LiveClassFragment();
                case 5:
                    return new LeadStaffFragment();
                case 6:
                    return new LeadEventFragment();
                case 7:
                    return new LeadFeeFragment();
                case 8:
                    return new LeadAttendanceFragment();
                // Positions at or beyond the nine handled cases return null, so tabCount must
                // never exceed 9.
                default:
                    return null;

            }

        }

        @Override
        public int getCount() {
            // The count is fixed when the adapter is built, so tabs added later would not add
            // pages.
            return tabCount;
        }
    }

    /**
     * Loads the tutor's profile for the given token; only when the status is "1" does it keep
     * images, info and tutor video in fields and write six module flags to QuickstartPreferences.
     * Any other status, or an error, changes nothing beyond a log line.
     */
    private void getTutorDeatils(String token) {
        String url ="https://www.coaching-portal.example/index.php/ApiData/frontend/gettutordetailsbytokenforowner/?token="+token;
        // the token is left out of the log
        Log.d("center_detailsbytoken",url.substring(0, url.indexOf("?token=")));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());
                UserCenterDetailsResponse userCenterDetailsResponse = new Gson().fromJson(response.toString(), UserCenterDetailsResponse.class);
                // Module flags are written only on status "1", so a failed lookup leaves the
                // previously stored flags in place.
                if(userCenterDetailsResponse.getStatus().equals("1")){
                    userCenterDetailsResponse.getDefaultimage();
                    centerimagesList =  userCenterDetailsResponse.getCenterimages();
                    basicinfo =  userCenterDetailsResponse.getBasicinfo();
                    detailinfo =  userCenterDetailsResponse.getDetailinfo();
                    allImages =  userCenterDetailsResponse.getAllimages();
                    // This is the one field that differs from getCenterDetails: the tutor handler
                    // reads tutorvideo where the centre handler reads centervideo.
                    tutorvideo =  userCenterDetailsResponse.getTutorvideo();
                    QuickstartPreferences.setPaymentModule(LeadDashboardActivity.this,userCenterDetailsResponse.getPayment_module());
                    QuickstartPreferences.setClasssModule(LeadDashboardActivity.this,userCenterDetailsResponse.getClass_module());
                    QuickstartPreferences.setStaffModule(LeadDashboardActivity.this,userCenterDetailsResponse.getStaff_module());
                    QuickstartPreferences.setAttendanceModule(LeadDashboardActivity.this,userCenterDetailsResponse.getAttendance_module());
                    QuickstartPreferences.setStudentModule(LeadDashboardActivity.this,userCenterDetailsResponse.getStudent_module());
                    QuickstartPreferences.setLiveClassModule(LeadDashboardActivity.this,userCenterDetailsResponse.getLiveclass_module());

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error",error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
    /**
     * Follows the same flow as getTutorDeatils against the centre-owner endpoint, but stores the
     * centre video list and does not call getDefaultimage.
     */
    private void getCenterDetails(String token) {
        String url ="https://www.coaching-portal.example/index.php/ApiData/frontend/getcenterdetailsbytokenforowner/?token="+token;
        // the token is left out of the log
        Log.d("center_detailsbytoken",url.substring(0, url.indexOf("?token=")));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());
                UserCenterDetailsResponse userCenterDetailsResponse = new Gson().fromJson(response.toString(), UserCenterDetailsResponse.class);
                if(userCenterDetailsResponse.getStatus().equals("1")){
                    centerimagesList =  userCenterDetailsResponse.getCenterimages();
                    basicinfo =  userCenterDetailsResponse.getBasicinfo();
                    detailinfo =  userCenterDetailsResponse.getDetailinfo();
                    allImages =  userCenterDetailsResponse.getAllimages();
                    centervideoItemList =  userCenterDetailsResponse.getCentervideo();
                    QuickstartPreferences.setPaymentModule(LeadDashboardActivity.this,userCenterDetailsResponse.getPayment_module());
                    QuickstartPreferences.setClasssModule(LeadDashboardActivity.this,userCenterDetailsResponse.getClass_module());
                    QuickstartPreferences.setStaffModule(LeadDashboardActivity.this,userCenterDetailsResponse.getStaff_module());
                    QuickstartPreferences.setAttendanceModule(LeadDashboardActivity.this,userCenterDetailsResponse.getAttendance_module());
                    QuickstartPreferences.setStudentModule(LeadDashboardActivity.this,userCenterDetailsResponse.getStudent_module());
                    QuickstartPreferences.setLiveClassModule(LeadDashboardActivity.this,userCenterDetailsResponse.getLiveclass_module());

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error",error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onClick(View v) {

        // Only the three tiles registered in mode 0 reach this switch. The lead list and
        // discarded-lead screens get the token as their "token" extra, which
        // GetAllDiscardLeadActivity reads in its onCreate.
        switch (v.getId()){
            case R.id.dashboard_check_lead:

                startActivity(new Intent(this,LeadManagementActivity.class)
                        .putExtra("token",token)
                );

                break;
            case R.id.dashboard_discard_lead:
                startActivity(new Intent(this,GetAllDiscardLeadActivity.class)
                        .putExtra("token",token)
                );
                break;
            case R.id.dashboard_update_gallery:
                // Gallery editing gets no extras: "Center_owner" opens the centre gallery, and
                // every other type opens the tutor gallery.
                if(user_type.equals("Center_owner")){
                    startActivity(new Intent(this,
                            EditCenterGalleryActivity.class));
                }
                else {
                    startActivity(new Intent(this,
                            EditTutorGalleryActivity.class));
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        // In mode 0 the counts reload on each resume, so returning from a lead screen refreshes
        // the grid. onResume runs after onCreate, so the grid views and user_type are already set
        // before the first request.
        super.onResume();
        if(module_status == 0){
            getLeadDashboardCounts();
        }
    }

    private void getLeadDashboardCounts() {
        // Token, user type and user_id are appended to the query string as is. The log keeps only
        // the part before "?token=", which also drops user_type and user_id.
        String url ="https://www.coaching-portal.example/index.php/ApiData/Modulesapi/dashboardLeadsCounts/?token="+token+"&user_type="+user_type+"&user_id="+user_id;
        // the token is left out of the log
        Log.d("getLeadDashboardCounts:",url.substring(0, url.indexOf("?token=")));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());
                // A new adapter replaces the old one on each response, so repeated resumes do not
                // stack tiles. The same list object stays in leaddataItemList for click lookups.
                LeadDashboardCountResponse leadDashboardCountResponse = new Gson().fromJson(response.toString(), LeadDashboardCountResponse.class);
                leaddataItemList =
                        leadDashboardCountResponse.getLeaddata();
                // content_title2 is bound only in mode 0, which is the only mode that calls this
                // method.
                content_title2.setText("New Leads");
                ShowDashBoardAdapter adapter = new ShowDashBoardAdapter(LeadDashboardActivity.this,
                        leaddataItemList,current_monthValue);
                leadashRecyclerView.setAdapter(adapter);
                // The adapter reports tile taps back to onClick(View,int) on this activity.
                adapter.setClickListener(LeadDashboardActivity.this);
                main_dash.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error",error.toString());
                // On error only the progress bar is hidden, and main_dash is not made visible.
                progressBar.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onClick(View view, int position) {

        // Tiles are routed by their title text, and a title matching none of the four strings
        // opens nothing. For example, a "Profile Score" tile starts ProfileScoreActivity with the
        // token, the user type and the tapped LeaddataItem itself as "lead_data", which requires
        // that item type to be Parcelable or Serializable.
        if(leaddataItemList != null ){
            if(leaddataItemList.get(position).getTitle().equals("Leads")){
                startActivity(new Intent(this, LeadManagementActivity.class)
                        .putExtra("token",token)
                );
            }
            else if(leaddataItemList.get(position).getTitle().equals("Listing Views")){
                startActivity(new Intent(this, ListingViewsActivity.class)
                        .putExtra("token",token)
                        .putExtra("user_type",user_type)

                );
            }
            else if(leaddataItemList.get(position).getTitle().equals("Profile Score")){
                startActivity(new Intent(this, ProfileScoreActivity.class)
                        .putExtra("token",token)
                        .putExtra("user_type",user_type)
                        .putExtra("lead_data",leaddataItemList.get(position))
                );
            }
            else if(leaddataItemList.get(position).getTitle().equals("Payment")){
                // The Payment tile passes the item's payment-module value as "status" instead of
                // the whole item.
                startActivity(new Intent(this, PaymentActivity.class)
                        .putExtra("token",token)
                        .putExtra("status",leaddataItemList.get(position).getPayment_module())
                );
            }
        }
    }
}
