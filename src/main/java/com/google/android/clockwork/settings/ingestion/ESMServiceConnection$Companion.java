package com.google.android.clockwork.settings.ingestion;

public final class ESMServiceConnection$Companion {
    private ESMServiceConnection$Companion() {
    }

    /**
     * The int argument is ignored. It only forwards to the private constructor.
     */
    public ESMServiceConnection$Companion(int i) {
        this();
    }
}
