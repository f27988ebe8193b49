/*
 * Tests picture and banner uploads from three profile screens, and the address screen's save.
 * Before each test, signedIn inserts one users row, saves its id in QuickstartPreferences and
 * writes a small file into the app's cache directory. The upload helper taps a view, takes the
 * chooser the screen started for a result and answers it with that file. The stored helper then
 * checks that a users column holds a path under assets/upload/.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.profile_activity.ProfileActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/** The profile's picture and banner uploads, and the address (ProfileEnrollFragment's profile screens). */
@RunWith(RobolectricTestRunner.class)
public class ProfilePicturesTest extends AppTest {

    /**
     * Recreated before each test by signedIn, and returned to every chooser as the picked image.
     */
    private File image;

    @Before
    public void signedIn() throws IOException {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "pic", "", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // A four-byte file is enough, since only the stored path is checked, never the picture.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
    }

    /** Taps the view and answers the image chooser with the picture. */
    private void upload(Activity screen, int view) {
        screen.findViewById(view).performClick();
        // Reads the request started with startActivityForResult, requires ACTION_GET_CONTENT, and
        // returns RESULT_OK with the file's URI as if the user had chosen it.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * String.valueOf gives the text null for a missing column, so checks built on it read false
     * instead of throwing.
     */
    private static String user(String column) {
        return String.valueOf(Backend.rows("users").get(0).get(column));
    }

    private static boolean stored(String column) {
        return user(column).startsWith("assets/upload/");
    }

    @Test
    public void pictureAndBannerAreUploadedFromEachProfileScreen() {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        upload(profile, R.id.profile_image);
        // The pic path stored in Backend must also end the picture address kept in preferences, so
        // both places get the new picture.
        idleUntil(() -> stored("pic") && QuickstartPreferences.getUserPic(profile).endsWith(user("pic")));

        // The banner view on Profile_MangeActivity writes coverimage, not pic.
        upload(Robolectric.buildActivity(Profile_MangeActivity.class).setup().get(), R.id.profile_banner_image);
        idleUntil(() -> stored("coverimage"));

        // pic already holds an upload path from the first screen, so this upload is detected by
        // the value changing and then checked to be an upload path again.
        String before = user("pic");
        upload(Robolectric.buildActivity(Learn_Profile_Activity.class).setup().get(), R.id.profile_image);
        idleUntil(() -> !user("pic").equals(before));
        assertTrue(stored("pic"));
    }

    @Test
    public void addressIsSavedAndNeedsACity() {
        Activity address = Robolectric.buildActivity(ProfileAddress_Activity.class).setup().get();
        ((EditText) address.findViewById(R.id.enter_address)).setText("12 Park Street");
        // Saving without a city only toasts Please select city and keeps the screen open.
        address.findViewById(R.id.save_address).performClick();
        idleUntil(() -> "Please select city".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(address.isFinishing());

        ((EditText) address.findViewById(R.id.enter_city)).setText("Delhi");
        address.findViewById(R.id.save_address).performClick();
        idleUntil(address::isFinishing);
        // Backend keeps only the street, while preferences keep street and city joined with a
        // comma: 12 Park Street and Delhi give 12 Park Street, Delhi.
        assertEquals("12 Park Street", user("address"));
        assertEquals("12 Park Street, Delhi", QuickstartPreferences.getUserAdditionalAddress(address));
    }
}
