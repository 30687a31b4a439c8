/*
 * Carries device system details across a Parcel and compares them: version, edition, platform
 * versions and two capability lists. writeToParcel and createFromParcel use the same field order.
 * The reader treats the two trailing setup fields as optional and defaults them to an empty list
 * and 0. Equality compares the capability lists as sets, and hashCode hashes them through HashSet
 * so the two agree.
 */
package com.google.android.clockwork.common.system;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;

public final class SystemInfo implements Parcelable  {
  public ArrayList mCapabilities;
  public int mEdition;
  public long mVersion;
  public int mPlatformMrVersion;
  public int mPlatformVersion;
  public ArrayList mSetupCapabilities;
  public int mSetupCapabilitiesVersion;

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public final Object createFromParcel(Parcel parcel) {
      SystemInfo systemInfo = new SystemInfo();
      // Read order must mirror writeToParcel field for field; any mismatch shifts every later
      // value.
      systemInfo.mVersion = parcel.readLong();
      systemInfo.mCapabilities = (ArrayList) parcel.readValue(null);
      systemInfo.mEdition = parcel.readInt();
      systemInfo.mPlatformMrVersion = parcel.readInt();
      systemInfo.mPlatformVersion = parcel.readInt();
      // Older senders may not include the setup capability fields.
      if (parcel.dataAvail() > 0) {
        systemInfo.mSetupCapabilities = (ArrayList) parcel.readValue(SystemInfo.class.getClassLoader());
      } else {
        systemInfo.mSetupCapabilities = new ArrayList();
      }
      // Checked separately, so a parcel that ends after the setup list still yields that list and
      // a version of 0.
      if (parcel.dataAvail() > 0) {
        systemInfo.mSetupCapabilitiesVersion = parcel.readInt();
      } else {
        systemInfo.mSetupCapabilitiesVersion = 0;
      }
      // Orders the field writes before the object is returned, so a thread that receives the
      // reference sees the filled fields.
      VarHandle.storeStoreFence();
      return systemInfo;
    }

    public final Object[] newArray(int size) {
      return new SystemInfo[size];
    }
  };

  public int describeContents() {
    return 0;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null) {
      if (SystemInfo.class != obj.getClass()) {
        return false;
      }
      SystemInfo systemInfo = (SystemInfo) obj;
      if (mVersion != systemInfo.mVersion) {
        return false;
      }
      if (mEdition != systemInfo.mEdition) {
        return false;
      }
      if (mPlatformMrVersion != systemInfo.mPlatformMrVersion) {
        return false;
      }
      if (mPlatformVersion != systemInfo.mPlatformVersion) {
        return false;
      }
      if (mSetupCapabilitiesVersion != systemInfo.mSetupCapabilitiesVersion) {
        return false;
      }
      ArrayList capabilities = mCapabilities;
      if (sameElements(capabilities, systemInfo.mCapabilities)) {
        return sameElements(mSetupCapabilities, systemInfo.mSetupCapabilities);
      }
      return false;
    } else {
      return false;
    }
  }

  private static boolean sameElements(ArrayList a, ArrayList b) {
    if (a == null || b == null) {
      return a == b;
    }
    // Compares as sets: [a, a, b] equals [b, a], but null differs from an empty list.
    return a.containsAll(b) && b.containsAll(a);
  }

  public int hashCode() {
    long version = mVersion;
    // The version is folded as its high 32 bits XOR its low 32 bits. The lists go through HashSet,
    // so [a, b] and [b, a, a], which are equal under sameElements, hash alike.
    int result = (((((((((((int) (version ^ (version >>> 32))) * 31) + (mCapabilities != null ? new HashSet(mCapabilities).hashCode() : 0)) * 31) + mEdition) * 31) + mPlatformMrVersion) * 31) + mPlatformVersion) * 31) + mSetupCapabilitiesVersion;
    return (result * 31) + (mSetupCapabilities == null ? 0 : new HashSet(mSetupCapabilities).hashCode());
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(mVersion);
    parcel.writeValue(mCapabilities);
    parcel.writeInt(mEdition);
    parcel.writeInt(mPlatformMrVersion);
    parcel.writeInt(mPlatformVersion);
    parcel.writeValue(mSetupCapabilities);
    parcel.writeInt(mSetupCapabilitiesVersion);
  }
}
