/*
 * Builds a ComplianceOptions from SafeParcel fields: ids 1 to 3 are ints and id 4 is a boolean,
 * and unknown ids are skipped. Fields that are absent keep their defaults.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzf implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int secondValue = 0;
        int thirdValue = 0;
        // The boolean defaults to true when field 4 is absent, unlike the int fields, which
        // default to 0.
        boolean flag = true;
        int firstValue = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            flag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        thirdValue = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    secondValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                firstValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Constructor arguments follow field ids 1, 2, 3 and 4 in that order.
        return new ComplianceOptions(firstValue, secondValue, thirdValue, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ComplianceOptions[i];
    }
}
