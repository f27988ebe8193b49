/*
 * Covers the lead management screen's tabs and the lead count tile on the coaching dashboard,
 * using leads inserted into Backend. tab() signs in, opens lead management on a pager position and
 * waits until that tab's fragment is resumed. followUpMenu() adds two leads and a follow-up for
 * one of them, checks the follow-up list, then opens a menu entry on its first row. Each test then
 * works on the screen that was opened and asserts on Backend rows or on the views. The dashboard
 * test pauses and resumes a dashboard around discarding a lead, so that its tile is read again.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.MessageQueryActivity;
import com.jalvodex.millioncenters.activity.lead_management.DiscardLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.FollowUpLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadManagementActivity;
import com.jalvodex.millioncenters.fragment.leadFragment.FollowUpLeadFragment;
import com.jalvodex.millioncenters.fragment.leadFragment.LeadInboxFragment;
import com.jalvodex.millioncenters.fragment.leadFragment.MonthsFragment;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Map;

/** Lead management's tabs (follow-ups, lead inbox, months) and the coaching dashboard's lead count. */
@RunWith(RobolectricTestRunner.class)
public class LeadManagementTest extends CoachingTest {

    /** A lead of the signed-in centre, added on that day, from that source. */
    private static void lead(String name, LocalDate added, String source) {
        // The lead token is "l-" followed by the name, which is how lead_followups rows refer to a
        // lead through client_token.
        Backend.insert("leads", Map.of("center_token", CENTRE, "token", "l-" + name, "name", name, "mobile", "9876543210",
                "email", name + "@mail.example", "gender", "Male", "lead_source", source, "lead_type", "Cold",
                "status", "Active", "add_date", added.toString()));
    }

    /** Lead management as the dashboard opens it, shown on the tab at position. */
    private static View tab(int position, Class<? extends Fragment> fragment) {
        // Signing in happens here, so tests that call tab() or followUpMenu() must not insert
        // leads before it.
        signIn();
        LeadManagementActivity leads = start(LeadManagementActivity.class, new Intent().putExtra("token", CENTRE));
        ((ViewPager) leads.findViewById(R.id.lead_management_pager)).setCurrentItem(position);
        // A one-element array lets the lambda store the view it finds.
        View[] view = new View[1];
        idleUntil(() -> {
            for (Fragment f : leads.getSupportFragmentManager().getFragments()) {
                // The pager keeps neighbouring tabs as fragments too, so only the resumed one
                // counts as the shown tab.
                if (fragment.isInstance(f) && f.isResumed()) view[0] = f.getView();
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** The screen the follow-up list's menu entry opens for its first lead. */
    private static Intent followUpMenu(String entry) {
        lead("Meena", LocalDate.now(), "Google");
        lead("Ravi", LocalDate.now(), "Google");
        // Only the first lead gets a follow-up, and it is due three days from now.
        Backend.insert("lead_followups", Map.of("client_token", "l-Meena", "date", LocalDate.now().toString(),
                "followup_date", LocalDate.now().plusDays(3).toString(), "note", "Call after exams", "lead_status", "Cold"));
        RecyclerView list = tab(1, FollowUpLeadFragment.class).findViewById(R.id.currentLead_recyclerView);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The lead without a follow-up is not listed, so the count is 1.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        // The due date is three days ahead, which the row shows as "3 days".
        assertEquals("3 days", ((TextView) item.findViewById(R.id.lead_user_days)).getText().toString());
        item.findViewById(R.id.textViewOptions).performClick();
        choose(entry);
        // The menu starts its screen from the application context, so the intent is read from the
        // application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFollowUpTabListsLeadsToFollowUpWithTheirPreviousFollowUps() {
        FollowUpLeadActivity follow = start(FollowUpLeadActivity.class, followUpMenu("Follow up"));
        // The layout for earlier follow-ups becomes visible once the existing follow-up has
        // loaded.
        idleUntil(() -> follow.findViewById(R.id.previous_followUp_layout).getVisibility() == View.VISIBLE);

        // the next follow-up is saved from there too
        ((EditText) follow.findViewById(R.id.convert_leadDate)).setText(LocalDate.now().plusDays(7).toString());
        ((EditText) follow.findViewById(R.id.center_description)).setText("Call again");
        follow.findViewById(R.id.followUp_save).performClick();
        idleUntil(follow::isFinishing);
        // The new follow-up is saved after the existing one, at index 1.
        assertEquals("Call again", Backend.rows("lead_followups").get(1).get("note"));
    }

    @Test
    public void aMessageToALeadToFollowUpNeedsTextThenIsSent() {
        MessageQueryActivity message = start(MessageQueryActivity.class, followUpMenu("Follow up message"));
        EditText query = message.findViewById(R.id.edit_query);
        message.findViewById(R.id.query_send).performClick();
        // An empty query is reported on the field before anything is sent.
        assertEquals("please enter your query", String.valueOf(query.getError()));
        query.setText("Fees & timings for Monday");
        message.findViewById(R.id.query_send).performClick();
        idleUntil(message::isFinishing);
        Map<String, Object> sent = Backend.rows("lead_messages").get(0);
        // The message is addressed to the email of the lead that has the follow-up.
        assertEquals("Meena@mail.example", sent.get("user_email"));
        assertEquals("Fees & timings for Monday", sent.get("query"));
    }

    @Test
    public void theMonthsTabCountsThisAndLastMonthsLeadsBySource() {
        // Using the first day of the month keeps "now" and "one month earlier" in different
        // calendar months on any run date.
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        lead("Meena", now, "Google");
        lead("Ravi", now, "Google");
        lead("Asha", now, "Newspaper");
        lead("Kiran", now.minusMonths(1), "Google");
        View months = tab(3, MonthsFragment.class);
        idleUntil(() -> months.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // This month has two leads from the first source and last month has one; the difference is
        // 2 minus 1, which is 1.
        assertEquals("2", ((TextView) months.findViewById(R.id.goo_july)).getText().toString());
        assertEquals("1", ((TextView) months.findViewById(R.id.goo_june)).getText().toString());
        assertEquals("1", ((TextView) months.findViewById(R.id.goo_diff)).getText().toString());
        // The third lead this month came from another source.
        assertEquals("1", ((TextView) months.findViewById(R.id.other_july)).getText().toString());
        // The first source has 2 of this month's 3 leads, which is 66.7 percent, read as 66.
        assertEquals(66, (int) ((DonutProgress) months.findViewById(R.id.arc_progress2)).getProgress());     // Google, in %
        // The first line of this text is this month's total of 3 leads.
        assertEquals("3", ((TextView) months.findViewById(R.id.textView6)).getText().toString().split("\n")[0]);
    }

    /** Its route is not in the stand-in yet: the tab shows its answer (or its empty state) and stops loading. */
    @Test
    public void theLeadInboxTabStopsLoading() {
        View inbox = tab(2, LeadInboxFragment.class);
        // Passes once the progress bar is hidden, whatever the tab then shows.
        idleUntil(() -> inbox.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    private static String leadsTile(Activity dashboard) {
        RecyclerView tiles = dashboard.findViewById(R.id.leadashRecyclerView);
        // Returning null while there is no adapter makes the caller's wait keep polling.
        if (tiles.getAdapter() == null) return null;
        // Measuring and laying out the list at 1000 by 4000 pixels creates its child tiles, so
        // getChildAt can find the Leads tile.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.dashbord_tittle)).getText().toString().equals("Leads")) {
                return ((ArcProgress) tile.findViewById(R.id.arc_progress)).getBottomText();
            }
        }
        return null;
    }

    @Test
    public void theDashboardsLeadCountDropsWhenALeadIsDiscarded() {
        signIn();
        lead("Meena", LocalDate.now(), "Google");
        lead("Ravi", LocalDate.now(), "Google");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadDashboardActivity.class).putExtra("center_token", CENTRE)
                .putExtra("user_type", "Center_owner").putExtra("module_status", 0).putExtra("tabposition", 0);
        ActivityController<LeadDashboardActivity> dashboard = Robolectric.buildActivity(LeadDashboardActivity.class, intent).setup();
        idleUntil(() -> "2".equals(leadsTile(dashboard.get())));
        // The dashboard is paused while lead management runs on top of it, and resumed afterwards
        // so it reloads its count.
        dashboard.pause();
        RecyclerView leads = start(LeadManagementActivity.class, new Intent().putExtra("token", CENTRE))
                .findViewById(R.id.currentLead_recyclerView);
        idleUntil(() -> leads.findViewHolderForAdapterPosition(0) != null);
        leads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewOptions).performClick();
        choose("Discard lead");
        DiscardLeadActivity discard = start(DiscardLeadActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((CheckBox) discard.findViewById(R.id.not_intersted_lead)).setChecked(true);
        discard.findViewById(R.id.discard_save).performClick();
        idleUntil(discard::isFinishing);
        dashboard.resume();
        // One of the two leads was discarded, so the tile drops from 2 to 1.
        idleUntil(() -> "1".equals(leadsTile(dashboard.get())));
    }
}
