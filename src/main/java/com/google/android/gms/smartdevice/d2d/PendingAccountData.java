/*
 * Writes five string fields as safe-parcel ids 2 to 6 every time, with no set of field ids and no
 * JSON mapping.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PendingAccountData extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR =
      new zzt();
  public String zza;
  public String zzb;
  public String zzc;
  public String zzd;
  public String zze;

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.zza(out, 20293);
    // With the false flag, a null string is left out of the parcel rather than recorded as null,
    // so a reader sees that id as absent.
    SafeParcelWriter.writeString(out, 2, zza, false);
    SafeParcelWriter.writeString(out, 3, zzb, false);
    SafeParcelWriter.writeString(out, 4, zzc, false);
    SafeParcelWriter.writeString(out, 5, zzd, false);
    SafeParcelWriter.writeString(out, 6, zze, false);
    SafeParcelWriter.zzb(out, start);
  }
}
