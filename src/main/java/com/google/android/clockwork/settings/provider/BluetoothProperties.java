/*
 * Serves the wear bluetooth settings: two companion address strings kept in shared preferences,
 * and a bluetooth mode integer stored in Settings.Global under "paired_device_os_type". Each
 * per-key call first routes "bluetooth_mode" to Settings.Global. It then sends any other key not
 * reserved for the wearable authority to the parent's Settings.Global proxy, and handles the
 * companion keys itself. Companion reads need the read settings permission, while companion writes
 * go to the preferences and notify observers of this object's path.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.PermissionChecker;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import com.google.android.clockwork.settings.utils.SettingsCursor;
import com.google.common.collect.ImmutableSet;

import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Settings provider properties for wear bluetooth pairing configurations.
 *
 * <p>The companion address keys are stored in shared preferences and are only readable with the
 * read settings permission; the bluetooth mode is proxied to the paired device OS type in
 * {@link Settings.Global}.
 */
public class BluetoothProperties extends GlobalSettingsProxyProperties {
    /**
     * Checked against the calling process before any companion address is returned.
     */
    static final String READ_SETTINGS_PERMISSION = "com.google.android.wearable.READ_SETTINGS";

    /**
     * Holds the companion address values; the same instance can be shared with another object
     * registered under a different path.
     */
    public final SharedPreferences mPrefs;
    public final Context mContext;

    /** Returns {@code true} iff the setting can ONLY be accessed from the wearable settings. */
    public static boolean isUnderWearableSettingsAuthority(String key) {
        return "companion_address".equals(key)
                || "companion_bt_address_dual".equals(key);
    }

    public BluetoothProperties(Context context,
            ContentResolver contentResolver,
            Supplier<String> callingPackageSupplier,
            SharedPreferences prefs) {
        super(contentResolver, callingPackageSupplier, "bluetooth");

        mContext = context;
        mPrefs = prefs;

        // Registering all three keys makes the parent's query() and update() visit each of them,
        // in the map's unspecified order.
        mPropertyTypes.put("companion_address", String.class);
        mPropertyTypes.put(
                "companion_bt_address_dual", String.class);
        mPropertyTypes.put("bluetooth_mode", int.class);
    }

    @Override
    public final Set<String> getKeys() {
        final ImmutableSet.Builder<String> builder = ImmutableSet.builder();
        for (final String key : mPropertyTypes.keySet()) {
            // Reported under its Settings.Global name, so a caller sees "paired_device_os_type"
            // rather than "bluetooth_mode"; the companion keys are left out of the list entirely.
            if ("bluetooth_mode".equals(key)) {
                builder.add("paired_device_os_type");
            } else if (!isUnderWearableSettingsAuthority(key)) {
                builder.add(key);
            }
        }
        return builder.build();
    }

    @Override
    public final void maybeWarnLegacyProviderAccess(String key) {
        // Noop
    }

    @Override
    public final void queryProperty(String key, Class<?> type, SettingsCursor getter) {
        // The row is labelled with the requested key, not the Settings.Global name, and an unset
        // value reads as 0.
        if ("bluetooth_mode".equals(key)) {
            // Source of truth for this is in Settings.Global
            getter.addRow(
                    Settings.Global.getInt(mContentResolver,
                                           "paired_device_os_type",
                                           0),
                    key);
            return;
        }

        if (!isUnderWearableSettingsAuthority(key)) {
            super.queryProperty(key, type, getter);
            return;
        }

        int permissionCheck =
                PermissionChecker.checkPermissionForDataDelivery(mContext,
                        READ_SETTINGS_PERMISSION, Binder.getCallingPid(), Binder.getCallingUid(),
                        mCallingPackageSupplier.get(), null, null);
        // When permission is denied no row is added, so the key is silently missing from the
        // cursor rather than causing an error.
        if (permissionCheck == PermissionChecker.PERMISSION_GRANTED) {
            getter.addRow(mPrefs.getString(key, null), key);
        }
    }

    @Override
    public final boolean updateProperty(String key, Class<?> type, ContentValues values) {
        boolean modified = false;

        if ("bluetooth_mode".equals(key)) {
            // A missing or non-integer value throws IllegalArgumentException before the calling
            // identity is cleared.
            final int val = PropertiesPreconditions.checkInt(values, key);
            // The Settings.Global write runs as this process, not the caller; the finally block
            // restores the caller's identity even if the write throws.
            final long token = Binder.clearCallingIdentity();
            try {
                modified = Settings.Global.putInt(mContentResolver,
                                                  "paired_device_os_type",
                                                  val);
            } finally {
                Binder.restoreCallingIdentity(token);
            }
            return modified;
        }

        if (!isUnderWearableSettingsAuthority(key)) {
            return super.updateProperty(key, type, values);
        }

        final String newValue = values.getAsString(key);
        final String oldValue = mPrefs.getString(key, null);
        // Writes and notifies only on a real change, so repeating the stored value returns false
        // and sends no notification.
        if (!Objects.equals(newValue, oldValue)) {
            mPrefs.edit().putString(key, newValue).apply();
            modified = true;
            mContentResolver.notifyChange(
                    new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.google.android.wearable.settings")
                            .path(getPath())
                            .build(),
                    null);
        }

        return modified;
    }
}
