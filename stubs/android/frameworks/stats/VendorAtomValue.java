// Stand-in for the stats HAL's android.frameworks.stats.VendorAtomValue (vendor AIDL, not in
// android-all): one value of a vendor atom; this stand-in carries int values.
package android.frameworks.stats;

import android.os.Parcel;

public final class VendorAtomValue {
    private int mIntValue;

    public VendorAtomValue() {}

    public void setIntValue(int value) {
        mIntValue = value;
    }

    void writeToParcel(Parcel parcel) {
        parcel.writeInt(mIntValue);
    }

    static VendorAtomValue readFromParcel(Parcel parcel) {
        VendorAtomValue value = new VendorAtomValue();
        value.mIntValue = parcel.readInt();
        return value;
    }
}
