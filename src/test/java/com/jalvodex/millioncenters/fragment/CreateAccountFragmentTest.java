package com.jalvodex.millioncenters.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.LoginActivity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MessagePerposeActivity;
import com.jalvodex.millioncenters.activity.RegistrationActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The start of creating an account: the e-mail of a new account (LoginActivity's sign-up form, tag "create", as MessagePerposeActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountFragmentTest extends AppTest {

    private Activity submit(String email) {
        // The extra "tag" = "create" picks the sign-up form. setup() takes the activity through
        // create, start and resume, so its views exist before the helper fills them.
        Activity a = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("tag", "create")).setup().get();
        ((EditText) a.findViewById(R.id.editText_email)).setText(email);
        ((AppCompatCheckBox) a.findViewById(R.id.check_terms)).setChecked(true);
        a.findViewById(R.id.login_button).performClick();
        return a;
    }

    @Test
    public void newEmailOpensRegistrationAndKeepsTheAccountId() {
        Activity a = submit("asha@mail.example");
        Intent next = nextStarted(a);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("asha@mail.example", next.getStringExtra("email"));
        // The screen change is checked before this wait, so the stored id is awaited rather than
        // read at once. rows("users").get(0) is this address's row because the test seeds no other
        // user.
        idleUntil(() -> !QuickstartPreferences.getUserId(a).isEmpty());
        Map<String, Object> user = Backend.rows("users").get(0);
        assertEquals("asha@mail.example", user.get("email"));
        assertEquals(user.get("id"), QuickstartPreferences.getUserId(a));
    }

    @Test
    public void registeredEmailOpensTheSignInMessageThenSignIn() {
        // Only a row with "registered" = "1" counts as an existing account here, so this address
        // takes the sign-in path instead of registration.
        Backend.insert("users", Map.of("email", "ravi@mail.example", "registered", "1"));
        Intent next = nextStarted(submit("ravi@mail.example"));
        assertEquals(MessagePerposeActivity.class.getName(), next.getComponent().getClassName());
        // "login" = "create" tells the message screen that the user came from sign-up. Its next
        // button then opens log-in with tag "login".
        assertEquals("create", next.getStringExtra("login"));
        Activity message = Robolectric.buildActivity(MessagePerposeActivity.class, next).setup().get();
        message.findViewById(R.id.gender_next).performClick();
        assertEquals("login", shadowOf(message).getNextStartedActivity().getStringExtra("tag"));
    }

    @Test
    public void emptyOrInvalidEmailIsRefusedHere() {
        Activity a = submit("");
        assertEquals("Enter Email", ((TextView) a.findViewById(R.id.prefix1)).getText().toString());
        // The helper builds a fresh activity each time, so the null check below covers only this
        // second, malformed submission.
        a = submit("not-an-address");
        assertEquals("Invalid email address", ((TextView) a.findViewById(R.id.prefix1)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
