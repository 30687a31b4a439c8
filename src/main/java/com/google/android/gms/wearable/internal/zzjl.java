/*
 * Reads a zzjk from a safe-parcel stream. It takes a Uri at field 2, a Bundle at 4 and a byte
 * array at 5, and skips other ids. After the end check it unpacks the bundle into a HashMap of
 * DataItemAssetParcelable by key, stores the map, Uri and bytes in the new zzjk and places a fence
 * before returning it.
 */
package com.google.android.gms.wearable.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class zzjl implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bArr = null;
        Uri uri = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                // The Uri is rebuilt through Uri.CREATOR from within the field.
                uri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
            } else if (c == 4) {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bArr = SafeParcelReader.createByteArray(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzjk dataItemParcelable = new zzjk();
        dataItemParcelable.zza = uri;
        HashMap hashMap = new HashMap();
        // The bundle holds the asset parcelables keyed by name.
        ClassLoader classLoader = DataItemAssetParcelable.class.getClassLoader();
        // getClass() acts as a null check on the loader.
        classLoader.getClass();
        // The loader must be set before values are read, because Bundle unparcels lazily and needs
        // a loader that can find DataItemAssetParcelable. Field 4 is required: if it is absent,
        // bundle is null and this line throws NullPointerException.
        bundle.setClassLoader(classLoader);
        for (String str : bundle.keySet()) {
            Parcelable parcelable = bundle.getParcelable(str);
            // A null value under any key throws here, and a value of another type fails the cast
            // with ClassCastException.
            parcelable.getClass();
            hashMap.put(str, (DataItemAssetParcelable) parcelable);
        }
        dataItemParcelable.zzb = hashMap;
        dataItemParcelable.zzc = bArr;
        VarHandle.storeStoreFence();
        return dataItemParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzjk[i];
    }
}
