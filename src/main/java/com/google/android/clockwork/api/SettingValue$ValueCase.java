/*
 * Which SettingValue field is set; values equal field numbers 1 to 6, with VALUE_NOT_SET as 0.
 */
package com.google.android.clockwork.api;

public enum SettingValue$ValueCase {
    INT_VAL(1),
    BOOL_VAL(2),
    SERIALIZED_VAL(3),
    STRING_VAL(4),
    FLOAT_VAL(5),
    LONG_VAL(6),
    VALUE_NOT_SET(0);
    public final int value;

    SettingValue$ValueCase(int value) {
        this.value = value;
    }
}
