/*
 * Shows a lead's staff dashboard: counts of teaching and non-teaching staff, cards that open the
 * full list of either group, and a button to add staff. onCreateView binds the views and reads the
 * token, and onResume posts the token to the staff-dashboard endpoint. The response callback
 * stores both counts and both lists in fields, which onClick reads later. Until a response sets a
 * non-zero count, the counts are 0 and tapping a card shows a toast instead of opening a list.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.AddStaffBothActivity;
import com.jalvodex.millioncenters.activity.module_activity.ShowAllStaffActivity;
import com.jalvodex.millioncenters.model.getStaffData.GetStaffResponse;
import com.jalvodex.millioncenters.model.getStaffData.NonteacherlistItem;
import com.jalvodex.millioncenters.model.getStaffData.TeacherlistItem;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class LeadStaffFragment extends Fragment implements View.OnClickListener {

    String token;
    TextView total_staff, total_staff1;
    CardView teaching_data, non_teaching_data;
    Button add_staff;

    /**
     * Both counts default to 0 until a response arrives; onClick checks these, not the list sizes,
     * to decide whether to open a list.
     */
    int teacher_count,non_teacher_count;
    ProgressBar staff_progressbar;
    RelativeLayout staff_list_layout,nothing_here_layout;
    /**
     * Lists from the most recent response, passed to ShowAllStaffActivity as Serializable extras.
     */
    List<TeacherlistItem> teacherListItemList;
    List<NonteacherlistItem> nonTeacherListItemList;

    public LeadStaffFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_lead_staff, container, false);

        token= QuickstartPreferences.getUserToken(getActivity());

        staff_progressbar=view.findViewById(R.id.staff_progressbar);
        staff_list_layout=view.findViewById(R.id.staff_list_layout);
        nothing_here_layout=view.findViewById(R.id.nothing_here_layout);

        total_staff=view.findViewById(R.id.total_staff);
        total_staff1=view.findViewById(R.id.total_staff1);

        teaching_data=view.findViewById(R.id.teaching_data);
        non_teaching_data=view.findViewById(R.id.non_teaching_data);
        add_staff=view.findViewById(R.id.add_staff);

        teaching_data.setOnClickListener(this);
        non_teaching_data.setOnClickListener(this);
        add_staff.setOnClickListener(this);

        return view;
    }

    /**
     * Fetches counts and lists for teachers and non-teachers in a single request. The fields are
     * assigned before the status check, so a response without status "1" still replaces the
     * earlier values.
     */
    private void getAllTeacher()
    {
        Timber.d("https://www.portal.example/index.php/ApiData/Classapi/getstaffdashboard/");
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,
                "https://www.portal.example/index.php/ApiData/Classapi/getstaffdashboard/?center_token="+token,
                null,
                response -> {

                    Timber.d(response.toString());

                    GetStaffResponse getStaffResponse=new Gson().fromJson(response.toString(), GetStaffResponse.class);

                    String status=getStaffResponse.getStatus();

                    teacher_count=getStaffResponse.getTeachercount();
                    non_teacher_count=getStaffResponse.getNonteachercount();

                    teacherListItemList=getStaffResponse.getTeacherlist();
                    nonTeacherListItemList=getStaffResponse.getNonteacherlist();



                    if (status.equals("1"))
                    {
                        // total_staff gets the non-teaching count and total_staff1 the teaching
                        // count; for example, teachercount 3 and nonteachercount 5 give "5" and
                        // "3". Joining with "" passes text, so setText does not read the int as a
                        // string resource id.
                        total_staff.setText(""+non_teacher_count);
                        total_staff1.setText(""+teacher_count);

                        staff_progressbar.setVisibility(View.GONE);
                        staff_list_layout.setVisibility(View.VISIBLE);
                        nothing_here_layout.setVisibility(View.GONE);
                    }else {
                        staff_progressbar.setVisibility(View.GONE);
                        staff_list_layout.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    // The error path leaves the counts and lists from any earlier successful load
                    // unchanged, so the cards may still open that older data.
                    Timber.d(error.toString());
                    staff_progressbar.setVisibility(View.GONE);
                    staff_list_layout.setVisibility(View.GONE);
                    nothing_here_layout.setVisibility(View.VISIBLE);
                    Toast.makeText(staff_progressbar.getContext(), "Could not load staff data", Toast.LENGTH_SHORT).show();
                });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {

        // All three clickable views set in onCreateView share this listener, so the view id
        // selects the action.
        switch (v.getId())
        {
            case R.id.teaching_data:
                // For example, after a response with teachercount 3, this opens the teacher list;
                // with 0 it shows only the toast.
                if (teacher_count!=0)
                    startActivity(new Intent(getActivity(),ShowAllStaffActivity.class).putExtra("teacher_data",(Serializable)teacherListItemList).putExtra("staff","teacher"));
                else Toast.makeText(getActivity(), "No Teacher Added Yet !", Toast.LENGTH_SHORT).show();
                break;

            case R.id.non_teaching_data:
                if (non_teacher_count!=0)
                    startActivity(new Intent(getActivity(),ShowAllStaffActivity.class).putExtra("non_teacher_data",(Serializable)nonTeacherListItemList).putExtra("staff","non_teacher"));
                else
                    Toast.makeText(getActivity(), "No Staff Added Yet !", Toast.LENGTH_SHORT).show();
                break;

            case R.id.add_staff:
                // On return from the add-staff screen, onResume fetches again so the counts shown
                // are updated.
                startActivity(new Intent(getActivity(), AddStaffBothActivity.class).putExtra("from","lead"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counts and lists are fetched again each time the fragment
        // comes back to the foreground.
        getAllTeacher();
    }
}
