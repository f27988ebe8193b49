/*
 * Shows one person's attendance on a month calendar and opens the per-day update screen. onCreate
 * reads the "from" extra and the person's details, fills the header and registers the date
 * listener. onResume calls getAttendanceDetails, which picks one of three endpoints by caller,
 * stores the returned rows in attendanceOfStudentList and presentdates, and marks each date as
 * selected on the calendar. When a date is tapped, the listener looks up that day's status in
 * attendanceOfStudentList. If the date is in presentdates, it starts AttendUpdateActivity with
 * extras chosen by caller; otherwise it shows a toast. The listener reads lists filled by the
 * request, so a tap before the response arrives finds no dates.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.UpdateAttendanceActivity;
import com.jalvodex.millioncenters.model.attendData.AttendanceOfStudent;
import com.jalvodex.millioncenters.model.attendData.AttendancedataItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sun.bob.mcalendarview.vo.DateData;

public class AttendStudentDashActivity extends AppCompatActivity {
    /**
     * Center token from QuickstartPreferences, used in every attendance URL.
     */
    String token;
    CircleImageView student_imageView;
    TextView student_Textname;
    MaterialCalendarView student_calender;
    String student_image, student_name, student_id;
    AppCompatTextView updateAttendance;
    /**
     * One DateData per fetched attendance row, with the month counted from 1 as in the server's
     * date string; containsDate searches it on every tap.
     */
    ArrayList<DateData> presentdates;
    /**
     * Caller type passed in the "from" extra: student, staff or nonStaff
     */
    String caller;
    /**
     * Only set for the student and staff callers; for nonStaff it stays null and is never sent.
     */
    String class_token;
    String batch_token;
    String current_date;
    /**
     * Status of the last row whose date matched the tapped date; it is only overwritten on a match
     * and is forwarded to AttendUpdateActivity.
     */
    String attendanceValue;
    List<AttendanceOfStudent> attendanceOfStudentList;
    List<AttendancedataItem> attendancedataItemList;
    /**
     * Set by getAttendanceDetails on each resume and logged before the request.
     */
    String ATTENDANCE_API_DATA = "";
    String[] calenderView = {"2019-11-25", "2019-11-22", "2019-11-16", "2019-11-12", "2019-11-05"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_student_dash);
        attendanceOfStudentList = new ArrayList<>();
        presentdates = new ArrayList<>();
        token = QuickstartPreferences.getUserToken(AttendStudentDashActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            // The "from" extra must be present, because caller is dereferenced here, in the date
            // listener and in getAttendanceDetails.
            caller = intent.getExtras().getString("from");
            // The student and staff callers pass the same five extras; nonStaff passes only the
            // id, name and image.
            if (caller.equals("student")) {
                batch_token = intent.getExtras().getString("batchToken");
                class_token = intent.getExtras().getString("classToken");
                student_id = intent.getExtras().getString("studentId");
                student_name = intent.getExtras().getString("studentName");
                student_image = intent.getExtras().getString("studentImage");
            } else if (caller.equals("staff")) {
                batch_token = intent.getExtras().getString("batchToken");
                class_token = intent.getExtras().getString("classToken");
                student_id = intent.getExtras().getString("studentId");
                student_name = intent.getExtras().getString("studentName");
                student_image = intent.getExtras().getString("studentImage");
            } else if (caller.equals("nonStaff")) {
                student_id = intent.getExtras().getString("studentId");
                student_name = intent.getExtras().getString("studentName");
                student_image = intent.getExtras().getString("studentImage");
            }
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(student_name);
        student_imageView = findViewById(R.id.student_image);
        student_Textname = findViewById(R.id.student_name);
        student_calender = findViewById(R.id.student_calender);
        updateAttendance = findViewById(R.id.updateAttendance);
        // Picasso is called only when an image address was passed, and shows the placeholder while
        // it loads.
        if (!student_image.equals("")) {
            Picasso.get().load(student_image).placeholder(R.drawable.centerowner).into(student_imageView);
        }
        student_Textname.setText(student_name);

        // Registered once in onCreate; every tap runs the status lookup and then either navigates
        // or shows a toast.
        student_calender.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                /**
                 * for split the date
                 */
                String selected_date = String.valueOf(date);
                // Logged only; the comparisons below use result.
                Log.e("onDateSelected: ", selected_date);
                // The calendar counts months from 0; the date is "yyyy-m-d" with the month from 1.
                String result = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
                Log.e("onDateSelected: ", result);
                // Example: tapping 22 November 2019 gives getMonth() 10, so result is
                // "2019-11-22", which splits into 2019, 11 and 22. Parts are not zero-padded, so 5
                // January becomes "2019-1-5", and that is the exact string sent as selectedDate.
                String[] dateParts = result.split("-");
                String yearelement = dateParts[0]; // 2019
                String monthelement = dateParts[1]; // 11
                String dateelemtn = dateParts[2]; // 22

                int year = Integer.parseInt(yearelement);
                int month = Integer.parseInt(monthelement);
                int day = Integer.parseInt(dateelemtn);


                // Every row is checked and the last match wins. The server date "2019-11-22" is
                // split and parsed to numbers, so zero padding such as "2019-01-05" still matches
                // the tapped 2019, 1, 5.
                if (attendanceOfStudentList.size() != 0) {
                    for (AttendanceOfStudent attStudentlist : attendanceOfStudentList) {
                        int date_Year, date_Month, date_Day;
                        String[] attendDateParts = attStudentlist.getAttendance_date().split("-");
                        String date_Yearelement = attendDateParts[0]; // 2019
                        String date_Monthelement = attendDateParts[1]; // 11
                        String date_Dateelemtn = attendDateParts[2]; // 22

                        date_Year = Integer.parseInt(date_Yearelement);
                        date_Month = Integer.parseInt(date_Monthelement);
                        date_Day = Integer.parseInt(date_Dateelemtn);
                        DateData dateData = new DateData(year, month, day);
                        DateData dateData2 = new DateData(date_Year, date_Month, date_Day);
                        if (dateData.equals(dateData2)) {
                            attendanceValue = attStudentlist.getStatus();
                        }

                    }
                }


                // Only dates that came back from the server open the update screen.
                if (containsDate(new DateData(year, month, day), presentdates)) {

                    // Marks every present date as selected again, so the calendar keeps showing
                    // all of them after the tap; the month is shifted back to the calendar's
                    // 0-based count.
                    for (int i = 0; i < presentdates.size(); i++) {
                        student_calender.setDateSelected(CalendarDay.from(presentdates.get(i).getYear(), presentdates.get(i).getMonth() - 1, presentdates.get(i).getDay()), true);
                        student_calender.setSelectionColor(getResources().getColor(R.color.present_color));
                    }

                    // The caller is forwarded as "from". Student and staff also carry the class
                    // and batch tokens, while nonStaff sends only the person's details, the date
                    // and the status.
                    if (caller.equals("student")) {
                        Intent intent = new Intent(AttendStudentDashActivity.this, AttendUpdateActivity.class);
                        intent.putExtra("selectedDate", result);
                        intent.putExtra("studentName", student_name);
                        intent.putExtra("studentImage", student_image);
                        intent.putExtra("studentId", student_id);

                        intent.putExtra("classToken", class_token);
                        intent.putExtra("batchToken", batch_token);
                        intent.putExtra("attendanceValue", attendanceValue);

                        intent.putExtra("from", "student");
                        startActivity(intent);
                    } else if (caller.equals("staff")) {
                        Intent intent = new Intent(AttendStudentDashActivity.this, AttendUpdateActivity.class);
                        intent.putExtra("selectedDate", result);
                        intent.putExtra("studentName", student_name);
                        intent.putExtra("studentImage", student_image);
                        intent.putExtra("studentId", student_id);
                        intent.putExtra("attendanceValue", attendanceValue);
                        intent.putExtra("classToken", class_token);
                        intent.putExtra("batchToken", batch_token);
                        intent.putExtra("from", "staff");
                        startActivity(intent);
                    } else if (caller.equals("nonStaff")) {
                        Intent intent = new Intent(AttendStudentDashActivity.this, AttendUpdateActivity.class);
                        intent.putExtra("selectedDate", result);
                        intent.putExtra("studentName", student_name);
                        intent.putExtra("studentImage", student_image);
                        intent.putExtra("studentId", student_id);
                        intent.putExtra("attendanceValue", attendanceValue);
                        intent.putExtra("from", "nonStaff");
                        startActivity(intent);
                    }
                } else {
                    // Present dates are marked again here as well, so the calendar keeps showing
                    // them after a tap on a date that has no record.
                    Toast.makeText(AttendStudentDashActivity.this, "This Date Your are not selected", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < presentdates.size(); i++) {
                        student_calender.setDateSelected(CalendarDay.from(presentdates.get(i).getYear(), presentdates.get(i).getMonth() - 1, presentdates.get(i).getDay()), true);
                        student_calender.setSelectionColor(getResources().getColor(R.color.present_color));
                    }
                }
            }
        });
        // Opens UpdateAttendanceActivity with snake_case extra keys, which differ from the
        // camelCase keys sent to AttendUpdateActivity.
        updateAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendStudentDashActivity.this, UpdateAttendanceActivity.class)
                        .putExtra("batch_token", batch_token)
                        .putExtra("batch_name", batch_token)
                        .putExtra("class_token", class_token)
                        .putExtra("student_id", student_id)
                        .putExtra("student_name", student_name));
            }
        });


    }

    /**
     * ArrayList.contains scans the list and compares with DateData.equals, so the result depends
     * on how DateData defines equality.
     */
    private boolean containsDate(DateData s, ArrayList<DateData> dateData) {
        return dateData.contains(s);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lists are created once in onCreate and are not cleared here, so each resume adds the
        // fetched rows to those already held.
        getAttendanceDetails();
    }

    /**
     * caller must be one of the three known values; otherwise ATTENDANCE_API_DATA keeps its last
     * value, which is an empty string on first use.
     */
    private void getAttendanceDetails() {
        // Student and staff use separate endpoints with the same four parameters; the nonStaff
        // endpoint takes only rowid and center_token.
        if (caller.equals("student")) {
            ATTENDANCE_API_DATA = "https://www.center-portal.example/index.php/ApiData/Classapi/getstudentattendencedetails/?rowid=" + student_id + "&center_token=" + token + "&class_token=" + class_token + "&batchtoken=" + batch_token;
        } else if (caller.equals("staff")) {
            ATTENDANCE_API_DATA = "https://www.center-portal.example/index.php/ApiData/Classapi/getteacherattendencedetails/?rowid=" + student_id + "&center_token=" + token + "&class_token=" + class_token + "&batchtoken=" + batch_token;
        } else if (caller.equals("nonStaff")) {
            ATTENDANCE_API_DATA = "https://www.center-portal.example/index.php/ApiData/Classapi/getnonteacherattendencedetails/?rowid=" + student_id + "&center_token=" + token;
        }
        Log.d("attendance_details", ATTENDANCE_API_DATA);
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, ATTENDANCE_API_DATA, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("attend_details_response", response.toString());
                        try {
                            // A missing "status" or "attendancedata" key, or a row without id,
                            // attendance_date or status, throws JSONException and stops the
                            // processing. Rows added before the failure are kept.
                            JSONObject mJsonObject = new JSONObject(response.toString());
                            String status = mJsonObject.getString("status");
                            JSONArray attenddata = mJsonObject.getJSONArray("attendancedata");
                            for (int i = 0; i < attenddata.length(); i++) {
                                JSONObject jsonObject = attenddata.getJSONObject(i);
                                String id = jsonObject.getString("id");
                                String attendance_date = jsonObject.getString("attendance_date");
                                String attend_status = jsonObject.getString("status");
                                attendanceOfStudentList.add(new AttendanceOfStudent(id, attendance_date, attend_status));
                            }
                            // Each attendance_date must split into at least three numeric parts.
                            // Any other format throws a runtime exception, which the JSONException
                            // catch does not handle.
                            if (attendanceOfStudentList.size() != 0) {
                                for (AttendanceOfStudent attStudentlist : attendanceOfStudentList) {
                                    int date_Year, date_Month, date_Day;
                                    String[] attendDateParts = attStudentlist.getAttendance_date().split("-");
                                    String date_Yearelement = attendDateParts[0]; // 2019
                                    String date_Monthelement = attendDateParts[1]; // 11
                                    String date_Dateelemtn = attendDateParts[2]; // 22

                                    date_Year = Integer.parseInt(date_Yearelement);
                                    date_Month = Integer.parseInt(date_Monthelement);
                                    date_Day = Integer.parseInt(date_Dateelemtn);
                                    // Example: "2019-11-22" is stored as DateData(2019, 11, 22)
                                    // and marked as CalendarDay.from(2019, 10, 22).
                                    presentdates.add(new DateData(date_Year, date_Month, date_Day));
                                    // The calendar counts months from 0.
                                    student_calender.setDateSelected(CalendarDay.from(date_Year, date_Month - 1, date_Day), true);
                                    student_calender.setSelectionColor(getResources().getColor(R.color.present_color));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, so the calendar keeps whatever dates it already
                        // had marked.
                        Log.d("attend_details_error", error.toString());

                    }
                });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
