/*
 * Supplies the "macAddress" route argument from the intent's "macAddress" string extra, which is
 * null when that extra is absent.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class MacAddressParser extends ArgParser {
    public static final MacAddressParser INSTANCE = new MacAddressParser();

    private MacAddressParser() {
        // This key matches the {macAddress} placeholder in the health device configuration route.
        super("macAddress", false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return MacAddressParser.readMacAddress((Intent) obj);
            }
        });
    }

    static final String readMacAddress(Intent intent) {
        return intent.getStringExtra("macAddress");
    }
}
