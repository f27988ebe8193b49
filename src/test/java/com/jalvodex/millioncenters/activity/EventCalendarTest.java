/*
 * Covers events on the calendar and the dashboard. The event helper inserts an offline Music event
 * for centre melody on a given day and time. The first test marks one of two same-day events as
 * attended and expects only that one on today's list, then follows it to its details and on to
 * EventDetailByIdActivity. The second expects a centre's batch on its start date. The third seeds
 * a centre with one past and one future event and expects the dashboard strip to keep only the
 * future one.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.CalendarTest.CalenderNewActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

/** An event I go to on my calendar, and its details; the dashboard's strip of events to come. */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarTest extends AppTest {

    /**
     * Returns the inserted event's id, which the response row and the detail Intent then refer to;
     * every event gets event_status "1" and a 60 duration.
     */
    private static String event(String heading, LocalDate day, String time) {
        return Backend.insert("events", Listings.row("center_token", "melody", "heading", heading, "event_desc", "Bring a guitar",
                "event_venue", "Hall 2", "event_date", day.toString(), "start_time", time, "duration", "60", "category", "Music",
                "event_type", "Offline", "event_status", "1"));
    }

    @Test
    public void anEventIGoToIsOnTheCalendarAndOpensItsDetails() {
        String me = Listings.user("Asha Rao", "Seeker");
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), me);
        // Both events fall today at noon, and only the first gets a response below, so a calendar
        // that listed every event of the day would show two rows instead of one.
        String id = event("Guitar evening", LocalDate.now(ZoneOffset.UTC), "12:00 PM");
        event("Not going", LocalDate.now(ZoneOffset.UTC), "12:00 PM");
        // A response with status "1" links this user to the event as going.
        Backend.insert("event_responses", Listings.row("event_id", id, "user_id", me, "status", "1"));

        Activity calendar = Robolectric.buildActivity(CalenderNewActivity.class, new Intent()).setup().get();
        RecyclerView today = calendar.findViewById(R.id.recyclerView);
        idleUntil(() -> today.findViewHolderForAdapterPosition(0) != null);
        // One row confirms the event with no response is left out.
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals("Guitar evening", ((TextView) calendar.findViewById(R.id.event_heading)).getText().toString());

        pick(calendar, R.id.recyclerView, 0);
        // The detail screen is built from the Intent the calendar started when row 0 was picked.
        Activity details = Robolectric.buildActivity(CalenderDetailActivity.class, nextStarted(calendar)).setup().get();
        assertEquals("Guitar evening", ((TextView) details.findViewById(R.id.titleEvent)).getText().toString());
        assertEquals("Bring a guitar", ((TextView) details.findViewById(R.id.descEvent)).getText().toString());
        details.findViewById(R.id.event_button).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(EventDetailByIdActivity.class.getName(), open.getComponent().getClassName());
        // The details hand the event on by its id under the "rowid" extra.
        assertEquals(id, open.getStringExtra("rowid"));
    }

    /** A batch the centre teaches is on its start day, the first of its weekly classes. */
    @Test
    public void aBatchStartingTodayIsOnTodaysList() {
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), Listings.user("Ravi Owner", "Center_owner"));
        // The owner's centre token is melody, matching the batch row's center_token below.
        QuickstartPreferences.setCenterToken(RuntimeEnvironment.getApplication(), "melody");
        // Listing all seven days makes today's weekday match on any day the test runs; start_date
        // uses the local date, unlike the UTC dates of the events.
        Backend.insert("batches", Listings.row("center_token", "melody", "batch_name", "Evening guitar", "batch_token", "b1",
                "start_date", LocalDate.now().toString(), "days", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "timings", "18:00"));
        Activity calendar = Robolectric.buildActivity(CalenderNewActivity.class, new Intent()).setup().get();
        RecyclerView today = calendar.findViewById(R.id.recyclerView);
        idleUntil(() -> today.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Evening guitar", ((TextView) calendar.findViewById(R.id.event_heading)).getText().toString());
    }

    @Test
    public void theDashboardShowsOnlyEventsStillToCome() {
        Listings.listing("centers", Listings.user("Ravi Owner", "Center_owner"), "Melody Music Academy", "Music", "Guitar",
                "New Delhi", "28.62", "77.21");
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), Listings.user("Asha Rao", "Seeker"));
        // Login status "1" is stored before MainActivity is built, so its setup sees a signed-in
        // seeker.
        QuickstartPreferences.setLoginStatus(RuntimeEnvironment.getApplication(), "1");
        // Dates three days ahead and three days back keep both events clear of today at any hour.
        event("Guitar basics", LocalDate.now(ZoneOffset.UTC).plusDays(3), "10:00 AM");
        event("Over already", LocalDate.now(ZoneOffset.UTC).minusDays(3), "10:00 AM");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.upcoming_event_recyclerView);
        idleUntil(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0);
        // The test first waits for any row, then requires exactly one, which shows the past event
        // is dropped and not merely loaded later.
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.oupcomingEvents_tittle).getVisibility());
    }
}
