/*
 * Stateless companion; its int constructor only delegates to the private one.
 */
package com.google.android.clockwork.settings.ingestion;

public final class DisconnectSensorCallback$Companion {
    private DisconnectSensorCallback$Companion() {
    }

    public DisconnectSensorCallback$Companion(int marker) {
        this();
    }
}
