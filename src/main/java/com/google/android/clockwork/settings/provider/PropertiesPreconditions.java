/*
 * Validates ContentValues entries and builds IllegalArgumentException messages that name the
 * offending key.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentValues;

class PropertiesPreconditions {

    public static int checkInt(ContentValues values, String key) {
        Integer value = values.getAsInteger(key);
        if (value == null) {
            // e.g. key "x" holding "abc" gives "for key <x>: value must be int, given <abc>".
            throw genError(key, "value must be int, given <%s>", values.get(key));
        }
        return value;
    }

    public static IllegalArgumentException genError(
            String key, String formatString, Object... formatArgs) {
        return new IllegalArgumentException(
                "for key <" + key + ">: " + String.format(formatString, formatArgs));
    }
}
