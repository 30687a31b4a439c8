/*
 * Forces the sensor at address to disconnect. The converted identifier goes into a
 * ForceDisconnectSensorRequest, which is sent as transaction 8 with a ResultTaskCallback that
 * turns the returned Status into the task's outcome.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier$BluetoothAddress;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterSensorCall implements RemoteCall {
    /**
     * Read only when accept runs, so it has to hold the target address by then.
     */
    public ExternalSensorIdentifier$BluetoothAddress address;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (ConnectedDevicesSettingsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ResultTaskCallback resultTaskCallback = new ResultTaskCallback(taskCompletionSource);
        BaseBinderProxy service = (ConnectedDevicesSettingsServiceProxy) client.getService();
        ExternalSensorIdentifier$BluetoothAddress externalSensorIdentifier$BluetoothAddress = this.address;
        ForceDisconnectSensorRequest forceDisconnectSensorRequest = new ForceDisconnectSensorRequest(ExternalSensorIdentifierConverter.toParcelable(externalSensorIdentifier$BluetoothAddress));
        // Metadata comes from create, as in the delete and save-config calls.
        ApiMetadata metadata = ApiMetadataProvider.create();
        Parcel parcel = service.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, forceDisconnectSensorRequest);
        ParcelHelper.writeStrongInterface(parcel, resultTaskCallback);
        ParcelHelper.writeParcelable(parcel, metadata);
        // The transaction code must match this request type on the service side; the callback, not
        // accept, completes the task.
        service.sendTransaction(parcel, 8);
    }
}
