/*
 * Shared by callbacks and failure listener: the current callbacks and the state flow.
 */
package com.google.android.gms.internal;

import kotlinx.coroutines.flow.SharedFlowImpl;

public final class ConnectionStateHolder {
    public volatile ExternalSensorConnectionCallbacks currentCallbacks;
    public SharedFlowImpl stateFlow;
}
