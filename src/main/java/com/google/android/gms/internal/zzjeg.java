package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzjeg implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent fields keep these defaults: type 0, GATT code 0 and a null message.
        String exceptionMessage = null;
        int type = 0;
        int gattErrorCode = 0;
        // Returns the end offset of this object, which bounds the field loop below.
        int validatedStart = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validatedStart) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header. Unknown ids are skipped, and a
            // repeated id overwrites the earlier value.
            char code = (char) header;
            if (code == 1) {
                type = (int) SafeParcelReader.readInt(parcel, header);
            } else if (code == 2) {
                gattErrorCode = (int) SafeParcelReader.readInt(parcel, header);
            } else if (code == 3) {
                exceptionMessage = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails the read unless the position ends exactly on that end offset.
        SafeParcelReader.ensureAtEnd(parcel, validatedStart);
        zzjef result = new zzjef();
        result.zzb = type;
        result.zzc = gattErrorCode;
        result.zzd = exceptionMessage;
        // Orders the three field stores before the result is returned and possibly shared with
        // another thread.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjef[size];
    }
}
