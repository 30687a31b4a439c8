// Stand-in for the setup app's content provider (authority com.google.android.wearable.setup), which
// belongs to another app on the watch. It keeps what SetupService reads and writes in memory: the
// "commands" table (type, state, timestamp) and one key/value table for every other path
// ("status", "connection_established", "enrollment_info", "current_time_synced").
package com.google.android.wearable.setup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SetupContentProvider extends ContentProvider {
    private final List<long[]> commands = new ArrayList<>();
    private final Map<String, Object> values = new TreeMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private static boolean isCommands(Uri uri) {
        return "commands".equals(uri.getLastPathSegment());
    }

    /** Commands: rows of type, state and timestamp; selectionArgs[0], if given, picks a state. */
    @Override
    public synchronized Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isCommands(uri)) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"type", "state", "timestamp"});
            for (long[] command : commands) {
                if (selectionArgs == null || selectionArgs.length == 0
                        || Long.parseLong(selectionArgs[0]) == command[1]) {
                    cursor.addRow(new Object[] {command[0], command[1], command[2]});
                }
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            cursor.addRow(new Object[] {entry.getKey(), entry.getValue()});
        }
        return cursor;
    }

    /** Adds a command (type, state, timestamp), as the setup app does when it asks for one. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues cv) {
        if (!isCommands(uri)) {
            return null;
        }
        commands.add(new long[] {cv.getAsLong("type"), cv.getAsLong("state"), cv.getAsLong("timestamp")});
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    /** Commands: sets the state of the command with that type and request time; else stores the values. */
    @Override
    public synchronized int update(Uri uri, ContentValues cv, String selection, String[] selectionArgs) {
        int count = 0;
        if (isCommands(uri)) {
            for (long[] command : commands) {
                if (command[0] == cv.getAsLong("command") && command[2] == cv.getAsLong("request_time")) {
                    command[1] = cv.getAsLong("command_state");
                    count++;
                }
            }
        } else {
            for (String key : cv.keySet()) {
                values.put(key, cv.get(key));
                count++;
            }
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
