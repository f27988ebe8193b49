/*
 * Shows learning categories as a vertical list fetched from a lesson API and filtered by a
 * three-position switch (Learner, All, Trainer). onCreate wires the views, starts the first fetch
 * with the default filter "All", then sets up the switch. Each switch change stores the new value
 * in the shared filter field and fetches again. Responses are parsed with Gson and either fill the
 * list or show the no-data panel, and a response whose filter no longer matches the field is
 * dropped. The menu action opens a tooltip dialog built on the dialog created in onCreate.
 */
package com.jalvodex.millioncenters.activity.learning;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.LearningVerticalAdapter;
import com.jalvodex.millioncenters.model.learningCategory.DataItem;
import com.jalvodex.millioncenters.model.learningCategory.LearningCategoryResponse;
import com.davidmiguel.multistateswitch.MultiStateSwitch;
import com.davidmiguel.multistateswitch.State;
import com.davidmiguel.multistateswitch.StateListener;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class LearningCategoryActivity extends AppCompatActivity implements StateListener {
    private static final String TAG = LearningCategoryActivity.class.getSimpleName();
    LinearLayout main_layout_view;
    RelativeLayout no_data_found;
    ProgressBar progressBar;
    Dialog myDialog;
    RecyclerView vertical_recyclerView;
    MultiStateSwitch defaultSwitch;
    /**
     * Filter value sent as the query parameter and compared by the response handler; it changes
     * only in onStateSelected, and each change is followed by a new fetch.
     */
    String filter = "All";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_category);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Freedios");

        myDialog = new Dialog(this);


        defaultSwitch = findViewById(R.id.defaultSwitch);
        progressBar = findViewById(R.id.progress_bar);
        no_data_found = findViewById(R.id.no_data_found);
        main_layout_view = findViewById(R.id.main_layout_view);
        vertical_recyclerView = findViewById(R.id.vertical_recyclerView);
        vertical_recyclerView.setHasFixedSize(true);
        vertical_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Spacing of 16 is added once here; adding the decoration again, for example on each
        // fetch, would stack the gaps.
        EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(16);
        vertical_recyclerView.addItemDecoration(itemDecoration);


        // The first fetch runs with filter "All", which matches the switch's preselected middle
        // state.
        getCategorySubcategory();
        setupDefaultSwitch();


    }


    private void setupDefaultSwitch() {
        List<String> stateList = Arrays.asList("Learner", "All", "Trainer");
        defaultSwitch.addStatesFromStrings(stateList);
        // Index 1 is "All" in the list above. The listener is registered only after this
        // selection, so this initial choice does not reach onStateSelected and onCreate's fetch
        // stays the only one at startup.
        defaultSwitch.selectState(1);
        defaultSwitch.addStateListener(this);
    }


    private void getCategorySubcategory() {

        progressBar.setVisibility(View.VISIBLE);
        String url = "https://www.videolessons.example/index.php/ApiData/Videolessonapi/getallcatsubdatafilter/?filter=" + filter;
        // Copy of the filter at request time. If the user switches again before this reply
        // arrives, filter no longer matches and the reply is ignored, so an older, slower response
        // cannot overwrite the newer list.
        final String requestFilter = filter;
        Log.d(TAG, "getCategorySubcategory: " + url);

        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!requestFilter.equals(filter)) {
                    return;
                }
                Log.d("Learn_cate_response", response.toString());
                Gson gson = new Gson();
                LearningCategoryResponse learningCategoryResponse = gson.fromJson(response.toString(), LearningCategoryResponse.class);

                // Only status "1" with a non-empty list shows the list; any other status, or an
                // empty list, hides it and shows the no-data panel.
                if (learningCategoryResponse.getStatus().equals("1")) {
                    List<DataItem> subcateList = learningCategoryResponse.getVideosubcategorydata().getData();


                    if (subcateList.size() != 0) {
                        // A fresh adapter per response replaces whatever list the previous filter
                        // showed.
                        LearningVerticalAdapter vertical_adapter = new LearningVerticalAdapter(LearningCategoryActivity.this, subcateList);
                        vertical_recyclerView.setAdapter(vertical_adapter);
                        progressBar.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.GONE);
                        main_layout_view.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.VISIBLE);
                        main_layout_view.setVisibility(View.GONE);
                    }


                } else {
                    progressBar.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                    main_layout_view.setVisibility(View.GONE);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Learn_cate_error", error.toString());
                // On a request error only the spinner is hidden, so the list and the no-data panel
                // keep whatever state the previous response left.
                progressBar.setVisibility(View.GONE);
            }
        });

        AppController.getInstance().addToRequestQueue(jr);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.action_freedos:
                myDialog.setContentView(R.layout.freedos_tooltips);
                TextView txtclose = myDialog.findViewById(R.id.txtclose);
                txtclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });


                break;
        }
        // After the tooltip content is set and its close text wired to dismiss, the shared dialog
        // gets a transparent window background, so only the layout's own shape is visible, and is
        // then shown.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.freedos_menu, menu);
        MenuItem item = menu.findItem(R.id.action_freedos);
        item.setVisible(true);


        return true;
    }


    @Override
    public void onStateSelected(int position, State state) {
        Log.d(TAG, "onStateSelected: " + state.getText() + "-------" + position);
        // Each of the three known labels sets filter and refetches; any other label changes
        // nothing. For example, choosing Trainer makes the next URL end in filter=Trainer.
        if (state.getText().equals("Learner")) {

            filter = "Learner";
            getCategorySubcategory();

        } else if (state.getText().equals("Trainer")) {

            filter = "Trainer";
            getCategorySubcategory();
        } else if (state.getText().equals("All")) {
            filter = "All";
            getCategorySubcategory();
        }
    }
}
