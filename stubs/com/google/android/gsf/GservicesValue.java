// Stand-in for the Google services framework's GservicesValue (com.google.android.gsf, not served
// by any registry): a named server-set flag with a default, read through Gservices with the
// resolver given by init (or set in sContentResolver).
package com.google.android.gsf;

import android.content.ContentResolver;
import android.content.Context;

import java.util.function.Function;

public final class GservicesValue<T> {
    /** The resolver values are read with; while it is null every value is its default. */
    public static ContentResolver sContentResolver;

    private final String mKey;
    private final T mDefaultValue;
    private final Function<String, T> mParser;

    private GservicesValue(String key, T defaultValue, Function<String, T> parser) {
        mKey = key;
        mDefaultValue = defaultValue;
        mParser = parser;
    }

    public static void init(Context context) {
        sContentResolver = context.getContentResolver();
    }

    public static GservicesValue<Boolean> value(String key, boolean defaultValue) {
        return new GservicesValue<>(key, defaultValue, GservicesValue::parseBoolean);
    }

    public static GservicesValue<Integer> value(String key, Integer defaultValue) {
        return new GservicesValue<>(key, defaultValue, Integer::valueOf);
    }

    public static GservicesValue<Long> value(String key, Long defaultValue) {
        return new GservicesValue<>(key, defaultValue, Long::valueOf);
    }

    public static GservicesValue<String> value(String key, String defaultValue) {
        return new GservicesValue<>(key, defaultValue, value -> value);
    }

    /** The server's value, or the default when none is set or it does not parse. */
    public T get() {
        String value = Gservices.getString(sContentResolver, mKey, null);
        if (value != null) {
            try {
                T parsed = mParser.apply(value);
                if (parsed != null) {
                    return parsed;
                }
            } catch (NumberFormatException e) {
                // Not a number: the default stands.
            }
        }
        return mDefaultValue;
    }

    private static Boolean parseBoolean(String value) {
        switch (value.toLowerCase(java.util.Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return Boolean.TRUE;
            case "0": case "false": case "f": case "no": case "n": case "off":
                return Boolean.FALSE;
            default:
                return null;
        }
    }
}
