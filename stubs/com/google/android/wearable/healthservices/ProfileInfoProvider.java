// Stand-in for the health services app's profile provider (authority
// com.google.android.wearable.healthservices, path profile_info), which belongs to another app and
// can't be had. It keeps one profile row (height in meters, weight in kilograms, gender as the
// health services value) for the process: query returns the asked columns that it holds, and no
// row while it holds none; update stores the given ones.
package com.google.android.wearable.healthservices;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfoProvider extends ContentProvider {
    private final ContentValues mProfile = new ContentValues();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        List<String> columns = new ArrayList<>();
        for (String column : projection != null ? projection : mProfile.keySet().toArray(new String[0])) {
            if (mProfile.containsKey(column)) {
                columns.add(column);
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        if (mProfile.size() > 0) {
            Object[] row = new Object[columns.size()];
            for (int i = 0; i < row.length; i++) {
                row[i] = mProfile.get(columns.get(i));
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        mProfile.putAll(values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
