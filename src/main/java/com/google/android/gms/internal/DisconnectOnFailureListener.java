/*
 * Turns a failed task into a Disconnected state that wraps the exception as an UnexpectedException
 * and emits it to the holder's state flow.
 */
package com.google.android.gms.internal;

import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState$Disconnected;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorError$UnexpectedException;
import com.google.android.gms.tasks.OnFailureListener;

public final class DisconnectOnFailureListener implements OnFailureListener {
    public ExternalSensorConnectionCallbacks callbacks;
    public ConnectionStateHolder holder;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        ExternalSensorConnectionCallbacks externalSensorConnectionCallbacks = this.callbacks;
        ConnectionStateHolder connectionStateHolder = this.holder;
        // The identity check against the holder's current callbacks drops failures from an attempt
        // whose callbacks have since been replaced, so they can't overwrite newer state.
        if (externalSensorConnectionCallbacks == connectionStateHolder.currentCallbacks) {
            connectionStateHolder.stateFlow.tryEmit(new ExternalSensorConnectionState$Disconnected(new ExternalSensorError$UnexpectedException(exc)));
        }
    }
}
