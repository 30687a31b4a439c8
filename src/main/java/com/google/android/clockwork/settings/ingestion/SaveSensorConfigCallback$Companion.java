/*
 * Empty companion holder; the int constructor only calls the private one.
 */
package com.google.android.clockwork.settings.ingestion;

public final class SaveSensorConfigCallback$Companion {
    private SaveSensorConfigCallback$Companion() {
    }

    public SaveSensorConfigCallback$Companion(int i) {
        this();
    }
}
