/*
 * Seeds a listing owner with a Music centre in Pune and a seeker in the same city whose interests
 * are Music and Dance, and makes the seeker the current user through preferences. One test shows
 * EventsFragment inside the main screen and checks which seeded events it lists. It then marks
 * going on a card and changes that to maybe on the event's own page, following the single
 * event_responses row. The other test opens a listing's upcoming-events screen and switches its
 * notify button on and off, following the event_notifications row.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.EventDetailByIdActivity;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.MyEventDashboardActivityTest;
import com.jalvodex.millioncenters.activity.UpcomingEventActivity;
import com.jalvodex.millioncenters.model.centerDetails.Basicinfo;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

/** A learner's events (interests and city), going to one, its page; notify me of a listing's events. */
@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest extends AppTest {

    private static String learner() {
        // The owner needs no interests or city. Only the centre's token "tok1" ties events to it.
        String owner = Backend.insert("users", Map.of("fullname", "Asha Rao", "registered", "1"));
        Backend.insert("centers", Map.of("user_id", owner, "token", "tok1", "category", "Music", "title", "Asha Music", "city", "Pune"));
        // "Music,Dance" is a comma-separated list of category names, matching the centre's
        // category "Music".
        String id = Backend.insert("users", Map.of("fullname", "Ravi Kumar", "interestarea", "Music,Dance", "city", "Pune",
                "user_type", "Seeker", "registered", "1"));
        // Storing the seeker's id in preferences is what makes the screens act for this user.
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        return id;
    }

    @Test
    public void showsEventsOfMyInterestsAndRecordsThatIAmGoing() {
        String me = learner();
        // The helper's returned id is what the response row must carry once the user marks going.
        String guitar = MyEventDashboardActivityTest.event("Guitar basics", "2030-02-01");
        MyEventDashboardActivityTest.event("Last year's recital", "2020-02-01");
        // A current, active Chess event outside the seeker's interests. With the past recital, it
        // is what the count of 1 below leaves out.
        Backend.insert("events", Map.of("center_token", "tok1", "heading", "Chess club", "category", "Chess",
                "event_date", "2030-03-01", "start_time", "10:00 AM", "event_status", "1"));

        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow() attaches the fragment at once, so its list view can be looked up on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new EventsFragment()).commitNow();
        RecyclerView list = main.findViewById(R.id.events_recyclerView);
        // Waits until the first card is bound, since the list fills from an answer.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        assertEquals("Asha Music", ((TextView) card.itemView.findViewById(R.id.fragment_events_organizer_name)).getText().toString());

        ((CheckBox) card.itemView.findViewById(R.id.event_going)).setChecked(true);
        idleUntil(() -> !Backend.rows("event_responses").isEmpty());
        // The whole row is compared: id "1" as the first response, and status "1" for going.
        assertEquals(Map.of("id", "1", "event_id", guitar, "user_id", me, "status", "1"), Backend.rows("event_responses").get(0));

        card.itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailByIdActivity.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(EventDetailByIdActivity.class, open).setup().get();
        CheckBox going = page.findViewById(R.id.event_going);
        // The event page reads the saved response, so going shows as checked once loaded.
        idleUntil(going::isChecked);
        page.findViewById(R.id.event_maybe).performClick();
        // Tapping maybe turns the first row's status into "2", and the page then unticks going.
        idleUntil(() -> "2".equals(Backend.rows("event_responses").get(0).get("status")));
        assertTrue(!going.isChecked());
    }

    @Test
    public void notifyMeOfAListingsEventsAndUndoIt() {
        String me = learner();
        // Only token and title are set. The token is what the notification row stores.
        Basicinfo asha = new Gson().fromJson("{\"token\":\"tok1\",\"title\":\"Asha Music\"}", Basicinfo.class);
        // An empty event list and "eventnotificationstatus" = "0" start the screen with
        // notifications off, so the button reads "Notify Me".
        Activity a = Robolectric.buildActivity(UpcomingEventActivity.class, new Intent().putExtra("event_data", new ArrayList<>())
                .putExtra("basic_info", asha).putExtra("datatype", "center").putExtra("eventnotificationstatus", "0")).setup().get();
        TextView notify = a.findViewById(R.id.event_notify);
        assertEquals("Notify Me", notify.getText().toString());
        notify.performClick();
        idleUntil(() -> notify.getText().toString().equals("Undo notification"));
        assertEquals(Map.of("id", "1", "user_id", me, "center_token", "tok1"), Backend.rows("event_notifications").get(0));
        notify.performClick();
        idleUntil(() -> notify.getText().toString().equals("Notify Me"));
        // The second click removes the row, rather than marking it off.
        assertTrue(Backend.rows("event_notifications").isEmpty());
    }
}
