/*
 * Packs a status code, a total byte count and a list of per-package storage entries into a Parcel
 * as fields 2, 3 and 4.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public class StorageInfoResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzpy();
    public List packageStorageInfo;
    public int statusCode;
    public long totalSizeBytes;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int statusCode = this.statusCode;
        int header = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(statusCode);
        long totalSizeBytes = this.totalSizeBytes;
        SafeParcelWriter.zzc(dest, 3, 8);
        dest.writeLong(totalSizeBytes);
        // The list goes out with writeTypedList rather than as an array, and the raw List type
        // means the element type is not checked at compile time.
        SafeParcelWriter.writeTypedList(dest, 4, this.packageStorageInfo, false);
        SafeParcelWriter.zzb(dest, header);
    }
}
