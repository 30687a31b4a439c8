/*
 * Optional parser that stores the device-picker filter-type int extra as a decimal string under
 * bluetoothFilter. A missing extra becomes "0", so the value is never null.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class BluetoothFilterParser extends ArgParser {
    public static final BluetoothFilterParser INSTANCE = new BluetoothFilterParser();

    private BluetoothFilterParser() {
        super("bluetoothFilter", false,
                (Function1<Intent, String>) intent -> String.valueOf(
                        intent.getIntExtra("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0)));
    }
}
