/*
 * Empty companion holder; the int constructor only delegates to the private one.
 */
package com.google.android.clockwork.settings.ingestion;

public final class SensorListCallbackFlow$Companion {
    private SensorListCallbackFlow$Companion() {
    }

    public SensorListCallbackFlow$Companion(int i) {
        this();
    }
}
