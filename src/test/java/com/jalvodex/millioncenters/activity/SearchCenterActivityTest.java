/*
 * Robolectric tests for SearchCenterActivity. The @Before method seeds three listings under one
 * owner: a music centre and a dance tutor in New Delhi, and a music centre in Mumbai. It also
 * creates the seeker who searches. search() stores that seeker and the city "New Delhi" in
 * QuickstartPreferences before it builds the screen, so the screen opens on that city. The first
 * test walks through word search, opening a centre, the empty state and the city picker. The
 * second drives FilterActivity and hands its result back to the search screen.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search of centres and tutors by city and words; the filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchCenterActivityTest extends AppTest {

    /**
     * Id of the seeking user, set again before every test and read by search().
     */
    private String seeker;

    @Before
    public void listings() {
        // Listings.user returns the new user's id. The owner id ties all three listings to one
        // account; only the seeker is ever logged in.
        String owner = Listings.user("Ravi Owner", "Center_owner");
        seeker = Listings.user("Asha Rao", "Seeker");
        // Two of the three listings are in New Delhi, so the unfiltered list shows 2. The Mumbai
        // school matters only as the row that the city leaves out.
        Listings.listing("centers", owner, "Melody Music Academy", "Music", "Guitar,Piano", "New Delhi", "28.62", "77.21");
        Listings.listing("tutors", owner, "Rhythm Dance Tutor", "Dance", "Salsa", "New Delhi", "28.60", "77.20");
        Listings.listing("centers", owner, "Harmony Music School", "Music", "Violin", "Mumbai", "19.07", "72.87");
    }

    /**
     * The order matters: the preferences must be written before SearchCenterActivity's setup()
     * runs, because the screen reads the city when it starts.
     */
    private SearchCenterActivity search() {
        // get() without setup() only gives a Context to write the preferences through; this
        // activity is never shown.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        QuickstartPreferences.setUserId(any, seeker);
        QuickstartPreferences.setUserCity(any, "New Delhi");
        return Robolectric.buildActivity(SearchCenterActivity.class).setup().get();
    }

    /**
     * Returns the adapter's item count after idleUntil has been given the expected count, so
     * callers can assert on the value. The null test is needed because the adapter can be attached
     * after the screen is set up.
     */
    private static int shown(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.search_recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void listsTheCitysListingsSearchesByWordsAndOpensACentre() {
        SearchCenterActivity search = search();
        // The city label shows the preference written in search().
        assertEquals("New Delhi", ((TextView) search.findViewById(R.id.search_city)).getText().toString());
        assertEquals(2, shown(search, 2));

        ((EditText) search.findViewById(R.id.search_center_edit)).setText("guitar melody");
        assertEquals(1, shown(search, 1));
        pick(search, R.id.search_recyclerView, 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is expected to receive "melody" under center_token.
        assertEquals("melody", details.getStringExtra("center_token"));

        ((EditText) search.findViewById(R.id.search_center_edit)).setText("karate");
        // The count is not asserted here; the call only holds the test until the list is empty,
        // before the empty-state layout is checked.
        shown(search, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.nothing_here_layout).getVisibility());

        // Tapping the city label starts IwantSearchActivity. Its intent is reused below to build
        // that screen.
        search.findViewById(R.id.search_city).performClick();
        Intent where = shadowOf(search).getNextStartedActivity();
        assertEquals(IwantSearchActivity.class.getName(), where.getComponent().getClassName());

        // with no location fix, saving with the device's location says so and stays
        IwantSearchActivity city = Robolectric.buildActivity(IwantSearchActivity.class, where).setup().get();
        ((CompoundButton) city.findViewById(R.id.gps_switch)).setChecked(true);
        // Save is pressed with the GPS switch on.
        city.findViewById(R.id.save_seeker).performClick();
        assertEquals("Please check your Location", ShadowToast.getTextOfLatestToast());
        // The screen must not be finishing, which shows the save was refused and not just followed
        // by a toast.
        assertFalse(city.isFinishing());
    }

    @Test
    public void theFilterNarrowsTheListToTheChosenTypeAndCategory() {
        // The controller is kept so this same activity can be paused and resumed at the end. Its
        // setup() runs only after search() has written the preferences. The activity that search()
        // builds itself is not used in this test.
        ActivityController<SearchCenterActivity> controller = Robolectric.buildActivity(SearchCenterActivity.class);
        search();
        SearchCenterActivity search = controller.setup().get();
        shown(search, 2);
        search.findViewById(R.id.search_filter).performClick();
        // The same intent serves as FilterActivity's starting intent and as the request handed
        // back in receiveResult.
        Intent toFilter = nextStarted(search);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter).setup().get();

        // no type chosen: the screen stays
        filter.findViewById(R.id.btn_filter).performClick();
        // No result intent means FilterActivity set no result while no type was chosen.
        assertTrue(shadowOf(filter).getResultIntent() == null);

        // filterItem_recyclerView lists the items of the group chosen in filter_recyclerView.
        // Before any group is picked it lists the types.
        pick(filter, R.id.filterItem_recyclerView, 0);                 // Type: Centre
        pick(filter, R.id.filter_recyclerView, 1);                     // Category
        pick(filter, R.id.filterItem_recyclerView, 0);                 // Music
        filter.findViewById(R.id.btn_filter).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        // Each choice comes back as a bracketed list string, such as "[Centre]", not as a bare
        // value.
        assertEquals("[Centre]", result.getStringExtra("type"));
        assertEquals("[Music]", result.getStringExtra("category"));

        // receiveResult hands FilterActivity's result code and intent to the search screen. The
        // test then pauses and resumes it before it expects the filtered count.
        shadowOf(search).receiveResult(toFilter, shadowOf(filter).getResultCode(), result);
        controller.pause().resume();
        // the Mumbai school is out of the city, the tutor is no centre
        assertEquals(1, shown(search, 1));
    }
}
