/*
 * Builder for Setting messages, seeded with Setting.DEFAULT_INSTANCE; the int argument is unused.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;

public final class Setting$Builder extends GeneratedMessageLite.Builder implements SettingOrBuilder {
    public Setting$Builder(int i) {
        this();
    }

    private Setting$Builder() {
        super(Setting.DEFAULT_INSTANCE);
    }
}
