/*
 * Registers the sensor at address with the service. The address becomes a parcelable identifier
 * inside a RegisterSensorRequest, which is sent as transaction 5 together with an
 * IntegerResultCallback that receives the reply and holds the task source.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier$BluetoothAddress;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterSensorCall implements RemoteCall {
    /**
     * Read only when accept runs, so it has to hold the target address by then.
     */
    public ExternalSensorIdentifier$BluetoothAddress address;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (ConnectedDevicesSettingsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        IntegerResultCallback integerResultCallback = new IntegerResultCallback(taskCompletionSource);
        BaseBinderProxy service = (ConnectedDevicesSettingsServiceProxy) client.getService();
        ExternalSensorIdentifier$BluetoothAddress externalSensorIdentifier$BluetoothAddress = this.address;
        // The conversion to the wire identifier happens before the parcel is obtained, so a
        // conversion that throws sends nothing.
        RegisterSensorRequest request = new RegisterSensorRequest(ExternalSensorIdentifierConverter.toParcelable(externalSensorIdentifier$BluetoothAddress));
        ApiMetadata metadata = ApiMetadataProvider.createDefault();
        Parcel parcel = service.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeStrongInterface(parcel, integerResultCallback);
        ParcelHelper.writeParcelable(parcel, metadata);
        service.sendTransaction(parcel, 5);
    }
}
