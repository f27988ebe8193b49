/*
 * Shows attendance totals for students, staff and non-staff, and reloads them from the server each
 * time the fragment resumes. onCreateView finds the views and wires three cards to onClick.
 * onResume sends a POST carrying the stored user token, and the response handler fills nine text
 * fields, saves the three head counts into fields and only then reveals the content. onClick reads
 * those saved counts to choose between opening a list screen and showing a toast, so a card tapped
 * before the first response arrives sees a count of 0.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.AttendNonStaffListActivity;
import com.jalvodex.millioncenters.activity.module_activity.StudentClassListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LeadAttendanceFragment extends Fragment implements View.OnClickListener {

    String token;

    CardView staff_attendance_layout, student_attendance_layout , nonStaff_attendance_layout;
    TextView total_student_present, total_student_count, total_student_percentage,
            total_staff_count, total_staff_percentage, total_staff_present,total_nonStaff_present,total_nonStaff_count,total_nonStaff_percentage;

    LinearLayout main_layout;
    ProgressBar progress_bar;

    /**
     * Head counts saved from the last successful response. They start at 0, so a tap before data
     * arrives, or after a load that failed, only shows a toast.
     */
    int student_count , staff_count,  nonStaff_count;



    public LeadAttendanceFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lead_attendance, container, false);

        // Read once each time the view is created; every request made by this fragment uses this
        // value.
        token = QuickstartPreferences.getUserToken(getActivity());


        staff_attendance_layout = view.findViewById(R.id.staff_attendance_layout);
        student_attendance_layout = view.findViewById(R.id.student_attendance_layout);
        total_student_present = view.findViewById(R.id.total_student_present);
        total_student_percentage = view.findViewById(R.id.total_student_percentage);
        total_student_count = view.findViewById(R.id.total_student_count);
        total_staff_count = view.findViewById(R.id.total_staff_count);
        total_staff_percentage = view.findViewById(R.id.total_staff_percentage);
        total_staff_present = view.findViewById(R.id.total_staff_present);
        main_layout = view.findViewById(R.id.main_layout);

        progress_bar = view.findViewById(R.id.progress_bar);

        total_nonStaff_present = view.findViewById(R.id.total_nonstaff_present);
        total_nonStaff_percentage = view.findViewById(R.id.total_nonstaff_percentage);
        total_nonStaff_count = view.findViewById(R.id.total_nonstaff_count);
        nonStaff_attendance_layout = view.findViewById(R.id.nonstaff_attendance_layout);


        // Click handling is wired here, but the counts it checks are filled in later by the
        // network response.
        staff_attendance_layout.setOnClickListener(this);
        student_attendance_layout.setOnClickListener(this);
        nonStaff_attendance_layout.setOnClickListener(this);




        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.staff_attendance_layout:
                // The staff and student cards open the same list screen and differ only in the
                // "from" extra, "staff" or "student".
                if(staff_count != 0){
                    startActivity(new Intent(getActivity(), StudentClassListActivity.class).putExtra("from","staff"));
                }else {
                    Toast.makeText(getActivity(), "No Staff Added Yet !", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.student_attendance_layout:
                if(student_count != 0){
                    startActivity(new Intent(getActivity(), StudentClassListActivity.class).putExtra("from","student"));
                }else {
                    Toast.makeText(getActivity(), "No Student Added Yet !", Toast.LENGTH_SHORT).show();
                }

                break;

            // Non-staff opens its own list screen and passes no extra; when the count is 0 it
            // shows the same toast text as the staff card.
            case R.id.nonstaff_attendance_layout:
                if(nonStaff_count != 0){
                    startActivity(new Intent(getActivity(), AttendNonStaffListActivity.class));
                }else {
                    Toast.makeText(getActivity(), "No Staff Added Yet !", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only on creation, refreshes the numbers after returning
        // from the screens that onClick opens.
        getAllStudentStaffData();
    }

    private void getAllStudentStaffData() {

        // The center token is left out of the log
        Timber.d("https://www.portal.example/index.php/ApiData/Classapi/getattendancedashboard/");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.portal.example/index.php/ApiData/Classapi/getattendancedashboard/?center_token=" + token, null,
                response -> {

                    Timber.d(response.toString());

                    try {
                        // getInt throws JSONException when a key is missing or its value can't be
                        // read as a number. A numeric string such as "12" is accepted as 12. On an
                        // exception no count, text or visibility below is changed, so the content
                        // stays hidden.
                        JSONObject attendance = new JSONObject(response.toString());

                        int studentCount = attendance.getInt("students");
                        // Saved before the texts are set; onClick uses this value to decide
                        // whether the student card opens a screen.
                        student_count = studentCount;
                        int studentAttendance = attendance.getInt("studentattendance");
                        int studentPresent = attendance.getInt("studentpresent");

                        int staffCount = attendance.getInt("teachers");
                        staff_count = staffCount;
                        int staffAttendance = attendance.getInt("teacherattendance");
                        int staffPresent = attendance.getInt("teacherpresent");

                        int nonStaffCount = attendance.getInt("nonteachers");
                        nonStaff_count = nonStaffCount;
                        int nonStaffAttendance = attendance.getInt("nonteacherattendance");
                        int nonStaffPresent = attendance.getInt("nonteacherpresent");

                        total_student_count.setText(studentCount+"");
                        // The server sends the percentage as a whole number and only "%" is
                        // appended, so 85 becomes the text "85%".
                        total_student_percentage.setText(studentAttendance+"%");
                        total_student_present.setText(studentPresent+"");

                        total_staff_count.setText(staffCount+"");
                        total_staff_percentage.setText(staffAttendance+"%");
                        total_staff_present.setText(staffPresent+"");

                        total_nonStaff_count.setText(nonStaffCount+"");
                        total_nonStaff_percentage.setText(nonStaffAttendance+"%");
                        total_nonStaff_present.setText(nonStaffPresent+"");

                        // The content is revealed only after every field is filled; on a network
                        // error it stays hidden, the progress bar is removed and a message is shown.
                        main_layout.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    Timber.d(error.toString());
                    progress_bar.setVisibility(View.GONE);
                    // The response can arrive after the fragment has been detached, when
                    // getActivity returns null, so the toast is shown only while an activity is
                    // present.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load attendance, please try again.", Toast.LENGTH_SHORT).show();
                    }

                }) ;

        // Added to the app-wide Volley queue. Volley delivers both callbacks on the main thread,
        // which is why they can change views directly.
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }
}
