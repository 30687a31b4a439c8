/*
 * Exposes the same bluetooth properties, shared preferences and permission checks as its parent,
 * but under the path "bluetooth_mode" instead of "bluetooth", so both can be registered side by
 * side.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.Supplier;

public class BluetoothLegacyProperties extends BluetoothProperties {

    public BluetoothLegacyProperties(Context context, ContentResolver contentResolver,
            Supplier<String> callingPackageSupplier, SharedPreferences prefs) {
        super(context, contentResolver, callingPackageSupplier, prefs);
    }

    @Override
    public final String getPath() {
        return "bluetooth_mode";
    }
}
