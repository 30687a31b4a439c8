/*
 * Writes a status code, a cache flag and an array of backup devices into a Parcel as numbered
 * fields 2, 3 and 4, so that its CREATOR can rebuild the object on the receiving side.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class GetCachedBackupsResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkf();
    public ParcelableBackupDevice[] devices;
    public boolean hasCache;
    public int statusCode;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int statusCode = this.statusCode;
        int header = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(statusCode);
        boolean hasCache = this.hasCache;
        SafeParcelWriter.zzc(dest, 3, 4);
        // The boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(hasCache ? 1 : 0);
        SafeParcelWriter.writeTypedArray(dest, 4, this.devices, flags);
        SafeParcelWriter.zzb(dest, header);
    }
}
