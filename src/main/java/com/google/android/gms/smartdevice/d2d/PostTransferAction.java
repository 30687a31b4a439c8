/*
 * Describes an action to run after a transfer: four strings and one long, exposed by JSON name
 * through getFieldMappings and getFieldValue and written as a safe parcel. The Set zza records
 * which ids have been set; isFieldSet reads it, and writeToParcel emits only those ids.
 * Safe-parcel ids 2 to 6 map to zzc, zzd, zze, zzf and zzg_2 in both methods.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.smartdevice.utils.zza;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public class PostTransferAction extends zza {
  public static final HashMap zzb = new HashMap();
  public static final Parcelable.Creator CREATOR =
      new zzu();
  public Set zza;
  public String zzc;
  public String zzd;
  public String zze;
  public String zzf;
  public long zzg_2;

  static {
    zzb.put("uri", FastJsonResponse$Field.forString(2, "uri"));
    zzb.put("wifiD2D", FastJsonResponse$Field.forString(3, "wifiD2D"));
    zzb.put("OEM", FastJsonResponse$Field.forString(4, "OEM"));
    zzb.put("OEM_package", FastJsonResponse$Field.forString(5, "OEM_package"));
    zzb.put("target_OEM_package_version",
        new FastJsonResponse$Field(2, false, 2, false, "target_OEM_package_version", 6, null));
  }

  @Override
  public final Map getFieldMappings() {
    return zzb;
  }

  @Override
  public final Object getFieldValue(FastJsonResponse$Field field) {
    switch (field.mSafeParcelableFieldId) {
      case 2:
        return zzc;
      case 3:
        return zzd;
      case 4:
        return zze;
      case 5:
        return zzf;
      case 6:
        // Boxed to a Long, so callers of getFieldValue always receive an object.
        return Long.valueOf(zzg_2);
      default:
        // Field id without a backing value
        Buffer$$ExternalSyntheticBUOutline0.m$1(zzg.zzc(field));
        return null;
    }
  }

  @Override
  public final boolean isFieldSet(FastJsonResponse$Field field) {
    return zza.contains(field.mSafeParcelableFieldId);
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.zza(out, 20293);

    // Only fields recorded as set are written
    if (zza.contains(2)) {
      SafeParcelWriter.writeString(out, 2, zzc, true);
    }
    if (zza.contains(3)) {
      SafeParcelWriter.writeString(out, 3, zzd, true);
    }
    if (zza.contains(4)) {
      SafeParcelWriter.writeString(out, 4, zze, true);
    }
    if (zza.contains(5)) {
      SafeParcelWriter.writeString(out, 5, zzf, true);
    }
    if (zza.contains(6)) {
      long val = zzg_2;
      // The header declares 8 bytes, twice the size used for int fields, to fit the writeLong that
      // follows.
      SafeParcelWriter.zzc(out, 6, 8);
      out.writeLong(val);
    }

    SafeParcelWriter.zzb(out, start);
  }
}
