/*
 * Rebuilds an AdvertisementOptions from a parcel, reading only field id 1 as an int and skipping
 * every other id.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;

import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.Set;

public final class zzb implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    Set setFieldIds = new HashSet();
    int verificationStyle = 0;

    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The low 16 bits of the header hold the field id
      if ((char) header != 1) {
        SafeParcelReader.skipUnknownField(in, header);
        continue;
      }
      verificationStyle = SafeParcelReader.readInt(in, header);
      // Recording id 1 marks the field as set on the created object. A repeated id 1 keeps the
      // last value and still leaves a single entry in the set.
      setFieldIds.add(1);
    }

    // If reading ran past the declared end, this throws instead of returning a partial object.
    if (in.dataPosition() != end) {
      throw new SafeParcelReader$ParseException(zzg.zza(end), in);
    }
    AdvertisementOptions ao = new AdvertisementOptions();
    ao.zza = setFieldIds;
    ao.zzc = verificationStyle;
    // Orders the field stores before the object is returned.
    VarHandle.storeStoreFence();
    return ao;
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdvertisementOptions[size];
  }
}
