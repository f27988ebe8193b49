/*
 * Lists classes fetched from the server and offers a button that opens the add-class screen.
 * onCreateView sets up a vertical list and the add button. onResume then requests the classes with
 * the stored token and parses the reply with Gson. A non-empty list is put into the list view; an
 * empty one shows the empty-state layout. The progress bar is hidden either way.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.AddClassesBothActivity;
import com.jalvodex.millioncenters.adapter.AllClassesAdapter;
import com.jalvodex.millioncenters.model.getAllClasses.ClassdataItem;
import com.jalvodex.millioncenters.model.getAllClasses.GetClassResponse;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class LeadClassesFragment extends Fragment{

    String token;


    Button add_class_call;

    RecyclerView recyclerView_al_classes;

    /**
     * After a successful response exactly one of these is visible: the list layout when classes
     * came back, or the empty-state layout when the list is empty.
     */
    RelativeLayout class_list_layout , nothing_here_layout;
    ProgressBar lead_progressbar;

    public LeadClassesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lead_classes, container, false);

        token = QuickstartPreferences.getUserToken(getActivity());


        recyclerView_al_classes = view.findViewById(R.id.recyclerView_all_classes);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // content changes.
        recyclerView_al_classes.setHasFixedSize(true);
        recyclerView_al_classes.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        lead_progressbar = view.findViewById(R.id.lead_progressbar);
        class_list_layout = view.findViewById(R.id.class_list_layout);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);

        add_class_call = view.findViewById(R.id.add_class_call);

        add_class_call.setOnClickListener(view1 -> {
            // Passes "from" set to "dashboardClass" to the add screen.
            startActivity(new Intent(getActivity(), AddClassesBothActivity.class).putExtra("from","dashboardClass"));
        });




        return view;
    }


    private void getAllClasses() {

        // The token is left out of the log
        Log.d("fjfoef", "https://www.portal.example/index.php/ApiData/Classapi/classdashboard/");


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://www.portal.example/index.php/ApiData/Classapi/classdashboard/?token=" + token, null,
                response -> {
                    Timber.d(response.toString());
                   // The whole reply is mapped onto GetClassResponse, and only its class data list
                   // is used below.
                   GetClassResponse getClassResponse = new Gson().fromJson(response.toString(), GetClassResponse.class);
                   List<ClassdataItem> classList = getClassResponse.getClassdata();

                    if(classList.size() != 0) {
                        // A new adapter is built on every response instead of updating the old
                        // one, so each resume replaces the whole list.
                        AllClassesAdapter adapter = new AllClassesAdapter(getActivity(), classList);
                        recyclerView_al_classes.setAdapter(adapter);
                        lead_progressbar.setVisibility(View.GONE);
                        class_list_layout.setVisibility(View.VISIBLE);
                        nothing_here_layout.setVisibility(View.GONE);
                    }else {
                        lead_progressbar.setVisibility(View.GONE);
                        class_list_layout.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);
                    }


                },
                error -> {
                    Timber.d(error.toString());
                    lead_progressbar.setVisibility(View.GONE);
                    // If a list from an earlier load is showing, it is kept. Otherwise the
                    // empty-state layout is shown instead of a blank screen.
                    if (class_list_layout.getVisibility() != View.VISIBLE) {
                        nothing_here_layout.setVisibility(View.VISIBLE);
                    }
                });

        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume means the list is fetched again after returning from the
        // add-class screen.
        getAllClasses();
    }
}
