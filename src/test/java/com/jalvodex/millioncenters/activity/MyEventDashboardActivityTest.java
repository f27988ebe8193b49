/*
 * Drives an owner's event list through one test that walks from the list to an event's page and
 * gallery, then edits, unpublishes and removes the event. The event helper seeds an events row in
 * Backend under token tok1, and the dashboard is opened for that same token. The start helper
 * builds whichever screen the last tap started, so each screen gets the extras its predecessor
 * set. The option helper clicks a popup menu entry by its id. Every step is checked on the first
 * events row in Backend, not only on what the screen shows.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The owner's events: the list, an event's page and its gallery, editing, unpublishing and removing. */
@RunWith(RobolectricTestRunner.class)
public class MyEventDashboardActivityTest extends AppTest {

    /**
     * Inserts one published event (event_status 1) under token tok1 and answers the new row's id
     * from Backend.insert. The seventeen fields are split over two Map.of calls because Map.of
     * takes at most ten pairs. The first map is copied into a HashMap because Map.of maps cannot
     * be changed, and that copy lets putAll add the rest.
     */
    public static String event(String heading, String date) {
        Map<String, Object> e = new HashMap<>(Map.of("center_token", "tok1", "heading", heading, "event_desc", "Talk",
                "event_venue", "Hall 2", "event_date", date, "start_time", "06:30 AM", "duration", "60", "category", "Music",
                "mode_of_payment", "Free", "event_type", "Offline"));
        e.putAll(Map.of("fee", "", "currency", "", "seat_count", "20", "who_should_attend", "", "what_to_bring", "",
                "gallery", "", "event_status", "1"));
        return Backend.insert("events", e);
    }

    /**
     * Checks that the intent names the expected screen before building it, so a wrong target fails
     * on the class name instead of as a cast or missing-view error later. The intent itself
     * becomes the new activity's start intent.
     */
    private static Activity start(Intent intent, Class<? extends Activity> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Picks the item of the event's options menu (a popup over the list). */
    private static void option(RecyclerView list, int itemId) {
        // Only the first row's options view is tapped. The menu it opens is read from
        // Robolectric's latest popup window, whose content view is a ListView of MenuItem entries.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewOptions).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter items = menu.getAdapter();
        // Matches entries by item id rather than by position, so the menu's order does not matter.
        // performItemClick gets the index as both the position and the row id.
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItem(i)).getItemId() == itemId) menu.performItemClick(null, i, i);
        }
    }

    @Test
    public void listsEditsGivesImagesUnpublishesAndRemovesMyEvents() throws IOException {
        // Reuses AddCenterEventActivityTest's owner setup before the event row is added.
        AddCenterEventActivityTest.owner();
        String id = event("Guitar basics", "2030-02-01");
        // The dashboard is started with center_token tok1, the token the event was stored under,
        // so the one event should sit at position 0.
        Activity mine = Robolectric.buildActivity(MyEventDashboardActivity.class, new Intent().putExtra("center_token", "tok1")).setup().get();
        RecyclerView list = mine.findViewById(R.id.events_recyclerView);
        // A view holder exists only after the list has loaded and laid out, so the test waits for
        // position 0 before reading its title.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Guitar basics", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fragment_event_tittle)).getText().toString());

        // its page, and more images
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row starts the event page, and the started intent is handed to start so the
        // page gets the row's extras.
        Activity page = start(shadowOf(mine).getNextStartedActivity(), EventDetailsActivity.class);
        page.findViewById(R.id.saveEvent).performClick();
        Activity gallery = start(shadowOf(page).getNextStartedActivity(), EventGalleryActivity.class);
        gallery.findViewById(R.id.event_gallery_upload).performClick();
        // Uploading before any picture is chosen only shows the Select Images toast.
        assertEquals("Select Images", ShadowToast.getTextOfLatestToast());
        // The picked file holds three bytes, because the test checks only that an upload path gets
        // stored, not the picture itself.
        File image = File.createTempFile("stage", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        gallery.findViewById(R.id.event_gallery_pick).performClick();
        // Answers the picker request the gallery started with RESULT_OK and the file's URI, as the
        // system picker would.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        gallery.findViewById(R.id.event_gallery_upload).performClick();
        idleUntil(gallery::isFinishing);
        // The first events row's gallery must now begin with assets/upload/. String.valueOf turns
        // a null value into the text null, so the check fails instead of throwing.
        assertTrue(String.valueOf(Backend.rows("events").get(0).get("gallery")).startsWith("assets/upload/"));

        // edit
        option(list, R.id.edit_event);
        // Edit is reached from the dashboard's menu, so the started intent is read from mine, not
        // from the gallery or the page.
        Activity edit = start(shadowOf(mine).getNextStartedActivity(), EditEventActivity.class);
        // The form is prefilled from the stored event, as the venue Hall 2 shows.
        assertEquals("Hall 2", ((EditText) edit.findViewById(R.id.add_event_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.add_event_name)).setText("Guitar for beginners");
        // center_details serves as the save button. After the screen finishes, the heading is
        // changed while duration stays 60, so saving one edited field leaves the others as stored.
        edit.findViewById(R.id.center_details).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("Guitar for beginners", Backend.rows("events").get(0).get("heading"));
        assertEquals("60", Backend.rows("events").get(0).get("duration"));

        // unpublish, remove
        option(list, R.id.unPublish_event);
        // Unpublishing needs no confirmation and sets event_status to 2.
        idleUntil(() -> "2".equals(Backend.rows("events").get(0).get("event_status")));
        option(list, R.id.remove_event);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Removal goes through the dialog's positive button and sets event_status to 0. The same
        // id is still the first row, so the event is marked, not deleted.
        idleUntil(() -> "0".equals(Backend.rows("events").get(0).get("event_status")));
        assertEquals(id, Backend.rows("events").get(0).get("id"));
    }
}
