/*
 * Builder for OptinStatus messages, starting from the shared default instance; it declares no
 * setters of its own.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;

public final class OptinStatus$Builder extends GeneratedMessageLite.Builder<OptinStatus, OptinStatus$Builder> implements OptinStatusOrBuilder {
    /**
     * The int argument is never read.
     */
    public OptinStatus$Builder(int i) {
        this();
    }

    private OptinStatus$Builder() {
        super(OptinStatus.DEFAULT_INSTANCE);
    }
}
