package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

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

/** An owner creates an event with an image: the form, its preview (EventDetailsActivity) and the upload. */
@RunWith(RobolectricTestRunner.class)
public class AddCenterEventActivityTest extends AppTest {

    /** The system picker's side: one picked image, known to the media store under its file path. */
    public static class Images extends ContentProvider {
        /**
         * Static because Robolectric creates the provider, not the test, so the test sets it
         * before registering the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets one row whose DATA column holds path, whatever its arguments. A lookup
         * of the picked URI's file path therefore yields the temporary file.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void owner() {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "registered", "1"));
        // The centre's token tok1 and its Music category are what the event row later carries.
        Backend.insert("centers", Map.of("user_id", id, "token", "tok1", "category", "Music", "title", "Asha Music", "city", "Pune"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "tok1");
    }

    private static Activity form(String name, String date) {
        Activity a = Robolectric.buildActivity(AddCenterEventActivity.class, new Intent().putExtra("from", "class")).setup().get();
        ((EditText) a.findViewById(R.id.add_event_name)).setText(name);
        ((EditText) a.findViewById(R.id.add_event_description)).setText("Morning yoga in the park");
        ((EditText) a.findViewById(R.id.edit_end_date)).setText(date);
        ((EditText) a.findViewById(R.id.event_start_time)).setText("06:30 AM");
        ((Spinner) a.findViewById(R.id.event_end_time)).setSelection(2);
        return a;
    }

    @Test
    public void theFormsEventIsPreviewedAndCreatedWithItsImage() throws IOException {
        owner();
        // A three-byte temporary file is the picked image. Its name begins with yoga, which the
        // stored gallery name keeps.
        File image = File.createTempFile("yoga", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Images.path = image.getPath();
        // Registered under the authority of the URI that is handed back as the picker's result.
        Robolectric.setupContentProvider(Images.class, "test.images");
        // Granted up front, so that tapping the banner opens the picker instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        Activity form = form("Yoga at dawn", "2030/1/15");
        form.findViewById(R.id.profile_banner_edit).performClick();
        // The picker's answer is fed back to the form as if the user had chosen the image.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.images/1")));
        form.findViewById(R.id.center_details).performClick();
        // The tap starts EventDetailsActivity, and its intent carries the form's data into the
        // preview built next.
        Intent next = nextStarted(form);

        Activity preview = Robolectric.buildActivity(EventDetailsActivity.class, next).setup().get();
        assertEquals("Yoga at dawn", ((TextView) preview.findViewById(R.id.event_activities_name)).getText().toString());
        preview.findViewById(R.id.createEvent).performClick();
        idleUntil(preview::isFinishing);
        assertEquals("Event created successfully", ShadowToast.getTextOfLatestToast());
        // The preview finishes with result code 3, and passing that result back to the form makes
        // the form finish too.
        assertEquals(3, shadowOf(preview).getResultCode());
        shadowOf(form).receiveResult(next, 3, shadowOf(preview).getResultIntent());
        assertTrue(form.isFinishing());

        Map<String, Object> event = Backend.rows("events").get(0);
        assertEquals("Yoga at dawn", event.get("heading"));
        // The date typed as 2030/1/15 is stored zero-padded as 2030-01-15.
        assertEquals("2030-01-15", event.get("event_date"));
        // A start time of 06:30 AM with the end-time choice at position 2 gives a stored duration
        // of 90.
        assertEquals("90", event.get("duration"));
        assertEquals("tok1", event.get("center_token"));
        assertEquals("Music", event.get("category"));
        // The uploaded image is stored as assets/upload/ followed by digits, an underscore and the
        // temporary file's name.
        assertTrue(String.valueOf(event.get("gallery")).matches("assets/upload/\\d+_yoga.*\\.jpg"));
    }

    @Test
    public void theFormRefusesMissingNameAndAnOtherPlatformEventWithoutAUrl() {
        owner();
        Activity form = form("", "2030/1/15");
        form.findViewById(R.id.center_details).performClick();
        // The missing name is refused on its field, and the form opens nothing.
        assertEquals("Enter Event Name", ((EditText) form.findViewById(R.id.add_event_name)).getError());

        ((EditText) form.findViewById(R.id.add_event_name)).setText("Yoga at dawn");
        ((RadioButton) form.findViewById(R.id.onlineplatfrom_RadioButton)).setChecked(true);
        ((EditText) form.findViewById(R.id.add_event_address)).setText("not a link");
        // With the online platform chosen, the address must be a link, so the text "not a link" is
        // refused.
        form.findViewById(R.id.center_details).performClick();
        assertEquals("Enter online event url", ((EditText) form.findViewById(R.id.add_event_address)).getError());
        // Neither refusal starts the preview.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
