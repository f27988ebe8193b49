/*
 * Lists the events of one center. The center token comes from the launching intent, and onResume
 * requests that center's events each time the screen comes to the foreground, so the list also
 * refreshes after returning from AddCenterEventActivity. Gson parses the response into an
 * EventsResponse. The screen then either shows the list through a new MyEventAdapter or switches
 * to the "nothing here" layout. The progress bar is hidden once an answer or error arrives.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.MyEventAdapter;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.jalvodex.millioncenters.model.events.EventsResponse;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class MyEventDashboardActivity extends AppCompatActivity {
    RecyclerView events_RecyclerView;
    ProgressBar myevent_progressbar;
    RelativeLayout nothing_here_layout,event_list_layout;
    String token,user_type;
    Button add_event_call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event_dashboard);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Events");

        Intent intent=getIntent();
        if (intent!=null){
            // The intent must carry extras; the token kept here is the one every later refresh
            // uses.
            token=intent.getExtras().getString("center_token");
            user_type=intent.getExtras().getString("user_type");

        }

        events_RecyclerView=findViewById(R.id.events_recyclerView);
        // Declares that the RecyclerView's own size does not depend on its contents, which lets it
        // skip relayout when items change.
        events_RecyclerView.setHasFixedSize(true);
        events_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myevent_progressbar=findViewById(R.id.myevent_progressbar);
        event_list_layout=findViewById(R.id.event_list_layout);
        nothing_here_layout=findViewById(R.id.nothing_here_layout);

        add_event_call=findViewById(R.id.add_event_call);
        add_event_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-event screen with "from" set to "class". No result is awaited,
                // since onResume reloads the list when this screen returns.
                startActivity(new Intent(MyEventDashboardActivity.this,AddCenterEventActivity.class)
                .putExtra("from","class"));
            }
        });
    }
    /**
     * Fetches the events for center_token and sets the three views from the answer; it is called
     * only from onResume.
     */
    private void getCenterEvents(String center_token){
        // The token goes into the URL unencoded.
        String get_center_event="https://www.training-hub.example/index.php/ApiData/frontend/trainerevents/?center_token="+center_token;
        Log.d("center_events",get_center_event);
        JsonObjectRequest jr=new JsonObjectRequest(Request.Method.POST, get_center_event, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("center_events_response",response.toString());
                        // Gson maps the whole JSON body onto EventsResponse. The event list is
                        // read before the status check, but its size is checked only when status
                        // is "1".
                        EventsResponse eventsResponse = new Gson().fromJson(response.toString(), EventsResponse.class);
                        List<EventsItem>center_events = eventsResponse.getEvents();

                        // When status is not "1", the progress bar is hidden and the "nothing here"
                        // layout is shown.
                        if (eventsResponse.getStatus().equals("1")){
                            // A successful answer with zero events is shown the same way as a
                            // failed status: the empty layout instead of the list.
                            if (center_events.size()!=0){
                                // A new adapter is built on every load, replacing whatever list
                                // the previous resume showed.
                                MyEventAdapter myEventAdapter=new MyEventAdapter(MyEventDashboardActivity.this,center_events);
                                events_RecyclerView.setAdapter(myEventAdapter);
                                myevent_progressbar.setVisibility(View.GONE);
                                event_list_layout.setVisibility(View.VISIBLE);
                                nothing_here_layout.setVisibility(View.GONE);
                            }else {
                                myevent_progressbar.setVisibility(View.GONE);
                                event_list_layout.setVisibility(View.GONE);
                                nothing_here_layout.setVisibility(View.VISIBLE);
                            }

                        }else {
                            myevent_progressbar.setVisibility(View.GONE);
                            event_list_layout.setVisibility(View.GONE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the error is logged, the progress bar is hidden and a message is shown.
                Log.d("center_events_error",error.toString());
                // Only the progress bar changes here, so both layouts keep the visibility they had
                // before, such as a list from an earlier load.
                myevent_progressbar.setVisibility(View.GONE);
                Toast.makeText(MyEventDashboardActivity.this,"Could not load events",Toast.LENGTH_SHORT).show();
            }
        });

        AppController.getInstance().addToRequestQueue(jr);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default: return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never loads the events, so this is also the first load; each later resume sends
        // a fresh request.
        getCenterEvents(token);
    }
}
