/*
 * Drives the lead-management screens under Robolectric against Backend tables. Each test seeds a
 * lead with lead() or by filling the add form, then starts activities with the extras they read
 * and clicks their buttons. It checks both what the screen shows and the rows written to Backend.
 * picked() brings a lead to the edit, follow-up, convert and discard forms the way the app does:
 * it chooses the lead on GetAllLeadDataActivity and reads the list that activity returns as its
 * result.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.lead_management.LeadManagementActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.lead_management.ConvertLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.DiscardLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.FollowUpLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.GetAllDiscardLeadActivity;
import com.jalvodex.millioncenters.activity.lead_management.MarkPaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.AddLeadBothActivity;
import com.jalvodex.millioncenters.activity.module_activity.GetAllLeadDataActivity;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStudentsFragment;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.jalvodex.millioncenters.standin.Backend;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Add, edit and pick a lead; follow it up, convert it, discard it and undo; mark its payments. */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest extends AppTest {

    /**
     * Sets the component on the given intent to cls before building, so callers can pass a bare
     * Intent that carries only extras. setup() takes the activity through its lifecycle up to
     * resume before it is returned. The intent is changed in place, so reusing it for the same
     * class is harmless.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** A lead of the centre c1, whose token is in the preferences. */
    private static void lead(String name) {
        // picked() starts GetAllLeadDataActivity with no extras, so the centre that screen lists
        // comes from this stored token.
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "c1");
        // The row token is "l-" plus the name, so lead("Meera") gives l-Meera, the token the
        // payment step of the convert test reuses. The lead starts with lead_type Cold and status
        // Active; later tests assert changes away from these values.
        Backend.insert("leads", Map.of("center_token", "c1", "token", "l-" + name, "name", name, "mobile", "9876543210",
                "email", "a@mail.example", "address", "Karol Bagh", "gender", "Male", "lead_type", "Cold", "status", "Active",
                "add_date", LocalDate.now().toString()));
    }

    /** The lead picked on the centre's list of leads (GetAllLeadDataActivity, as the learner forms open it). */
    private static LeadsItem picked() {
        GetAllLeadDataActivity all = start(GetAllLeadDataActivity.class, new Intent());
        // Row 0 is chosen, then the all_lead_data button hands the choice back. The result
        // intent's "key" extra holds a serializable list whose first element is the chosen
        // LeadsItem.
        pick(all, R.id.currentLead_recyclerView, 0);
        all.findViewById(R.id.all_lead_data).performClick();
        List<?> leads = (List<?>) shadowOf(all).getResultIntent().getSerializableExtra("key");
        return (LeadsItem) leads.get(0);
    }

    @Test
    public void leadManagementListsTheCentresCurrentLeads() {
        lead("Meena");
        // Here the centre reaches the screen as the token extra rather than only through
        // preferences.
        LeadManagementActivity leads = start(LeadManagementActivity.class, new Intent().putExtra("token", "c1"));
        androidx.recyclerview.widget.RecyclerView list = leads.findViewById(R.id.currentLead_recyclerView);
        // The adapter can still be null when the activity first resumes, so it is null-checked
        // before its count is compared with the one seeded lead.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aLeadIsAddedThenEdited() {
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "c1");
        // With current=adddata the form opens in add mode. The edit step below reuses the same
        // activity with editlead.
        AddLeadBothActivity add = start(AddLeadBothActivity.class, new Intent().putExtra("current", "adddata"));
        ((EditText) add.findViewById(R.id.add_leadName)).setText("Meera");
        EditText number = add.findViewById(R.id.add_leadNumber);
        // Five digits fail the number check, so the first save sets an error on the field instead
        // of saving.
        number.setText("12345");
        ((EditText) add.findViewById(R.id.add_leadEmail)).setText("meera@mail.example");
        ((RadioButton) add.findViewById(R.id.add_female)).setChecked(true);
        add.findViewById(R.id.save_lead).performClick();
        assertEquals("Enter wrong number", number.getError().toString());
        number.setText("9876543210");
        // With a valid number, the next check is the lead-source spinner, and its failure is
        // reported as a toast.
        add.findViewById(R.id.save_lead).performClick();
        assertEquals("Please select Source of Lead", ShadowToast.getTextOfLatestToast());
        ((Spinner) add.findViewById(R.id.spinner_lead)).setSelection(6);
        // Idling the main looper lets the spinner's selection callback run before save. As
        // asserted below, selection 6 is stored as Google in lead_source.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.save_lead).performClick();
        // Saving finishes the activity, so isFinishing marks the point where the row has been
        // written.
        idleUntil(add::isFinishing);
        Map<String, Object> row = Backend.rows("leads").get(0);
        assertEquals("Meera", row.get("name"));
        assertEquals("Google", row.get("lead_source"));

        // The edit form receives the LeadsItem picked from the list under allLeadData, as the real
        // flow passes it.
        AddLeadBothActivity edit = start(AddLeadBothActivity.class, new Intent().putExtra("current", "editlead").putExtra("allLeadData", picked()));
        ((EditText) edit.findViewById(R.id.add_leadName)).setText("Meera Iyer");
        edit.findViewById(R.id.save_lead).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("Meera Iyer", Backend.rows("leads").get(0).get("name"));
        // The edit changes only the name, and lead_source is expected to survive unchanged.
        assertEquals("Google", Backend.rows("leads").get(0).get("lead_source"));
    }

    @Test
    public void aFollowUpIsSavedAndShownNextTime() {
        lead("Meera");
        LeadsItem item = picked();
        // The same intent is reused for the second start below, so both screens show the same
        // lead.
        Intent intent = new Intent().putExtra("allLeadData", item).putExtra("current", "currentLead");
        FollowUpLeadActivity follow = start(FollowUpLeadActivity.class, intent);
        ((RadioButton) follow.findViewById(R.id.followUp_hot)).setChecked(true);
        ((EditText) follow.findViewById(R.id.convert_leadDate)).setText("2030-1-15");
        ((EditText) follow.findViewById(R.id.center_description)).setText("Call after exams");
        // The date typed as 2030-1-15 is expected to be stored zero-padded as 2030-01-15. Ticking
        // Hot rewrites the lead's lead_type from Cold.
        follow.findViewById(R.id.followUp_save).performClick();
        idleUntil(follow::isFinishing);
        assertEquals("2030-01-15", Backend.rows("lead_followups").get(0).get("followup_date"));
        assertEquals("Hot", Backend.rows("leads").get(0).get("lead_type"));

        // A second open of the same lead finds the saved follow-up and is expected to show the
        // previous-follow-up section.
        FollowUpLeadActivity again = start(FollowUpLeadActivity.class, intent);
        idleUntil(() -> again.findViewById(R.id.previous_followUp_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLeadIsConvertedToALearnerAndItsPaymentsMarked() {
        lead("Meera");
        ConvertLeadActivity convert = start(ConvertLeadActivity.class,
                new Intent().putExtra("allLeadData", picked()).putExtra("current", "currentLead"));
        ((EditText) convert.findViewById(R.id.convert_leadDate)).setText("2030/1/15");
        ((EditText) convert.findViewById(R.id.convert_leadAmount)).setText("5000");
        ((RadioButton) convert.findViewById(R.id.radioButton_partial)).setChecked(true);
        ((EditText) convert.findViewById(R.id.convert_leadPaid)).setText("2000");
        // Pending is recomputed from the fields as they are typed, before any save: 5000 total
        // minus 2000 paid gives 3000.
        assertEquals("3000", ((EditText) convert.findViewById(R.id.convert_leadPending)).getText().toString());
        convert.findViewById(R.id.save_lead).performClick();
        idleUntil(convert::isFinishing);
        // Conversion sets status to Converted and stores the pending 3000, not the total, as
        // amount. It also copies the lead's name into a students row.
        Map<String, Object> row = Backend.rows("leads").get(0);
        assertEquals("Converted", row.get("status"));
        assertEquals("3000", row.get("amount"));
        assertEquals("Meera", Backend.rows("students").get(0).get("name"));
        // A bare AppCompatActivity hosts the fragment. commitNow adds it synchronously, so getView
        // is non-null on the next lines.
        AppCompatActivity dashboard = start(AppCompatActivity.class, new Intent());
        LeadStudentsFragment learners = new LeadStudentsFragment();
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, learners).commitNow();
        RecyclerView list = learners.getView().findViewById(R.id.recyclerView_student);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);     // the Learners tab lists them

        // The item is built from JSON rather than picked. It carries token l-Meera and the 3000
        // still due, which the payment form uses as its upper bound.
        LeadsItem converted = new Gson().fromJson("{\"token\":\"l-Meera\",\"amount\":3000,\"payment_status\":\"Partial\"}", LeadsItem.class);
        MarkPaymentActivity mark = start(MarkPaymentActivity.class, new Intent().putExtra("allLeadData", converted));
        EditText paid = mark.findViewById(R.id.mark_paid_amount);
        paid.setText("4000");
        mark.findViewById(R.id.make_payment_save).performClick();
        // 4000 exceeds the 3000 due, so save shows the range toast and the form stays open.
        idleUntil(() -> "Amount must be between 1 and 3000".equals(ShadowToast.getTextOfLatestToast()));
        paid.setText("1000");
        // Due is recomputed as the paid field changes: 3000 minus the 1000 typed gives 2000.
        assertEquals("2000", ((EditText) mark.findViewById(R.id.mark_due_amount)).getText().toString());
        mark.findViewById(R.id.make_payment_save).performClick();
        idleUntil(mark::isFinishing);
        // The single payment lowers amount from 3000 to 2000. Two lead_payments rows are expected
        // in total, one more than this screen's own payment.
        assertEquals("2000", Backend.rows("leads").get(0).get("amount"));
        assertEquals(2, Backend.rows("lead_payments").size());
    }

    @Test
    public void aDiscardedLeadIsListedAndRestored() {
        lead("Meera");
        DiscardLeadActivity discard = start(DiscardLeadActivity.class,
                new Intent().putExtra("allLeadData", picked()).putExtra("current", "currentLead"));
        ((CheckBox) discard.findViewById(R.id.not_intersted_lead)).setChecked(true);
        // With not-interested ticked, save marks the lead Discarded.
        discard.findViewById(R.id.discard_save).performClick();
        idleUntil(discard::isFinishing);
        assertEquals("Discarded", Backend.rows("leads").get(0).get("status"));

        // The discarded list takes the centre as the token extra.
        GetAllDiscardLeadActivity discarded = start(GetAllDiscardLeadActivity.class, new Intent().putExtra("token", "c1"));
        RecyclerView list = discarded.findViewById(R.id.recyclerView_discard1);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Clicking textViewOptions on row 0 restores the lead. Its status goes back to Active and
        // the list is expected to empty.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewOptions).performClick();
        idleUntil(() -> "Active".equals(Backend.rows("leads").get(0).get("status")));
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void noDiscardedLeadShowsThePlaceholder() {
        // No lead is seeded, so the empty list is expected to reveal the placeholder layout.
        GetAllDiscardLeadActivity discarded = start(GetAllDiscardLeadActivity.class, new Intent().putExtra("token", "c1"));
        idleUntil(() -> discarded.findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);
    }
}
