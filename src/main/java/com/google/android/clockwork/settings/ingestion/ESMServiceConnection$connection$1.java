/*
 * Empty companion holder whose int constructor only delegates to the private no-argument
 * constructor.
 */
package com.google.android.clockwork.settings.ingestion;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService;
import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService$Stub$Proxy;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Bridges the Android bind callbacks to the shared state flow of the owning connection: on connect
 * it turns the raw binder into an IExternalSensorService and publishes it; on disconnect of the
 * expected component it publishes null. Collectors of that flow therefore see the service appear
 * and vanish as the bind state changes. The this$0 field must point at the owner before binding
 * starts, because both callbacks read its flow.
 */
public final class ESMServiceConnection$connection$1 implements android.content.ServiceConnection {
    public ESMServiceConnection this$0;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.d("Aspen.ESM", "ESMConnection: onServiceConnected name: " + componentName + " service: " + iBinder);
        // A null binder is only logged, and the flow keeps its previous value.
        if (iBinder != null) {
            MutableStateFlow<IExternalSensorService> _esmConnection = this$0._esmConnection;
            // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService");
            IExternalSensorService service;
            if (localInterface != null && localInterface instanceof IExternalSensorService) {
                service = (IExternalSensorService) localInterface;
            } else {
                // The proxy forwards calls through mRemote, so it must be assigned before the
                // service is published below.
                IExternalSensorService$Stub$Proxy proxy = new IExternalSensorService$Stub$Proxy();
                service = proxy;
                proxy.mRemote = iBinder;
            }
            // Publishing here wakes every collector of the flow returned by
            // ESMServiceConnection.connect.
            _esmConnection.setValue(service);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.d("Aspen.ESM", "ESMConnection: onServiceDisconnected name: " + componentName);
        // Only a disconnect of the bound component clears the flow; any other component name is
        // logged and leaves the current service in place.
        if (componentName.equals(ESMServiceConnection.COMPONENT_NAME)) {
            Log.d("Aspen.ESM", "Set current service value to null");
            this$0._esmConnection.setValue(null);
        }
    }
}
