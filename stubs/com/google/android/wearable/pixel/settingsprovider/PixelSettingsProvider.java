// Stand-in for the watch's own settings provider (authority com.google.android.wearable.pixel.settings),
// which belongs to another app on the device and can't be had. Settings are known by name (the
// setting's id in hexadecimal); call("put", name, {value}) stores the value (an int or proto bytes)
// for the process and tells observers of content://<authority>/<name>; call("get", name) returns
// {value}, or null when nothing is stored.
package com.google.android.wearable.pixel.settingsprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PixelSettingsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.google.android.wearable.pixel.settings";

    private final Map<String, Bundle> mValues = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String name, Bundle extras) {
        if ("get".equals(method)) {
            synchronized (mValues) {
                Bundle stored = mValues.get(name);
                return stored == null ? null : new Bundle(stored);
            }
        }
        if ("put".equals(method) && extras != null && extras.containsKey("value")) {
            Bundle value = new Bundle();
            value.putAll(extras);
            synchronized (mValues) {
                mValues.put(name, value);
            }
            getContext().getContentResolver().notifyChange(
                    new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(name).build(), null);
            return null;
        }
        throw new IllegalArgumentException("Unknown call " + method + " " + name);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
