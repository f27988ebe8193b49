/*
 * Exercises the owner-side listing screens against Backend tables. owner() seeds a registered user
 * and stores its id in QuickstartPreferences, and each test adds a centre or tutor row owned by
 * that user. A test opens My Listings or ProfileScoreActivity, then follows each screen a click
 * launches by passing the next started intent to start. Edits and uploads are checked both in the
 * stored rows and on screen. profileScore waits for the page and its category list before any edit
 * link is clicked. detailsWithSubTypes and tick drive the details editors' multiple-choice
 * spinners through their dialogs.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.CenterOwnerActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadManagementActivity;
import com.jalvodex.millioncenters.activity.lead_management.ListingViewsActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterDetailsActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterFacilitiesActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterGalleryActivity;
import com.jalvodex.millioncenters.activity.lead_management.ProfileScoreActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorDetailsActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorGalleryActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorContactInfoActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorOwnerActivity;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** My centres and tutor listings, the owner's page with its picture upload, the edits, the profile score. */
@RunWith(RobolectricTestRunner.class)
public class ListingOwnerTest extends AppTest {


    /**
     * Builds whatever activity the intent names, so the screen a click launches can run without
     * the caller knowing its class. The intent must carry an explicit component, since
     * getComponent is read directly.
     */
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test as an AssertionError, so no caller has
            // to declare the checked exception.
            throw new AssertionError(e);
        }
    }

    private static String owner() {
        // The generated id is stored as the current user and returned, so seeded rows can name
        // this user as their owner.
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        return id;
    }

    private static void centre(String uid) {
        // This centre always gets token c1 and status 1. Tests find it by that token in Backend
        // rows and score extras.
        Backend.insert("centers", Map.of("user_id", uid, "token", "c1", "title", "Asha Music Academy", "description", "Guitar lessons",
                "city", "New Delhi", "category", "Music", "sub_type", "Guitar", "status", "1"));
    }

    /** My listings, as the dashboard opens them: user_type decides centres or tutors. */
    private static Activity myListings(String userType) {
        // user_type selects the kind of listing: Center_Owner opens centres and Tutor opens
        // tutors, as the page classes asserted in the two opening tests show.
        return start(new Intent(RuntimeEnvironment.getApplication(), AllCenterTutorListActivity.class).putExtra("title", "My Centres").putExtra("user_type", userType));
    }

    private static Activity openFirst(Activity list) {
        ListView listView = list.findViewById(R.id.listview);
        // The wait requires an adapter and at least one row before row 0 is clicked. The screen
        // that click launched is then started.
        idleUntil(() -> listView.getAdapter() != null && listView.getCount() > 0);
        shadowOf(listView).performItemClick(0);
        return start(nextStarted(list));
    }

    /** Picks a picture for the screen's pending "pick an image" request. */
    private static void pickPicture(Activity a) throws IOException {
        // A temporary file with a few bytes gives the returned URI a real file to read.
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // Answers the image-pick request the screen started with RESULT_OK and the file's URI, as
        // a picker would. It only works after the click that started the pick.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void myCentreOpensItsPageAndAPictureIsAddedToItsGallery() throws IOException {
        // owner() runs inside the centre call, so the centre's user_id is the new user's id.
        centre(owner());
        Activity page = openFirst(myListings("Center_Owner"));
        assertEquals(CenterOwnerActivity.class, page.getClass());
        TextView title = page.findViewById(R.id.owner_title);
        idleUntil(() -> title.getText().toString().equals("Asha Music Academy"));
        // its profile score, with the score of the coaching dashboard's tile
        page.findViewById(R.id.owner_profile_score).performClick();
        // The score page is expected to show exactly "18 %", with a space before the percent sign.
        Activity score = start(nextStarted(page));
        assertEquals("18 %", ((TextView) score.findViewById(R.id.your_profile_score)).getText().toString());
        page.findViewById(R.id.owner_add_images).performClick();
        // The add-images click starts the pick, so pickPicture has to follow it.
        pickPicture(page);
        // The upload writes one listing_images row keyed by the centre token c1. The page's count
        // text then reads "1 images".
        idleUntil(() -> Backend.rows("listing_images").size() == 1);
        assertEquals("c1", Backend.rows("listing_images").get(0).get("token"));
        TextView images = page.findViewById(R.id.owner_images);
        idleUntil(() -> images.getText().toString().equals("1 images"));
    }

    @Test
    public void myTutorListingOpensItsPageAndAPictureIsAdded() throws IOException {
        // The tutor row is owned by the new user, so it appears under My Listings opened with
        // user_type Tutor.
        Backend.insert("tutors", Map.of("user_id", owner(), "token", "t1", "name", "Ravi Kumar", "category", "Music", "status", "0"));
        Activity page = openFirst(myListings("Tutor"));
        assertEquals(TutorOwnerActivity.class, page.getClass());
        page.findViewById(R.id.owner_add_images).performClick();
        pickPicture(page);
        idleUntil(() -> "Image uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The image row is keyed by the tutor token t1.
        assertEquals("t1", Backend.rows("listing_images").get(0).get("token"));
    }

    @Test
    public void myCentresPageOpensItsCoachingDashboardWithItsCountTiles() {
        centre(owner());
        Activity page = openFirst(myListings("Center_Owner"));
        page.findViewById(R.id.owner_dashboard).performClick();
        Activity dashboard = start(nextStarted(page));
        assertEquals(LeadDashboardActivity.class, dashboard.getClass());
        // The dashboard receives the centre's token as its center_token extra.
        assertEquals("c1", dashboard.getIntent().getStringExtra("center_token"));
        androidx.recyclerview.widget.RecyclerView tiles = dashboard.findViewById(R.id.leadashRecyclerView);
        idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out. A tall 1000 by
        // 4000 layout leaves room for the tiles to be bound as children.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        // Clicks the tile whose title reads Listing Views; other tiles are left alone.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.dashbord_tittle)).getText().toString().equals("Listing Views")) tile.performClick();
        }
        Activity views = start(nextStarted(dashboard));
        assertEquals(ListingViewsActivity.class, views.getClass());
        // main_page is null-checked before its visibility is read.
        idleUntil(() -> views.findViewById(R.id.main_page) != null && views.findViewById(R.id.main_page).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.dashboard_check_lead).performClick();
        // Only the launched intent's class is checked; LeadManagementActivity itself is not
        // started.
        assertEquals(LeadManagementActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void noListingShowsThePlaceholder() {
        owner();
        // The owner has no centres, so the list stays empty and the placeholder layout is expected
        // to appear.
        Activity list = myListings("Center_Owner");
        idleUntil(() -> list.findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);
    }

    private static Activity profileScore(String token, String userType) {
        // The token is given twice, as the stored user token and as the token extra.
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), token);
        Activity score = start(new Intent(RuntimeEnvironment.getApplication(), ProfileScoreActivity.class).putExtra("token", token).putExtra("user_type", userType));
        // the edit links match the listing's categories against the category list, which loads on its own
        idleUntil(() -> score.findViewById(R.id.main_page).getVisibility() == View.VISIBLE
                && !((List<?>) ReflectionHelpers.getField(score, "items")).isEmpty());
        return score;
    }

    @Test
    public void profileScoreShowsEachPartFromTheStoredListing() {
        centre(owner());
        for (int i = 0; i < 3; i++) Backend.insert("listing_images", Map.of("token", "c1", "link", "assets/seed/p" + i + ".png"));
        Activity score = profileScore("c1", "Center_owner");
        assertEquals(100, ((ProgressBar) score.findViewById(R.id.name_description_progress)).getProgress());
        assertEquals(60, ((ProgressBar) score.findViewById(R.id.gallery_progress)).getProgress());
        assertEquals(100, ((ProgressBar) score.findViewById(R.id.activity_progress)).getProgress());
    }

    @Test
    public void unknownListingLeavesTheScoreHidden() {
        owner();
        // No row has token "nope".
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "nope");
        Activity score = start(new Intent(RuntimeEnvironment.getApplication(), ProfileScoreActivity.class).putExtra("token", "nope").putExtra("user_type", "Center_owner"));
        // Rather than waiting for a condition that never comes, the looper runs one second of
        // simulated time, and main_page must still not be visible.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(score.findViewById(R.id.main_page).getVisibility() != View.VISIBLE);
    }

    @Test
    public void centreDetailsAreEditedFromTheProfileScore() {
        centre(owner());
        Activity score = profileScore("c1", "Center_owner");
        score.findViewById(R.id.name_edit).performClick();
        Activity edit = start(nextStarted(score));
        assertEquals(EditCenterDetailsActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.center_name);
        name.setText("");
        edit.findViewById(R.id.center_details).performClick();
        // An empty name fails validation on save, which sets an error on the field and leaves the
        // editor open.
        assertEquals("Enter center name", name.getError().toString());
        name.setText("Asha Music School");
        edit.findViewById(R.id.center_details).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("Asha Music School", Backend.rows("centers").get(0).get("title"));
    }

    /** Ticks the items in a multiple-choice spinner's dialog and closes it, as a user does. */
    private static void tick(android.widget.Spinner spinner, int... items) {
        // Each index is ticked through the spinner's own onClick with a null dialog. The spinner
        // is then opened and its latest dialog dismissed, as a user closing the picker would.
        // Idling the main looper runs work posted by that dismiss before returning.
        for (int item : items) ((MultipleSelectionSpinner) spinner).onClick(null, item, true);
        spinner.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The details editor, opened from the listing's profile score, with a sub-type ticked in each of its two categories. */
    private static Activity detailsWithSubTypes(String token, String userType, int first, int second) {
        Activity score = profileScore(token, userType);
        score.findViewById(R.id.name_edit).performClick();
        Activity edit = start(nextStarted(score));
        // spinnerArrayList holds one sub-type spinner per category. The wait requires exactly two,
        // each with items loaded, so the seeded listing must have two categories.
        List<android.widget.Spinner> spinners = ReflectionHelpers.getField(edit, "spinnerArrayList");
        idleUntil(() -> spinners.size() == 2
                && spinners.stream().allMatch(s -> ((String[]) ReflectionHelpers.getField(s, "items")).length > 0));
        // first and second are item indexes within each spinner's items.
        tick(spinners.get(0), first);
        tick(spinners.get(1), second);
        return edit;
    }

    /** A listing fresh from onboarding, of two categories with no sub-types yet: each category's pick is kept. */
    @Test
    public void aFreshListingKeepsEachCategorysSubTypes() {
        // The centre has categories Music and Dance and no sub_type column yet.
        Backend.insert("centers", Map.of("user_id", owner(), "token", "c1", "title", "Asha Arts", "category", "Music,Dance"));
        Activity edit = detailsWithSubTypes("c1", "Center_owner", 1, 0);
        edit.findViewById(R.id.center_details).performClick();
        // Sub-types are saved in category order and joined with "||". Index 1 in the first spinner
        // is expected to be stored as Piano, and index 0 in the second as Hip Hop.
        idleUntil(edit::isFinishing);
        assertEquals("Piano||Hip Hop", Backend.rows("centers").get(0).get("sub_type"));
    }

    /** A category added in the editor gets its own row, and a sub-type ticked there is saved. */
    @Test
    public void aCategoryAddedInTheEditorTakesASubType() {
        Backend.insert("centers", Map.of("user_id", owner(), "token", "c1", "title", "Asha Arts", "category", "Music,Dance"));
        Activity edit = detailsWithSubTypes("c1", "Center_owner", 1, 0);
        // Ticking item 4 in the category spinner adds a third category. A third sub-type spinner
        // must load its items before it can be ticked.
        tick(edit.findViewById(R.id.center_category_spinner), 4);
        idleUntil(() -> ReflectionHelpers.<List<android.widget.Spinner>>getField(edit, "spinnerArrayList").stream()
                .filter(s -> ((String[]) ReflectionHelpers.getField(s, "items")).length > 0).count() == 3);
        // Index 2 is the new category's spinner, and its item 0 is saved last, after another "||".
        tick(ReflectionHelpers.<List<android.widget.Spinner>>getField(edit, "spinnerArrayList").get(2), 0);
        edit.findViewById(R.id.center_details).performClick();
        idleUntil(edit::isFinishing);
        assertTrue(Backend.rows("centers").get(0).get("sub_type").toString().endsWith("||Spoken English"));
    }

    /** A tutor of two categories saves the details with a sub-type of each, sent unencoded as the editor sends them. */
    @Test
    public void aTutorsDetailsAreSavedWithEachCategorysSubTypes() {
        Backend.insert("tutors", Map.of("user_id", owner(), "token", "t1", "name", "Ravi Kumar", "category", "Music,Languages"));
        // Indexes 2 and 0 in the Music and Languages spinners are expected to be saved as Vocals
        // and Spoken English.
        Activity edit = detailsWithSubTypes("t1", "Tutor", 2, 0);
        assertEquals(EditTutorDetailsActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.center_name)).setText("Ravi Music and English");
        ((EditText) edit.findViewById(R.id.center_description)).setText("Singing and speaking");
        // Two time items and one day item are ticked before save.
        tick(edit.findViewById(R.id.center_category_spinnerTime), 0, 1);
        tick(edit.findViewById(R.id.center_category_spinnerDay), 0);
        edit.findViewById(R.id.center_details).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("Vocals||Spoken English", Backend.rows("tutors").get(0).get("sub_type"));

        // The public details page for t1 is expected to show the edited name as its
        // category_title.
        Activity page = start(new Intent(RuntimeEnvironment.getApplication(), TutorDetailsActivity.class).putExtra("center_token", "t1"));
        TextView title = page.findViewById(R.id.category_title);
        idleUntil(() -> title.getText().toString().equals("Ravi Music and English"));
    }

    @Test
    public void centreFacilitiesAreTickedAndSaved() {
        centre(owner());
        Activity score = profileScore("c1", "Center_owner");
        score.findViewById(R.id.update_facilities).performClick();
        Activity edit = start(nextStarted(score));
        assertEquals(EditCenterFacilitiesActivity.class, edit.getClass());
        // Row 0 of the facilities list is ticked and is expected to be saved as Parking in the
        // facilities column.
        pick(edit, R.id.facilities_recyclerView, 0);
        edit.findViewById(R.id.save_facilities).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("Parking", Backend.rows("centers").get(0).get("facilities"));
    }

    @Test
    public void tickedGalleryPicturesAreRemoved() {
        centre(owner());
        Backend.insert("listing_images", Map.of("token", "c1", "link", "assets/seed/p1.png"));
        Backend.insert("listing_images", Map.of("token", "c1", "link", "assets/seed/p2.png"));
        Activity score = profileScore("c1", "Center_owner");
        score.findViewById(R.id.update_edit).performClick();
        Activity gallery = start(nextStarted(score));
        assertEquals(EditCenterGalleryActivity.class, gallery.getClass());
        // Position 1 is ticked for deletion. Afterward only p1 is expected to remain, so that
        // position held the second image inserted.
        pick(gallery, R.id.gallery_recyclerView, 1);
        gallery.findViewById(R.id.gallery_delete).performClick();
        idleUntil(() -> Backend.rows("listing_images").size() == 1);
        assertEquals("assets/seed/p1.png", Backend.rows("listing_images").get(0).get("link"));
        RecyclerView list = gallery.findViewById(R.id.gallery_recyclerView);
        // The list is expected to refresh to one item after the delete.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void centreContactAndVideosAreEdited() {
        centre(owner());
        // With country code +91 stored, the contact number is expected to be saved as
        // 919876543210, the code without "+" followed by the ten digits.
        QuickstartPreferences.setCountryCode(RuntimeEnvironment.getApplication(), "+91");
        Activity score = profileScore("c1", "Center_owner");
        score.findViewById(R.id.contact_edit).performClick();
        Activity contact = start(nextStarted(score));
        ((EditText) contact.findViewById(R.id.enter_centerInfo_email)).setText("asha@mail.example");
        ((EditText) contact.findViewById(R.id.enter_centerInfo_contact)).setText("9876543210");
        ((EditText) contact.findViewById(R.id.enter_centerInfo_Website)).setText("asha-music.example");
        contact.findViewById(R.id.center_contact_info).performClick();
        idleUntil(contact::isFinishing);
        assertEquals("919876543210", Backend.rows("centers").get(0).get("number"));
        assertEquals("asha-music.example", Backend.rows("centers").get(0).get("website"));

        // The contact editor finished, but score is still running, so its video link can be
        // clicked next.
        score.findViewById(R.id.update_video).performClick();
        Activity videos = start(nextStarted(score));
        videos.findViewById(R.id.center_video_add).performClick();
        // The add click opens a dialog, and ShadowDialog returns the most recent one.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText link = dialog.findViewById(R.id.enter_youtube_lik);
        link.setText("https://www.youtube.com/channel/UC123");
        // A channel URL is refused with an error on the link field, and the dialog stays open for
        // another try.
        dialog.findViewById(R.id.save_youtube_video_link).performClick();
        assertEquals("We doesn't support channel urls for now", link.getError().toString());
        link.setText("https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        dialog.findViewById(R.id.save_youtube_video_link).performClick();
        idleUntil(() -> Backend.rows("listing_videos").size() == 1);
        // For a watch link, the value of its v parameter is stored as videoid.
        assertEquals("dQw4w9WgXcQ", Backend.rows("listing_videos").get(0).get("videoid"));
        RecyclerView list = videos.findViewById(R.id.center_youtube_video_recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The address a tutor gave at onboarding (CenterAddressActivity after the location screen) is preselected in the address editor. */
    @Test
    public void aTutorsOnboardingAddressIsWhereTheAddressEditorReadsIt() {
        Backend.insert("tutors", Map.of("user_id", owner(), "token", "t1", "name", "Ravi Kumar", "category", "Music"));
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "t1");
        // The onboarding address screen reads the address parts from extras and saves them for the
        // stored token t1. The screen it launches next is taken but not run.
        Activity onboarding = start(new Intent(RuntimeEnvironment.getApplication(), CenterAddressActivity.class)
                .putExtra("locality", "12 Hill Road").putExtra("current_locality", "Andheri").putExtra("current_city", "Mumbai")
                .putExtra("current_state", "Maharashtra").putExtra("current_country", "India"));
        onboarding.findViewById(R.id.save_address).performClick();
        nextStarted(onboarding);

        Activity score = profileScore("t1", "Tutor");
        score.findViewById(R.id.address_edit).performClick();
        Activity address = start(nextStarted(score));
        android.widget.Spinner city = address.findViewById(R.id.center_spinner_city);
        // The city spinner is read only once it has an adapter, and Mumbai from onboarding must be
        // its selected item.
        idleUntil(() -> city.getAdapter() != null);
        assertEquals("Mumbai", city.getSelectedItem());
    }

    @Test
    public void tutorContactAndGalleryAreEdited() throws IOException {
        Backend.insert("tutors", Map.of("user_id", owner(), "token", "t1", "name", "Ravi Kumar", "category", "Music"));
        QuickstartPreferences.setCountryCode(RuntimeEnvironment.getApplication(), "+91");
        Activity score = profileScore("t1", "Tutor");
        score.findViewById(R.id.contact_edit).performClick();
        Activity contact = start(nextStarted(score));
        assertEquals(TutorContactInfoActivity.class, contact.getClass());
        ((EditText) contact.findViewById(R.id.enter_tutorInfo_email)).setText("ravi+music@mail.example");
        ((EditText) contact.findViewById(R.id.enter_tutorInfo_contact)).setText("9876543210");
        // The email, plus sign included, is expected to be stored unchanged. The phone is stored
        // with 91 in front, as in the centre case.
        contact.findViewById(R.id.tutor_contact_info).performClick();
        idleUntil(contact::isFinishing);
        assertEquals("919876543210", Backend.rows("tutors").get(0).get("phone"));
        assertEquals("ravi+music@mail.example", Backend.rows("tutors").get(0).get("email"));

        score.findViewById(R.id.update_edit).performClick();
        Activity gallery = start(nextStarted(score));
        assertEquals(EditTutorGalleryActivity.class, gallery.getClass());
        gallery.findViewById(R.id.gallery_add).performClick();
        // The gallery_add click started the pick, which pickPicture then answers.
        pickPicture(gallery);
        RecyclerView list = gallery.findViewById(R.id.gallery_recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Uploaded images get a link under assets/upload/, unlike the seeded assets/seed/ links.
        assertTrue(Backend.rows("listing_images").get(0).get("link").toString().startsWith("assets/upload/"));
    }
}
