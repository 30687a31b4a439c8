/*
 * Connects to the connected-devices settings service and hands callers a proxy for it. The base
 * client binds using the start action and descriptor returned here and checks the declared
 * features and minimum APK version. It then calls createServiceInterface with the bound binder.
 * The call classes later fetch that proxy through getService and write their transactions to it.
 * Client telemetry is switched off and dynamic lookup is switched on.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class ConnectedDevicesSettingsClient extends GmsClient {
    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final String getServiceDescriptor() {
        // The same descriptor string appears in createServiceInterface, and both must stay in step
        // with what the service declares.
        return "com.google.android.gms.health.tracking.internal.IConnectedDevicesSettingsService";
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.health.tracking.api.ConnectedDevicesSettingsApiService.START";
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final boolean usesClientTelemetry() {
        return false;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final Feature[] getApiFeatures() {
        Feature[] featureArr = SensorFeatures.ALL_FEATURES;
        // A null ALL_FEATURES array throws here rather than being handed to the base client.
        KotlinIntrinsics.checkNotNullExpressionValue(featureArr, "ALL_FEATURES");
        return featureArr;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final int getMinApkVersion() {
        return 17895000;
    }

    public ConnectedDevicesSettingsClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        KotlinIntrinsics.checkNotNullParameter(iBinder, "iBinder");
        // queryLocalInterface yields a local object only when the service lives in this process;
        // that object is reused only if it is already a ConnectedDevicesSettingsServiceProxy,
        // otherwise the raw binder is wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.health.tracking.internal.IConnectedDevicesSettingsService");
        return queryLocalInterface instanceof ConnectedDevicesSettingsServiceProxy ? (ConnectedDevicesSettingsServiceProxy) queryLocalInterface : new ConnectedDevicesSettingsServiceProxy(iBinder, "com.google.android.gms.health.tracking.internal.IConnectedDevicesSettingsService");
    }
}
