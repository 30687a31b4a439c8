/*
 * Builder for SettingValue messages; the int constructor ignores its argument and starts from
 * SettingValue.DEFAULT_INSTANCE.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;

public final class SettingValue$Builder extends GeneratedMessageLite.Builder implements SettingValueOrBuilder {
    public SettingValue$Builder(int i) {
        this();
    }

    private SettingValue$Builder() {
        super(SettingValue.DEFAULT_INSTANCE);
    }
}
