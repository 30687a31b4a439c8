/*
 * Describes a source device by name, device type and network state, with JSON access through
 * getFieldMappings and getFieldValue and safe-parcel output from writeToParcel. Only ids present
 * in the Set zza are written, and isFieldSet answers from the same set.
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

public class SourceDevice extends zza {
  public static final HashMap zzb = new HashMap();
  public static final Parcelable.Creator CREATOR =
      new zzv();
  public Set zza;
  public String zzc;
  public byte zzd;
  public boolean zze;

  static {
    zzb.put("name", FastJsonResponse$Field.forString(2, "name"));
    zzb.put("deviceType", FastJsonResponse$Field.forInteger(3, "deviceType"));
    zzb.put("isNetworkConnected",
        FastJsonResponse$Field.forBoolean(4, "isNetworkConnected"));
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
        // The byte and boolean fields come back autoboxed, as a Byte and a Boolean.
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
      // The byte is widened with its sign, so -1 is written as the int -1 under a 4-byte header.
      int val = zzd;
      SafeParcelWriter.zzc(out, 3, 4);
      out.writeInt(val);
    }
    if (zza.contains(4)) {
      // The boolean is sent as an int: 1 for true, 0 for false.
      int val = zze ? 1 : 0;
      SafeParcelWriter.zzc(out, 4, 4);
      out.writeInt(val);
    }

    SafeParcelWriter.zzb(out, start);
  }
}
