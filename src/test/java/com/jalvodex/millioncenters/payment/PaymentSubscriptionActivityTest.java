package com.jalvodex.millioncenters.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.Subscription_ViewDetails;
import com.jalvodex.millioncenters.model.subscription.PackagesItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Paying for a plan (the card payment service answers unpaid: the failure screen, nothing paid); a plan's details. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSubscriptionActivityTest extends AppTest {

    @Test
    public void aPlansPaymentIsNeverPaidAndEndsOnTheFailureScreen() {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "user_type", "Tutor", "registered", "1"));
        // The tutor row with token "tok1" gives the paying user a listing, linked by user_id.
        Backend.insert("tutors", Map.of("user_id", id, "token", "tok1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        Activity pay = Robolectric.buildActivity(PaymentSubscriptionActivity.class, new Intent().putExtra("subscription_Id", "B0s3N")
                .putExtra("subscription_name", "MC GROWTH").putExtra("subscription_amount", "9.99")).setup().get();
        Spinner country = pay.findViewById(R.id.spinner_country);
        // The country spinner fills from an answer, so the form is completed only after it has
        // entries.
        idleUntil(() -> country.getAdapter() != null && country.getAdapter().getCount() > 0);
        ((EditText) pay.findViewById(R.id.edit_Address)).setText("12 Park Street");
        ((EditText) pay.findViewById(R.id.pinCode)).setText("700016");
        pay.findViewById(R.id.process_payment).performClick();
        assertEquals(PaymentFailedActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        // No subscription is recorded when the payment ends unpaid.
        assertTrue(Backend.rows("subscriptions").isEmpty());
    }

    @Test
    public void aPlansDetailsShowWhatItIncludes() {
        Map<String, Object> standard = Backend.rows("packages").get(1);
        // Going through JSON maps the row's column names onto PackagesItem's fields, the same way
        // a server answer would be parsed.
        PackagesItem plan = new Gson().fromJson(new Gson().toJson(standard), PackagesItem.class);
        Activity details = Robolectric.buildActivity(Subscription_ViewDetails.class, new Intent().putExtra("Packagedetail", plan)).setup().get();
        assertEquals("Standard", ((AppCompatActivity) details).getSupportActionBar().getTitle().toString());
        // Each feature line shows the plan's value as text: "Subscribed" for an included module,
        // "Not Included" for one left out.
        assertEquals("Subscribed", ((TextView) details.findViewById(R.id.staff_management)).getText().toString());
        assertEquals("Not Included", ((TextView) details.findViewById(R.id.perfosonal)).getText().toString());
        assertEquals("Demo Class Unlimited", ((TextView) details.findViewById(R.id.demo_class_title)).getText().toString());
    }
}
