/*
 * Reads and writes settings stored in Settings.Global for a set of keys that subclasses register,
 * with their value types, in mPropertyTypes. query() and update() walk that map and hand each key
 * to queryProperty() or updateProperty(), which pick the Settings.Global getter or setter by the
 * registered type. Subclasses override these per-key methods to redirect or guard individual keys.
 * Writes clear the calling identity so they run with the provider's own permissions.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.settings.utils.SettingsCursor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * A settings provider properties class that proxies reading and updating to {@link
 * Settings.Global}.
 *
 * <p>Extend this class and add each setting entry(key/type) to the {@code mPropertyTypes} map.
 */
public class GlobalSettingsProxyProperties extends SettingProperties {
    /**
     * Maps each served key to boolean, int, long or String; any other type is logged as an error
     * and skipped on both read and write.
     */
    public final Map<String, Class<?>> mPropertyTypes = new HashMap<String, Class<?>>();
    public final ContentResolver mContentResolver;
    public final Supplier<String> mCallingPackageSupplier;

    public GlobalSettingsProxyProperties(ContentResolver contentResolver,
            Supplier<String> callingPackageSupplier, String path) {
        super(path);
        mContentResolver = contentResolver;
        mCallingPackageSupplier = callingPackageSupplier;
    }

    public Set<String> getKeys() {
        // Returns the map's live key view, so keys added later appear in it.
        return mPropertyTypes.keySet();
    }

    public void maybeWarnLegacyProviderAccess(String key) {
        // Logs only on userdebug builds; subclasses can override this to stay silent.
        if (Build.IS_USERDEBUG) {
            Log.w("GlobalSettingsProxyProperties",
                    "Warning: package \"" + mCallingPackageSupplier.get() + "\" is accessing setting \"" + key + "\" via legacy"
                    + " provider. Please consider querying the setting from Setting.Global"
                    + " instead.");
        }
    }

    public final SettingsCursor query() {
        SettingsCursor getter = new SettingsCursor();
        // Produces at most one row per registered key; a boolean, int or long key missing from
        // Settings.Global, or a key of unknown type, gives no row.
        for (Map.Entry<String, Class<?>> property : mPropertyTypes.entrySet()) {
            queryProperty(property.getKey(), property.getValue(), getter);
        }
        return getter;
    }

    public void queryProperty(String key, Class<?> type, SettingsCursor getter) {
        maybeWarnLegacyProviderAccess(key);
        try {
            // Booleans are stored as 0 or 1, so the row carries the int, e.g. 1, not a Boolean.
            if (boolean.class == type) {
                int val = Settings.Global.getInt(mContentResolver, key);
                getter.addRow(val, key);
            } else if (int.class == type) {
                int val = Settings.Global.getInt(mContentResolver, key);
                getter.addRow(val, key);
            } else if (long.class == type) {
                long val = Settings.Global.getLong(mContentResolver, key);
                getter.addRow(val, key);
            } else if (String.class == type) {
                // Unlike the numeric reads this does not throw for a missing key, so the row can
                // carry null.
                String val = Settings.Global.getString(mContentResolver, key);
                getter.addRow(val, key);
            } else {
                Log.e("GlobalSettingsProxyProperties", "Unknown type " + type + " for property \"" + key + "\"!");
            }
        } catch (Settings.SettingNotFoundException e) {
            Log.d("GlobalSettingsProxyProperties", "Setting " + key + " is not found in Settings.Global!");
        }
    }

    public final int update(ContentValues values) {
        int updateCount = 0;
        for (Map.Entry<String, Class<?>> property : mPropertyTypes.entrySet()) {
            String key = property.getKey();
            Class<?> type = property.getValue();
            // Keys in the values that are not registered are ignored; e.g. {a=1, b=2} with only
            // int "a" registered counts at most 1.
            if (values.containsKey(key) && updateProperty(key, type, values)) {
                updateCount++;
            }
        }
        return updateCount;
    }

    public boolean updateProperty(String key, Class<?> type, ContentValues values) {
        maybeWarnLegacyProviderAccess(key);
        boolean modified = false;
        // Cleared before any type check, and restored in the finally block even when a bad value
        // throws.
        final long token = Binder.clearCallingIdentity();
        try {
            if (boolean.class == type) {
                // A null from getAsBoolean is reported as an IllegalArgumentException naming the
                // key and the given value.
                Boolean val = values.getAsBoolean(key);
                if (val == null) {
                    throw PropertiesPreconditions.genError(
                            key, "value must be boolean, given <%s>", values.get(key));
                }
                modified = Settings.Global.putInt(mContentResolver, key, (val ? 1 : 0));
            } else if (int.class == type) {
                int val = PropertiesPreconditions.checkInt(values, key);
                modified = Settings.Global.putInt(mContentResolver, key, val);
            } else if (long.class == type) {
                Long val = values.getAsLong(key);
                if (val == null) {
                    throw PropertiesPreconditions.genError(
                            key, "value must be long, given <%s>", values.get(key));
                }
                modified = Settings.Global.putLong(mContentResolver, key, val);
            } else if (String.class == type) {
                // A null string is passed through to Settings.Global rather than rejected.
                String val = values.getAsString(key);
                modified = Settings.Global.putString(mContentResolver, key, val);
            } else {
                Log.e("GlobalSettingsProxyProperties", "Unknown type " + type + " for property \"" + key + "\"!");
            }
        } finally {
            Binder.restoreCallingIdentity(token);
        }
        return modified;
    }
}
