/*
 * Receives incoming transactions on the settings callbacks binder and turns each one into a call
 * on an overridable hook. dispatchTransaction picks the branch from the transaction code. It reads
 * that branch's parcelables in the fixed order the sender wrote them, checks the parcel was fully
 * read, and only then invokes the hook. The default hooks do nothing beyond a null check on their
 * first argument, and subclasses such as ExternalSensorConnectionCallbacks override the ones they
 * need.
 */
package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.Status;

public abstract class ConnectedDevicesSettingsCallbacksStub extends BaseBinderStub implements IInterface {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 carries a connection state followed by metadata; the metadata is read to consume
        // it before the full-read check and is not passed on.
        if (i == 1) {
            ExternalSensorConnectionStateParcelable2 externalSensorConnectionStateParcelable2 = (ExternalSensorConnectionStateParcelable2) ParcelHelper.readParcelable(parcel, ExternalSensorConnectionStateParcelable2.CREATOR);
            ApiMetadata apiMetadata = (ApiMetadata) ParcelHelper.readParcelable(parcel, ApiMetadata.CREATOR);
            ParcelHelper.enforceFullyRead(parcel);
            onStateChanged(externalSensorConnectionStateParcelable2);
        } else if (i == 2) {
            // Codes 2, 3 and 4 share one layout: a Status, then a typed response, then metadata,
            // read in that order.
            Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            GetSavedSensorsResponse getSavedSensorsResponse = (GetSavedSensorsResponse) ParcelHelper.readParcelable(parcel, GetSavedSensorsResponse.CREATOR);
            ApiMetadata apiMetadata2 = (ApiMetadata) ParcelHelper.readParcelable(parcel, ApiMetadata.CREATOR);
            ParcelHelper.enforceFullyRead(parcel);
            onSensorResult(status, getSavedSensorsResponse);
        } else if (i == 3) {
            Status status2 = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            SupportedServicesResponse supportedServicesResponse = (SupportedServicesResponse) ParcelHelper.readParcelable(parcel, SupportedServicesResponse.CREATOR);
            ApiMetadata apiMetadata3 = (ApiMetadata) ParcelHelper.readParcelable(parcel, ApiMetadata.CREATOR);
            ParcelHelper.enforceFullyRead(parcel);
            onRegistrationResult(status2, supportedServicesResponse);
        } else if (i != 4) {
            // Any code other than 1 to 4 is reported as not handled.
            return false;
        } else {
            Status status3 = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            IntegerResponse integerResponse = (IntegerResponse) ParcelHelper.readParcelable(parcel, IntegerResponse.CREATOR);
            ApiMetadata apiMetadata4 = (ApiMetadata) ParcelHelper.readParcelable(parcel, ApiMetadata.CREATOR);
            ParcelHelper.enforceFullyRead(parcel);
            onSettingsResult(status3, integerResponse);
        }
        return true;
    }

    public void onStateChanged(ExternalSensorConnectionStateParcelable2 externalSensorConnectionStateParcelable2) {
        KotlinIntrinsics.checkNotNullParameter(externalSensorConnectionStateParcelable2, "state");
    }

    /**
     * Only the status is null-checked; the response argument of the three result hooks is not
     * checked here, so overriding hooks must allow for it themselves.
     */
    public void onSettingsResult(Status status, IntegerResponse integerResponse) {
        KotlinIntrinsics.checkNotNullParameter(status, "status");
    }

    public void onSensorResult(Status status, GetSavedSensorsResponse getSavedSensorsResponse) {
        KotlinIntrinsics.checkNotNullParameter(status, "status");
    }

    public void onRegistrationResult(Status status, SupportedServicesResponse supportedServicesResponse) {
        KotlinIntrinsics.checkNotNullParameter(status, "status");
    }

    /**
     * The descriptor names the callbacks interface and has to match the one the remote side uses
     * when it calls back into this binder.
     */
    public ConnectedDevicesSettingsCallbacksStub() {
        super("com.google.android.gms.health.tracking.internal.IConnectedDevicesSettingsCallbacks");
    }
}
