/*
 * Shows one student's enrolment in a batch, passed in as the serializable intent extra
 * "enrollmentDetail": batch and fee details, three payment donuts, a three-row month comparison,
 * the batch week days, attendance history and student images. onCreate fills the views from that
 * item, then preselects the current month in a spinner. Picking a month relabels the compared
 * months and calls refreshMonthDay, which builds a date and passes it to getMonthAttendance. That
 * method posts a Volley request and overwrites the comparison rows and donuts from the parsed
 * reply. The user token and the enrolment item read in onCreate are shared with that later
 * request, so onCreate must have set both first.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AttensenceAdapter;
import com.jalvodex.millioncenters.adapter.UserEventimageAdapter;
import com.jalvodex.millioncenters.adapter.WeekDaysAdapter;
import com.jalvodex.millioncenters.listeners.OverlapDecoration;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.MonthValues;
import com.jalvodex.millioncenters.model.enrollBatch.TodaysBatchesItem;
import com.jalvodex.millioncenters.model.mothProgress.Monthgraph;
import com.jalvodex.millioncenters.model.mothProgress.Progessval;
import com.jalvodex.millioncenters.model.mothProgress.ProgrssMonthResponse;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen for a single enrolment. All views and state are set up in onCreate, and later updates
 * come only from the month spinner and its network reply.
 */
public class Enrolment_Details_Activity extends AppCompatActivity {


    /**
     * The mill_*, goo_* and other_* views form the Your, Top and Total rows of the month graph:
     * two month values and a difference, whose arrow icon reflects that row's status.
     */
    TextView last_month,current_month,Your1,Top1,Total1,mill_june,mill_july,mill_diff,goo_june,goo_july,goo_diff,other_june,other_july,other_diff;
    /**
     * Filled from graph1, graph2 and graph3 in that order, first from the enrolment item and later
     * from each month reply.
     */
    DonutProgress payment_full_progress,payment_partial_progress,payment_pending_progress;

    TextView Ceter_Tutor_Name,Class_Name,Trainer_Name,start_times,Batch_Fee,Join_date,mode_class,Fee_for_monthly,batch_name;

    CircleImageView Tutor_image,Center_Image;

    RecyclerView week_daysRecyclerView,Dates_RecyclerView;

    /**
     * Seven day names in Sunday-first order, handed to WeekDaysAdapter together with the batch's
     * own days.
     */
    List<AddWeekDays> weekdaysList;
    /**
     * Set only in onCreate from the intent extra; getMonthAttendance reads its student id, so
     * every month request depends on it.
     */
    TodaysBatchesItem todaysBatchesItem ;
    Spinner Selected_Month;
    TextView textView6;
    RecyclerView multiple_Image_RecyclerView ;
    /**
     * Twelve entries whose ids run 0 to 11, the same numbering as Calendar.MONTH, so a spinner
     * position equals its month id.
     */
    List<MonthValues> monthValuesList = new ArrayList<>();
    /**
     * Read once in onCreate and sent in the query string of every month request.
     */
    String token;
    /**
     * Short month names shown in the two comparison headers; set in onCreate and rewritten on each
     * spinner selection.
     */
    String current_monthValue,last_monthValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enrolment__details_);

        token = QuickstartPreferences.getUserToken(Enrolment_Details_Activity.this);

        // The up arrow enabled here is handled in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Enrollment Details");


        Calendar cal=Calendar.getInstance();

        // "MMM" uses the device's default locale, so the month name here depends on that locale.
        // The spinner search below matches on the month number, not on this name.
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        current_monthValue = month_date.format(cal.getTime());

        Log.d("TAG", "onCreate: "+current_monthValue);

        // Stepping back one month from now crosses the year when needed, so in January the
        // previous label becomes the December name.
        cal.add(Calendar.MONTH, -1);
        last_monthValue = month_date.format(cal.getTime());


        // Ids must stay equal to Calendar's month constants, because the preselection loop
        // compares them to Calendar.MONTH and refreshMonthDay passes them straight to
        // Calendar.set.
        monthValuesList.add(new MonthValues(0,"Jan"));
        monthValuesList.add(new MonthValues(1,"Feb"));
        monthValuesList.add(new MonthValues(2,"Mar"));
        monthValuesList.add(new MonthValues(3,"Apr"));
        monthValuesList.add(new MonthValues(4,"May"));
        monthValuesList.add(new MonthValues(5,"Jun"));
        monthValuesList.add(new MonthValues(6,"Jul"));
        monthValuesList.add(new MonthValues(7,"Aug"));
        monthValuesList.add(new MonthValues(8,"Sep"));
        monthValuesList.add(new MonthValues(9,"Oct"));
        monthValuesList.add(new MonthValues(10,"Nov"));
        monthValuesList.add(new MonthValues(11,"Dec"));




        last_month = findViewById(R.id.last_month);
        current_month = findViewById(R.id.current_month);
        Your1 = findViewById(R.id.Your1);
        mill_june = findViewById(R.id.mill_june);
        mill_july = findViewById(R.id.mill_july);
        mill_diff = findViewById(R.id.mill_diff);

        goo_june = findViewById(R.id.goo_june);
        Top1 = findViewById(R.id.Top1);
        goo_july = findViewById(R.id.goo_july);
        goo_diff = findViewById(R.id.goo_diff);

        Total1 = findViewById(R.id.Total1);
        other_june = findViewById(R.id.other_june);
        other_july  = findViewById(R.id.other_july);
        other_diff = findViewById(R.id.other_diff);

        payment_partial_progress = findViewById(R.id.payment_partial_progress1);
        payment_full_progress = findViewById(R.id.payment_full_progress1);
        payment_pending_progress = findViewById(R.id.payment_pending_progress1);


        Ceter_Tutor_Name = findViewById(R.id.Ceter_Tutor_Name);
        Class_Name = findViewById(R.id.Class_Name);
        batch_name = findViewById(R.id.batch_name);

        Trainer_Name = findViewById(R.id.Trainer_Name);
        start_times = findViewById(R.id.start_times);

        Tutor_image = findViewById(R.id.Tutor_image);
        Center_Image = findViewById(R.id.Center_Image);

        Batch_Fee = findViewById(R.id.Batch_Fee);
        mode_class = findViewById(R.id.mode_class);
        Fee_for_monthly = findViewById(R.id.Fee_for_monthly);
        Join_date = findViewById(R.id.Join_date);

        textView6 = findViewById(R.id.textView6);

        week_daysRecyclerView = findViewById(R.id.week_daysRecyclerView);
        Dates_RecyclerView = findViewById(R.id.Dates_RecyclerView);
        multiple_Image_RecyclerView = findViewById(R.id.multiple_Image_RecyclerView);

        // Sunday-first order, the same order Calendar uses for its day-of-week values.
        weekdaysList = new ArrayList<>();
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));


        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
             // The extra is read as a Serializable and cast; the text and donut setup below only
             // runs when the cast result is not null.
             todaysBatchesItem = (TodaysBatchesItem) bundle.getSerializable("enrollmentDetail");
            if (todaysBatchesItem != null) {

                batch_name.setText(todaysBatchesItem.getBatchName());
                Ceter_Tutor_Name.setText(todaysBatchesItem.getCoachingName());
                Class_Name.setText(todaysBatchesItem.getClassName());

                Trainer_Name.setText(todaysBatchesItem.getTeacherName());
                start_times.setText(todaysBatchesItem.getBatchTiming());

                // Batch_Fee shows the remaining amount and Fee_for_monthly shows the fee, as
                // returned by the item's getters.
                Batch_Fee.setText(todaysBatchesItem.getReaminingAmount());
                Join_date.setText(todaysBatchesItem.getJoiningDate());
                Fee_for_monthly.setText(todaysBatchesItem.getFees());
                mode_class.setText(todaysBatchesItem.getClassType());
                textView6.setText(todaysBatchesItem.getMonthName());

                // These starting donut values last only until a month reply replaces them.
                payment_partial_progress.setProgress(todaysBatchesItem.getGraph1());
                payment_full_progress.setProgress(todaysBatchesItem.getGraph2());
                payment_pending_progress.setProgress(todaysBatchesItem.getGraph3());


                // String concatenation turns each graph value into text before it reaches setText.
                mill_june.setText(""+todaysBatchesItem.getMonthgraph().getYour().getJune());
                mill_july.setText(""+todaysBatchesItem.getMonthgraph().getYour().getJuly());
                mill_diff.setText(""+todaysBatchesItem.getMonthgraph().getYour().getDifference());


                // A status of exactly 1 gives an up arrow; any other value, including 0, gives a
                // down arrow. The Top and Total rows below follow the same rule.
                if(todaysBatchesItem.getMonthgraph().getYour().getStatus() == 1) {
                    mill_diff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_upward_24, 0, 0,0);

                }else {
                    mill_diff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_downward_24, 0, 0,0);
                }

                if(todaysBatchesItem.getMonthgraph().getTop().getStatus() == 1) {
                    goo_diff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_upward_24, 0, 0,0);

                }else {
                    goo_diff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_downward_24, 0, 0,0);

                }

                if(todaysBatchesItem.getMonthgraph().getTotal().getStatus() == 1) {
                    other_diff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_upward_24, 0, 0,0);

                }else {
                    other_diff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_downward_24, 0, 0,0);

                }

                // The Top row reads the same getters for each view as getMonthAttendance does, so
                // both paths fill a given view from the same field.
                goo_june.setText(""+todaysBatchesItem.getMonthgraph().getTop().getJuly());
                goo_diff.setText(""+todaysBatchesItem.getMonthgraph().getTop().getDifference());
                goo_july.setText(""+todaysBatchesItem.getMonthgraph().getTop().getJune());

                other_june.setText(""+todaysBatchesItem.getMonthgraph().getTotal().getJune());
                other_july.setText(""+todaysBatchesItem.getMonthgraph().getTotal().getJuly());
                other_diff.setText(""+todaysBatchesItem.getMonthgraph().getTotal().getDifference());

            }

            // Horizontal strip of the seven day names; WeekDaysAdapter receives the batch days to
            // match against them.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false);
            week_daysRecyclerView.setLayoutManager(linearLayoutManager);
            WeekDaysAdapter weekDaysAdapter = new WeekDaysAdapter(this, weekdaysList, todaysBatchesItem.getBatchDays());
            week_daysRecyclerView.setAdapter(weekDaysAdapter);


            // Attendance history is shown as a vertical list built from the enrolment item.
            Dates_RecyclerView.setLayoutManager(new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false));
            AttensenceAdapter attensenceAdapter = new AttensenceAdapter(getApplication(), todaysBatchesItem.getAttendanceHistroy());
            Dates_RecyclerView.setAdapter(attensenceAdapter);


            // Picasso shows the avatar drawable until each image loads.
            Picasso.get().load(todaysBatchesItem.getCoachingImg()).placeholder( R.drawable.avatar ).into(Center_Image);
            Picasso.get().load(todaysBatchesItem.getTrainerImage()).placeholder( R.drawable.avatar ).into(Tutor_image);


            // Student pictures scroll horizontally, and OverlapDecoration draws them overlapping
            // each other.
            multiple_Image_RecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Enrolment_Details_Activity.this, RecyclerView.HORIZONTAL, false);
            multiple_Image_RecyclerView.setLayoutManager(linearLayoutManager1);
            multiple_Image_RecyclerView.addItemDecoration(new OverlapDecoration());
            UserEventimageAdapter   userEventimageAdapter = new UserEventimageAdapter(Enrolment_Details_Activity.this,todaysBatchesItem.getStudentData());
            multiple_Image_RecyclerView.setAdapter(userEventimageAdapter);
        }

        // The spinner is looked up after the intent block, so it exists whatever the extra
        // contained.
        Selected_Month = findViewById(R.id.Selected_Month);

        // The headers first show the real current and previous months; a spinner selection
        // replaces them.
        current_month.setText(current_monthValue);
        last_month.setText(last_monthValue);


        // Creating adapter for spinner
        ArrayAdapter<MonthValues> dataAdapter = new ArrayAdapter<MonthValues>(this,
                android.R.layout.simple_spinner_item, monthValuesList);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        Selected_Month.setAdapter(dataAdapter);


        // There is no break, so the last match wins. If no id matches, the spinner stays on its
        // default first position, which is "Jan".
        for (int i = 0; i < monthValuesList.size(); i++){

            // Calendar.MONTH is zero-based, so in August it returns 7 and the spinner moves to
            // position 7.
            if (monthValuesList.get(i).getId() == Calendar.getInstance().get(Calendar.MONTH)){

                Selected_Month.setSelection( i );

            }
        }


        // Each selection relabels the headers and starts a fresh attendance request for that
        // month.
        Selected_Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.d("TAG", "onItemSelected: "+monthValuesList.get(position).getName());

                // The id, not the position, is passed on, with a value from 0 to 11.
                int selectedMonth = monthValuesList.get(position).getId();
                Log.d("TAG", "onItemSelected: "+selectedMonth);

                // The calendar keeps the current year, so picking January in any month labels the
                // headers January and, one step back, December.
                Calendar cal=Calendar.getInstance();
                // Only the month and year matter here. The day is set to the first so that a short
                // month does not roll over into the next one.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, selectedMonth);

                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                current_monthValue = month_date.format(cal.getTime());
                Log.d("TAG", "onCreate: "+current_monthValue);
                current_month.setText(current_monthValue);

                // Going back one month from the chosen month gives the earlier month of the
                // comparison; from January this crosses into the previous year.
                cal.add(Calendar.MONTH, -1);
                last_monthValue = month_date.format(cal.getTime());
                last_month.setText(last_monthValue);

                // textView6 starts with the item's month name and from here on follows the
                // spinner.
                textView6.setText(current_monthValue);

                // The views keep their old numbers until the request for this month returns.
                refreshMonthDay(selectedMonth);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Builds the checkdateval parameter from today's date with the month replaced by
     * selectedMonth, and the day capped at that month's last day. For example, id 2 gives a
     * string of the form yyyy-03-dd.
     */
    private void refreshMonthDay(int selectedMonth) {

        // The current day is saved before the month changes. Setting the day to 1 first stops
        // Calendar from rolling a long day into the next month when the month is set.
        Calendar cal=Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, selectedMonth);
        // For example, on the 31st with id 1 chosen in a non-leap year, day is 31 and February's
        // maximum is 28, so the date becomes the 28th of February.
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));

        // "MM" is one-based, so id 1 prints as 02.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String check_date = dateFormat.format(cal.getTime());
        Log.d("TAG", "refershMonthDay: "+check_date);

        getMonthAttendance(check_date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by closing this screen; any other item goes to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a POST with no body: the token, the student id and check_date all travel in the query
     * string. Volley delivers both callbacks on the main thread, so they can update views
     * directly.
     */
    private void getMonthAttendance(String check_date) {
            Log.d("get_current_lead", "https://tutoring.example/index.php/ApiData/frontend/changemonthforattendance/?token=" + token+ "&student_id=" + todaysBatchesItem.getStid()+"&checkdateval=" + check_date);
            JsonObjectRequest attendanceRequest = new JsonObjectRequest(Request.Method.POST, "https://tutoring.example/index.php/ApiData/frontend/changemonthforattendance/?token=" + token+ "&student_id=" + todaysBatchesItem.getStid()+"&checkdateval=" + check_date, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("user_details_response", response.toString());

                    Gson gson = new Gson();
                    // The JSONObject is turned back into text so that Gson can map it onto
                    // ProgrssMonthResponse.
                    ProgrssMonthResponse progrssMonthResponse = gson.fromJson(response.toString(), ProgrssMonthResponse.class);
                    if(progrssMonthResponse != null){
                        Monthgraph monthgraph = progrssMonthResponse.getMonthgraph();
                        Progessval progessval =progrssMonthResponse.getProgessval();

                        // The arrow icons set in onCreate are left as they are; this callback
                        // changes only the texts and the donut progress.
                        mill_june.setText(monthgraph.getYour().getJune()+"");
                        mill_july.setText(monthgraph.getYour().getJuly()+"");
                        mill_diff.setText(monthgraph.getYour().getDifference()+"");


                        goo_june.setText(monthgraph.getTop().getJuly()+"");
                        goo_diff.setText(monthgraph.getTop().getDifference()+"");
                        goo_july.setText(monthgraph.getTop().getJune()+"");

                        other_june.setText(monthgraph.getTotal().getJune()+"");
                        other_july.setText(monthgraph.getTotal().getJuly()+"");
                        other_diff.setText(monthgraph.getTotal().getDifference()+"");

                        payment_partial_progress.setProgress(progessval.getGraph1());
                        payment_full_progress.setProgress(progessval.getGraph2());
                        payment_pending_progress.setProgress(progessval.getGraph3());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure is only logged, so all views keep their previous month's values.
                    Log.d("user_details_error", error.toString());
                }
            });
            // The request runs on the app-wide queue held by AppController.
            AppController.getInstance().addToRequestQueue(attendanceRequest);
        }



}
