/*
 * Receives connection-state updates for an external sensor and republishes them as
 * ExternalSensorConnectionState values on the holder's shared flow. An update is ignored unless
 * this object is still the holder's currentCallbacks. Otherwise the wire state type is mapped to a
 * public state, anything unexpected is folded into Disconnected carrying an UnexpectedException,
 * and the result is emitted with tryEmit.
 */
package com.google.android.gms.internal;

import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensor;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState$Connectable;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState$Connected;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState$Connecting;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState$Disconnected;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorError;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorError$GattError;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorError$Timeout;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorError$UnexpectedException;

import java.lang.invoke.VarHandle;

public final class ExternalSensorConnectionCallbacks extends ConnectedDevicesSettingsCallbacksStub {
    /**
     * Shared with whatever swaps currentCallbacks; the holder decides whether updates from this
     * instance still count.
     */
    public final ConnectionStateHolder holder;

    public ExternalSensorConnectionCallbacks(ConnectionStateHolder connectionStateHolder) {
        this.holder = connectionStateHolder;
    }

    @Override // com.google.android.gms.internal.ConnectedDevicesSettingsCallbacksStub
    public final void onStateChanged(ExternalSensorConnectionStateParcelable2 externalSensorConnectionStateParcelable2) {
        KotlinIntrinsics.checkNotNullParameter(externalSensorConnectionStateParcelable2, "state");
        ConnectionStateHolder connectionStateHolder = this.holder;
        // Updates for callbacks that are no longer the current ones are ignored
        if (this != connectionStateHolder.currentCallbacks) {
            return;
        }
        ExternalSensor externalSensor = null;
        ExternalSensorConnectionState connectionState;
        // State types: 1 is connectable, 2 connecting, 3 connected and 4 disconnected with an
        // optional error; any other value, say 7, becomes Disconnected with the message "Unknown
        // connection state type: 7".
        int i = externalSensorConnectionStateParcelable2.stateType;
        switch (i) {
            case 1:
                connectionState = ExternalSensorConnectionState$Connectable.zza;
                break;
            case 2:
                connectionState = ExternalSensorConnectionState$Connecting.zza;
                break;
            case 3:
                // A connected update must carry a sensor; if the parcelable is null or the
                // converter returns null, the update is reported as Disconnected instead.
                ExternalSensorParcelable2 externalSensorParcelable2 = externalSensorConnectionStateParcelable2.sensor;
                if (externalSensorParcelable2 != null) {
                    externalSensor = ExternalSensorConverter.toExternalSensor(externalSensorParcelable2);
                }
                if (externalSensor != null) {
                    ExternalSensorConnectionState$Connected connected = new ExternalSensorConnectionState$Connected();
                    connectionState = connected;
                    connected.externalSensor = externalSensor;
                    // The connected state starts with an empty session map.
                    connected.sessionIdsByDataType = EmptyMapSingleton.INSTANCE;
                    // The store-store fence orders the field writes before the object is published
                    // through the flow, so another thread can't see it half-filled.
                    VarHandle.storeStoreFence();
                    break;
                }
                connectionState = new ExternalSensorConnectionState$Disconnected(new ExternalSensorError$UnexpectedException(new Exception("Connected state received with missing sensor")));
                break;
            case 4:
                ExternalSensorError externalSensorError = null;
                // A missing error parcelable gives Disconnected with a null error rather than an
                // UnexpectedException.
                ExternalSensorErrorParcelable2 externalSensorErrorParcelable2 = externalSensorConnectionStateParcelable2.error;
                if (externalSensorErrorParcelable2 != null) {
                    // Error types: 1 is a timeout, 2 a GATT error carrying its code, and 3 an
                    // exception carrying its message ("Unknown exception" if null); any other
                    // type, say 9, becomes "Unknown error type: 9".
                    int i2 = externalSensorErrorParcelable2.type;
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 != 3) {
                                externalSensorError = new ExternalSensorError$UnexpectedException(new Exception("Unknown error type: " + externalSensorErrorParcelable2.type));
                            } else {
                                String str4 = externalSensorErrorParcelable2.exceptionMessage;
                                externalSensorError = new ExternalSensorError$UnexpectedException(new Exception(str4 == null ? "Unknown exception" : str4));
                            }
                        } else {
                            int i3 = externalSensorErrorParcelable2.gattErrorCode;
                            ExternalSensorError$GattError gattError = new ExternalSensorError$GattError();
                            externalSensorError = gattError;
                            gattError.gattErrorCode = i3;
                            VarHandle.storeStoreFence();
                        }
                    } else {
                        externalSensorError = ExternalSensorError$Timeout.zza;
                    }
                }
                connectionState = new ExternalSensorConnectionState$Disconnected(externalSensorError);
                break;
            default:
                connectionState = new ExternalSensorConnectionState$Disconnected(new ExternalSensorError$UnexpectedException(new Exception("Unknown connection state type: " + externalSensorConnectionStateParcelable2.stateType)));
                break;
        }
        // tryEmit doesn't suspend the binder thread; its boolean result is ignored, so an emission
        // the flow refuses is lost.
        connectionStateHolder.stateFlow.tryEmit(connectionState);
    }
}
