package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** L1: the thank-you screen after the six-second countdown, and on to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest extends AppTest {

    @Test
    public void countdownEndsOnTheThankYouScreen() {
        Activity wait = Robolectric.buildActivity(TestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Activity thanks = Robolectric.buildActivity(Thanku_Activity.class, shadowOf(wait).getNextStartedActivity()).setup().get();
        thanks.findViewById(R.id.Quick_tips).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
    }
}
