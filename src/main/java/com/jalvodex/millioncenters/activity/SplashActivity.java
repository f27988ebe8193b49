/*
 * Startup screen that stores the device's Android ID and the app's version name in
 * QuickstartPreferences. It also logs the package signature hashes and whether a Firebase token
 * exists. After three seconds it routes the user using the stored login status and PrefManager's
 * first-launch flag: a logged-in user goes to MainActivity, otherwise a first launch opens the
 * intro slider and later launches open SelectUserActivity.
 */
package com.jalvodex.millioncenters.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.PrefManager;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity {

    PrefManager prefManager;
    String login_status;
    private final Handler navigationHandler = new Handler();
    private Runnable navigateRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        login_status = QuickstartPreferences.getLoginStatus(this);
        // generateHashKey also schedules the navigation. prefManager is assigned just after this
        // call, which works because the scheduled code runs 3000 ms later on the main thread.
        generateHashKey();
        prefManager = new PrefManager(this);

        @SuppressLint("HardwareIds")
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        QuickstartPreferences.setAndroidDeviceId(this, android_id);
        Timber.d("Android ID : %s", android_id);

        String version = "";
        try {
            // If the package lookup fails, no version is stored.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            Timber.d(version);
            QuickstartPreferences.setApplicationVersion(this, version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String token = FirebaseInstanceId.getInstance().getToken();
        // Logs only whether a token exists, not its value.
        Timber.e("FCM token present: %s", token != null);


    }

    private void generateHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // For each signature it logs the package name and the Base64 form of the signature's
            // SHA digest. A failure here is only logged; it does not stop the navigation, which is
            // scheduled outside the try.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Timber.d(getPackageName());
                Timber.d(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Timber.e(e);
        }

        navigateRunnable = () -> {
            // Only the exact string "1" counts as logged in. Every branch finishes the splash, so
            // going back does not return to it.
            if (login_status.equals("1")) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            } else {
                if (prefManager.isFirstTimeLaunch()) {
                    startActivity(new Intent(SplashActivity.this, IntroSliderScreenActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, SelectUserActivity.class));
                    finish();
                }
            }
        };
        navigationHandler.postDelayed(navigateRunnable, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        navigationHandler.removeCallbacks(navigateRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        navigationHandler.postDelayed(navigateRunnable, 3000);
    }
}
