/*
 * Reads a zzia from a safe-parcel stream. Each field header's id picks a slot: 1 is an int, 2 to 5
 * are booleans, 6 is a typed list built with zzd.CREATOR, 7 is a string and 8 is an optional long.
 * Any other id is skipped. Fields that are absent keep their defaults (0, false or null). After
 * the end check every value is stored into a new zzia, and a fence precedes the return.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class zzib implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Long l = null;
        ArrayList arrayList = null;
        String str = null;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The id is the header's low 16 bits; case '\b' is id 8.
            switch ((char) readInt) {
                case 1:
                    // If an id occurs twice, the later value overwrites the earlier one, as in
                    // every case here.
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    z4 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    // Each element is rebuilt with zzd.CREATOR; if field 6 is absent, zzf stays
                    // null rather than empty.
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, zzd.CREATOR);
                    break;
                case 7:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    // Optional long: a zero-sized field means the value is absent.
                    int readSize = SafeParcelReader.readSize(parcel, readInt);
                    if (readSize != 0) {
                        SafeParcelReader.zza(parcel, readSize, 8);
                        l = Long.valueOf(parcel.readLong());
                        break;
                    } else {
                        // A later zero-sized field 8 resets a long read earlier back to null.
                        l = null;
                        break;
                    }
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzia result = new zzia();
        result.zza = i;
        result.zzb = z;
        result.zzc = z2;
        result.zzd = z3;
        result.zze = z4;
        result.zzf = arrayList;
        result.zzg = str;
        // zzh is null both when field 8 is missing and when it is present with size zero.
        result.zzh = l;
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzia[i];
    }
}
