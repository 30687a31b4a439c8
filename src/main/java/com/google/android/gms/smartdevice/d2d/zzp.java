/*
 * Rebuilds an EsimActivationInfo from a SafeParcel Parcel holding four strings at ids 2 to 5. Each
 * id that is read is recorded in a set stored on the object. Other ids are skipped by their size,
 * and the object is returned only when reading stops exactly at the header's end offset.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;

public final class zzp implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashSet = new HashSet();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The nested ifs are a switch on the id: the innermost else handles 5, each outer else
            // handles the next lower id, and anything else is skipped.
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                        } else {
                            str4 = SafeParcelReader.createString(parcel, readInt);
                            hashSet.add(5);
                        }
                    } else {
                        str3 = SafeParcelReader.createString(parcel, readInt);
                        hashSet.add(4);
                    }
                } else {
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(3);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
                hashSet.add(2);
            }
        }
        // Throws instead of building the object when the position has passed the end offset, which
        // means some field read beyond this object's data.
        if (parcel.dataPosition() == validateObjectHeader) {
            EsimActivationInfo esimActivationInfo = new EsimActivationInfo();
            esimActivationInfo.zza = hashSet;
            // Ids 2, 3, 4 and 5 go to zzc, zzd, zze and zzf in that order. A string whose id is
            // absent stays null here, and its id is missing from zza.
            esimActivationInfo.zzc = str;
            esimActivationInfo.zzd = str2;
            esimActivationInfo.zze = str3;
            esimActivationInfo.zzf = str4;
            VarHandle.storeStoreFence();
            return esimActivationInfo;
        }
        throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EsimActivationInfo[i];
    }
}
