/*
 * Optional parser that stores the close-only-on-new-connection boolean extra as "true" or "false"
 * under bluetoothCloseOnlyOnNewConnection. A missing extra defaults to "false", so the key is
 * always filled.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class BluetoothCloseOnNewConnectionParser extends ArgParser {
    public static final BluetoothCloseOnNewConnectionParser INSTANCE = new BluetoothCloseOnNewConnectionParser();

    private BluetoothCloseOnNewConnectionParser() {
        super("bluetoothCloseOnlyOnNewConnection", false,
                (Function1<Intent, String>) intent ->
                        String.valueOf(intent.getBooleanExtra("EXTRA_CLOSE_ONLY_ON_NEW_CONNECTION", false)));
    }
}
