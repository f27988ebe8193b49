package com.jalvodex.millioncenters.Utility;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time conversions between the server's UTC and the device's zone, and file helpers for picked
 * images.
 */
public class Utils {

    /**
     * Reads a UTC time in inputFormat and writes it in the device's zone in outputFormat; a value
     * that does not fit inputFormat is returned as it came.
     */
    public static String uTCToLocal(String inputFormat, String outputFormat, String utcTime) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = in.parse(utcTime);
            SimpleDateFormat out = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
            out.setTimeZone(TimeZone.getDefault());
            return out.format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /**
     * Reads a time in the device's zone and writes it in UTC, both in the given format; a value
     * that does not fit the format is returned as it came.
     */
    public static String localToUTC(String format, String localTime) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(format, Locale.ENGLISH);
            in.setTimeZone(TimeZone.getDefault());
            Date date = in.parse(localTime);
            SimpleDateFormat out = new SimpleDateFormat(format, Locale.ENGLISH);
            out.setTimeZone(TimeZone.getTimeZone("UTC"));
            return out.format(date);
        } catch (ParseException e) {
            return localTime;
        }
    }

    /**
     * The file path behind a picked image's content URI, or the URI's own path when the media
     * store does not know it.
     */
    public static String getRealPathFromURIForImages(Activity activity, Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                return cursor.getString(column);
            }
            return contentUri.getPath();
        } finally {
            cursor.close();
        }
    }

    /**
     * The MIME type of a content or file URI, e.g. "image/jpeg"; null when it cannot be told.
     */
    public static String GetMimeType(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
    }
}
