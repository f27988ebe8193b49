/*
 * One Robolectric test follows a seeker from the waiting screen through the thank-you screen to
 * the main screen, then checks the notification list. The main looper is advanced past the
 * countdown so the waiting screen starts its next activity. That intent is replayed to build the
 * thank-you screen, and the first notification row is read once it is bound.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The thank-you screen after the six-second countdown, and on to the dashboard; the welcome notification is listed. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest extends AppTest {

    @Test
    public void countdownEndsOnTheThankYouScreen() {
        Activity any = Robolectric.buildActivity(Activity.class).get();
        QuickstartPreferences.setUserId(any, Listings.user("Asha Rao", "Seeker"));
        Activity wait = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Seven seconds of virtual time cover the six-second countdown with a margin, so the
        // delayed start has already fired when the next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The thank-you screen is built from the exact intent the waiting screen started, so any
        // extras it passed reach the new screen.
        Activity thanks = Robolectric.buildActivity(Thanku_Activity.class, shadowOf(wait).getNextStartedActivity()).setup().get();
        thanks.findViewById(R.id.Quick_tips).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());

        RecyclerView list = Robolectric.buildActivity(NotificationActivity.class).setup().get().findViewById(R.id.notification_recyclerView);
        // The view holder exists only after the load fills the adapter and a layout pass runs.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The welcome message joins the greeting with the signed-in user's full name.
        assertEquals("Welcome Asha Rao", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.notification_user_message)).getText().toString());
    }
}
