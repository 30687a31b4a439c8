package com.google.android.clockwork.settings.ingestion;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Holds the bound sensor service in _esmConnection. The field is volatile so that a published
 * instance is seen by every thread.
 */
public final class ESMServiceConnection {
    public static volatile ESMServiceConnection instance;
    public static final ESMServiceConnection$Companion Companion = new ESMServiceConnection$Companion(0);
    public static final ComponentName COMPONENT_NAME = new ComponentName("com.google.android.gms", "com.google.android.gms.chimera.PersistentBoundBrokerService");
    /**
     * The intent names an explicit component, so the bind reaches only COMPONENT_NAME.
     */
    public static final Intent BIND_COMPONENT = new Intent().setAction("com.google.android.gms.health.tracking.externalsensors.service.BIND").setComponent(ESMServiceConnection.COMPONENT_NAME);
    public StateFlowImpl _esmConnection;
    public Application application;
    public ESMServiceConnection$connection$1 connection;
}
