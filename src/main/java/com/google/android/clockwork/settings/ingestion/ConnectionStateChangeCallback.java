/*
 * Binder callback that receives connection state changes for an external sensor and exposes the
 * latest one as a StateFlow. Transaction FIRST_CALL_TRANSACTION carries an
 * ExternalSensorConnectionStateParcelable. onTransact maps it to an ExternalSensorConnectionState
 * and stores that in the mutable flow, which collectors read through connectionStateFlow. Other
 * codes go to Binder's default handling.
 */
package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorConnectionStateParcelable;
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorErrorParcelable;
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorParcelable;
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorParcelableExtKt;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConnectionStateChangeCallback extends Binder implements IInterface {
    /**
     * Written only by onTransact; starts as Disconnected with no error.
     */
    public final MutableStateFlow<ExternalSensorConnectionState> _connectionStateFlow;
    public final StateFlow<ExternalSensorConnectionState> connectionStateFlow;

    static {
        new ConnectionStateChangeCallback$Companion(0);
    }

    public ConnectionStateChangeCallback() {
        // Registers this object as the local implementation of the IConnectionCallback descriptor,
        // the same one enforced in onTransact.
        attachInterface(this, "com.google.android.gms.health.tracking.externalsensors.service.api.IConnectionCallback");
        _connectionStateFlow = StateFlowKt.MutableStateFlow(new ExternalSensorConnectionState.Disconnected(null));
        connectionStateFlow = FlowKt.asStateFlow(_connectionStateFlow);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes carry the interface token, so system codes skip enforceInterface.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IConnectionCallback");
        }
        // Only the first call code is handled here; every other code falls through to Binder.
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        ExternalSensorConnectionStateParcelable stateParcelable =
                data.readTypedObject(ExternalSensorConnectionStateParcelable.CREATOR);
        // Rejects a parcel carrying bytes beyond the state object.
        data.enforceNoDataAvail();
        Log.d("Aspen.ESM", "Connection state from ESM " + stateParcelable);

        ExternalSensorConnectionState newState = null;
        // stateType 1 maps to Connectable, 2 to Connecting, 3 to Connected, and any other value,
        // such as 0 or 4, to Disconnected.
        int stateType = stateParcelable.stateType;
        if (stateType == 1) {
            newState = ExternalSensorConnectionState.Connectable.INSTANCE;
        } else if (stateType == 2) {
            newState = ExternalSensorConnectionState.Connecting.INSTANCE;
        } else if (stateType == 3) {
            ExternalSensorParcelable sensor = stateParcelable.sensor;
            // A Connected report without a sensor leaves newState null, so the flow keeps its
            // previous value.
            if (sensor != null) {
                ExternalSensorImpl externalSensor = ExternalSensorParcelableExtKt.toExternalSensor(sensor);
                newState = new ExternalSensorConnectionState.Connected(externalSensor, MapsKt.emptyMap());
            }
        } else {
            // The error stays null when the parcelable has none; errorType 1 gives Timeout, 2 a
            // GattError with its code, and any other type an UnexpectedException wrapping the
            // message.
            ExternalSensorError error = null;
            ExternalSensorErrorParcelable errorParcelable = stateParcelable.error;
            if (errorParcelable != null) {
                int errorType = errorParcelable.type;
                if (errorType == 1) {
                    error = ExternalSensorError.Timeout.INSTANCE;
                } else if (errorType == 2) {
                    error = new ExternalSensorError.GattError(errorParcelable.gattErrorCode);
                } else {
                    Exception exception = new Exception(errorParcelable.exceptionMessage);
                    ExternalSensorError.UnexpectedException unexpectedError =
                            new ExternalSensorError.UnexpectedException(exception);
                    error = unexpectedError;
                }
            }
            newState = new ExternalSensorConnectionState.Disconnected(error);
        }

        if (newState != null) {
            Log.d("Aspen.ESM", "onConnectionStateChanged: " + newState);
            MutableStateFlow<ExternalSensorConnectionState> stateFlow = _connectionStateFlow;
            // Replace the current state atomically
            ExternalSensorConnectionState currentState;
            // Retries if another thread changed the value between the read and compareAndSet, so
            // the loop ends only once the new state is stored.
            do {
                currentState = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(currentState, newState));
        }
        return true;
    }
}
