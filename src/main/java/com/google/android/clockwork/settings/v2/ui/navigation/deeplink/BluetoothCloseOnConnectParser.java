/*
 * Optional parser that stores the close-on-connect boolean extra as "true" or "false" under the
 * bluetoothCloseOnConnect key. An absent extra reads as "false", so it never yields null.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class BluetoothCloseOnConnectParser extends ArgParser {
    public static final BluetoothCloseOnConnectParser INSTANCE = new BluetoothCloseOnConnectParser();

    private BluetoothCloseOnConnectParser() {
        super("bluetoothCloseOnConnect", false,
                (Function1<Intent, String>) intent ->
                        String.valueOf(intent.getBooleanExtra("EXTRA_CLOSE_ON_CONNECT", false)));
    }
}
