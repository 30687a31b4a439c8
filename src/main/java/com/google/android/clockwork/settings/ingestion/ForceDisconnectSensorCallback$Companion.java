/*
 * Empty companion holder; the int constructor only calls the private one.
 */
package com.google.android.clockwork.settings.ingestion;

public final class ForceDisconnectSensorCallback$Companion {
    private ForceDisconnectSensorCallback$Companion() {
    }

    public ForceDisconnectSensorCallback$Companion(int i) {
        this();
    }
}
