package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A subcategory's centres (as HorizontalRecyclerViewAdapter opens it); a requirement when none teaches it. */
@RunWith(RobolectricTestRunner.class)
public class SubCategoryCenterListActivityTest extends AppTest {

    @Before
    public void centre() {
        // The owner id ties the listing to its owner; the signed-in user set on the next line is a
        // different account.
        String owner = Listings.user("Ravi Owner", "Center_owner");
        // Any unstarted activity serves as the context for the preferences write.
        QuickstartPreferences.setUserId(Robolectric.buildActivity(Activity.class).get(), Listings.user("Asha Rao", "Seeker"));
        Listings.listing("centers", owner, "Melody Music Academy", "Music", "Guitar,Piano", "New Delhi", "28.62", "77.21");
    }

    private static SubCategoryCenterListActivity open(String subcategory) {
        return Robolectric.buildActivity(SubCategoryCenterListActivity.class,
                new Intent().putExtra("sub_cat_name", subcategory)).setup().get();
    }

    @Test
    public void listsTheCentresOfTheSubcategoryAndOpensOne() {
        SubCategoryCenterListActivity list = open("Piano");
        RecyclerView centres = list.findViewById(R.id.all_subCategoryList_recyclerView);
        // The adapter is attached only after the load, so waiting for it avoids reading a null
        // adapter; one item is expected because only the seeded centre lists Piano.
        idleUntil(() -> centres.getAdapter() != null);
        assertEquals(1, centres.getAdapter().getItemCount());
        pick(list, R.id.all_subCategoryList_recyclerView, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The detail page is addressed by a token extra, not by the centre's title.
        assertEquals("melody", page.getStringExtra("center_token"));
    }

    @Test
    public void postsARequirementWhenNoneTeachesIt() {
        SubCategoryCenterListActivity list = open("Tabla");
        // Tabla matches none of the seeded subcategories, so the empty state with the requirement
        // form must appear instead of a list.
        idleUntil(() -> list.findViewById(R.id.search_feed_layout).getVisibility() == View.VISIBLE);
        ((EditText) list.findViewById(R.id.feedback_edit_message)).setText("Tabla teacher near Connaught Place");
        list.findViewById(R.id.feedback_message_send).performClick();
        idleUntil(() -> Backend.rows("requirements").size() == 1);
        // The stored requirement carries the subcategory from the launch extra, not words from the
        // typed message.
        assertEquals("Tabla", Backend.rows("requirements").get(0).get("subcategory"));
    }
}
