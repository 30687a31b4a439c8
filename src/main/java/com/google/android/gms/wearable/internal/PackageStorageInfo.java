/*
 * Serializes one package's name, label and total byte size as fields 2, 3 and 4 of a Parcel,
 * framed by the int that zza returns and zzb later receives.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PackageStorageInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzow();
    public String label;
    public String packageName;
    public long totalSizeBytes;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        String packageName = this.packageName;
        int header = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, packageName, false);
        SafeParcelWriter.writeString(dest, 3, this.label, false);
        long totalSizeBytes = this.totalSizeBytes;
        // The size argument 8 matches the long written next, just as 4 precedes each writeInt in
        // the sibling response classes.
        SafeParcelWriter.zzc(dest, 4, 8);
        dest.writeLong(totalSizeBytes);
        SafeParcelWriter.zzb(dest, header);
    }
}
