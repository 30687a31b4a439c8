/*
 * Builds EnrollmentInfo messages from the shared default instance. setEnrollmentIntent first
 * copies the pending message, so messages already built stay unchanged. It rejects null and
 * returns the builder for chaining.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;

public final class EnrollmentInfo$Builder extends GeneratedMessageLite.Builder<EnrollmentInfo, EnrollmentInfo$Builder> implements EnrollmentInfoOrBuilder {
    /**
     * The int argument is never read.
     */
    public EnrollmentInfo$Builder(int i) {
        this();
    }

    private EnrollmentInfo$Builder() {
        super(EnrollmentInfo.DEFAULT_INSTANCE);
    }

    public final EnrollmentInfo$Builder setEnrollmentIntent(String value) {
        copyOnWrite();
        instance.setEnrollmentIntent(value);
        return this;
    }
}
