/*
 * A process-wide store of developer option values, kept in a SharedPreferences file in
 * device-protected storage, so it can be read during locked boot. getInstance lazily builds one
 * shared instance. Every accessor takes the instance's mLock. If loading the preferences fails,
 * mSharedPreferences stays null, and every read then returns false or 0 while writes do nothing.
 * The long getter and remove only work on the fixed VVL_timestamp key.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.invoke.VarHandle;

public class PersistentStorage {
    public static PersistentStorage sPersistentStorage;
    public Object mLock;
    public SharedPreferences.OnSharedPreferenceChangeListener mListener;
    public SharedPreferences mSharedPreferences;

    /**
     * The first caller's context decides which preferences file is opened; later calls return the
     * cached instance and ignore their context.
     */
    public static synchronized PersistentStorage getInstance(Context context) {
        SharedPreferences sharedPreferences;
        PersistentStorage persistentStorage;
        synchronized (PersistentStorage.class) {
            if (sPersistentStorage != null) {
                persistentStorage = sPersistentStorage;
            } else {
                persistentStorage = new PersistentStorage();
                persistentStorage.mLock = new Object();
                try {
                    sharedPreferences = context.createDeviceProtectedStorageContext().getSharedPreferences("developer_options_user_cache", Context.MODE_PRIVATE);
                } catch (Throwable e) {
                    Log.d("DeveloperOptionsPersistentStorage", "Error loading shared prefs", e);
                    sharedPreferences = null;
                }
                persistentStorage.mSharedPreferences = sharedPreferences;
                // The fence orders the field writes before the instance is published to the static
                // field.
                VarHandle.storeStoreFence();
                sPersistentStorage = persistentStorage;
            }
        }
        return persistentStorage;
    }

    public final boolean contains(String key) {
        synchronized (this.mLock) {
            if (this.mSharedPreferences != null) {
                return this.mSharedPreferences.contains(key);
            }
            return false;
        }
    }

    /**
     * Returns false when storage is missing, the key is absent, or the stored value is not a
     * boolean. The nested contains call re-enters mLock, which Java monitors allow.
     */
    public final boolean getBoolean(String key) {
        boolean value = false;
        synchronized (this.mLock) {
            if (this.mSharedPreferences != null) {
                if (contains(key)) {
                    try {
                        value = this.mSharedPreferences.getBoolean(key, false);
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * Returns 0 when the VVL_timestamp key is missing or holds a non-long value, so callers treat
     * 0 as no timestamp.
     */
    public final long getLong() {
        synchronized (this.mLock) {
            if (this.mSharedPreferences != null) {
                if (contains("VVL_timestamp")) {
                    try {
                        return this.mSharedPreferences.getLong("VVL_timestamp", 0);
                    } catch (ClassCastException e) {
                    }
                }
            }
            return 0;
        }
    }

    public final void putBoolean(String key, boolean value) {
        synchronized (this.mLock) {
            if (this.mSharedPreferences != null) {
                SharedPreferences.Editor edit = this.mSharedPreferences.edit();
                edit.putBoolean(key, value);
                // apply commits to memory at once and writes to disk asynchronously, so a later
                // read through this instance sees the new value.
                edit.apply();
            }
        }
    }

    public final void remove() {
        synchronized (this.mLock) {
            if (this.mSharedPreferences != null && contains("VVL_timestamp")) {
                SharedPreferences.Editor edit = this.mSharedPreferences.edit();
                edit.remove("VVL_timestamp");
                edit.apply();
            }
        }
    }
}
