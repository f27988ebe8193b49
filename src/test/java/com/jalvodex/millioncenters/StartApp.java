package com.jalvodex.millioncenters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvodex.millioncenters.standin.Backend;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start here (Robolectric is its host): starts the backend stand-in, launches the
 * manifest's LAUNCHER activity, lets the splash's 3 s pass, follows each activity that a screen
 * starts and prints what each screen shows. Robolectric creates no manifest provider at start, so
 * this creates the manifest's PicassoProvider (the host's part). Not a test (surefire's patterns
 * skip it); run with
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context ctx = RuntimeEnvironment.getApplication();
        // an installed app is signed (SplashActivity reads the signatures); Robolectric's is not
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .signatures = new Signature[] {new Signature("0102")};
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            StringBuilder out = new StringBuilder("=== " + cls.getSimpleName() + " ===\n");
            dump(activity.getWindow().getDecorView(), 0, out);
            System.out.print(out);
            for (int i = 0; i < 40 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        }
        System.out.flush();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            try {
                if (v.getId() != View.NO_ID) out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                out.append(" #0x").append(Integer.toHexString(v.getId()));
            }
            out.append(": \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) out.append(" (hint \"").append(t.getHint()).append("\")");
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
