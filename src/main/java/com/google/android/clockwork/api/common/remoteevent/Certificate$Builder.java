/*
 * Builder for Certificate, started from Certificate.DEFAULT_INSTANCE.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class Certificate$Builder extends GeneratedMessageLite.Builder implements CertificateOrBuilder {
    /**
     * The int argument is unused; Certificate's dynamicMethod calls this with 0.
     */
    public Certificate$Builder(int i) {
        this();
    }

    private Certificate$Builder() {
        super(Certificate.DEFAULT_INSTANCE);
    }
}
