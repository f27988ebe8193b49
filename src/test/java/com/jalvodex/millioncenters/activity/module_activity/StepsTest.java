package com.jalvodex.millioncenters.activity.module_activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.AppTest;

/** Base of the tests of the step forms (StepsAdapter): views are looked up in the step that is shown. */
abstract class StepsTest extends AppTest {

    /** The view of the shown (resumed) step, or null. */
    static View step(AppCompatActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isResumed()) return f.getView();
        return null;
    }

    /** The view of the shown step, once the step is there and listens to it. */
    static <T extends View> T view(AppCompatActivity a, int id) {
        idleUntil(() -> step(a) != null && step(a).findViewById(id) != null);
        return step(a).findViewById(id);
    }

    static void click(AppCompatActivity a, int id) {
        idleUntil(() -> step(a) != null && step(a).findViewById(id) != null && step(a).findViewById(id).hasOnClickListeners());
        step(a).findViewById(id).performClick();
    }
}
