/*
 * Shows the teacher's classes in a list that is loaded from the server each time the fragment
 * resumes, plus a button that opens AddClassesBothActivity. onCreateView only reads the stored
 * token and teacher id and sets up the views. The request runs from onResume, so coming back from
 * the add screen reloads the list. The response handler chooses between the list layout and the
 * empty layout, and it hides the progress bar in every outcome.
 */
package com.jalvodex.millioncenters.fragment.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.AddClassesBothActivity;
import com.jalvodex.millioncenters.adapter.EnrollClassAdapter;
import com.jalvodex.millioncenters.model.getAllClasses.ClassdataItem;
import com.jalvodex.millioncenters.model.getAllClasses.GetClassResponse;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class EnrollClassFragment extends Fragment {
    String token,teacher_id;
    ProgressBar lead_progressbar;
    RecyclerView recyclerView_al_classes;
    RelativeLayout class_list_layout,nothing_here_layout;
    Button add_class_call;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enroll_class, container, false);

        // The Activity serves as the Context for the preference reads, the layout manager and the
        // adapter.
        token = QuickstartPreferences.getUserToken(getActivity());
        teacher_id = QuickstartPreferences.getTeacherId(getActivity());

        recyclerView_al_classes=view.findViewById(R.id.recyclerView_all_classes);
        recyclerView_al_classes.setHasFixedSize(true);
        recyclerView_al_classes.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        lead_progressbar=view.findViewById(R.id.lead_progressbar);
        class_list_layout=view.findViewById(R.id.class_list_layout);
        nothing_here_layout=view.findViewById(R.id.nothing_here_layout);
        add_class_call=view.findViewById(R.id.add_class_call);
        // No result is read back from this activity; the list refreshes through onResume when this
        // fragment is shown again.
        add_class_call.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AddClassesBothActivity.class)
                    .putExtra("from","dashboardClass"));
        });
        return view;
    }

    /**
     * Sends a POST with every parameter in the query string and no body, parses the JSON with
     * Gson, and shows either the list or the empty layout.
     */
    private void getAllClasses() {
        // This endpoint takes the credential as token, whereas the attendance request in this
        // package names it center_token.
        String url="https://www.classhub.example/index.php/ApiData/classapi/classdashboardforteacher/?token="+token+"&teacher_id="+teacher_id;
        Timber.d("classdashboardforteacher teacher_id="+teacher_id);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,null, response -> {
            Timber.d(response.toString());
            GetClassResponse classResponse=new Gson().fromJson(response.toString(),GetClassResponse.class);
            List<ClassdataItem> classDataList= classResponse.getClassdata();
            // An empty classdata list shows the empty layout rather than an empty RecyclerView.
            if (classDataList.size()!= 0) {
                // A fresh adapter is set on every load, so each resume fully replaces the items
                // shown.
                EnrollClassAdapter enrollClassAdapter=new EnrollClassAdapter(getActivity(),classDataList);
                recyclerView_al_classes.setAdapter(enrollClassAdapter);

                lead_progressbar.setVisibility(View.GONE);
                class_list_layout.setVisibility(View.VISIBLE);
                nothing_here_layout.setVisibility(View.GONE);
            }else{
                lead_progressbar.setVisibility(View.GONE);
                class_list_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // Errors are logged, and the empty layout replaces the progress bar.
            Timber.d(error.toString());
            lead_progressbar.setVisibility(View.GONE);
            class_list_layout.setVisibility(View.GONE);
            nothing_here_layout.setVisibility(View.VISIBLE);
        });
        AppController.getInstance().addToRequestQueue(request);
    }
    @Override
    public void onResume() {
        super.onResume();
        getAllClasses();
    }
}
