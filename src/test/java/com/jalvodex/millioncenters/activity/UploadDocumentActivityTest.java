/*
 * Robolectric tests of tutor certificate uploads. A tutor row and its token are seeded, the
 * profile screen opens the document list with that token, and each list row opens the upload
 * screen with a certificate name. choose answers the upload screen's file picker with a small
 * cached file. The certificates table is then checked for the stored type, and the list, once
 * resumed, must mark each uploaded kind. A second test shows an unknown user id refused with a
 * toast and no row written.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.profile_activity.ProfileActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/** A tutor's certificates, from my profile through the list to the upload. */
@RunWith(RobolectricTestRunner.class)
public class UploadDocumentActivityTest extends AppTest {

    /**
     * Pops the next intent the activity started, so successive calls return them in order, or null
     * when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the upload screen's file chooser with a file. */
    private static void choose(Activity upload) throws IOException {
        // The file sits in the activity's cache dir so the app can read it through the file Uri
        // handed back below.
        File file = new File(upload.getCacheDir(), "marks.pdf");
        Files.write(file.toPath(), "%PDF-1.4".getBytes());
        upload.findViewById(R.id.choose_certificate).performClick();
        // The click must start an activity for result; reusing that intent lets receiveResult
        // match the request the screen is waiting on.
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void uploadedCertificateIsStoredAndMarked() throws IOException {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "user_type", "Tutor", "pic", "", "registered", "1"));
        Backend.insert("tutors", Map.of("user_id", id, "token", "tok1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile stores the tutor's token in preferences once its load finishes, and the
        // documents click passes it on as center_token.
        idleUntil(() -> "tok1".equals(QuickstartPreferences.getUserToken(profile)));
        profile.findViewById(R.id.profile_documents).performClick();
        Intent intent = next(profile);
        assertEquals("tok1", intent.getStringExtra("center_token"));
        ActivityController<UploadDocumentActivity> list = Robolectric.buildActivity(UploadDocumentActivity.class, intent).setup();

        list.get().findViewById(R.id.ten_layout).performClick();
        Intent uploadIntent = next(list.get());
        // The row's display name travels as the certificateName extra.
        assertEquals("10th Certificates", uploadIntent.getStringExtra("certificateName"));
        Activity upload = Robolectric.buildActivity(UploadCertificatesActivity.class, uploadIntent).setup().get();
        choose(upload);
        idleUntil(upload::isFinishing);
        // The display name from the intent is stored under a different type key, so this checks
        // the mapping from name to type.
        assertEquals("10th_certificate", Backend.rows("certificates").get(0).get("type"));
        list.get().findViewById(R.id.identity_layout).performClick();
        upload = Robolectric.buildActivity(UploadCertificatesActivity.class, next(list.get())).setup().get();
        choose(upload);
        idleUntil(upload::isFinishing);

        // each uploaded kind is marked on its own row
        list.pause().resume();
        // The pause and resume above drive the list back through onResume, where the marks are
        // expected to be refreshed from the stored certificates.
        RadioButton ten = list.get().findViewById(R.id.ten_radioButton), identity = list.get().findViewById(R.id.identity_radioButton);
        RadioButton other = list.get().findViewById(R.id.other_radioButton);
        // Both buttons are cleared first, so the wait below passes only once the list checks them
        // again, not because they were already checked.
        ten.setChecked(false);
        identity.setChecked(false);
        idleUntil(() -> ten.isChecked() && identity.isChecked());
        // No certificate of another kind was uploaded, so its button must stay clear.
        assertFalse(other.isChecked());
    }

    @Test
    public void uploadOfAnUnknownUserIsRefused() throws IOException {
        // An id with no user row; the upload screen is then launched directly with only a
        // certificate name.
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), "99");
        Activity upload = Robolectric.buildActivity(UploadCertificatesActivity.class,
                new Intent().putExtra("certificateName", "Identity Verification")).setup().get();
        choose(upload);
        idleUntil(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open, unlike the success path, which finishes it.
        assertFalse(upload.isFinishing());
        assertTrue(Backend.rows("certificates").isEmpty());
    }
}
