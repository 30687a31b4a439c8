/*
 * Holds a cellular identity of MCC, MNC and carrier name, with value equality, a readable form and
 * Parcel transport. The Builder yields an instance only when both codes are set; the carrier stays
 * optional. The parcel holds MNC, then MCC, then carrier, each written through writeValue, and
 * createFromParcel reads them back in that order.
 */
package com.google.android.clockwork.common.system.connection;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;

/**
 * Cellular Information (or Telephony Identifier Information) Class for a cellular connection.
 */
public class CellularInfo implements Parcelable {
  public Integer mMcc;
  public Integer mMnc;
  public String mCarrier;

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public final Object createFromParcel(Parcel parcel) {
      CellularInfo cellularInfo = new CellularInfo();
      // MNC comes before MCC here as in writeToParcel; changing one side alone would swap the two
      // codes.
      cellularInfo.mMnc = (Integer) parcel.readValue(Integer.class.getClassLoader());
      cellularInfo.mMcc = (Integer) parcel.readValue(Integer.class.getClassLoader());
      cellularInfo.mCarrier = (String) parcel.readValue(String.class.getClassLoader());
      VarHandle.storeStoreFence();
      return cellularInfo;
    }

    public final Object[] newArray(int size) {
      return new CellularInfo[size];
    }
  };

  public static final class Builder {
    public String mCarrierName;
    public Integer mMcc;
    public Integer mMnc;

    public final CellularInfo build() {
      // Returns null rather than throwing when either code is missing, so callers must check the
      // result.
      if (this.mMcc == null || this.mMnc == null) {
        return null;
      }
      CellularInfo cellularInfo = new CellularInfo();
      cellularInfo.mCarrier = this.mCarrierName;
      cellularInfo.mMcc = this.mMcc;
      cellularInfo.mMnc = this.mMnc;
      VarHandle.storeStoreFence();
      return cellularInfo;
    }
  }

  public final int describeContents() {
    return 0;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Comparing exact classes means an instance of a subclass never equals a plain CellularInfo.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    CellularInfo cellularInfo = (CellularInfo) obj;
    if (this.mMcc != null ? !this.mMcc.equals(cellularInfo.mMcc) : cellularInfo.mMcc != null) {
      return false;
    }
    if (this.mMnc != null ? !this.mMnc.equals(cellularInfo.mMnc) : cellularInfo.mMnc != null) {
      return false;
    }
    return this.mCarrier != null ? this.mCarrier.equals(cellularInfo.mCarrier) : cellularInfo.mCarrier == null;
  }

  public final int hashCode() {
    // Null fields count as 0 to match the null-safe equals, so two all-null instances both hash to
    // 0.
    return ((((this.mMcc != null ? this.mMcc.hashCode() : 0) * 31) + (this.mMnc != null ? this.mMnc.hashCode() : 0)) * 31) + (this.mCarrier != null ? this.mCarrier.hashCode() : 0);
  }

  public final String toString() {
    return "[carrier:" + this.mCarrier + " mcc:" + this.mMcc + " mnc:" + this.mMnc + "]";
  }

  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeValue(this.mMnc);
    parcel.writeValue(this.mMcc);
    parcel.writeValue(this.mCarrier);
  }
}
