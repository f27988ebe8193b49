/*
 * Tests that a learner's favourite and bookmark, both set from the search list, become two rows in
 * Backend's favourites table and show up in My Favourites and My Bookmarks. Two New Delhi listings
 * are seeded, and the learner's id and city are written to QuickstartPreferences before any screen
 * is built. Un-liking from My Favourites removes only the like and leaves the bookmark row.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Favourites and bookmarks: marked in the search list, listed in My Favourites and My Bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoritesActivityTest extends AppTest {

    /**
     * Waits until the adapter holds exactly count items, not at least that many, so an extra row
     * keeps the wait from ending just as a missing one does.
     */
    private static RecyclerView shown(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void marksInTheSearchListShowInFavouritesAndBookmarks() {
        String owner = Listings.user("Ravi Owner", "Center_owner");
        Listings.listing("centers", owner, "Melody Music & Dance #1", "Music", "Guitar", "New Delhi", "28.62", "77.21");
        Listings.listing("tutors", owner, "Rhythm Dance Tutor", "Dance", "Salsa", "New Delhi", "28.60", "77.20");
        // A bare Activity is built but never created, only to serve as the context for the
        // preference setters.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        QuickstartPreferences.setUserId(any, Listings.user("Asha Rao", "Seeker"));
        QuickstartPreferences.setUserCity(any, "New Delhi");

        // nothing marked yet
        MyFavoritesActivity none = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
        // With nothing marked, the search_feed_layout is shown, and its add button starts the
        // search screen.
        idleUntil(() -> none.findViewById(R.id.search_feed_layout).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.add_fav_centers).performClick();
        assertEquals(SearchCenterActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        // The search screen is built directly rather than from the started intent. Its list must
        // show both seeded listings, the centre and the tutor.
        SearchCenterActivity search = Robolectric.buildActivity(SearchCenterActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.search_recyclerView);
        idleUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        idleUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        // Both marks go on the first result, and each becomes its own favourites row, hence the
        // wait for two rows.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite).performClick();
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark).performClick();
        idleUntil(() -> Backend.rows("favourites").size() == 2);

        MyFavoritesActivity favourites = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
        // Only one of the two rows is a like, so My Favourites lists exactly one entry.
        RecyclerView liked = shown(favourites, R.id.my_favorite_recyclerView, 1);
        // unliked there: the server drops the like, the bookmark stays
        idleUntil(() -> liked.findViewHolderForAdapterPosition(0) != null);
        liked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite).performClick();
        idleUntil(() -> Backend.rows("favourites").size() == 1);
        // The row left carries the tag bookmark, which shows that the like was the row removed.
        assertEquals("bookmark", Backend.rows("favourites").get(0).get("tag"));
        MyBookmarksActivity bookmarks = Robolectric.buildActivity(MyBookmarksActivity.class).setup().get();
        shown(bookmarks, R.id.my_bookmark_recyclerView, 1);
        // callFavorite(1) moves the screen's ViewPager to its second page, checked through
        // getCurrentItem.
        favourites.callFavorite(1);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) favourites.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
