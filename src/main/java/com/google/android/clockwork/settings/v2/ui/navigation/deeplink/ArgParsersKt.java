/*
 * Collects deep-link arguments from an intent by running each given ArgParser's extractor in turn
 * and storing non-null values under that parser's key. When a required parser yields null, the
 * error is logged and the whole parse returns null. Mappers treat that null as the signal to pick
 * a fallback route or finish. A shared list holds every known parser instance.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArgParsersKt {
    public static final List<ArgParser> allParsers = CollectionsKt.listOf(
            MacAddressParser.INSTANCE,
            PackageNameExtraParser.INSTANCE,
            PackageNameUriParser.INSTANCE,
            BluetoothFilterParser.INSTANCE,
            BluetoothConnectionOnlyParser.INSTANCE,
            BluetoothCloseOnConnectParser.INSTANCE,
            BluetoothCloseOnNewConnectionParser.INSTANCE,
            BluetoothIgnoreSassParser.INSTANCE,
            PaymentCategoryParser.INSTANCE,
            PaymentComponentParser.INSTANCE,
            TargetPreferenceKeyParser.INSTANCE
    );

    /** Returns the extracted arguments by key, or null if a required one is missing. */
    public static final HashMap<String, String> parseArgs(Intent intent, ArgParser... parsers) {
        intent.getClass();
        HashMap<String, String> map = new HashMap<>();
        int length = parsers.length;
        int i = 0;
        // Parsers run in the given order, and a later parser with the same key overwrites an
        // earlier value. One missing required argument discards everything collected so far.
        while (i < length) {
            ArgParser parser = parsers[i];
            String value = (String) parser.extractor.invoke(intent);
            if (value == null) {
                if (parser.isRequired) {
                    Log.e("DeepLinkArgParsers", "Missing required argument: " + parser.key);
                    return null;
                }
            } else {
                map.put(parser.key, value);
            }
            i++;
        }
        return map;
    }
}
