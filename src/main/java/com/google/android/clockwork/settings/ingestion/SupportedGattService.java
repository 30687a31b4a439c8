package com.google.android.clockwork.settings.ingestion;

public interface SupportedGattService {
    /**
     * Returns the UUID as a String. No format is enforced here.
     */
    String getServiceUuid();
}
