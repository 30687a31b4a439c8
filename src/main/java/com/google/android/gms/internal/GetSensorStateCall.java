/*
 * Sends a delete request for the sensor at address. The address is converted to its parcelable
 * identifier, wrapped in a DeleteSensorRequest and sent as transaction 4 with a
 * StatusResultTaskCallback, which completes the task from the returned Status.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier$BluetoothAddress;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetSensorStateCall implements RemoteCall {
    /**
     * Read only when accept runs, so it has to hold the target address by then.
     */
    public ExternalSensorIdentifier$BluetoothAddress address;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (ConnectedDevicesSettingsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        StatusResultTaskCallback statusResultTaskCallback = new StatusResultTaskCallback(taskCompletionSource);
        BaseBinderProxy service = (ConnectedDevicesSettingsServiceProxy) client.getService();
        ExternalSensorIdentifier$BluetoothAddress externalSensorIdentifier$BluetoothAddress = this.address;
        DeleteSensorRequest deleteSensorRequest = new DeleteSensorRequest(ExternalSensorIdentifierConverter.toParcelable(externalSensorIdentifier$BluetoothAddress));
        // This call takes its metadata from create, not from createDefault as the list and
        // register calls do.
        ApiMetadata metadata = ApiMetadataProvider.create();
        Parcel parcel = service.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, deleteSensorRequest);
        ParcelHelper.writeStrongInterface(parcel, statusResultTaskCallback);
        ParcelHelper.writeParcelable(parcel, metadata);
        // Completion depends on the callback; nothing here finishes the task.
        service.sendTransaction(parcel, 4);
    }
}
