/*
 * SplashActivity chooses its next screen after a delay. next() builds the splash, advances the
 * main looper by three seconds and returns the class name that was started. With default
 * preferences it opens the intro. With the first-launch flag cleared it opens user selection. With
 * login status "1" it opens the dashboard, even though the first-launch flag is left at its
 * default.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.jalvodex.millioncenters.Utility.PrefManager;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash's three routes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The application context, used for the package manager and the preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** An installed app is signed; Robolectric's package has no signature until given one. */
    @Before
    public void sign() {
        // A single Signature is set on the package info before each test.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature("0102")};
    }

    private String next() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs the delayed work that falls due within three seconds; the route is started
        // only then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent started = shadowOf(splash).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensIntro() {
        assertEquals(IntroSliderScreenActivity.class.getName(), next());
    }

    @Test
    public void laterLaunchOpensUserSelection() {
        // PrefManager's flag alone moves the route from the intro to user selection.
        new PrefManager(context).setFirstTimeLaunch(false);
        assertEquals(SelectUserActivity.class.getName(), next());
    }

    @Test
    public void loggedInUserOpensDashboard() {
        // Only the login status is set. The dashboard wins even though the first-launch flag that
        // leads to the intro is still at its default.
        QuickstartPreferences.setLoginStatus(context, "1");
        assertEquals(MainActivity.class.getName(), next());
    }
}
