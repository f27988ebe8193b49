/*
 * Robolectric tests that drive a centre's live classes end to end against the Backend tables: an
 * owner schedules, reschedules, reminds and cancels from the dashboard's live-class tab, and a
 * learner of the batch sees and joins the class. The @Before method seeds an owner, a centre, a
 * batch and one learner, and stores the owner's id and the centre token in QuickstartPreferences
 * before any test starts a screen. liveClass inserts a ready-made class row, dashboard and
 * liveList open the tab and wait for its rows, and tick, tomorrowForAnHour and ok drive the
 * pickers and dialogs. Each test then checks the rows the screens wrote and the text they show.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.CalenderDetailActivity;
import com.jalvodex.millioncenters.activity.CalendarTest.CalenderNewActivity;
import com.jalvodex.millioncenters.activity.Subscription;
import com.jalvodex.millioncenters.activity.enrollment.EnrollStudentDashboardActivity;
import com.jalvodex.millioncenters.activity.enrollment.LiveClassStudentActivity;
import com.jalvodex.millioncenters.activity.enrollment.RescheduleActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.standin.Backend;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;

/** Live classes of a centre: schedule, reschedule, cancel, remind; a learner of the batch sees and joins one. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassesTest extends CoachingTest {

    /**
     * app is the Robolectric application, the context for every QuickstartPreferences read and
     * write; ravi keeps the id Backend.insert returned for the learner, which the tests compare
     * with the student_ids column.
     */
    Application app = RuntimeEnvironment.getApplication();
    String ravi;

    /** A centre whose live-class module is on (test data: no route turns a module on), a batch and its learner Ravi. */
    @Before
    public void centre() {
        // The owner's id becomes the signed-in user id on the next lines, and CENTRE ties every
        // later row to this centre.
        String owner = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "user_type", "Center_owner", "registered", "1"));
        Backend.insert("centers", Map.of("user_id", owner, "token", CENTRE, "name", "Asha Music", "liveclass_module", "2"));
        QuickstartPreferences.setUserId(app, owner);
        QuickstartPreferences.setUserToken(app, CENTRE);
        // The rows below refer to this batch by the token batch-Evening-guitar, so that token must
        // match the batch made here.
        classWithBatch("Strings", "Evening guitar", -10, 30);
        ravi = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi Kumar", "email", "ravi@mail.example", "image", ""));
        Backend.insert("batch_students", Map.of("center_token", CENTRE, "batch_token", "batch-Evening-guitar", "student_id", ravi));
    }

    /** A class of the centre for Ravi, starting minutesFromNow (UTC), an hour long. */
    String liveClass(int minutesFromNow) {
        // The time is cut to whole minutes because LocalTime.toString drops zero seconds: at
        // 09:47:31 UTC with minutesFromNow 5 the time becomes 09:52:00 and prints as 09:52, so the
        // stored start_time is 09:52:00, whereas 09:52:31 plus ":00" would break the format.
        LocalDateTime at = LocalDateTime.now(ZoneOffset.UTC).plusMinutes(minutesFromNow).withSecond(0).withNano(0);
        // student_ids holds only the learner's id, time is in minutes, and room_token is the value
        // later expected as the Jitsi room extra; the returned id lets a test check that a change
        // kept the same row.
        return Backend.insert("live_classes", Map.of("center_token", CENTRE, "title", "Chords", "batch_token", "batch-Evening-guitar",
                "student_ids", ravi, "start_date", at.toLocalDate().toString(), "start_time", at.toLocalTime() + ":00", "time", "60",
                "room_token", "room42", "cancelled", "0"));
    }

    /**
     * Opens the module dashboard on tab 4 as the centre owner with module_status 1; setup() runs
     * create, start and resume before returning.
     */
    static ActivityController<LeadDashboardActivity> dashboard() {
        return Robolectric.buildActivity(LeadDashboardActivity.class, new Intent().putExtra("tabposition", 4)
                .putExtra("center_token", CENTRE).putExtra("module_status", 1).putExtra("user_type", "Center_owner")).setup();
    }

    /**
     * Rows only arrive once the main looper is idled, so this waits until the adapter holds at
     * least one row before anyone reads position 0.
     */
    static RecyclerView liveList(Activity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.recyclerView_liveClass);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Ticks the item at position in a multiple-choice picker and confirms it. */
    static void tick(MultipleSelectionSpinner picker, int position) {
        // The click opens the picker's AlertDialog; the item click toggles one entry (id equal to
        // position), and the positive button commits the ticks to the spinner.
        picker.performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        pick.getListView().performItemClick(null, position, position);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Tomorrow at 10:00, for an hour. */
    static void tomorrowForAnHour(AddLiveClassesActivity add) {
        // Clicking the start field opens a date picker, and confirming it opens a time picker, so
        // the two latest-dialog lookups must run in this order.
        add.findViewById(R.id.start_time).performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so tomorrow in March is passed as 2.
        day.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // Calling onClick with BUTTON_POSITIVE fires the dialog's set listener directly, as a tap
        // on OK would.
        day.onClick(day, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        ((Spinner) add.findViewById(R.id.classDurationSpinner)).setSelection(3);
        idleUntil(() -> add.durationValue == 60);           // the spinner reports its pick on a later frame
    }

    /**
     * Clicks a button of the latest AlertDialog, then runs the main looper for 100 ms so work
     * posted by the click gets done before the caller checks.
     */
    static void ok(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void schedulesAClassForTheBatchAndListsIt() {
        // Schedules through the add button, then checks both the saved row and the refreshed list.
        ActivityController<LeadDashboardActivity> controller = dashboard();
        Activity dashboard = controller.get();
        dashboard.findViewById(R.id.add_student_call).performClick();
        // The add form is started from the Intent the dashboard fired, so any extras the dashboard
        // passes reach the form.
        AddLiveClassesActivity add = start(AddLiveClassesActivity.class, nextStarted(dashboard));
        MultipleSelectionSpinner batches = add.findViewById(R.id.select_classes);
        // Ticking needs the batch entries, and the form needs its batch details, before a pick can
        // fill in learners.
        idleUntil(() -> batches.getCount() > 0 && add.batchDetailResponse != null);
        ((TextView) add.findViewById(R.id.add_class_name)).setText("Chords");
        tick(batches, 0);
        // Ticking the batch fills student_id with the batch's learners; saving before this would
        // send no students.
        idleUntil(() -> add.student_id.equals(ravi));          // the batch's learners come back preselected

        tomorrowForAnHour(add);
        add.findViewById(R.id.addLiveClass).performClick();
        // The form finishes only after the save succeeds, so the row below is present once this
        // wait ends.
        idleUntil(add::isFinishing);

        Map<String, Object> row = Backend.rows("live_classes").get(0);
        assertEquals("Chords", row.get("title"));
        assertEquals(ravi, row.get("student_ids"));
        assertEquals("batch-Evening-guitar", row.get("batch_token"));
        assertEquals("60", row.get("time"));
        // Pausing and resuming the dashboard makes the tab load again, now with the new class.
        controller.pause().resume();
        View shown = row(liveList(dashboard), 0);
        assertEquals("Chords", ((TextView) shown.findViewById(R.id.class_name)).getText().toString());
        // One id in student_ids shows as "1 student"; the class is tomorrow, so it is "Upcoming".
        assertEquals("1 student", ((TextView) shown.findViewById(R.id.student_count12)).getText().toString());
        assertEquals("Upcoming", ((TextView) shown.findViewById(R.id.class_status)).getText().toString());
    }

    /** Learners ticked in the centre's whole list, without a batch, are sent by id. */
    @Test
    public void schedulesAClassForLearnersPickedFromTheWholeList() {
        // An empty Intent is enough: the form reads the centre from preferences.
        AddLiveClassesActivity add = start(AddLiveClassesActivity.class, new Intent());
        MultipleSelectionSpinner students = add.findViewById(R.id.select_student);
        // No batch is ticked here, so only the batch details are waited for before picking a
        // learner from the whole list.
        idleUntil(() -> add.batchDetailResponse != null);
        ((TextView) add.findViewById(R.id.add_class_name)).setText("Chords");
        tick(students, 0);
        idleUntil(() -> add.student_id.equals(ravi));
        tomorrowForAnHour(add);
        add.findViewById(R.id.addLiveClass).performClick();
        idleUntil(add::isFinishing);
        assertEquals(ravi, Backend.rows("live_classes").get(0).get("student_ids"));
    }

    @Test
    public void aClassNeedsANameAndStudents() {
        // Validation is checked in order: with every field empty the name error shows first; with
        // a name and a start time filled in, the missing learners are reported.
        AddLiveClassesActivity add = start(AddLiveClassesActivity.class, new Intent());
        add.findViewById(R.id.addLiveClass).performClick();
        assertEquals("Enter Class Name", ((TextView) add.findViewById(R.id.add_class_name)).getError().toString());
        ((TextView) add.findViewById(R.id.add_class_name)).setText("Chords");
        ((TextView) add.findViewById(R.id.start_time)).setText("2030-01-05 14:30");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        add.findViewById(R.id.addLiveClass).performClick();
        assertEquals("Please select Student", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt may write a row.
        assertTrue(Backend.rows("live_classes").isEmpty());
    }

    @Test
    public void withTheModuleOffTheFormAsksForThePlan() {
        // The module flag in preferences is set to 0 before the form opens, so the form hides
        // itself and offers the plan instead.
        QuickstartPreferences.setLiveClassModule(app, 0);
        AddLiveClassesActivity add = start(AddLiveClassesActivity.class, new Intent());
        assertEquals(View.GONE, add.findViewById(R.id.form_layout).getVisibility());
        add.findViewById(R.id.request_for_payemt).performClick();
        assertEquals(Subscription.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Activity dashboard = dashboard().get();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.nothing_here_layout).getVisibility());
    }

    @Test
    public void showsReschedulesRemindsAndCancelsAClass() {
        // 24 * 60 minutes puts the class one day ahead, leaving room to reschedule it.
        String id = liveClass(24 * 60);
        Activity dashboard = dashboard().get();
        RecyclerView list = liveList(dashboard);
        row(list, 0).performClick();
        // Each action is picked from the menu that a tap on the row opens.
        choose("View classes");
        Activity invited = start(LiveClassStudentActivity.class, shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Ravi Kumar", ((TextView) row(invited.findViewById(R.id.studentList_recyclerView), 0).findViewById(R.id.show_staff_name)).getText().toString());

        row(list, 0).performClick();
        choose("Reschedule classes");
        RescheduleActivity again = start(RescheduleActivity.class, shadowOf(dashboard).getNextStartedActivity());
        again.findViewById(R.id.start_time).performClick();
        // Rescheduling opens only a time picker here, with no date picker first.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 30);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        ((Spinner) again.findViewById(R.id.classDurationSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        again.findViewById(R.id.addLiveClass).performClick();
        idleUntil(again::isFinishing);
        Map<String, Object> row = Backend.rows("live_classes").get(0);
        // The 17:30 picked is local time; the row keeps it converted to UTC by Utils.localToUTC,
        // with ":00" seconds added.
        assertEquals(com.jalvodex.millioncenters.Utility.Utils.localToUTC("HH:mm", "17:30") + ":00", row.get("start_time"));
        // Duration entry 1 is saved as "30", the class length in minutes.
        assertEquals("30", row.get("time"));

        row(list, 0).performClick();
        choose("Reminder classes");
        // One reminder row is written for each learner of the class; here only the one.
        idleUntil(() -> "Reminder sent to 1 students".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ravi, Backend.rows("live_class_reminders").get(0).get("student_id"));

        row(list, 0).performClick();
        choose("Cancel classes");
        // Cancelling asks for confirmation; ok presses the positive button and lets the request
        // run.
        ok(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> "Live class cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Backend.rows("live_classes").get(0).get("cancelled"));
        // The same id means the cancel updated the existing row rather than adding one.
        assertEquals(id, Backend.rows("live_classes").get(0).get("id"));
    }

    /** A learner ticked on rescheduling joins the class; the batch stays as it was. */
    @Test
    public void aRescheduleKeepsTheLearnersPicked() {
        // This second learner is in no batch, so only the whole-centre student list offers her.
        String meera = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Meera Iyer", "email", "meera@mail.example", "image", ""));
        liveClass(24 * 60);
        Activity dashboard = dashboard().get();
        row(liveList(dashboard), 0).performClick();
        choose("Reschedule classes");
        RescheduleActivity again = start(RescheduleActivity.class, shadowOf(dashboard).getNextStartedActivity());
        MultipleSelectionSpinner students = again.findViewById(R.id.select_student);
        idleUntil(() -> !students.getSelectedStrings().isEmpty());     // Ravi, the class's learner, comes preselected
        // Entry 1 ticks the second learner next to the preselected first.
        tick(students, 1);
        ((Spinner) again.findViewById(R.id.classDurationSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        again.findViewById(R.id.addLiveClass).performClick();
        idleUntil(again::isFinishing);
        // student_ids lists the ids comma-separated, the class's learner first, then the one
        // ticked.
        assertEquals(ravi + "," + meera, Backend.rows("live_classes").get(0).get("student_ids"));
        assertEquals("batch-Evening-guitar", Backend.rows("live_classes").get(0).get("batch_token"));
    }

    @Test
    public void aLearnerOfTheBatchSeesAndJoinsTheClassTheCentreStarts() {
        // The class starts in five minutes.
        liveClass(5);
        Activity dashboard = dashboard().get();
        row(liveList(dashboard), 0).performClick();
        choose("Start classes");
        // Starting the class from the owner's menu launches JitsiMeetActivity with room_token as
        // the room extra.
        Intent host = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(JitsiMeetActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("room42", host.getStringExtra("org.jitsi.meet.sdk.ROOM"));

        // This user shares the learner's email; the test expects that user to see the learner's
        // class once signed in.
        String user = Backend.insert("users", Map.of("fullname", "Ravi Kumar", "email", "ravi@mail.example", "registered", "1"));
        QuickstartPreferences.setUserId(app, user);
        // Tab 2 of the learner's dashboard is where the class list is expected.
        Activity mine = Robolectric.buildActivity(EnrollStudentDashboardActivity.class, new Intent().putExtra("tabposition", 2)).setup().get();
        RecyclerView classes = mine.findViewById(R.id.batchList_recyclerView);
        idleUntil(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 0);
        View shown = row(classes, 0);
        assertEquals("Chords", ((TextView) shown.findViewById(R.id.class_title)).getText().toString());
        // The join control on the row starts the meeting in the class's room.
        shown.findViewById(R.id.Class_Running).performClick();
        Activity meeting = start(JitsiMeetActivity.class, nextStarted(mine));
        assertEquals("room42", meeting.getIntent().getStringExtra("org.jitsi.meet.sdk.ROOM"));
    }

    @Test
    public void aLearnerJoinsFromTheCalendar() {
        liveClass(5);
        // The learner is signed in before the calendar opens, so the calendar loads that learner's
        // events.
        QuickstartPreferences.setUserId(app, Backend.insert("users", Map.of("fullname", "Ravi Kumar", "email", "ravi@mail.example", "registered", "1")));
        start(CalenderNewActivity.class, new Intent());
        // The calendar stores its events in preferences; the detail screen is opened only once
        // they include the class's room.
        idleUntil(() -> QuickstartPreferences.getCalenderData(app).contains("room42"));
        // The detail screen takes the room token as its id, with the type liveclass.
        Activity detail = start(CalenderDetailActivity.class, new Intent().putExtra("id", "room42").putExtra("type", "liveclass"));
        assertEquals("Click to Join Class.", ((TextView) detail.findViewById(R.id.linkEvent)).getText().toString());
        detail.findViewById(R.id.event_button).performClick();
        assertEquals("room42", nextStarted(detail).getStringExtra("org.jitsi.meet.sdk.ROOM"));
    }
}
