/*
 * Saves a sensor setting for the sensor at address. The config subtype chooses which value goes
 * into an ExternalSensorSaveConfigParcelable, which travels with the converted identifier in a
 * SaveSensorConfigRequest as transaction 6. A SaveSensorConfigCallback holds the task source and
 * completes it when the service replies, so accept itself only builds and sends.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier$BluetoothAddress;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorSaveConfig;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorSaveConfig$CrankLength;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorSaveConfig$WheelSize;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SaveSensorConfigCall implements RemoteCall {
    public ExternalSensorIdentifier$BluetoothAddress address;
    /**
     * Must be one of the two handled subtypes; any other value makes accept throw before anything
     * is sent.
     */
    public ExternalSensorSaveConfig config;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (ConnectedDevicesSettingsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        SaveSensorConfigCallback saveSensorConfigCallback = new SaveSensorConfigCallback(taskCompletionSource);
        BaseBinderProxy service = (ConnectedDevicesSettingsServiceProxy) client.getService();
        ExternalSensorSaveConfig externalSensorSaveConfig = this.config;
        ExternalSensorIdentifier$BluetoothAddress externalSensorIdentifier$BluetoothAddress = this.address;
        ExternalSensorIdentifierParcelable parcelable = ExternalSensorIdentifierConverter.toParcelable(externalSensorIdentifier$BluetoothAddress);
        // Config type 1 carries the wheel size, type 2 the crank length
        ExternalSensorSaveConfigParcelable externalSensorSaveConfigParcelable;
        if (externalSensorSaveConfig instanceof ExternalSensorSaveConfig$WheelSize) {
            // A wheel size of, say, 2100 becomes type 1 with the circumference in the first value
            // slot and null in the crank slot.
            externalSensorSaveConfigParcelable = new ExternalSensorSaveConfigParcelable(1, ((ExternalSensorSaveConfig$WheelSize) externalSensorSaveConfig).wheelCircumferenceMm, null, 4);
        } else if (externalSensorSaveConfig instanceof ExternalSensorSaveConfig$CrankLength) {
            // A crank length goes the other way round: type 2, a null circumference, and the
            // length in the second value slot.
            externalSensorSaveConfigParcelable = new ExternalSensorSaveConfigParcelable(2, null, ((ExternalSensorSaveConfig$CrankLength) externalSensorSaveConfig).crankLengthHalfMm, 2);
        } else {
            // Any other subtype throws out of accept, so no parcel is obtained and the task source
            // is left untouched.
            throw new MissingWhenBranchException();
        }
        SaveSensorConfigRequest request = new SaveSensorConfigRequest(parcelable, externalSensorSaveConfigParcelable);
        ApiMetadata metadata = ApiMetadataProvider.create();
        Parcel parcel = service.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeStrongInterface(parcel, saveSensorConfigCallback);
        ParcelHelper.writeParcelable(parcel, metadata);
        service.sendTransaction(parcel, 6);
    }
}
