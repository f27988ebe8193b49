/*
 * Drives the learning screens through Robolectric and checks their effects as rows in Backend's
 * tables. Before each case, signedIn inserts a registered user and stores its id in
 * QuickstartPreferences, so every screen built afterwards reads a signed-in user. The first case
 * follows a lesson from free videos to all categories, a subcategory, the lesson list and its
 * details, bookmarking it and then reopening free videos to find it listed. The second opens a
 * lesson's details directly, toggles the bookmark, shares it and narrows the categories. Intents
 * flow from screen to screen: firstInner taps a nested row and returns the intent it tried to
 * start, and start turns that intent into a running activity.
 */
package com.jalvodex.millioncenters.activity.learning;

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
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Free videos, the lessons by category and subcategory, a lesson's details, bookmark and seen marks. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest extends AppTest {

    /**
     * Uses the id Backend.insert returns rather than a fixed one, so the stored preference always
     * matches the inserted user row.
     */
    @Before
    public void signedIn() {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
    }

    private static Activity start(Intent intent) {
        try {
            // Builds the activity named by the intent's component with that same intent, so its
            // extras reach the new screen; setup() carries it through create, start and resume.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the case as an AssertionError, so callers
            // need not declare the checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the first item of the list inside the first row of the outer list. */
    private static Intent firstInner(Activity screen, int outerId) {
        RecyclerView outer = screen.findViewById(outerId);
        // The outer list binds its rows asynchronously, so row 0's holder is awaited before its
        // inner horizontal list is read; without the wait findViewHolderForAdapterPosition returns
        // null.
        idleUntil(() -> outer.findViewHolderForAdapterPosition(0) != null);
        RecyclerView inner = outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.horizontal_recyclerView);
        idleUntil(() -> inner.findViewHolderForAdapterPosition(0) != null);
        inner.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the intent a click tries to start instead of launching it, so the
        // caller must start it itself.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void lessonIsFoundWatchedAndBookmarked() {
        // Seeds one centre listing under Music and Guitar; the related-centres list on the details
        // screen later needs a row to tap.
        Listings.listing("centers", Listings.user("Ravi Owner", "Center_owner"), "Melody Music Academy", "Music", "Guitar", "New Delhi", "28.62", "77.21");
        Activity free = Robolectric.buildActivity(LearningFreeVideoActivity.class).setup().get();
        View none = free.findViewById(R.id.no_data_found);
        // With nothing bookmarked or seen yet, the free-videos screen must show no_data_found.
        idleUntil(() -> none.getVisibility() == View.VISIBLE);

        free.findViewById(R.id.all_videos).performClick();
        Activity categories = start(shadowOf(free).getNextStartedActivity());
        Intent subcategory = firstInner(categories, R.id.vertical_recyclerView);
        // The first subcategory passes its id as the "sub_cateId" extra, here "1".
        assertEquals("1", subcategory.getStringExtra("sub_cateId"));
        Activity lessons = start(subcategory);
        Intent video = firstInner(lessons, R.id.vertical_recyclerView);
        idleUntil(() -> Backend.rows("video_seen").size() == 1);   // seen as it is tapped in the list
        Activity details = start(video);
        TextView title = details.findViewById(R.id.video_title_message);
        idleUntil(() -> title.getText().toString().equals("Holding the guitar"));
        details.findViewById(R.id.bookmark).performClick();
        idleUntil(() -> Backend.rows("video_bookmarks").size() == 1);
        // After the bookmark tap there is still exactly one seen row, with rowid "1", so opening
        // the details screen did not add a second one.
        assertEquals("1", Backend.rows("video_seen").get(0).get("rowid"));
        // the centres teaching its subcategory, each opening its page
        RecyclerView related = details.findViewById(R.id.relatedVideoRecyclerView);
        idleUntil(() -> related.findViewHolderForAdapterPosition(0) != null);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CategoryDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // A fresh free-videos screen now lists exactly one bookmarked video; tapping seen_videos
        // switches to the recent list, which must also hold exactly one.
        Activity again = Robolectric.buildActivity(LearningFreeVideoActivity.class).setup().get();
        idleUntil(() -> listed(again, R.id.bookmarkRecyclerView));
        again.findViewById(R.id.seen_videos).performClick();
        idleUntil(() -> listed(again, R.id.recentVideoRecyclerView));
    }

    /** The screen's list shows the one video. */
    private static boolean listed(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Checks for a null view and a null adapter so it can be polled before the list is
        // attached; it requires exactly one item, so both zero and two keep the poll going.
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
    }

    @Test
    public void bookmarkTapsToggleAndTheFilterNarrowsTheCategories() {
        // Opens the details for video id "2" directly, skipping the lists.
        Activity details = start(new Intent(RuntimeEnvironment.getApplication(), LearningDetailsActivity.class).putExtra("video_id", "2"));
        TextView title = details.findViewById(R.id.video_title_message);
        idleUntil(() -> title.getText().length() > 0);
        details.findViewById(R.id.bookmark).performClick();
        idleUntil(() -> Backend.rows("video_bookmarks").size() == 1);
        // A second tap on bookmark deletes the row, so the button toggles instead of adding a
        // second bookmark.
        details.findViewById(R.id.bookmark).performClick();
        idleUntil(() -> Backend.rows("video_bookmarks").isEmpty());
        details.findViewById(R.id.share).performClick();          // shared to the community feed
        // The share tap opens a dialog; the text typed into it becomes the content of the single
        // social_posts row written on save.
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) share.findViewById(R.id.enter_youtube_lik)).setText("Worth a watch");
        share.findViewById(R.id.save_youtube_video_link).performClick();
        idleUntil(() -> Backend.rows("social_posts").size() == 1);
        assertEquals("Worth a watch", Backend.rows("social_posts").get(0).get("content"));

        LearningCategoryActivity categories = Robolectric.buildActivity(LearningCategoryActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.vertical_recyclerView);
        // With the default filter both categories are listed; clicking the third child of
        // defaultSwitch narrows the list to one.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        categories.defaultSwitch.getChildAt(2).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
