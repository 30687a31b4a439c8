/*
 * Stateless companion; its int constructor only delegates to the private one.
 */
package com.google.android.clockwork.settings.ingestion;

public final class DeleteSensorCallback$Companion {
    private DeleteSensorCallback$Companion() {
    }

    public DeleteSensorCallback$Companion(int marker) {
        this();
    }
}
