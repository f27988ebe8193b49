package com.jalvodex.millioncenters.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.LoginActivity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.AllCenterTutorListActivity;
import com.jalvodex.millioncenters.activity.CenterContactInfoActivity;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.MainActivityTest;
import com.jalvodex.millioncenters.activity.MessagePerposeActivity;
import com.jalvodex.millioncenters.activity.lead_management.ProfileScoreActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Log in with e-mail or phone and password (LoginActivity's log-in form, tag "login", as SelectUserActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends AppTest {

    private static String signedUp() {
        // Returns the id that Backend.insert gives the new row, so tests can compare it with the
        // id the app stores. "registered" = "1" makes the row a finished account.
        return Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "mobileno", "9876543210",
                "country_code", "+91", "password", "secret123", "registered", "1"));
    }

    private static ActivityController<LoginActivity> logInWith(String who, String password) {
        // Returns the controller rather than the activity, so a caller can also pause, stop and
        // destroy the screen while an answer is pending.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("tag", "login")).setup();
        ((EditText) login.get().findViewById(R.id.login_number)).setText(who);
        ((EditText) login.get().findViewById(R.id.login_password)).setText(password);
        login.get().findViewById(R.id.login_account_button).performClick();
        return login;
    }

    private Activity logIn(String who, String password) {
        return logInWith(who, password).get();
    }

    @Test
    public void emailOrPhoneAndPasswordOpenTheDashboard() {
        String id = signedUp();
        // The list is taken before both log-ins and checked after them, and no sent URL may
        // contain the password text.
        List<String> urls = sentUrls();
        Activity a = logIn("asha@mail.example", "secret123");
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(id, QuickstartPreferences.getUserId(a));
        // Status "1" is what a completed log-in leaves in preferences, beside the row's id.
        assertEquals("1", QuickstartPreferences.getLoginStatus(a));
        // The same account also signs in by its ten-digit number typed without the country code.
        assertEquals(MainActivity.class.getName(), nextStarted(logIn("9876543210", "secret123")).getComponent().getClassName());
        assertTrue(urls.stream().noneMatch(url -> url.contains("secret123")));
    }

    /** The dashboard keeps who signed in: My centres opens from its banner, the listing's number takes the user's country code. */
    @Test
    public void theDashboardKeepsTheSignedInUsersDetailsForTheScreensAfterIt() {
        // Besides the log-in fields, this row carries a country, a city and user_type
        // "Center_owner", which the later steps read back from preferences.
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "mobileno", "9876543210",
                "country_code", "+91", "country", "India", "city", "New Delhi", "user_type", "Center_owner", "password", "secret123", "registered", "1"));
        // The listing's token "c1" is what the score page is opened with below.
        Backend.insert("centers", Map.of("user_id", id, "token", "c1", "title", "Asha Music Academy", "category", "Music"));
        // The dashboard is built from the very intent that log-in started, so it sees whatever
        // extras log-in put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(logIn("asha@mail.example", "secret123"))).setup().get();
        assertEquals(AllCenterTutorListActivity.class.getName(), MainActivityTest.bannerOpens(main, 0));
        // "India" reaches preferences from the user's row, which shows that the details were
        // fetched and kept after log-in.
        assertEquals("India", QuickstartPreferences.getCountryName(main));

        // The user type passed to the score page comes from preferences, not from the seeded row.
        Activity score = Robolectric.buildActivity(ProfileScoreActivity.class, new Intent().putExtra("token", "c1")
                .putExtra("user_type", QuickstartPreferences.getUserType(main))).setup().get();
        // The page is driven only once main_page is visible, that is, after its data has loaded.
        idleUntil(() -> score.findViewById(R.id.main_page).getVisibility() == View.VISIBLE);
        score.findViewById(R.id.contact_edit).performClick();
        Activity contact = Robolectric.buildActivity(CenterContactInfoActivity.class, nextStarted(score)).setup().get();
        ((EditText) contact.findViewById(R.id.enter_centerInfo_email)).setText("asha@mail.example");
        ((EditText) contact.findViewById(R.id.enter_centerInfo_contact)).setText("9876501234");
        contact.findViewById(R.id.center_contact_info).performClick();
        idleUntil(contact::isFinishing);
        // Worked number: country code "+91" with contact "9876501234" is stored as "919876501234",
        // with the plus dropped and the code put in front.
        assertEquals("919876501234", Backend.rows("centers").get(0).get("number"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndUnknownUserIsOfferedSignUp() {
        signedUp();
        // "secret12" is one character short of the stored password. The message is read only once
        // it is non-empty, because it comes with the server's answer.
        Activity a = logIn("asha@mail.example", "secret12");
        TextView message = a.findViewById(R.id.login_heading2);
        idleUntil(() -> message.getText().length() > 0);
        assertEquals("Password does not match", message.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        // An empty id shows that a refused log-in stores nothing.
        assertEquals("", QuickstartPreferences.getUserId(a));

        Intent next = nextStarted(logIn("ravi@mail.example", "secret123"));
        assertEquals(MessagePerposeActivity.class.getName(), next.getComponent().getClassName());
        // An unknown address gets the message screen with "login" = "login", where sign-up sends
        // "create".
        assertEquals("login", next.getStringExtra("login"));
    }

    /** A log-in whose screen is gone (turned, and so made anew) before the server answers: the late answer opens nothing. */
    @Test
    public void aLogInLeftBeforeTheAnswerOpensNothing() {
        signedUp();
        // Counts answers on the "applogin" route, so the test knows when the late answer has come
        // in.
        AtomicInteger answered = answered("applogin");
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.stop();                                       // the answer waits until the screen is gone
        ActivityController<LoginActivity> login = logInWith("asha@mail.example", "secret123");
        // The activity is torn down while the queue is stopped. Restarting the queue lets the
        // request go out, and its answer arrives after destroy.
        login.pause().stop().destroy();
        queue.start();
        idleUntil(() -> answered.get() > 0);
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedHere() {
        // The first submission leaves the identifier empty. Its error is read from the
        // TextInputLayout, not from the EditText.
        Activity a = logIn("", "secret123");
        assertEquals("Field cannot be empty", ((TextInputLayout) a.findViewById(R.id.login_textInput_number)).getError().toString());
        a = logIn("asha@mail.example", "");
        assertEquals("Enter your password", ((TextInputLayout) a.findViewById(R.id.login_textInput_password)).getError().toString());
        // Only the second, empty-password activity is checked for not moving on.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
