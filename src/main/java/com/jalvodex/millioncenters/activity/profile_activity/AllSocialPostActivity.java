/*
 * Shows one user's social posts in a three-column grid, fetched from the server with the user id
 * in the query. The user id defaults to the stored logged-in user. When the screen is opened from
 * an adapter, the extras replace it with another user's id and put that user's name in the title.
 * A post id extra, read only for notification launches, goes to the grid adapter, while profile
 * and adapter launches pass an empty string. The Volley response is parsed with Gson and either
 * fills the grid or shows the no-data layout, and a request error also shows the no-data layout.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.WritePostActivity;
import com.jalvodex.millioncenters.adapter.AllPostListAdapter;
import com.jalvodex.millioncenters.model.socialPost.SocialPostResponse;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class AllSocialPostActivity extends AppCompatActivity {

    RecyclerView all_post_grid;
    ProgressBar progress;
    RelativeLayout main_post_layout;
    RelativeLayout no_data_found;
    Button create_post_button;
    /**
     * Filled from the parsed response and handed to the grid adapter.
     */
    List<SocialpostItem> socialpostItemList;
    Intent intent;
    /**
     * The user whose posts are fetched; it starts as the stored user id and may be replaced by the
     * "adapter" extras.
     */
    String user_id;

    /**
     * Post id given to the adapter; empty for profile and adapter launches.
     */
    String post_id;

    CircleImageView post_userPic;
    TextView post_userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_social_post);

        //getting reference of  layout components
        all_post_grid=findViewById(R.id.all_post_grid);
        main_post_layout=findViewById(R.id.main_post_layout);
        no_data_found=findViewById(R.id.no_data_found);
        progress=findViewById(R.id.progress);
        create_post_button=findViewById(R.id.create_post_button);

        all_post_grid.setHasFixedSize(true);
        all_post_grid.setLayoutManager(new GridLayoutManager(this,3));//spanCount sets  the number columns in the grid
        // Puts an even 16-unit spacing between cells in grid mode.
        all_post_grid.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.GRID));

        // Read before the extras are examined so that an "adapter" launch can override it.
        user_id= QuickstartPreferences.getUserId(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Posts");

        Intent intent=getIntent();//getting intent values passed from profile page, adapter or user notification
        if(intent != null){
            // The "message" extra names the source. "notification" carries a post id, "profile"
            // keeps the logged-in user with no post id, and "adapter" switches to another user and
            // shows that user's name as the title; any other value leaves post_id unset.
            String message_type=intent.getExtras().getString("message");
            if(message_type.equals("notification")){
                post_id=intent.getExtras().getString("post_id");
            }else if(message_type.equals("profile")){
                post_id="";
            }else if(message_type.equals("adapter")){

                String user_name=intent.getExtras().getString("user_name");
                user_id=intent.getExtras().getString("user_id");
                post_id="";
                getSupportActionBar().setTitle(user_name);
            }


        }
        //calling function to get user all post
        getAllMyPost();

        create_post_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post editor with "from" set to "page".
                startActivity(new Intent(AllSocialPostActivity.this,WritePostActivity.class).putExtra("from","page"));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the posts of user_id and switches between the grid and the no-data layout; the
     * progress bar is hidden on every outcome.
     */
    private void getAllMyPost() {

        String url= "https://www.school-portal.example/index.php/ApiData/Social/getmysocialpost/?userid="+user_id;
        Log.d("GET_USER_DETAILS_URL",url);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response",response.toString());
                Gson gson=new Gson();

                // Gson maps the whole response onto SocialPostResponse, and the size of its social
                // post list decides which layout is visible.
                SocialPostResponse social_response=gson.fromJson(response.toString(),SocialPostResponse.class);
                socialpostItemList=social_response.getSocialpost();
                if(socialpostItemList.size()!=0){
                    main_post_layout.setVisibility(View.VISIBLE);
                    no_data_found.setVisibility(View.GONE);

                    // Builds the adapter from the fetched list and post_id, then hides the
                    // progress bar once the grid has its data.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //creating object of AllPostListAdapter that extend RecyclerView.Adapter which is used for below recycler  view adapter
                            // and pass refrence of current activity  and  user all post details list  that will be display in recycler view and
                            //post id which is passed by intenet using notification
                            final AllPostListAdapter allPostListAdapter=new AllPostListAdapter(AllSocialPostActivity.this,
                                    socialpostItemList,post_id);
                            all_post_grid.setAdapter(allPostListAdapter); //setting adapter to the recycler view which display user all post details as a card in recycler view
                            progress.setVisibility(View.GONE);
                        }
                    });

                }else{
                    // An empty list swaps the grid for the no-data layout.
                    main_post_layout.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request is shown the same way as an empty list.
                Log.d("user_details_error",volleyError.toString());
                main_post_layout.setVisibility(View.GONE);
                no_data_found.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


}
