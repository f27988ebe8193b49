package com.jalvodex.millioncenters.activity.tutor_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.ContactActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tutor's page: who, where, reviews; contact and bookmark. */
@RunWith(RobolectricTestRunner.class)
public class TutorDetailsActivityTest extends AppTest {

    @Test
    public void showsTheTutorAndContactsAndFavouritesIt() {
        // An owner listed as a tutor and a separate seeker who reviews and bookmarks the listing.
        String owner = Listings.user("Meera Tutor", "Tutor");
        String seeker = Listings.user("Asha Rao", "Seeker");
        Listings.listing("tutors", owner, "Meera Guitar Lessons", "Music", "Guitar", "New Delhi", "28.60", "77.20",
                "website", "meera-music.example");
        // The review's center_token is "meera", the same token the page is opened with, so it
        // counts toward the shown rating.
        Backend.insert("reviews", Listings.row("center_token", "meera", "user_id", seeker, "user_name", "Asha Rao",
                "review_message", "Patient teacher", "rating", "5.0", "date", "2026-12-01", "status", "1"));
        // A plain Activity serves only as the Context needed to store the seeker as the signed-in
        // user.
        QuickstartPreferences.setUserId(Robolectric.buildActivity(Activity.class).get(), seeker);

        TutorDetailsActivity page = Robolectric.buildActivity(TutorDetailsActivity.class,
                new Intent().putExtra("center_token", "meera")).setup().get();
        TextView title = page.findViewById(R.id.category_title);
        // Waits until the title is filled, which means the listing has arrived.
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("Meera Guitar Lessons", title.getText().toString());
        // The single review rates 5.0, so the shown rating is "5.0".
        assertEquals("5.0", ((TextView) page.findViewById(R.id.show_rating)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recyclerview_facilities).getVisibility());   // Parking, Wi-Fi

        page.findViewById(R.id.button_website).performClick();
        assertEquals("http://meera-music.example", shadowOf(page).getNextStartedActivity().getDataString());

        page.findViewById(R.id.button_contact).performClick();
        Intent contact = shadowOf(page).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("9800000000", contact.getStringExtra("center_number"));

        page.findViewById(R.id.favorite).performClick();
        // The bookmark is written asynchronously, so the wait ends once a favourites row exists.
        idleUntil(() -> Backend.rows("favourites").size() == 1);
        assertEquals("meera", Backend.rows("favourites").get(0).get("token"));
    }
}
