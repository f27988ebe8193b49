/*
 * Walks the onboarding screens after the interests step for three cases. A seeker skips location
 * and picks a country and a city from spinners. A centre owner allows location and has it turned
 * into an address. Screens left empty must ask for the missing value. The click helper taps a
 * button, checks which activity the started intent names and hands that intent to open, so each
 * screen gets its predecessor's extras. Results are checked on the users and centers rows in
 * Backend, on field errors and on toasts.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.SelectLanguageActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Location and address after the interests (CategoryActivity's "page"), then the other information, up to the languages. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenActivityTest extends AppTest {

    /**
     * Builds the screen through create, start and resume with the given intent, and answers it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Fails at once if the button starts any other screen, then answers the intent for the next
     * open.
     */
    private Intent click(Activity a, int button, Class<?> expected) {
        a.findViewById(button).performClick();
        Intent next = nextStarted(a);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Spinner entries can arrive after the screen starts, so this waits for more than position
     * entries, which keeps the index valid for setSelection.
     */
    private void select(Activity a, int spinner, int position) {
        idleUntil(() -> ((Spinner) a.findViewById(spinner)).getCount() > position);
        ((Spinner) a.findViewById(spinner)).setSelection(position);
    }

    @Test
    public void seekerSkipsToACityThenGivesTheDateOfBirth() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A registered user with only an email; the flow fills in this row's country, city and
        // dob.
        QuickstartPreferences.setUserId(ctx, Backend.insert("users", Map.of("email", "asha@mail.example", "registered", "1")));
        Activity city = open(ParticularCityActivity.class,
                click(open(PermissionScreenActivity.class, new Intent().putExtra("page", "Seeker")), R.id.skip, ParticularCityActivity.class));
        // Position 0 counts as no country, so saving with it only toasts Please Select Country.
        select(city, R.id.selected_country_spinner, 0);
        city.findViewById(R.id.save_seeker).performClick();
        assertEquals("Please Select Country", ShadowToast.getTextOfLatestToast());
        // Country position 1 is stored as India and, further on, city position 2 as Mumbai. Idling
        // the main looper lets the country selection's callbacks run before the city is tried.
        select(city, R.id.selected_country_spinner, 1);
        select(city, R.id.selected_Indiacity_spinner, 0);
        shadowOf(Looper.getMainLooper()).idle();
        city.findViewById(R.id.save_seeker).performClick();
        assertEquals("Please Select City", ShadowToast.getTextOfLatestToast());
        // No screen starts while the city is still missing.
        assertNull(shadowOf(city).getNextStartedActivity());
        select(city, R.id.selected_Indiacity_spinner, 2);
        Activity other = open(CenterOtherInformationActivity.class, click(city, R.id.save_seeker, CenterOtherInformationActivity.class));
        ((EditText) other.findViewById(R.id.enter_dob)).setText("2001-04-09");
        // The user type Seeker, given as the page extra to PermissionScreenActivity, is carried
        // through every intent as far as SelectLanguageActivity.
        assertEquals("Seeker", click(other, R.id.proceed, SelectLanguageActivity.class).getStringExtra("user_type"));
        Map<String, Object> user = Backend.rows("users").get(0);
        assertEquals("India", user.get("country"));
        assertEquals("Mumbai", user.get("city"));
        assertEquals("2001-04-09", user.get("dob"));
    }

    @Test
    public void centreOwnerAllowsLocationThenCompletesTheListing() {
        Context ctx = RuntimeEnvironment.getApplication();
        String id = Backend.insert("users", Map.of("email", "ravi@mail.example", "registered", "1"));
        // The owner's centers row shares the token tok1 saved as the user token, and its street,
        // zip and gender_suitabilty are checked at the end.
        Backend.insert("centers", Map.of("user_id", id, "token", "tok1"));
        QuickstartPreferences.setUserId(ctx, id);
        QuickstartPreferences.setUserToken(ctx, "tok1");
        // The granted fine-location permission, plus an enabled GPS provider with a last known fix
        // near New Delhi, gives CenterMapsActivity a location to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.63);
        here.setLongitude(77.22);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The geocoder result whose address line, locality and postal code later show up in the
        // users and centers rows.
        Address found = new Address(Locale.US);
        found.setAddressLine(0, "12 Barakhamba Road, Connaught Place");
        found.setSubLocality("Connaught Place");
        found.setLocality("New Delhi");
        found.setAdminArea("Delhi");
        found.setCountryName("India");
        found.setPostalCode("110001");
        // The controller is only created at first, so the screen's geocoder field exists and can
        // be primed before start and resume; the address text is checked after those.
        ActivityController<CenterMapsActivity> c = Robolectric.buildActivity(CenterMapsActivity.class,
                click(open(PermissionScreenActivity.class, new Intent().putExtra("page", "Center_owner")), R.id.allow, CenterMapsActivity.class)).create();
        shadowOf(c.get().geocoder).setFromLocation(List.of(found));
        Activity maps = c.start().resume().visible().get();
        assertEquals("12 Barakhamba Road, Connaught Place", ((TextView) maps.findViewById(R.id.current_address)).getText().toString());
        Activity address = open(CenterAddressActivity.class, click(maps, R.id.confirm_location, CenterAddressActivity.class));
        // Confirming the location has already stored New Delhi as the user's city, before the
        // address form is saved.
        assertEquals("New Delhi", Backend.rows("users").get(0).get("city"));
        assertEquals("New Delhi", ((TextView) address.findViewById(R.id.edit_city)).getText().toString());
        Activity other = open(CenterOtherInformationActivity.class, click(address, R.id.save_address, CenterOtherInformationActivity.class));
        // Picking position 2 on the other-information list is what ends up as Both in
        // gender_suitabilty.
        pick(other, R.id.recyclerView_other, 2);
        ((EditText) other.findViewById(R.id.enter_dob)).setText("1985-01-20");
        assertEquals("Center_owner", click(other, R.id.proceed, SelectLanguageActivity.class).getStringExtra("user_type"));
        Map<String, Object> centre = Backend.rows("centers").get(0);
        assertEquals("12 Barakhamba Road, Connaught Place", centre.get("street"));
        assertEquals("110001", centre.get("zip"));
        assertEquals("Both", centre.get("gender_suitabilty"));
        assertEquals("1985-01-20", Backend.rows("users").get(0).get("dob"));
    }

    @Test
    public void missingLocationAddressOrDateOfBirthIsAskedFor() {
        // Without a granted permission or a known fix, the map screen shows Location not found,
        // and confirming only toasts.
        Activity maps = open(CenterMapsActivity.class, new Intent().putExtra("page", "Seeker"));
        assertEquals("Location not found", ((TextView) maps.findViewById(R.id.current_address)).getText().toString());
        maps.findViewById(R.id.confirm_location).performClick();
        assertEquals("Please check your Location", ShadowToast.getTextOfLatestToast());
        // A Tutor who skips goes straight to the address screen, where saving an empty address
        // sets an error on the field.
        Activity address = open(CenterAddressActivity.class,
                click(open(PermissionScreenActivity.class, new Intent().putExtra("page", "Tutor")), R.id.skip, CenterAddressActivity.class));
        address.findViewById(R.id.save_address).performClick();
        assertEquals("Enter address", ((EditText) address.findViewById(R.id.edit_address)).getError().toString());
        // For a Seeker with no date of birth, proceed sets the field error and starts no screen.
        Activity other = open(CenterOtherInformationActivity.class, new Intent().putExtra("user_type", "Seeker"));
        other.findViewById(R.id.proceed).performClick();
        assertEquals("Enter date of birth", ((EditText) other.findViewById(R.id.enter_dob)).getError().toString());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
