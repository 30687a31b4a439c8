/*
 * Caches one IngestionDevice per Bluetooth address string for the whole process. On a cache miss
 * it builds an EsmSettingsClientConnection from the address, a settings client for the context,
 * and a coroutine scope on the IO dispatcher, starts its connection state at Disconnected, wraps
 * it in a device and stores it. Later calls with the same address return that stored device,
 * whatever context is passed.
 */
package com.google.android.clockwork.settings.ingestion;

import android.content.Context;

import com.google.android.gms.health.tracking.HealthTracking;
import com.google.android.gms.internal.zzjdj;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GattClientMap {
    public static final GattClientMap INSTANCE = new GattClientMap();
    /**
     * Insertion-ordered map keyed by address string; it is not synchronized.
     */
    public static final Map devicesMap = new LinkedHashMap();

    private GattClientMap() {
    }

    public static IngestionDevice provideIngestionDevice(Context context, String deviceAddress) {
        Object device = devicesMap.get(deviceAddress);
        // Lookup is by exact string, so "AA:BB" and "aa:bb" give two separate devices.
        if (device == null) {
            ExternalSensorIdentifier.BluetoothAddress address = new ExternalSensorIdentifier.BluetoothAddress(deviceAddress);
            zzjdj connectedDevicesSettingsClient = HealthTracking.getConnectedDevicesSettingsClient(context);
            // A root job with no parent, so the scope is cancelled only through this job.
            CompletableJob job = JobKt.Job(null);
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
            EsmSettingsClientConnection connection = new EsmSettingsClientConnection();
            connection.esmIdentifier = address;
            connection.settingsClient = connectedDevicesSettingsClient;
            connection.coroutineScope = scope;
            connection._connectionStateChangeFlow = StateFlowKt.MutableStateFlow(new ExternalSensorConnectionState.Disconnected(null));
            // Read-only view of the same mutable flow, so updates to the private flow show up
            // here.
            connection.connectionStateChangeFlow = FlowKt.asStateFlow(connection._connectionStateChangeFlow);
            // The second identifier carries the same MAC address in the GMS settings type.
            connection.gmsIdentifier = new com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier.BluetoothAddress(address.getMacAddress());
            device = new IngestionDevice(connection);
            devicesMap.put(deviceAddress, device);
        }
        return (IngestionDevice) device;
    }
}
