/*
 * Reads an ApiMetadata written by its writeToParcel. It first checks for the marker int. If the
 * marker is present, it reads the SafeParcel fields; otherwise it rewinds the parcel and returns
 * the shared default instance.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzb implements Parcelable.Creator {
    public static final zzb zza = new zzb();

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        if (parcel.readInt() == -204102970) {
            int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
            boolean enabled = false;
            ComplianceOptions complianceOptions = null;
            // Each header's low 16 bits give the field id. Field 1 is the options and field 2 is
            // the boolean; any other id is skipped, so fields that are absent stay null and false.
            while (parcel.dataPosition() < validateObjectHeader) {
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    complianceOptions = (ComplianceOptions) SafeParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
                } else if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                }
            }
            // Fails if reading stopped short of or ran past the header's end offset.
            SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
            return new ApiMetadata(complianceOptions, enabled);
        }
        // No marker: the object was omitted, so rewind over the int just read
        parcel.setDataPosition(dataPosition - 4);
        // All omitted objects share this one instance rather than a fresh copy.
        return ApiMetadata.zzb_2;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ApiMetadata[i];
    }
}
