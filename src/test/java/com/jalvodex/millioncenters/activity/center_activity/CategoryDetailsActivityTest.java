/*
 * Robolectric tests of a centre's detail page and the screens it starts. The setup seeds an
 * owner's centre with a website and signs in a seeker. page opens the detail screen by token and
 * waits until its title is filled, and start checks an intent's target before building that
 * activity. The tests rate a centre and see the average and count on a reopened page, are refused
 * a review with no marks, and let an owner delete a review by long press. They also message the
 * centre so the owner is notified, follow the website link, and toggle a favourite on and off.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** A centre's page; rate and review (see, delete); contact the centre; favourite it from the page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailsActivityTest extends AppTest {

    /**
     * Ids of the seeded users, kept for the notification check and for the review row inserted by
     * hand.
     */
    private String owner, seeker;

    @Before
    public void centre() {
        owner = Listings.user("Ravi Owner", "Center_owner");
        seeker = Listings.user("Asha Rao", "Seeker");
        // The trailing website pair adds a field beyond the standard listing columns; the website
        // test reads it back.
        Listings.listing("centers", owner, "Melody Music Academy", "Music", "Guitar", "New Delhi", "28.62", "77.21",
                "website", "melody-music.example");
        // Any unstarted activity serves as the context for the preferences write.
        QuickstartPreferences.setUserId(Robolectric.buildActivity(Activity.class).get(), seeker);
    }

    /** The page as the lists open it (NearYouRecyclerviewAdapter, CenterSearchRecyclerViewAdapter...). */
    private static CategoryDetailsActivity page() {
        CategoryDetailsActivity page = Robolectric.buildActivity(CategoryDetailsActivity.class,
                new Intent().putExtra("center_token", "melody")).setup().get();
        TextView title = page.findViewById(R.id.category_title);
        // The title is empty until the centre loads, so a non-empty title means the page is filled
        // before the tests read it.
        idleUntil(() -> title.getText().length() > 0);
        return page;
    }

    private static Activity start(Intent intent, Class<? extends Activity> cls) {
        // Fails fast if the click started a different screen, before building that screen from the
        // intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void showsTheCentreAndTakesAReviewWhoseRatingIsAveraged() {
        CategoryDetailsActivity page = page();
        assertEquals("Melody Music Academy", ((TextView) page.findViewById(R.id.category_title)).getText().toString());
        // A centre with no reviews shows its rating as 0.
        assertEquals("0", ((TextView) page.findViewById(R.id.show_rating)).getText().toString());
        RecyclerView facilities = page.findViewById(R.id.recyclerview_facilities);
        // Two facility rows are expected for the seeded listing.
        assertEquals(2, facilities.getAdapter().getItemCount());

        page.findViewById(R.id.review_4).performClick();
        // The rating screen is built from the page's own intent, so it gets the centre's token.
        RatingAndReviewActivity rate = (RatingAndReviewActivity) start(shadowOf(page).getNextStartedActivity(), RatingAndReviewActivity.class);
        ((RatingBar) rate.findViewById(R.id.rating1)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rating2)).setRating(3);
        ((EditText) rate.findViewById(R.id.review_edited)).setText("Great teachers");
        // Saving with two marks and a message stores one review and finishes the rating screen.
        rate.findViewById(R.id.save_rating).performClick();
        idleUntil(rate::isFinishing);
        List<Map<String, Object>> reviews = Backend.rows("reviews");
        assertEquals(1, reviews.size());
        assertEquals("Great teachers", reviews.get(0).get("review_message"));

        CategoryDetailsActivity again = page();
        // The two marks average to (5 + 3) / 2 = 4.0, shown with one decimal, and the review count
        // reads Read all (1).
        assertEquals("4.0", ((TextView) again.findViewById(R.id.show_rating)).getText().toString());
        assertEquals("Read all (1)", ((TextView) again.findViewById(R.id.review_read_all)).getText().toString());
    }

    @Test
    public void aReviewWithoutMarksIsRefusedAndAnOwnerDeletesAReview() {
        CategoryDetailsActivity page = page();
        page.findViewById(R.id.review_1).performClick();
        RatingAndReviewActivity rate = (RatingAndReviewActivity) start(shadowOf(page).getNextStartedActivity(), RatingAndReviewActivity.class);
        // Saving with both marks at zero and no text is refused; the wait lets the latest dialog
        // close before the toast is read.
        rate.findViewById(R.id.save_rating).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.rows("reviews").isEmpty());

        // Inserted directly so the delete path has a review to act on, since the refused attempt
        // stored none.
        Backend.insert("reviews", Listings.row("center_token", "melody", "user_id", seeker, "user_name", "Asha Rao",
                "review_message", "Good", "rating", "4.0", "status", "1"));
        // Opened with user_type Center_owner, the review list must offer deletion on a long press.
        CenterReviewActivity reviews = Robolectric.buildActivity(CenterReviewActivity.class,
                new Intent().putExtra("center_token", "melody").putExtra("user_type", "Center_owner")).setup().get();
        RecyclerView list = reviews.findViewById(R.id.my_center_review);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The row must be bound before its position can be used for the touch.
        longPress(list, list.findViewHolderForAdapterPosition(0).itemView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog deletes the only review row.
        idleUntil(() -> Backend.rows("reviews").isEmpty());
    }

    @Test
    public void contactsTheCentreAndFavouritesIt() {
        CategoryDetailsActivity page = page();
        page.findViewById(R.id.button_contact).performClick();
        ContactActivity contact = (ContactActivity) start(shadowOf(page).getNextStartedActivity(), ContactActivity.class);
        // Chooses the message option before sending.
        contact.findViewById(R.id.contact_sms).performClick();
        contact.findViewById(R.id.center_message_button).performClick();
        assertTrue(Backend.rows("contacts").isEmpty());          // empty message: refused on the screen
        ((EditText) contact.findViewById(R.id.send_center_message)).setText("Do you teach beginners?");
        contact.findViewById(R.id.center_message_button).performClick();
        idleUntil(contact::isFinishing);
        assertEquals("Do you teach beginners?", Backend.rows("contacts").get(0).get("message"));
        // the owner is told
        assertEquals(owner, Backend.rows("notifications").get(0).get("user_id"));

        page.findViewById(R.id.button_website).performClick();
        assertEquals("http://melody-music.example", shadowOf(page).getNextStartedActivity().getDataString());

        // The first click adds a favourite row tagged like; the second click removes it, so the
        // control toggles.
        page.findViewById(R.id.favorite).performClick();
        idleUntil(() -> Backend.rows("favourites").size() == 1);
        assertEquals("like", Backend.rows("favourites").get(0).get("tag"));
        page.findViewById(R.id.favorite).performClick();
        idleUntil(() -> Backend.rows("favourites").isEmpty());
    }

    /** A long press on the row, through the list's touch listener (its GestureDetector). */
    private static void longPress(RecyclerView list, View row) {
        // The same time serves as down time and event time, as for a fresh press.
        long now = SystemClock.uptimeMillis();
        // One pixel inside the row's top-left corner, in the list's coordinates, so the touch
        // lands on that row.
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        // Only a down event is sent; one second on the main looper lets the gesture detector's
        // long-press timeout fire without an up event.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
