/*
 * Handle returned when a tether state listener is registered; close unregisters that listener.
 */
package com.google.android.clockwork.settings.common;

public interface StandaloneUtil$TetherConfigurationHelper {
    void close();
}
