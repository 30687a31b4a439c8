/*
 * Holds a fallback account as three string fields, exposed by JSON name through getFieldMappings
 * and getFieldValue and serialized by writeToParcel. The Set zza lists the ids that carry a value;
 * writeToParcel writes only those, and isFieldSet reads the same set. Equality compares the three
 * strings and ignores zza.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.smartdevice.utils.zza;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public class FallbackAccount extends zza {
  public static final HashMap zzb = new HashMap();
  public static final Parcelable.Creator CREATOR =
      new zzr();
  /**
   * Ids of the fields that have been set; isFieldSet and writeToParcel call contains on it, so it
   * must be non-null first.
   */
  public Set zza;
  public String zzc;
  public String zzd;
  public String zze;

  static {
    zzb.put("name", FastJsonResponse$Field.forString(2, "name"));
    zzb.put("fallbackUrl", FastJsonResponse$Field.forString(3, "fallbackUrl"));
    zzb.put("targetSessionId", FastJsonResponse$Field.forString(4, "targetSessionId"));
  }

  @Override
  public final boolean equals(Object other) {
    // The instanceof test also rejects null, and it lets a subclass instance equal a
    // FallbackAccount when their three strings match.
    if (!(other instanceof FallbackAccount)) return false;
    FallbackAccount that = (FallbackAccount) other;
    // Objects.equals treats two nulls as equal, so two accounts whose fields are all null are
    // equal.
    return Objects.equals(zzc, that.zzc)
        && Objects.equals(zzd, that.zzd)
        && Objects.equals(zze, that.zze);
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

    SafeParcelWriter.zzb(out, start);
  }
}
