/*
 * Stateless companion; its int constructor only delegates to the private one.
 */
package com.google.android.clockwork.settings.ingestion;

public final class ConnectionStateChangeCallback$Companion {
    private ConnectionStateChangeCallback$Companion() {
    }

    public ConnectionStateChangeCallback$Companion(int marker) {
        this();
    }
}
