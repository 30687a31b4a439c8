/*
 * Rebuilds a FallbackAccount from three strings at ids 2, 3 and 4 of a SafeParcel Parcel. It keeps
 * a set of the ids it saw and throws a ParseException if reading overruns the object's end.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;

public final class zzr implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashSet = new HashSet();
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        str2 = SafeParcelReader.createString(parcel, readInt);
                        hashSet.add(4);
                    }
                } else {
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(3);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
                hashSet.add(2);
            }
        }
        // The object is built only when reading has consumed exactly the bytes up to the header's
        // end offset.
        if (parcel.dataPosition() == validateObjectHeader) {
            FallbackAccount fallbackAccount = new FallbackAccount();
            fallbackAccount.zza = hashSet;
            fallbackAccount.zzc = str;
            // Local names are out of order: str3 holds id 3 and goes to zzd, while str2 holds id 4
            // and goes to zze. The ids 2, 3, 4 therefore map to zzc, zzd, zze in order.
            fallbackAccount.zzd = str3;
            fallbackAccount.zze = str2;
            VarHandle.storeStoreFence();
            return fallbackAccount;
        }
        throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FallbackAccount[i];
    }
}
