/*
 * Optional parser that stores the ignore-SASS boolean extra as "true" or "false" under
 * btIgnoreSass. An absent extra gives "false", never null.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class BluetoothIgnoreSassParser extends ArgParser {
    public static final BluetoothIgnoreSassParser INSTANCE = new BluetoothIgnoreSassParser();

    private BluetoothIgnoreSassParser() {
        super("btIgnoreSass", false,
                (Function1<Intent, String>) intent ->
                        String.valueOf(intent.getBooleanExtra("EXTRA_IGNORE_SASS", false)));
    }
}
