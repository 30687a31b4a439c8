/*
 * Rebuilds a D2DDevice from a SafeParcel Parcel. Each decoded value is kept in a local and its id
 * is added to a set, which becomes the device's zza. Decoding runs until the header's end offset,
 * and the device is returned only if reading stops exactly there; otherwise a ParseException
 * reports that offset.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;

/**
 * Rebuilds D2DDevice from ids 2 to 9. Any other id is skipped.
 */
public final class zzm implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashSet = new HashSet();
        int i = 0;
        int i2 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        byte[] bArr = null;
        byte b = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast takes the low 16 bits of the header, which hold the field id. The full
            // header is passed on so each reader can find the field size.
            char c = (char) readInt;
            if (c == 2) {
                i = SafeParcelReader.readInt(parcel, readInt);
                hashSet.add(2);
            } else if (c == 3) {
                str = SafeParcelReader.createString(parcel, readInt);
                hashSet.add(3);
            } else if (c == 4) {
                str2 = SafeParcelReader.createString(parcel, readInt);
                hashSet.add(4);
            } else if (c == 5) {
                b = SafeParcelReader.readByte(parcel, readInt);
                hashSet.add(5);
            } else if (c == 6) {
                str3 = SafeParcelReader.createString(parcel, readInt);
                hashSet.add(6);
            } else if (c == 7) {
                bArr = SafeParcelReader.createByteArray(parcel, readInt);
                hashSet.add(7);
            } else if (c == 8) {
                str4 = SafeParcelReader.createString(parcel, readInt);
                hashSet.add(8);
            } else if (c != '\t') {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                i2 = SafeParcelReader.readInt(parcel, readInt);
                hashSet.add(9);
            }
        }
        // If the loop stopped past the end, a field read beyond the object's bounds, and no device
        // is built.
        if (parcel.dataPosition() == validateObjectHeader) {
            D2DDevice d2DDevice = new D2DDevice();
            d2DDevice.zza = hashSet;
            d2DDevice.zzc = i;
            d2DDevice.zzd = str;
            d2DDevice.zze = str2;
            d2DDevice.zzf = b;
            d2DDevice.zzg_2 = str3;
            // Assignments follow field order rather than id order: the bytes at id 7 go to zzh,
            // the int at id 9 to zzi, and the string at id 8 to zzj.
            d2DDevice.zzh = bArr;
            d2DDevice.zzi = i2;
            d2DDevice.zzj = str4;
            VarHandle.storeStoreFence();
            return d2DDevice;
        }
        throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new D2DDevice[i];
    }
}
