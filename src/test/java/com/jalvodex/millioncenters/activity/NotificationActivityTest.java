/*
 * Tests the notification screen for a centre owner, first with no notifications and then after a
 * learner sends a message to each of two centres through ContactActivity. The acting user is
 * switched by rewriting the user id in QuickstartPreferences between owner and seeker before each
 * screen is built. A row is tapped through real touch events, and the checks read read_status on
 * the rows of Backend's notifications table.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notifications: a learner's message to a centre reaches its owner, who reads it and opens the inbox. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends AppTest {

    /**
     * Waits for the list to hold exactly count rows and answers the list so a tap can follow.
     */
    private static RecyclerView list(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.notification_recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** A tap on the row, through the list's RecyclerItemClickListener. */
    private static void tap(RecyclerView list, int position) {
        // A tap needs a laid-out row. The coordinates are the row's centre in the list's own
        // space, since getLeft and getTop are measured from the parent.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, sharing the down time and 50 ms apart, forms one short
        // tap with no movement.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theOwnerReadsTheNotificationOfAMessageAndClearsAll() {
        String owner = Listings.user("Ravi Owner", "Center_owner");
        Activity any = Robolectric.buildActivity(Activity.class).get();
        QuickstartPreferences.setUserId(any, owner);

        // none yet
        NotificationActivity empty = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // With no notifications, the nothing_here_layout becomes visible.
        idleUntil(() -> empty.findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);

        // The learner and the owner's two centres are added only after the empty check, so the
        // first screen could not have seen them.
        String seeker = Listings.user("Asha Rao", "Seeker");
        Listings.listing("centers", owner, "Melody Music Academy", "Music", "Guitar", "New Delhi", "28.62", "77.21");
        Listings.listing("centers", owner, "Beat Drum School", "Music", "Drums", "New Delhi", "28.62", "77.21");
        QuickstartPreferences.setUserId(any, seeker);
        // One message per token, Hello melody and Hello beat, which later shows as two
        // notification rows for the owner.
        for (String token : new String[] {"melody", "beat"}) {
            com.jalvodex.millioncenters.activity.center_activity.ContactActivity contact = Robolectric.buildActivity(
                    com.jalvodex.millioncenters.activity.center_activity.ContactActivity.class, new Intent()
                            .putExtra("center_token", token).putExtra("center_title", token).putExtra("center_email", "")
                            .putExtra("center_number", "98")).setup().get();
            ((android.widget.EditText) contact.findViewById(R.id.send_center_message)).setText("Hello " + token);
            contact.findViewById(R.id.center_message_button).performClick();
            // Each contact screen finishes after sending, so the next pass begins only once the
            // previous message has been handled.
            idleUntil(contact::isFinishing);
        }

        // The id is switched back to the owner before the screen is built, so it lists the owner's
        // notifications.
        QuickstartPreferences.setUserId(any, owner);
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The newer notification is listed first, so tapping row 0 marks the second stored row
        // (index 1) as read and leaves index 0 unread, as the asserts below show.
        tap(list(notifications, 2), 0);
        Intent inbox = nextStarted(notifications);
        assertEquals(InboxActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals("1", Backend.rows("notifications").get(1).get("read_status"));   // the newest, shown first
        assertEquals("0", Backend.rows("notifications").get(0).get("read_status"));

        // Clear all marks the remaining notification read rather than deleting it: index 0 turns
        // to 1 and the list still holds two rows.
        notifications.findViewById(R.id.clear_all_notifications).performClick();
        idleUntil(() -> "1".equals(Backend.rows("notifications").get(0).get("read_status")));
        list(notifications, 2);
        // The intent the tap produced is used to build InboxActivity, so the inbox must start from
        // those extras.
        Robolectric.buildActivity(InboxActivity.class, inbox).setup();
    }
}
