/*
 * Shared fixtures and view helpers for the class, batch and attendance tests. The static seeders
 * write rows straight into Backend tables and tag each one with CENTRE. signIn stores that same
 * token, with a centre-owner user, in QuickstartPreferences, which is where the screens read who
 * is signed in. The view helpers start activities through Robolectric and find, wait for and tap
 * list rows, step fragments, tabs and pop-up menu entries. Helpers that tap also idle the main
 * looper or wait with idleUntil, so the work a tap posts has run before the test reads the
 * outcome.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Base of the classes-and-batches tests: a signed-in centre owner in India whose listing teaches music. */
abstract class CoachingTest extends AppTest {

    /**
     * Token shared by the centre row, the user token that signIn stores, and the class and batch
     * rows seeded here.
     */
    static final String CENTRE = "centre1";

    /** The store's rows for a class and its batch, as the add steps would have sent them; days from today. */
    static String classWithBatch(String className, String batchName, int startDays, int endDays) {
        // "Strings" becomes "class-Strings", the literal token the batch tests pass.
        String classToken = "class-" + className;
        Backend.insert("classes", Map.of("center_token", CENTRE, "class_token", classToken, "class_name", className,
                "subject", "Guitar", "class_icon", "assets/seed/class.png"));
        batch(classToken, batchName, startDays, endDays);
        return classToken;
    }

    static void batch(String classToken, String batchName, int startDays, int endDays) {
        // The batch token swaps spaces for dashes, so "Evening guitar" becomes
        // "batch-Evening-guitar"; every seeded batch has a fee of 500 and meets on Mon,Wed.
        Map<String, Object> b = new HashMap<>(Map.of("center_token", CENTRE, "class_token", classToken, "batch_token", "batch-" + batchName.replace(" ", "-"),
                "batch_name", batchName, "fees", "500", "start_date", day(startDays), "end_date", day(endDays), "timings", "4:30 AM",
                "duration", "60", "days", "Mon,Wed"));
        Backend.insert("batches", b);
    }

    static String day(int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        // Months and days carry no leading zero: month 3, day 7 gives "-3-7", not "-03-07", so a
        // zero-padded stored date must be reduced before it is compared.
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The new user's id links the centre row below and is stored as the signed-in user.
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "country", "India",
                "user_type", "Center_owner", "registered", "1"));
        Backend.insert("centers", Map.of("user_id", id, "token", CENTRE, "category", "Music", "name", "Asha Music"));
        QuickstartPreferences.setUserId(app, id);
        QuickstartPreferences.setUserToken(app, CENTRE);
        QuickstartPreferences.setUserType(app, "Center_owner");
        QuickstartPreferences.setCountryName(app, "India");
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views can be found and tapped at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The add screens' steps, in the order they were added. */
    static Fragment step(AppCompatActivity screen, int index) {
        return screen.getSupportFragmentManager().getFragments().get(index);
    }

    static void type(Fragment step, int id, String text) {
        ((TextView) step.getView().findViewById(id)).setText(text);
    }

    static void click(Fragment step, int id) {
        step.getView().findViewById(id).performClick();
        // Idles the main looper for 100 ms so that work posted by the click runs before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the day chips (0 = Sun) of a step's week-day list. */
    static void pickDays(Fragment step, int listId, int... days) {
        RecyclerView list = step.getView().findViewById(listId);
        for (int d : days) {
            // A row has no view holder until the list has laid it out.
            idleUntil(() -> list.findViewHolderForAdapterPosition(d) != null);
            list.findViewHolderForAdapterPosition(d).itemView.performClick();
        }
    }

    /** Picks the entry with this title from the pop-up menu last shown. */
    static void choose(String title) {
        try {
            // WindowManagerGlobal's mViews lists the root view of each open window; the last entry
            // is the newest window, the pop-up menu.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            List<View> windows = ReflectionHelpers.getField(global, "mViews");
            ListView list = find(windows.get(windows.size() - 1), ListView.class);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each adapter item is a MenuItem, and its title is compared as a string.
                if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                    // No row view is passed, and the position also serves as the id.
                    list.performItemClick(null, i, i);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflective failure fails the test as an assertion.
            throw new AssertionError(e);
        }
        throw new AssertionError("no menu entry " + title);
    }

    static <V extends View> V find(View root, Class<V> type) {
        // Checks root itself first, then its children depth-first, and returns the first view of
        // the type, or null.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list, once laid out. */
    static View row(RecyclerView list, int position) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean shown(Fragment step) {
        // A step counts as shown only when the fragment is visible and its root view is VISIBLE
        // too.
        return step.isVisible() && step.getView().getVisibility() == View.VISIBLE;
    }

    /** Taps the tab (as the user does) and gives its fragment's view. */
    static <F extends Fragment> View tab(LeadDashboardActivity dashboard, int position, Class<F> type) {
        ((com.google.android.material.tabs.TabLayout) dashboard.findViewById(R.id.lead_tabLayout)).getTabAt(position).select();
        // Takes the first attached fragment of the type; get throws if none is attached.
        return dashboard.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
