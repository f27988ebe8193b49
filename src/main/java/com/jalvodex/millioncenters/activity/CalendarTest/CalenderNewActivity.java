/*
 * Shows a month calendar of the user's events, fetched from a server, and lists the events of a
 * chosen day below it. onCreate wires the views and starts getCalenderEvents, whose response
 * callback fills eventsItemList and then calls loadEvent. loadEvent puts one dot per dated item on
 * the CompactCalendarView, or hands recurring batch items to addWeeklyEvents, which adds a dot on
 * each listed weekday for one year. From then on the calendar view holds all events: day clicks
 * read them back from it into EventsAdapter, while month scrolls and the arrow buttons only change
 * the month shown and its labels.
 */
package com.jalvodex.millioncenters.activity.CalendarTest;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.EventsAdapter;
import com.jalvodex.millioncenters.model.calenderNew.CalenderNewResponse;
import com.jalvodex.millioncenters.model.calenderNew.CalendereventsItem;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class CalenderNewActivity extends AppCompatActivity implements View.OnClickListener {
    private CompactCalendarView compactCalendarView;
    AppCompatImageView left_arrow, right_arrow, no_events;
    private ProgressDialog progressDialog;
    /**
     * Formats a date as its abbreviated month name, a spaced dash and the four-digit year, in the
     * device locale; it is used for both the action bar title and the month label.
     */
    private final SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    EventsAdapter mEventsAdapter;
    RecyclerView mRecyclerView;
    AppCompatTextView show_current_month;
    Dialog myDialog;
    /**
     * Stays null until the server response arrives; loadEvent reads it, so it must only be called
     * from the response callback.
     */
    List<CalendereventsItem> eventsItemList;
    List<Event> events;
    /**
     * While set, loadEvent fills the list with today's events so the screen does not open empty
     * before a day is tapped.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_new);
        // One dialog is created here and reused by each tap on the lite menu item; its content
        // view is replaced on every show.
        myDialog = new Dialog(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        left_arrow = findViewById(R.id.left_arrow);
        right_arrow = findViewById(R.id.right_arrow);
        mRecyclerView = findViewById(R.id.recyclerView);
        compactCalendarView = findViewById(R.id.compact_calendar_view);
        show_current_month = findViewById(R.id.show_current_month);
        no_events = findViewById(R.id.no_events);
        mEventsAdapter = new EventsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mEventsAdapter);
        // Throws at once if the theme provides no action bar, because the title is set on it here
        // and in every callback below.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        show_current_month.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        left_arrow.setOnClickListener(this);
        right_arrow.setOnClickListener(this);
        compactCalendarView.setUseThreeLetterAbbreviation(false);
        compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        compactCalendarView.setIsRtl(false);
        compactCalendarView.displayOtherMonthDays(false);
        compactCalendarView.invalidate();
        compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        // The request is asynchronous, and Volley delivers its response on the main thread after
        // onCreate returns. The listener set just below is therefore in place before loadEvent
        // adds any events.
        getCalenderEvents();
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Empties the list first so a tapped day shows only its own events, not those of
                // the day tapped before.
                mEventsAdapter.clearList();

                // Only month and year appear in the title, so tapping any day of the shown month
                // leaves the title unchanged.
                Objects.requireNonNull(getSupportActionBar()).setTitle(dateFormatForMonth.format(dateClicked));
                // The calendar view is the single store of events, so recurring and one-off events
                // both come back from this one lookup.
                List<Event> events = compactCalendarView.getEvents(dateClicked);
                Timber.d("Day was clicked: " + dateClicked + " with events " + events);
                mEventsAdapter.addEvents(events);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Called after each swipe or arrow press, so the title and the label under the
                // arrows always name the month now on screen.
                getSupportActionBar().setTitle(dateFormatForMonth.format(firstDayOfNewMonth));
                show_current_month.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
    }

    private void loadEvent() {
        // Dismissed before parsing starts, because this is the success path of the request that
        // showed the dialog.
        progressDialog.dismiss();
        events = new ArrayList<>();
        for (int i = 0; i < eventsItemList.size(); i++) {
            Date date = null;
            try {

                // The pattern uses hh, a 12-hour field. An item whose start cannot be parsed
                // throws ParseException and is skipped by the catch below, and the remaining items
                // are still processed.
                date = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").parse(eventsItemList.get(i).getStart());

                Timber.d("%s", date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Packs heading, id, start, type and startTime, in that order, into one
                // comma-joined string stored as the event's data. A comma inside any field adds
                // extra parts if the string is later split on commas.
                String data = eventsItemList.get(i).getHeading()+","+eventsItemList.get(i).getId()+","+eventsItemList.get(i).getStart()+","+eventsItemList.get(i).getType()+","+eventsItemList.get(i).getStartTime();
                // Items of these two types become weekly repeats built from their show-time
                // weekday list. Every other type becomes a single event at its parsed start time.
                if (eventsItemList.get(i).getType().equals("batchclass")||eventsItemList.get(i).getType().equals("trainer_batch")){
                    addWeeklyEvents(date,eventsItemList.get(i).getShowTime(),eventsItemList.get(i));
                }else {
                    // getColorcode must be a string that Color.parseColor accepts, such as a hash
                    // followed by hex digits. Only ParseException is caught around this call.
                    Event event = new Event(Color.parseColor(eventsItemList.get(i).getColorcode()), calendar.getTimeInMillis(),data);
                    compactCalendarView.addEvent(event);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (flag) {
            Calendar calendar = Calendar.getInstance();
            Timber.d("loadEvent: %s", calendar.getTime());
            // Calendar.getInstance holds the current moment, so this fetches the events that fall
            // on today's date.
            List<Event> events = compactCalendarView.getEvents(calendar.getTime());
            Timber.d("Day was clicked: " + calendar.getTime() + " with events " + events);
            mEventsAdapter.addEvents(events);
        }
    }

    // Adds weekly repeating events on each listed weekday for one year from the start date.
    private void addWeeklyEvents(Date date,String showDate,CalendereventsItem calendereventsItem) {
        // Both Calendars start at the item's start date; endDate is moved one year later, and that
        // bound is exclusive in every weekday loop.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(date);
        endDate.add(Calendar.YEAR, 1);
        // showDate is split on bare commas, so each token must exactly match a case such as "Mon".
        // A token with a space or different case matches no case and adds nothing, and a repeated
        // token adds every date twice.
        String [] subStr = showDate.split(",");
        Timber.d("weekDaysValue: " + Arrays.asList(subStr)+"------"+subStr.length);

        for (int i=0;i<subStr.length;i++){
            Timber.d("weekDay:"+i+subStr[i]);
            switch (subStr[i]){
                case "Mon":
                    LocalDate startDateMon = new LocalDate(startDate);
                    LocalDate endDateMon = new LocalDate(endDate);
                    // withDayOfWeek moves to the named day within the same Monday-based week. For
                    // example, if the start falls on a Thursday, it returns the Monday three days
                    // earlier. Because the start is after that Monday, the next lines step one
                    // week ahead, so the first dot lands on the following Monday. The same logic
                    // holds in every case below.
                    LocalDate monday = startDateMon.withDayOfWeek(DateTimeConstants.MONDAY);
                    if (startDateMon.isAfter(monday)) {
                        monday = monday.plusWeeks(1);
                    }
                    while (monday.isBefore(endDateMon)) {
                        System.out.println(monday);
                        Calendar calendar = Calendar.getInstance();
                        // LocalDate.toDate gives midnight of that day in the default zone, so
                        // repeated events carry no time of day. One-off events keep their parsed
                        // time.
                        calendar.setTime(monday.toDate());
                        // Each repeat reuses the original start in its data, not the date of the
                        // repeat itself.
                        String data = calendereventsItem.getHeading()+","+calendereventsItem.getId()+","+calendereventsItem.getStart()+","+calendereventsItem.getType()+","+calendereventsItem.getStartTime();
                        Event event = new Event(Color.parseColor(calendereventsItem.getColorcode()), calendar.getTimeInMillis(),data);
                        compactCalendarView.addEvent(event);
                        monday = monday.plusWeeks(1);
                    }
                    break;
                case "Tue":
                    LocalDate startDateTue = new LocalDate(startDate);
                    LocalDate endDateTue = new LocalDate(endDate);
                    // Same steps as the Monday case, with Tuesday as the target day.
                    LocalDate tuesday = startDateTue.withDayOfWeek(DateTimeConstants.TUESDAY);
                    if (startDateTue.isAfter(tuesday)) {
                        tuesday = tuesday.plusWeeks(1);
                    }
                    while (tuesday.isBefore(endDateTue)) {
                        System.out.println(tuesday);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(tuesday.toDate());
                        String data = calendereventsItem.getHeading()+","+calendereventsItem.getId()+","+calendereventsItem.getStart()+","+calendereventsItem.getType()+","+calendereventsItem.getStartTime();
                        Event event = new Event(Color.parseColor(calendereventsItem.getColorcode()), calendar.getTimeInMillis(),data);
                        compactCalendarView.addEvent(event);
                        tuesday = tuesday.plusWeeks(1);
                    }
                    break;
                case "Wed":
                    LocalDate startDateWed = new LocalDate(startDate);
                    LocalDate endDateWed = new LocalDate(endDate);
                    // Same steps as the Monday case, with Wednesday as the target day.
                    LocalDate wednesday = startDateWed.withDayOfWeek(DateTimeConstants.WEDNESDAY);
                    if (startDateWed.isAfter(wednesday)) {
                        wednesday = wednesday.plusWeeks(1);
                    }
                    while (wednesday.isBefore(endDateWed)) {
                        System.out.println(wednesday);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(wednesday.toDate());
                        String data = calendereventsItem.getHeading()+","+calendereventsItem.getId()+","+calendereventsItem.getStart()+","+calendereventsItem.getType()+","+calendereventsItem.getStartTime();
                        Event event = new Event(Color.parseColor(calendereventsItem.getColorcode()), calendar.getTimeInMillis(),data);
                        compactCalendarView.addEvent(event);
                        wednesday = wednesday.plusWeeks(1);
                    }
                    break;
                case "Thu":
                    LocalDate startDateThu = new LocalDate(startDate);
                    LocalDate endDateThu = new LocalDate(endDate);
                    // Same steps as the Monday case, with Thursday as the target day.
                    LocalDate thursday = startDateThu.withDayOfWeek(DateTimeConstants.THURSDAY);
                    if (startDateThu.isAfter(thursday)) {
                        thursday = thursday.plusWeeks(1);
                    }
                    while (thursday.isBefore(endDateThu)) {
                        System.out.println(thursday);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(thursday.toDate());
                        String data = calendereventsItem.getHeading()+","+calendereventsItem.getId()+","+calendereventsItem.getStart()+","+calendereventsItem.getType()+","+calendereventsItem.getStartTime();
                        Event event = new Event(Color.parseColor(calendereventsItem.getColorcode()), calendar.getTimeInMillis(),data);
                        compactCalendarView.addEvent(event);
                        thursday = thursday.plusWeeks(1);
                    }
                    break;
                case "Fri":
                    LocalDate startDateFri = new LocalDate(startDate);
                    LocalDate endDateFri = new LocalDate(endDate);
                    // Same steps as the Monday case, with Friday as the target day.
                    LocalDate friDay = startDateFri.withDayOfWeek(DateTimeConstants.FRIDAY);
                    if (startDateFri.isAfter(friDay)) {
                        friDay = friDay.plusWeeks(1);
                    }
                    while (friDay.isBefore(endDateFri)) {
                        System.out.println(friDay);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(friDay.toDate());
                        String data = calendereventsItem.getHeading()+","+calendereventsItem.getId()+","+calendereventsItem.getStart()+","+calendereventsItem.getType()+","+calendereventsItem.getStartTime();
                        Event event = new Event(Color.parseColor(calendereventsItem.getColorcode()), calendar.getTimeInMillis(),data);
                        compactCalendarView.addEvent(event);
                        friDay = friDay.plusWeeks(1);
                    }
                    break;
                case "Sat":
                    LocalDate startDateSat = new LocalDate(startDate);
                    LocalDate endDateSat = new LocalDate(endDate);
                    // Same steps as the Monday case, with Saturday as the target day.
                    LocalDate satDay = startDateSat.withDayOfWeek(DateTimeConstants.SATURDAY);
                    if (startDateSat.isAfter(satDay)) {
                        satDay = satDay.plusWeeks(1);
                    }
                    while (satDay.isBefore(endDateSat)) {
                        System.out.println(satDay);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(satDay.toDate());
                        String data = calendereventsItem.getHeading()+","+calendereventsItem.getId()+","+calendereventsItem.getStart()+","+calendereventsItem.getType()+","+calendereventsItem.getStartTime();
                        Event event = new Event(Color.parseColor(calendereventsItem.getColorcode()), calendar.getTimeInMillis(),data);
                        compactCalendarView.addEvent(event);
                        satDay = satDay.plusWeeks(1);
                    }
                    break;
                case "Sun":
                    LocalDate startDateSun = new LocalDate(startDate);
                    LocalDate endDateSun = new LocalDate(endDate);
                    // Under the Monday-based week, Sunday is the last day, so withDayOfWeek
                    // returns the Sunday up to six days after the start. It is therefore never
                    // before the start, and no week is skipped in this case.
                    LocalDate sunDay = startDateSun.withDayOfWeek(DateTimeConstants.SUNDAY);
                    if (startDateSun.isAfter(sunDay)) {
                        sunDay = sunDay.plusWeeks(1);
                    }
                    while (sunDay.isBefore(endDateSun)) {
                        System.out.println(sunDay);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(sunDay.toDate());
                        Timber.d("UpdatedDate: %s", new LocalDate(calendar.getTime()));
                        String data = calendereventsItem.getHeading()+","+calendereventsItem.getId()+","+calendereventsItem.getStart()+","+calendereventsItem.getType()+","+calendereventsItem.getStartTime();
                        Event event = new Event(Color.parseColor(calendereventsItem.getColorcode()), calendar.getTimeInMillis(),data);
                        compactCalendarView.addEvent(event);
                        sunDay = sunDay.plusWeeks(1);
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each arrow triggers one scroll call on the calendar view. The resulting month change
        // reaches the labels through onMonthScroll, not through this method.
        switch (v.getId()) {
            case R.id.left_arrow:
                compactCalendarView.scrollRight();
                break;
            case R.id.right_arrow:
                compactCalendarView.scrollLeft();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the title to the month the calendar currently shows whenever the screen returns
        // to the foreground.
        getSupportActionBar().setTitle(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
    }

    private void getCalenderEvents() {
        // Stays visible until either the success callback reaches loadEvent or the error callback
        // dismisses it.
        progressDialog.show();
        String CALENDER_EVENTS_URL = "https://learning-center.example/index.php/ApiData/frontend/dataforcalender/?id=" + QuickstartPreferences.getUserId(this);
        // The user id and centre token travel as query parameters of a POST that has a null body.
        // The log line below prints the address without the token.
        String CALENDER_EVENTS_API = CALENDER_EVENTS_URL + "&token=" + QuickstartPreferences.getCenterToken(this);
        Timber.d("CALENDER_EVENTS_API: %s", CALENDER_EVENTS_URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, CALENDER_EVENTS_API, null, response -> {
            // Gson maps the whole response onto CalenderNewResponse, and only its event list is
            // kept in the field that loadEvent reads.
            eventsItemList = new Gson().fromJson(response.toString(), CalenderNewResponse.class).getCalenderevents();
            // The raw response JSON is also written to preferences, so it is stored before any of
            // it is parsed into dates.
            QuickstartPreferences.setCalenderData(this, response.toString());
            loadEvent();
        }, error -> {
            Timber.d("%s", error.toString());
            progressDialog.dismiss();
            // On failure no events are added, the calendar stays empty, and the user sees only
            // this short toast.
            Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_lite) {
            myDialog.setContentView(R.layout.socal_pop_tooltips);
            TextView txtclose;
            txtclose = myDialog.findViewById(R.id.txtclose);
            txtclose.setOnClickListener(view -> {
                myDialog.dismiss();
            });
            // The window background is made transparent so only the inflated layout's own drawing
            // is visible around its content.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            myDialog.show();
        }
        // Reached for the lite item as well as unhandled items, so the superclass result is
        // returned after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This screen reuses a shared menu resource and hides the delete and help items from it,
        // leaving only the lite item visible.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_lite).setVisible(true);
        menu.findItem(R.id.action_Help).setVisible(false);
        return true;
    }
}
