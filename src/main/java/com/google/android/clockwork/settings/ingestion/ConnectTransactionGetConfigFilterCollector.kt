/*
 * Tells whether a connection state is Connected or Disconnected; any other subtype yields false.
 */
package com.google.android.clockwork.settings.ingestion

internal fun isConnectedOrDisconnected(state: ExternalSensorConnectionState): Boolean =
    state is ExternalSensorConnectionState.Disconnected ||
        state is ExternalSensorConnectionState.Connected
