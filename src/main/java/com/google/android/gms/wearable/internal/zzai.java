/*
 * Rebuilds a zzah from a safe-parcel body: it validates the header to find where the body ends,
 * reads tagged fields in a loop until that end, confirms the position landed exactly there, then
 * copies the collected values into a new zzah.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzai implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop; the loop stops once the read
        // position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local starts at its default, so a field absent from the parcel leaves 0 or null in
        // the result.
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        byte b = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the tag as the field id; for example a
            // tag of 0x00050003 becomes 3 and selects the first string.
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    b = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 10:
                    b2 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 11:
                    b3 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 12:
                    b4 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 13:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids, including 1 since no case handles it, are skipped so a body
                    // with extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if the reads overshot or stopped short of end, instead of returning a partly read
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        zzah serviceInfo2 = new zzah();
        serviceInfo2.zza = i;
        serviceInfo2.zzb = str;
        serviceInfo2.zzc = str2;
        serviceInfo2.zzd = str3;
        serviceInfo2.zze = str4;
        serviceInfo2.zzf = str5;
        serviceInfo2.zzg = str6;
        serviceInfo2.zzh = b;
        serviceInfo2.zzi = b2;
        serviceInfo2.zzj = b3;
        serviceInfo2.zzk = b4;
        serviceInfo2.zzl = str7;
        // The store-store fence keeps all the field writes above ordered before any later store of
        // the returned reference, so a thread that sees the reference sees them set.
        VarHandle.storeStoreFence();
        return serviceInfo2;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzah[i];
    }
}
