package com.jalvodex.millioncenters.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the intro slides were seen: SplashActivity shows them on the first launch only.
 */
public class PrefManager {

    private static final String PREF_NAME = "millioncenters-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
