// Stand-in for the stats HAL's android.frameworks.stats.VendorAtom (vendor AIDL, not in
// android-all): a vendor metrics event, its atom id and values.
package android.frameworks.stats;

import android.os.Parcel;

public final class VendorAtom {
    public String reverseDomainName;
    public int atomId;
    public VendorAtomValue[] values;

    public VendorAtom() {}

    void writeToParcel(Parcel parcel) {
        parcel.writeString(reverseDomainName);
        parcel.writeInt(atomId);
        int count = values == null ? 0 : values.length;
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            values[i].writeToParcel(parcel);
        }
    }

    static VendorAtom readFromParcel(Parcel parcel) {
        VendorAtom atom = new VendorAtom();
        atom.reverseDomainName = parcel.readString();
        atom.atomId = parcel.readInt();
        atom.values = new VendorAtomValue[parcel.readInt()];
        for (int i = 0; i < atom.values.length; i++) {
            atom.values[i] = VendorAtomValue.readFromParcel(parcel);
        }
        return atom;
    }
}
