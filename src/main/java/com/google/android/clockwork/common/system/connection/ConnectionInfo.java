/*
 * Wraps an optional CellularInfo for Parcel transport and hands equality, hashing and the text
 * form to it. The nested object is written with writeValue and read back with CellularInfo's class
 * loader.
 */
package com.google.android.clockwork.common.system.connection;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;

/**
 * Information about the connection of the current Wear device, currently its cellular details.
 */
public final class ConnectionInfo implements Parcelable {
  public CellularInfo mCellInfo;

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public final Object createFromParcel(Parcel parcel) {
      ConnectionInfo connectionInfo = new ConnectionInfo();
      // A null mCellInfo round-trips as null, because writeValue also records null values.
      connectionInfo.mCellInfo = (CellularInfo) parcel.readValue(CellularInfo.class.getClassLoader());
      VarHandle.storeStoreFence();
      return connectionInfo;
    }

    public final Object[] newArray(int size) {
      return new ConnectionInfo[size];
    }
  };

  public static final class Builder {
    public CellularInfo mCellInfo;

    public final ConnectionInfo build() {
      ConnectionInfo connectionInfo = new ConnectionInfo();
      // Unlike CellularInfo.Builder, this never returns null; an unset mCellInfo gives an instance
      // with a null field.
      connectionInfo.mCellInfo = mCellInfo;
      return connectionInfo;
    }
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null) {
      Class<?> otherClass = obj.getClass();
      if (ConnectionInfo.class != otherClass) {
        return false;
      }
      CellularInfo cellularInfo = this.mCellInfo;
      CellularInfo otherCellularInfo = ((ConnectionInfo) obj).mCellInfo;
      // Two instances that both have a null mCellInfo are equal, and hashCode gives 0 for each.
      return cellularInfo != null ? cellularInfo.equals(otherCellularInfo) : otherCellularInfo == null;
    }
    return false;
  }

  public int hashCode() {
    CellularInfo cellularInfo = this.mCellInfo;
    if (cellularInfo != null) {
      return cellularInfo.hashCode();
    }
    return 0;
  }

  public String toString() {
    return "[Cellular Info:" + this.mCellInfo + "]";
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // This must stay the only value written, to match the single read in createFromParcel.
    parcel.writeValue(this.mCellInfo);
  }
}
