/*
 * Bundles the arguments for a target connection: a nested SourceDevice, a boolean and several
 * ints. getFieldMappings and getFieldValue expose the mapped fields by JSON name, and
 * writeToParcel emits each id found in the Set zza. Presence in that set, not the value a field
 * holds, decides what is serialized. The nested device is written as its own parcelable inside
 * this one.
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

public class TargetConnectionArgs extends zza {
  public static final HashMap zzb = new HashMap();
  public static final Parcelable.Creator CREATOR =
      new zzy();
  public Set zza;
  public SourceDevice zzc;
  public boolean zzd;
  public int zze;
  public int zzf;
  public int zzg_2;
  public int zzh;

  static {
    // forConcreteType ties this field to the SourceDevice class, so the JSON layer treats it as a
    // nested object of that type.
    zzb.put("sourceDevice",
        FastJsonResponse$Field.forConcreteType(2, SourceDevice.class, "sourceDevice"));
    zzb.put("preferTargetUserVerification",
        FastJsonResponse$Field.forBoolean(3, "preferTargetUserVerification"));
    zzb.put("userVerificationMethod",
        FastJsonResponse$Field.forInteger(4, "userVerificationMethod"));
    zzb.put("preferredUserVerificationMethod",
        FastJsonResponse$Field.forInteger(5, "preferredUserVerificationMethod"));
    zzb.put("targetProtocolVersion",
        FastJsonResponse$Field.forInteger(7, "targetProtocolVersion"));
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
      case 7:
        return zzh;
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
      // Delegates to the SourceDevice's own writeToParcel and passes the same flags down; with the
      // true flag, a null zzc is recorded as null rather than left out.
      SafeParcelWriter.writeParcelable(out, 2, zzc, flags, true);
    }
    if (zza.contains(3)) {
      // The boolean is sent as the int 1 or 0 under a 4-byte header, like the int fields that
      // follow.
      int val = zzd ? 1 : 0;
      SafeParcelWriter.zzc(out, 3, 4);
      out.writeInt(val);
    }
    if (zza.contains(4)) {
      int val = zze;
      SafeParcelWriter.zzc(out, 4, 4);
      out.writeInt(val);
    }
    if (zza.contains(5)) {
      int val = zzf;
      SafeParcelWriter.zzc(out, 5, 4);
      out.writeInt(val);
    }
    if (zza.contains(6)) {
      int val = zzg_2;
      SafeParcelWriter.zzc(out, 6, 4);
      out.writeInt(val);
    }
    if (zza.contains(7)) {
      int val = zzh;
      SafeParcelWriter.zzc(out, 7, 4);
      out.writeInt(val);
    }

    SafeParcelWriter.zzb(out, start);
  }
}
