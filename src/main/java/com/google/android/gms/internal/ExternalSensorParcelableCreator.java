/*
 * Rebuilds an ExternalSensorParcelable2 from a parcel written by its writeToParcel.
 * createFromParcel reads the object header to get the end position, then loops over field headers,
 * dispatching on the field number and skipping unknown numbers. This means fields can arrive in
 * any order, and extra fields do not stop parsing. After the end check, identifier, name and
 * typeValue are passed to zzuhs.zze, and the object is filled and fenced before it is returned.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ExternalSensorParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned value bounds the loop below: reading stops once dataPosition reaches it.
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ExternalSensorIdentifierParcelable identifier = null;
        String name = null;
        String typeValue = null;
        ArrayList<String> supportedDataTypes = null;
        ArrayList<ExternalSensorConfigParcelable> configValues = null;
        ArrayList<String> supportedFeatures = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which select the case. For
            // example, a header whose low half is 3 is read into typeValue.
            switch ((char)header) {
                case 1:
                    identifier = (ExternalSensorIdentifierParcelable) SafeParcelReader.createParcelable(parcel, header, ExternalSensorIdentifierParcelable.CREATOR);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    typeValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    supportedDataTypes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 5:
                    configValues = SafeParcelReader.createTypedList(parcel, header, ExternalSensorConfigParcelable.CREATOR);
                    break;
                case 6:
                    supportedFeatures = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    // Unrecognised field numbers are skipped, so a parcel with an extra field 7
                    // still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that the read position finished at this object's end before the result is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzuhs.zze(identifier, "identifier");
        zzuhs.zze(name, "name");
        zzuhs.zze(typeValue, "typeValue");
        final ExternalSensorParcelable2 externalSensorParcelable2 = new ExternalSensorParcelable2();
        externalSensorParcelable2.identifier = identifier;
        externalSensorParcelable2.name = name;
        externalSensorParcelable2.typeValue = typeValue;
        // Lists missing from the parcel stay null here, and ExternalSensorConverter substitutes
        // zzugl.zza for a null list.
        externalSensorParcelable2.supportedDataTypes = supportedDataTypes;
        externalSensorParcelable2.configValues = configValues;
        externalSensorParcelable2.supportedFeatures = supportedFeatures;
        VarHandle.storeStoreFence();
        return externalSensorParcelable2;
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new ExternalSensorParcelable2[size];
    }
}
