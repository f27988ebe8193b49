package com.jalvodex.millioncenters.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the camera and storage permissions the image pickers need.
 */
public class Utility {

    /**
     * The request code the screens check in onRequestPermissionsResult (their
     * PERMISSIONS_MULTIPLE_REQUEST).
     */
    public static final int MY_PERMISSIONS_REQUEST = 123;

    /**
     * True when both permissions are held. Otherwise asks for them (the answer comes to the
     * activity's onRequestPermissionsResult under MY_PERMISSIONS_REQUEST) and returns false.
     */
    public static boolean checkPermission(final Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                MY_PERMISSIONS_REQUEST);
        return false;
    }
}
