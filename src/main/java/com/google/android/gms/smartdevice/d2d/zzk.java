/*
 * Rebuilds a CompanionApp from a SafeParcel Parcel: four strings at ids 2 to 5 and a boolean at id
 * 6. Each decoded id is recorded in a presence set that is stored on the object. The object is
 * returned only when reading ends exactly at the header's end offset; an overrun throws a
 * ParseException with zzg's message.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;

public final class zzk implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashSet = new HashSet();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The nested ifs are a switch on the id: the innermost else handles 6, and each outer
            // else handles the next lower id. Ids outside 2 to 6 reach skipUnknownField and are
            // not added to the set.
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            if (c != 6) {
                                SafeParcelReader.skipUnknownField(parcel, readInt);
                            } else {
                                z = SafeParcelReader.readBoolean(parcel, readInt);
                                hashSet.add(6);
                            }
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
        // A position past the end means a field's data overran the object, so the ParseException
        // below is thrown instead of returning a partly filled app.
        if (parcel.dataPosition() == validateObjectHeader) {
            CompanionApp companionApp = new CompanionApp();
            companionApp.zza = hashSet;
            // Ids map in order: 2 to 5 go to zzc through zzf, and the boolean at id 6 goes to
            // zzg_2.
            companionApp.zzc = str;
            companionApp.zzd = str2;
            companionApp.zze = str3;
            companionApp.zzf = str4;
            companionApp.zzg_2 = z;
            VarHandle.storeStoreFence();
            return companionApp;
        }
        throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new CompanionApp[i];
    }
}
