/*
 * Empty companion holder; the int constructor only delegates to the private one.
 */
package com.google.android.clockwork.settings.ingestion;

public final class PowerOffsetCompensationCallback$Companion {
    private PowerOffsetCompensationCallback$Companion() {
    }

    public PowerOffsetCompensationCallback$Companion(int i) {
        this();
    }
}
