/*
 * Rebuilds a GetCachedBackupsResponse from a safe-parcel stream. Field 2 becomes statusCode, field
 * 3 becomes hasCache, and field 4 becomes the devices array built with
 * ParcelableBackupDevice.CREATOR. Fields may come in any order, and unknown ids are skipped.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzkf implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean readBoolean;
        // These are the defaults for absent fields: statusCode 0, devices null and hasCache false.
        // So a parcel holding only field 2 yields a response with no devices array.
        int statusCode =
                0;
        ParcelableBackupDevice[] devices =
                null;
        int i = SafeParcelReader.validateObjectHeader(parcel);

        readBoolean =
                false;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    readBoolean = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    devices = (ParcelableBackupDevice[])
                            SafeParcelReader.createTypedArray(parcel, readInt,
                                    ParcelableBackupDevice.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        GetCachedBackupsResponse response = new GetCachedBackupsResponse();
        response.statusCode = statusCode;
        response.hasCache = readBoolean;
        response.devices = devices;
        // Keeps the three field stores ordered before any later store that publishes the returned
        // response.
        VarHandle.storeStoreFence();
        return response;
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetCachedBackupsResponse[i];
    }
}
