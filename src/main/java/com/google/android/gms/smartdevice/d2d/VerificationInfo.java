/*
 * Writes a string, an int and a boolean as safe-parcel ids 2, 3 and 4 every time; the creator zzaq
 * reads them back by the same ids.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class VerificationInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR =
      new zzaq();
  public String zza;
  public int zzb;
  public boolean zzc;

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.zza(out, 20293);
    SafeParcelWriter.writeString(out, 2, zza, false);
    int val = zzb;
    SafeParcelWriter.zzc(out, 3, 4);
    out.writeInt(val);
    // The boolean is sent as the int 1 or 0.
    val = zzc ? 1 : 0;
    SafeParcelWriter.zzc(out, 4, 4);
    out.writeInt(val);
    SafeParcelWriter.zzb(out, start);
  }
}
