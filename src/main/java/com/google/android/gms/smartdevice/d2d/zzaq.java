/*
 * Rebuilds a VerificationInfo from a parcel by reading field headers up to the object's end,
 * keeping ids 2, 3 and 4 and skipping any other id.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzaq implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // These defaults stay when an id is missing: null, 0 and false. A repeated id overwrites the
    // earlier value, so the last one wins.
    String stringField2 = null;
    int intField3 = 0;
    boolean booleanField4 = false;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The low 16 bits of the header hold the field id
      switch ((char) header) {
        case 2:
          stringField2 = SafeParcelReader.createString(in, header);
          break;
        case 3:
          intField3 = SafeParcelReader.readInt(in, header);
          break;
        case 4:
          booleanField4 = SafeParcelReader.readBoolean(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    VerificationInfo vi = new VerificationInfo();
    vi.zza = stringField2;
    vi.zzb = intField3;
    vi.zzc = booleanField4;
    // Keeps the field stores above from being reordered after the reference to the object is
    // handed out.
    VarHandle.storeStoreFence();
    return vi;
  }

  @Override
  public final Object[] newArray(int size) {
    return new VerificationInfo[size];
  }
}
