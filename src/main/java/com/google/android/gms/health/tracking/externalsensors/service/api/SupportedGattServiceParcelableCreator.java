/*
 * Decodes a SupportedGattServiceParcelable holding a service UUID string from field 1 and a list
 * of supported data type strings from field 2. Other ids are skipped. Both fields are required
 * after the end check.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class SupportedGattServiceParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String serviceUuid = null;
        ArrayList<String> supportedDataTypes = null;
        // The loop runs until the end offset from validateObjectHeader; a repeated field id
        // overwrites the earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                serviceUuid = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                supportedDataTypes = SafeParcelReader.createStringList(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Both fields must be present: getClass throws NullPointerException on a null UUID or
        // list, so an empty list passes but a missing one fails.
        serviceUuid.getClass();
        supportedDataTypes.getClass();
        SupportedGattServiceParcelable supportedGattServiceParcelable = new SupportedGattServiceParcelable();
        supportedGattServiceParcelable.serviceUuid = serviceUuid;
        supportedGattServiceParcelable.supportedDataTypesValueList = supportedDataTypes;
        // The fence orders the two field stores before later stores.
        VarHandle.storeStoreFence();
        return supportedGattServiceParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SupportedGattServiceParcelable[size];
    }
}
