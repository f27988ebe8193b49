package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.payment.PaymentSubscriptionActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * L1: the plans (a tutor asks for the basic one, asking twice is refused), the plan's details, and paying for the growth
 * plan (PaymentSubscriptionActivityTest follows that payment to the failure screen).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends AppTest {

    private static void askForBasic(Activity plans) {
        plans.findViewById(R.id.click_first_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.click_Yes).performClick();
    }

    @Test
    public void aTutorAsksForAPlanSeesItsDetailsAndGoesToPay() {
        Context app = RuntimeEnvironment.getApplication();
        String me = Listings.user("Asha Rao", "Tutor");
        Listings.listing("tutors", me, "Asha Guitar Lessons", "Music", "Guitar", "New Delhi", "28.62", "77.21");
        QuickstartPreferences.setUserId(app, me);
        QuickstartPreferences.setCenterToken(app, "asha");
        QuickstartPreferences.setUserType(app, "Tutor");
        QuickstartPreferences.setUserName(app, "Asha Rao");
        QuickstartPreferences.setUserEmailId(app, "asha@mail.example");

        Activity plans = Robolectric.buildActivity(Subscription.class, new Intent()).setup().get();
        idleUntil(() -> plans.findViewById(R.id.has_sub).getVisibility() == View.GONE);
        askForBasic(plans);
        assertEquals(LeadDashboardActivity.class.getName(), nextStarted(plans).getComponent().getClassName());
        assertEquals("qlI6L|requested", Backend.rows("subscriptions").get(0).get("package_token") + "|"
                + Backend.rows("subscriptions").get(0).get("status"));

        Activity again = Robolectric.buildActivity(Subscription.class, new Intent()).setup().get();
        RecyclerView mine = again.findViewById(R.id.subscriptionRecyclerView);
        idleUntil(() -> mine.getAdapter() != null);
        askForBasic(again);
        idleUntil(() -> "You have already asked for this package".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Backend.rows("subscriptions").size());

        pick(again, R.id.subscriptionRecyclerView, 0);
        Activity details = Robolectric.buildActivity(Subscription_ViewDetails.class, nextStarted(again)).setup().get();
        assertEquals("Tutor Basic", ((AppCompatActivity) details).getSupportActionBar().getTitle().toString());

        again.findViewById(R.id.click_Choose_plan).performClick();
        Intent pay = shadowOf(again).getNextStartedActivity();
        assertEquals(PaymentSubscriptionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("B0s3N", pay.getStringExtra("subscription_Id"));
    }
}
