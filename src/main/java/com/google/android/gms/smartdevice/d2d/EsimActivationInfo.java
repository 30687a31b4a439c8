/*
 * Carries four string fields for eSIM activation, readable by JSON name through getFieldMappings
 * and getFieldValue and written as a safe parcel by writeToParcel. The Set zza holds the ids of
 * the fields that are set; isFieldSet answers from it, and writeToParcel skips any id it lacks.
 * Ids 2 to 5 in the static map line up one to one with zzc through zzf in both methods.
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

public class EsimActivationInfo extends zza {
  public static final HashMap zzb = new HashMap();
  public static final Parcelable.Creator CREATOR = new zzp();
  /**
   * Ids of the set fields; it must be non-null before isFieldSet or writeToParcel runs, since both
   * call contains on it.
   */
  public Set zza;
  public String zzc;
  public String zzd;
  public String zze;
  public String zzf;

  static {
    zzb.put("eid", FastJsonResponse$Field.forString(2, "eid"));
    zzb.put("imei", FastJsonResponse$Field.forString(3, "imei"));
    zzb.put("carrierName", FastJsonResponse$Field.forString(4, "carrierName"));
    zzb.put("carrierId", FastJsonResponse$Field.forString(5, "carrierId"));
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
    // The start position is handed to zzb at the end, so the object is closed around the fields
    // written in between.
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

    SafeParcelWriter.zzb(out, start);
  }
}
