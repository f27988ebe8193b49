/*
 * Shows the signed-in user's own learning centers or tutor entries in one list, choosing which by
 * the user_type extra. onCreate reads the extras and queues one Volley POST keyed by the stored
 * user id. It also wires the add button and the row clicks. The response listener parses the JSON
 * with Gson into centerdataItemList, which both the adapter and the row-click handler index by
 * position, and switches between the list layout and the empty placeholder. Tapping a row opens
 * the owner screen for that entry with its center token, and the add button opens the category
 * picker with the same user type.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CenterOwnerActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorOwnerActivity;
import com.jalvodex.millioncenters.model.userCenterList.CenterdataItem;
import com.jalvodex.millioncenters.model.userCenterList.UserCenterListResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONObject;

public class AllCenterTutorListActivity extends AppCompatActivity {
    ListView listView;
    /**
     * Filled only by a response listener, so it is null until a reply arrives; the row-click
     * handler reads rows by the same position the adapter drew them at.
     */
    List<CenterdataItem> centerdataItemList;
    ProgressBar progressBar;
    FloatingActionButton center_add_images;
    /**
     * These two layouts are toggled as a pair: the list container is shown only when rows exist
     * and the placeholder otherwise, and every listener path also hides the progress bar.
     */
    RelativeLayout nothing_here_layout,main_listcenter_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_center_tutor_list);
        center_add_images=findViewById(R.id.center_add_images);
        nothing_here_layout=findViewById(R.id.nothing_here_layout);
        main_listcenter_layout=findViewById(R.id.main_listcenter_layout);

        Intent intent = getIntent();
        // Both extras come from the same Bundle. title is optional and only sets up the action
        // bar, while user_type is compared below without a null check, so callers must supply it.
        String title = intent.getExtras().getString("title");
        final String userType = intent.getExtras().getString("user_type");
        if (title != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        // The comparison ignores case, so "center_owner" also selects the center list; any other
        // value, such as "Tutor", falls through to the tutor list.
        if (userType.equalsIgnoreCase("Center_owner")){
            // This only queues the request. Volley delivers its callbacks later on the main
            // thread, after listView and progressBar are assigned below, so the listeners can use
            // them.
            getCenterList();

       }else{
            getTutorList();
        }
        listView=findViewById(R.id.listview);
        progressBar=findViewById(R.id.progress_bar);


        center_add_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user type is forwarded unchanged so the category screen knows which kind of
                // entry to add.
                startActivity(new Intent(AllCenterTutorListActivity.this,CategoryActivity.class).putExtra("user_type",userType));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same user_type test as onCreate, so a row opens the owner screen that
                // matches the list that was loaded. The row position i maps directly to
                // centerdataItemList.
                if (userType.equalsIgnoreCase("Center_owner")){
                    startActivity(new Intent(AllCenterTutorListActivity.this,CenterOwnerActivity.class).putExtra("center_token",centerdataItemList.get(i).getCenterToken()));

                }else {
                    startActivity(new Intent(AllCenterTutorListActivity.this,TutorOwnerActivity.class).putExtra("center_token",centerdataItemList.get(i).getCenterToken()));

                }
            }
        });


    }
    private void getTutorList() {
        // Both list endpoints take the user id as a query parameter on a POST with no body. The
        // two methods differ in endpoint path but share the same parsing and layout switching.
        JsonObjectRequest tutorListRequest = new JsonObjectRequest(Request.Method.POST, "https://www.service-host.example/index.php/ApiData/frontend/gettutorlistforowner/?userid="+QuickstartPreferences.getUserId(AllCenterTutorListActivity.this), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());
                Gson gson=new Gson();
                // The JSONObject is turned back into text so Gson can map it onto
                // UserCenterListResponse; tutor entries are parsed into the same model as centers.
                UserCenterListResponse centerListPostResponse=gson.fromJson(response.toString(),UserCenterListResponse.class);
                centerListPostResponse.getStatus();
                centerdataItemList=centerListPostResponse.getCenterdata();
                // An empty list shows the placeholder instead of an empty ListView. For example, a
                // reply with zero entries hides the spinner and the list container and shows
                // nothing_here_layout.
                if (centerdataItemList.size()!=0) {
                    CenterListAdapter centerListAdapter = new CenterListAdapter(AllCenterTutorListActivity.this, centerdataItemList);
                    listView.setAdapter(centerListAdapter);
                    progressBar.setVisibility(View.GONE);
                    main_listcenter_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.GONE);
                    main_listcenter_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the spinner is hidden and the placeholder is shown.
                Log.d("user_details_error", error.toString());
                progressBar.setVisibility(View.GONE);
                main_listcenter_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);

            }
        });
        AppController.getInstance().addToRequestQueue(tutorListRequest);
    }

    private void getCenterList() {
        JsonObjectRequest centerListRequest = new JsonObjectRequest(Request.Method.POST, "https://www.service-host.example/index.php/ApiData/frontend/getcenterlistforowner/?userid="+QuickstartPreferences.getUserId(AllCenterTutorListActivity.this), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());
                Gson gson=new Gson();
                UserCenterListResponse centerListPostResponse=gson.fromJson(response.toString(),UserCenterListResponse.class);
                centerListPostResponse.getStatus();
                centerdataItemList=centerListPostResponse.getCenterdata();
                if (centerdataItemList.size()!=0) {

                    CenterListAdapter centerListAdapter = new CenterListAdapter(AllCenterTutorListActivity.this, centerdataItemList);
                    listView.setAdapter(centerListAdapter);
                    progressBar.setVisibility(View.GONE);
                    main_listcenter_layout.setVisibility(View.VISIBLE);
                    nothing_here_layout.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.GONE);
                    main_listcenter_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                progressBar.setVisibility(View.GONE);
                main_listcenter_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);

            }
        });
        AppController.getInstance().addToRequestQueue(centerListRequest);
    }
    /**
     * Adapter over the list passed in, reading rows by position. Because it is an inner class, it
     * can reach the activity's center_add_images and hide it as a side effect of drawing rows.
     */
    public class CenterListAdapter extends BaseAdapter {
        Context context;
        List<CenterdataItem> centerdataItemList;
        LayoutInflater layoutInflater;
        ImageLoader imageLoader;

        public CenterListAdapter(Context context, List<CenterdataItem> centerdataItemList) {
            this.context = context;
            this.centerdataItemList = centerdataItemList;
        }



        @Override
        public int getCount() {
            // The row count comes straight from the list size, so the adapter shows exactly the
            // entries in the parsed response.
            return centerdataItemList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on each call. The parent is passed only for layout parameters
            // and is not attached, because the ListView attaches rows itself.
            View view1= LayoutInflater.from(context).inflate(R.layout.center_list_page_layout,viewGroup,false);
            TextView center_list_title=view1.findViewById(R.id.center_list_title);
            ImageView center_list_image=view1.findViewById(R.id.center_list_image);
            TextView center_list_loction=view1.findViewById(R.id.center_list_loction);
            TextView center_list_status=view1.findViewById(R.id.center_list_status);
            center_list_title.setText(centerdataItemList.get(i).getTitle());
            center_list_loction.setText(centerdataItemList.get(i).getLocation());
            // Picasso loads the default image URL asynchronously into the row's ImageView.
            Picasso.get().load(centerdataItemList.get(i).getDefaultimage()).into(center_list_image);

            // Only the exact, case-sensitive status "Confirmed" gets the badge background and teal
            // text; any other status is shown as plain text in the layout's default style.
            if (centerdataItemList.get(i).getStatus().equals("Confirmed")){
                center_list_status.setBackground(ContextCompat.getDrawable(AllCenterTutorListActivity.this,R.drawable.tag_view_color_style));
                center_list_status.setText(centerdataItemList.get(i).getStatus());
                center_list_status.setTextColor(Color.parseColor("#60D8BD"));
            }else {
                center_list_status.setText(centerdataItemList.get(i).getStatus());
            }

            // An existing confirmed or pending entry hides the add button
            if (centerdataItemList.get(i).getStatus().equals("Confirmed")){
                // Hiding depends on the rows actually drawn. Nothing in this code shows the button
                // again, so once any drawn row is Confirmed or Pending it stays hidden for this
                // activity; other statuses leave it as it was.
                center_add_images.setVisibility(View.GONE);
            }else if (centerdataItemList.get(i).getStatus().equals("Pending")){
                center_add_images.setVisibility(View.GONE);
            }

            return view1;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow, enabled when a title is passed, closes this screen and returns to whatever
        // started it.
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
