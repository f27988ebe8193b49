/*
 * Stand-in for Facebook's SDK core (it needs a Facebook app id and Facebook's servers). The app
 * only asks it for the application's context.
 */
package com.facebook;

import android.content.Context;

import com.jalvodex.millioncenters.Network.AppController;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return AppController.getInstance().getApplicationContext();
    }
}
