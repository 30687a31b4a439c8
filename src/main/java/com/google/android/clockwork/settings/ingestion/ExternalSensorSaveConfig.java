package com.google.android.clockwork.settings.ingestion;

public abstract class ExternalSensorSaveConfig {
    private ExternalSensorSaveConfig() {
    }

    /**
     * The int argument is ignored. Subclasses pass it only to reach the private constructor.
     */
    public ExternalSensorSaveConfig(int i) {
        this();
    }
}
