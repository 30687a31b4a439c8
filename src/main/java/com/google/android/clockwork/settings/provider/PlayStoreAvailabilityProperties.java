/*
 * Serves one int setting whose value is kept in Settings.Global as
 * "phone_play_store_availability", whatever key the caller registered or used. Reads default to 0
 * when unset and label the row with the requested key. Writes validate the value as an int first,
 * then store it under the fixed name with the caller's identity cleared.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Binder;
import android.provider.Settings;

import com.google.android.clockwork.settings.utils.SettingsCursor;
import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.function.Supplier;

public class PlayStoreAvailabilityProperties extends GlobalSettingsProxyProperties {
    public PlayStoreAvailabilityProperties(ContentResolver contentResolver,
            Supplier<String> callingPackageSupplier, String path) {
        super(contentResolver, callingPackageSupplier, path);
    }

    @Override
    public final Set<String> getKeys() {
        // Advertises the Settings.Global name, independent of what mPropertyTypes holds.
        return ImmutableSet.of("phone_play_store_availability");
    }

    @Override
    public final void queryProperty(String key, Class<?> type, SettingsCursor getter) {
        getter.addRow(
                Settings.Global.getInt(
                        mContentResolver, "phone_play_store_availability", 0),
                key);
    }

    @Override
    public final boolean updateProperty(String key, Class<?> type, ContentValues values) {
        boolean modified = false;

        // Reads the value under the requested key, so the incoming ContentValues must use that
        // key, not the Settings.Global name.
        final int val = PropertiesPreconditions.checkInt(values, key);
        final long token = Binder.clearCallingIdentity();
        try {
            modified = Settings.Global.putInt(
                    mContentResolver, "phone_play_store_availability", val);
        } finally {
            Binder.restoreCallingIdentity(token);
        }

        return modified;
    }
}
