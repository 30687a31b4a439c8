/*
 * Provides a shared instance in zza, published after a store fence, and treats every instance as
 * equal to every other.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Api$ApiOptions;

import java.lang.invoke.VarHandle;
import java.util.Arrays;

public final class TelemetryLoggingOptions implements Api$ApiOptions {

    public static final TelemetryLoggingOptions zza;

    static {
        TelemetryLoggingOptions options = new TelemetryLoggingOptions();
        VarHandle.storeStoreFence();
        zza = options;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TelemetryLoggingOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a single null element is 31*1+0, so every instance hashes to 31,
        // which agrees with equals.
        return Arrays.hashCode(new Object[]{null});
    }
}
