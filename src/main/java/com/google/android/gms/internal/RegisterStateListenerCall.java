/*
 * Starts connecting to and saving the sensor at address, sending a ConnectAndSaveSensorRequest as
 * transaction 1 with the listener itself as the callback binder. The service then pushes
 * connection states through that listener's onStateChanged, which emits them to the shared state
 * flow. The task is marked successful right after sending, so a caller awaiting it learns only
 * that the request went out, not that the sensor connected.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier$BluetoothAddress;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterStateListenerCall implements RemoteCall {
    public ExternalSensorIdentifier$BluetoothAddress address;
    /**
     * Updates reach the state flow only while this object is its holder's currentCallbacks; once
     * the holder points elsewhere, its updates are dropped.
     */
    public ExternalSensorConnectionCallbacks listener;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (ConnectedDevicesSettingsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        BaseBinderProxy service = (ConnectedDevicesSettingsServiceProxy) client.getService();
        ExternalSensorIdentifier$BluetoothAddress externalSensorIdentifier$BluetoothAddress = this.address;
        ConnectAndSaveSensorRequest connectAndSaveSensorRequest = new ConnectAndSaveSensorRequest(ExternalSensorIdentifierConverter.toParcelable(externalSensorIdentifier$BluetoothAddress));
        ExternalSensorConnectionCallbacks externalSensorConnectionCallbacks = this.listener;
        ApiMetadata metadata = ApiMetadataProvider.createDefault();
        Parcel parcel = service.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, connectAndSaveSensorRequest);
        ParcelHelper.writeStrongInterface(parcel, externalSensorConnectionCallbacks);
        ParcelHelper.writeParcelable(parcel, metadata);
        service.sendTransaction(parcel, 1);
        // State updates arrive through the listener, so the task completes once the request is sent
        TaskUtil.setResultOrApiException(Status.RESULT_SUCCESS, null, taskCompletionSource);
    }
}
