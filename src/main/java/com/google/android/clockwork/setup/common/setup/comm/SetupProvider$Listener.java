package com.google.android.clockwork.setup.common.setup.comm;

/**
 * Listener interface to receive status update callbacks.
 */
public interface SetupProvider$Listener {
    /**
     * Called with the new status as a raw int value.
     */
    void onStatusUpdated(int status);
}
