/*
 * Keeps one bound connection to the external sensor service per application context and exposes it
 * as a state flow. The connect method lazily builds the instance, wires its ServiceConnection back
 * to it, starts binding and caches it in a volatile static. The flow starts at null and is later
 * filled or cleared by the connection callbacks. Callers get the same flow until connect is called
 * with a context whose application context differs, which builds and binds a fresh instance.
 */
package com.google.android.clockwork.settings.ingestion;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ESMServiceConnection {
    public static volatile ESMServiceConnection instance;
    public static final ESMServiceConnection$Companion Companion = new ESMServiceConnection$Companion(0);
    public static final ComponentName COMPONENT_NAME = new ComponentName("com.google.android.gms", "com.google.android.gms.chimera.PersistentBoundBrokerService");
    /**
     * Explicit intent: the bind action plus a fixed component, so the bind goes to that single
     * component.
     */
    public static final Intent BIND_COMPONENT = new Intent().setAction("com.google.android.gms.health.tracking.externalsensors.service.BIND").setComponent(ESMServiceConnection.COMPONENT_NAME);
    public MutableStateFlow<IExternalSensorService> _esmConnection;
    public Application application;
    public ESMServiceConnection$connection$1 connection;

    /** Binds the sensor service once per application; the flow holds the service while bound. */
    public static synchronized MutableStateFlow<IExternalSensorService> connect(Context context) {
        // Comparison is by reference, so a different application context object always triggers a
        // new instance and bind.
        if (instance == null || instance.application != context.getApplicationContext()) {
            ESMServiceConnection esm = new ESMServiceConnection();
            esm.application = (Application) context.getApplicationContext();
            // Null until onServiceConnected publishes a service.
            esm._esmConnection = StateFlowKt.MutableStateFlow(null);
            esm.connection = new ESMServiceConnection$connection$1();
            // Linked before bindService so a callback arriving right after the bind can reach this
            // instance's flow.
            esm.connection.this$0 = esm;
            // BIND_AUTO_CREATE has the system create the service if it is not already running.
            esm.application.bindService(BIND_COMPONENT, esm.connection, Context.BIND_AUTO_CREATE);
            instance = esm;
        }
        return instance._esmConnection;
    }
}
