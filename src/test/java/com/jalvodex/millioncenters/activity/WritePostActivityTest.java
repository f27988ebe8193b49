/*
 * Robolectric tests of writing a social post. write signs in a freshly inserted user and opens the
 * editor with the given intent, addVideo fills the video link dialog, and post presses the menu's
 * post item. The tests read the social_posts table: the text, tag, video id and sender of an
 * ordinary post, and the stored upload path of an image shared from another app. They also check
 * that an empty post, or a link plus an image, is refused with a toast and nothing stored.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Write a post with tags, a video link or a shared image (the multipart upload), and the checks before it; a
 * share from another app as DLinkingActivity hands it on ("getsharingApp").
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostActivityTest extends AppTest {

    private WritePostActivity write(Intent intent) {
        // A new user row per call, so two editors opened in one test are signed in as different
        // users.
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(),
                Backend.insert("users", Map.of("fullname", "Asha Rao", "registered", "1")));
        return Robolectric.buildActivity(WritePostActivity.class, intent).setup().get();
    }

    private static void addVideo(WritePostActivity a, String link) {
        a.findViewById(R.id.open_video).performClick();
        // The button must show the dialog at once, so the latest dialog is the link prompt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.enter_youtube_lik)).setText(link);
        dialog.findViewById(R.id.save_youtube_video_link).performClick();
    }

    private static void post(Activity a) {
        // The post action is a menu item, so it is fired through the shadow's menu click rather
        // than a view click.
        shadowOf(a).clickMenuItem(R.id.write_post_bottom);
    }

    @Test
    public void textWithATagAndAVideoLinkIsPosted() {
        WritePostActivity a = write(new Intent().putExtra("from", "page"));
        // The categories load asynchronously and feed the tag dialog; opening it before they
        // arrive would show an empty list.
        idleUntil(() -> a.categoryResponseList.size() > 0);
        a.findViewById(R.id.add_tag).performClick();
        AlertDialog tags = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second listed category, which the assertion below expects to be Dance.
        tags.getListView().performItemClick(null, 1, 1);
        tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive button before the video dialog becomes the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        addVideo(a, "https://www.youtube.com/watch?v=vid42");
        ((EditText) a.findViewById(R.id.enter_post)).setText("Our new batch starts Monday");
        post(a);
        idleUntil(a::isFinishing);
        Map<String, Object> row = Backend.rows("social_posts").get(0);
        assertEquals("Our new batch starts Monday", row.get("content"));
        assertEquals("Dance", row.get("tags"));
        // Only the id is stored, taken from the watch URL's v parameter.
        assertEquals("vid42", row.get("video"));
        assertEquals(QuickstartPreferences.getUserId(a), row.get("userid"));
    }

    private static String sharedImage() throws IOException {
        // Written to the app's cache dir so the file Uri passed as the shared image resolves.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // The editor receives the image as a Uri string extra, the way the share hand-off passes
        // it.
        return Uri.fromFile(png).toString();
    }

    @Test
    public void aSharedImageIsUploadedWithItsText() throws IOException {
        WritePostActivity a = write(new Intent().putExtra("from", "getsharingApp")
                .putExtra("sharedImageApp", sharedImage()).putExtra("sharedTextApp", "Look at this"));
        post(a);
        idleUntil(a::isFinishing);
        Map<String, Object> row = Backend.rows("social_posts").get(0);
        assertEquals("Look at this", row.get("content"));
        // The stored path puts digits before the original file name, so only its shape is checked.
        assertTrue(String.valueOf(row.get("image")).matches("assets/upload/\\d+_shared\\.png"));
    }

    @Test
    public void anEmptyPostOrALinkWithAnImageIsRefused() throws IOException {
        WritePostActivity a = write(new Intent().putExtra("from", "page"));
        post(a);
        // No text and no media are refused at once with a toast.
        assertEquals("Write Some Post", ShadowToast.getTextOfLatestToast());

        WritePostActivity b = write(new Intent().putExtra("from", "getsharingApp")
                .putExtra("sharedImageApp", sharedImage()).putExtra("sharedTextApp", "Look"));
        // The shared image is already attached, so adding a link gives two media at once.
        addVideo(b, "https://youtu.be/vid42");
        post(b);
        assertEquals("Please select any one", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        // Neither refused attempt wrote a row.
        assertTrue(Backend.rows("social_posts").isEmpty());
    }
}
