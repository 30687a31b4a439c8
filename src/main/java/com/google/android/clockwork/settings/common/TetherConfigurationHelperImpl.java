/*
 * Keeps the client and listener from one registration so that close removes exactly that listener
 * from the same client.
 */
package com.google.android.clockwork.settings.common;

import com.google.wear.tether.TetherConfigurationClient;

import java.util.function.IntConsumer;

class TetherConfigurationHelperImpl implements StandaloneUtil$TetherConfigurationHelper {
    public TetherConfigurationClient client;
    public IntConsumer callback;

    public TetherConfigurationHelperImpl() {
    }

    @Override // com.google.android.clockwork.settings.common.StandaloneUtil$TetherConfigurationHelper
    public final void close() {
        try {
            // Any exception from removal, including one from an unset client, is caught and
            // ignored, so close does not throw.
            this.client.removeTetherStateChangeListener(this.callback);
        } catch (Exception e) {
        }
    }
}
