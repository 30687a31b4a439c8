/*
 * Serves a small set of wearable device settings as key/value cursors and lets a few of them be
 * changed. onCreate loads every value once into fields, from the default shared preferences or
 * from bundled resources. After that, query and update work only on those fields. A shared static
 * matcher maps URI paths to codes 1 to 7, and both query and update branch on those codes. Each
 * query builds a fresh two-column cursor of key and value rows. Update writes an accepted change
 * to the field first and then to preferences, so later queries see it without reloading.
 */
package com.google.android.clockwork.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;

public class SettingsProvider extends ContentProvider {

    /**
     * The same strings serve as preference keys and as the text of the cursor's key column, so
     * renaming a constant changes both what is stored and what callers read.
     */
    private static final String KEY_RETAIL_MODE = "retail_mode";
    private static final String KEY_DISPLAY_SHAPE = "display_shape";
    private static final String KEY_BUG_REPORT = "bug_report";
    private static final String KEY_BOTTOM_OFFSET = "bottom_offset";
    private static final String KEY_GMS_CHECKIN_TIMEOUT_MIN = "gms_checkin_timeout_min";
    private static final String KEY_CAN_SKIP_GMS_CHECKIN = "can_skip_gms_checkin";
    private static final String KEY_THEATER_MODE_TOUCH_TO_WAKE = "theater_mode_touch_to_wake";
    private static final String KEY_SUNLIGHT_MODE = "sunlight_mode";
    private static final String KEY_DEEP_AMBIENT_MODE_WAKE_SENSOR =
            "deep_ambient_mode_wake_sensor";

    /**
     * Name of the second cursor column; the first column is always the literal "key".
     */
    private static final String KEY_VALUE = "value";

    // Matches URIs.
    private static final UriMatcher sUriMatcher = initUriMatcher();
    /**
     * Cached setting values, filled in onCreate and changed only by update; queries read these
     * instead of preferences.
     */
    private int mRetailMode;
    private int mShape;
    private int mBugReport;
    private int mBottomOffset;
    private int mGmsCheckinTimeoutInMin;
    private boolean mCanSkipGmsCheckin;
    /**
     * These three come from resources, and no update branch changes them, so they stay fixed for
     * the provider's lifetime.
     */
    private boolean mTheaterModeTouchToWake;
    private boolean mSunlightMode;
    private int mDeepAmbientModeWakeSensorId;

    /**
     * Creates the UriMatcher for this ContentProvider.
     */
    private static UriMatcher initUriMatcher() {
        // The codes 1 to 7 registered here are the ones tested by the switch in query and by the
        // comparisons in update; an unregistered path matches NO_MATCH.
        UriMatcher builder = new UriMatcher(UriMatcher.NO_MATCH);
        builder.addURI("com.google.android.wearable.settings", "retail", 1);
        builder.addURI("com.google.android.wearable.settings", "shape", 2);
        builder.addURI("com.google.android.wearable.settings", "bug_report", 3);
        builder.addURI("com.google.android.wearable.settings", "theater_mode", 4);
        builder.addURI("com.google.android.wearable.settings", "sunlight_mode", 5);
        builder.addURI("com.google.android.wearable.settings", "deep_ambient_mode", 6);
        // This path returns every value on query and is the only path that can change the check-in
        // settings.
        builder.addURI("com.google.android.wearable.settings", "settings", 7);

        return builder;
    }

    /** Whether the uri names one of this provider's paths. */
    public boolean matches(Uri uri) {
        return sUriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }

    @Override
    public boolean onCreate() {
        // On non-user builds bug_report defaults to 1 instead of 0, but a value already stored in
        // preferences still wins.
        boolean isUserBuild = "user".equals(Build.TYPE);
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getContext());

        mRetailMode = sharedPreferences.getInt(KEY_RETAIL_MODE, 0);
        mShape = sharedPreferences.getInt(KEY_DISPLAY_SHAPE, 0);
        mBugReport = sharedPreferences.getInt(KEY_BUG_REPORT, isUserBuild ? 0 : 1);
        mBottomOffset = sharedPreferences.getInt(KEY_BOTTOM_OFFSET, 0);
        // Defaults to 6 when nothing has been stored yet.
        mGmsCheckinTimeoutInMin =
                sharedPreferences.getInt(KEY_GMS_CHECKIN_TIMEOUT_MIN, 6);
        mCanSkipGmsCheckin = sharedPreferences.getBoolean(KEY_CAN_SKIP_GMS_CHECKIN, false);
        mTheaterModeTouchToWake = getContext().getResources().getBoolean(
                R.bool.config_theaterModeTouchToWake);
        mSunlightMode = getContext().getResources().getBoolean(
                R.bool.config_sunlightModeEnabled);
        mDeepAmbientModeWakeSensorId = getContext().getResources().getInteger(
                R.integer.config_deepAmbientModeWakeSensor);

        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI, matched or not, reports the same single-item MIME type.
        return "vnd.android.cursor.item/vnd.com.google.android.wearable.settings";
    }

    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final Cursor cursor;

        // Projection, selection, selection arguments and sort order are ignored; every cursor has
        // exactly the columns key and value.
        switch (sUriMatcher.match(uri)) {
            case 1:
                cursor = this.createRetailCursor();
                break;
            case 2:
                cursor = this.createRoundCursor();
                break;
            case 3:
                cursor = this.createBugReportCursor();
                break;
            case 4:
                cursor = this.createTheaterModeCursor();
                break;
            case 5:
                cursor = this.createSunlightModeCursor();
                break;
            case 6:
                cursor = this.createDeepAmbientModeCursor();
                break;
            case 7:
                cursor = this.createAllValuesCursor();
                break;
            default:
                // An unknown path is logged and yields null instead of an exception.
                Log.w("SettingsProvider", "Unknown uri: " + uri);
                cursor = null;
        }

        return cursor;
    }

    /**
     * Builds a {@link MatrixCursor} with all supported values.
     */
    private Cursor createAllValuesCursor() {
        // Rows come out in this fixed order, nine in all. Booleans become 1 or 0, so every value
        // in the column is an integer.
        MatrixCursor cursor = new MatrixCursor(new String[] {"key", KEY_VALUE});

        addRowTo(cursor, KEY_RETAIL_MODE, mRetailMode);
        addRowTo(cursor, KEY_DISPLAY_SHAPE, mShape);
        addRowTo(cursor, KEY_BOTTOM_OFFSET, mBottomOffset);
        addRowTo(cursor, KEY_BUG_REPORT, mBugReport);
        addRowTo(cursor, KEY_GMS_CHECKIN_TIMEOUT_MIN, mGmsCheckinTimeoutInMin);
        addRowTo(cursor, KEY_CAN_SKIP_GMS_CHECKIN, mCanSkipGmsCheckin ? 1 : 0);
        addRowTo(cursor, KEY_THEATER_MODE_TOUCH_TO_WAKE, mTheaterModeTouchToWake ? 1 : 0);
        addRowTo(cursor, KEY_SUNLIGHT_MODE, mSunlightMode ? 1 : 0);
        addRowTo(cursor, KEY_DEEP_AMBIENT_MODE_WAKE_SENSOR, mDeepAmbientModeWakeSensorId);

        return cursor;
    }

    private Cursor createBugReportCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"key", KEY_VALUE});
        addRowTo(cursor, KEY_BUG_REPORT, mBugReport);

        return cursor;
    }

    /**
     * Shape and bottom offset are returned together because an update on this same path can change
     * both.
     */
    private Cursor createRoundCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"key", KEY_VALUE});
        addRowTo(cursor, KEY_DISPLAY_SHAPE, mShape);
        addRowTo(cursor, KEY_BOTTOM_OFFSET, mBottomOffset);

        return cursor;
    }

    private Cursor createRetailCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"key", KEY_VALUE});
        addRowTo(cursor, KEY_RETAIL_MODE, mRetailMode);

        return cursor;
    }

    private Cursor createTheaterModeCursor() {
        MatrixCursor cursor = new MatrixCursor(new String [] {"key", KEY_VALUE});
        addRowTo(cursor, KEY_THEATER_MODE_TOUCH_TO_WAKE, mTheaterModeTouchToWake ? 1 : 0);

        return cursor;
    }

    private Cursor createSunlightModeCursor() {
        MatrixCursor cursor = new MatrixCursor(new String [] {"key", KEY_VALUE});
        addRowTo(cursor, KEY_SUNLIGHT_MODE, mSunlightMode ? 1 : 0);

        return cursor;
    }

    private Cursor createDeepAmbientModeCursor() {
        MatrixCursor cursor = new MatrixCursor(new String [] {"key", KEY_VALUE});
        addRowTo(cursor, KEY_DEEP_AMBIENT_MODE_WAKE_SENSOR, mDeepAmbientModeWakeSensorId);

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can't be added or removed; only update changes values.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Counts only settings whose value actually changed. For example, on the retail path with
        // retail_mode 1 while the cached value is 0, the call stores 1 and returns 1; repeating
        // the same call returns 0.
        int numRowsUpdated = 0;

        if (sUriMatcher.match(uri) == 1) {
            int retailMode = values.getAsInteger(KEY_RETAIL_MODE);
            // Only 0 or 1 is accepted; any other value is logged and leaves the count at 0.
            if (retailMode != 0 && retailMode != 1) {
                Log.w("SettingsProvider", "invalid retail mode update: " + retailMode);
            } else if (retailMode != mRetailMode) {
                mRetailMode = retailMode;
                // apply writes preferences asynchronously, but the field is already set, so a
                // query that follows at once returns the new value.
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit()
                        .putInt(KEY_RETAIL_MODE, mRetailMode)
                        .apply();
                // Observers of this URI are notified only after both the field and preferences
                // hold the new value.
                getContext().getContentResolver().notifyChange(uri, null);
                numRowsUpdated++;
            }
        } else if (sUriMatcher.match(uri) == 2) {
            // Both keys are read on this path and compared separately, so one call can return 0, 1
            // or 2.
            Integer shape = values.getAsInteger(KEY_DISPLAY_SHAPE);
            Integer bottomOffset = values.getAsInteger(KEY_BOTTOM_OFFSET);
            // Any bottom offset is accepted, and this change is stored without sending a change
            // notification.
            if (bottomOffset != null && bottomOffset != mBottomOffset) {
                mBottomOffset = bottomOffset;
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit()
                        .putInt(KEY_BOTTOM_OFFSET, mBottomOffset)
                        .apply();
                numRowsUpdated++;
            }

            if (shape != null && shape != mShape) {
                // Only shapes 0 and 1 are stored; any other shape is logged and ignored, while a
                // bottom-offset change made above still stands.
                switch (shape) {
                    case 0:
                    case 1:
                        mShape = shape;
                        PreferenceManager.getDefaultSharedPreferences(getContext())
                                .edit()
                                .putInt(KEY_DISPLAY_SHAPE, mShape)
                                .apply();
                        getContext().getContentResolver().notifyChange(uri, null);
                        numRowsUpdated++;
                        break;
                    default:
                        Log.w("SettingsProvider", "invalid display shape: " + shape);
                }
            }
        } else if (sUriMatcher.match(uri) == 3) {
            int bugReport = values.getAsInteger(KEY_BUG_REPORT);
            if (bugReport != 0 && bugReport != 1) {
                Log.w("SettingsProvider", "invalid bug report update: " + bugReport);
            } else if (bugReport != mBugReport) {
                mBugReport = bugReport;
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit()
                        .putInt(KEY_BUG_REPORT, mBugReport)
                        .apply();
                getContext().getContentResolver().notifyChange(uri, null);
                numRowsUpdated++;
            }
        } else if (sUriMatcher.match(uri) == 7) {
            // On the settings path each key is optional: a missing key gives null, and that
            // setting is left unchanged.
            Integer gmsCheckinTimeout = values.getAsInteger(KEY_GMS_CHECKIN_TIMEOUT_MIN);
            if (gmsCheckinTimeout != null && mGmsCheckinTimeoutInMin != gmsCheckinTimeout) {
                mGmsCheckinTimeoutInMin = gmsCheckinTimeout;
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit()
                        .putInt(KEY_GMS_CHECKIN_TIMEOUT_MIN, mGmsCheckinTimeoutInMin)
                        .apply();
                numRowsUpdated++;
            }

            Boolean canSkipGmsCheckin = values.getAsBoolean(KEY_CAN_SKIP_GMS_CHECKIN);
            // Neither check-in change sends a change notification.
            if (canSkipGmsCheckin != null && canSkipGmsCheckin != mCanSkipGmsCheckin) {
                mCanSkipGmsCheckin = canSkipGmsCheckin;
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit()
                        .putBoolean(KEY_CAN_SKIP_GMS_CHECKIN, mCanSkipGmsCheckin)
                        .apply();
                numRowsUpdated++;
            }
        }

        // Paths 4, 5 and 6, and unknown URIs, reach this line with the count still 0.
        return numRowsUpdated;
    }

    /**
     * Helper to add a key/value row to the given {@link MatrixCursor}.
     */
    private static void addRowTo(MatrixCursor cursor, String key, Object value) {
        // The value is stored as given, so callers turn booleans into 1 or 0 before passing them.
        cursor.addRow(new Object[] {key, value});
    }
}
