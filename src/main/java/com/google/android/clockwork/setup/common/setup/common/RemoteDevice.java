/*
 * Wraps a node id string as a Parcelable value whose equality and hash depend only on that id.
 * Parceling writes just the id, and CREATOR reads it back into a new instance.
 */
package com.google.android.clockwork.setup.common.setup.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A remote node identified by its node id, parcelable so it can be passed between components.
 */
public class RemoteDevice implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            RemoteDevice device = new RemoteDevice();
            // Reads the single string that writeToParcel writes, so the two must stay in the same
            // order and count.
            device.nodeId = parcel.readString();
            return device;
        }

        public final Object[] newArray(int i) {
            return new RemoteDevice[i];
        }
    };
    public String nodeId;

    public RemoteDevice() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(nodeId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means an instance of a subclass never equals a plain
        // RemoteDevice.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RemoteDevice other = (RemoteDevice) obj;
        if (nodeId != null) {
            return nodeId.equals(other.nodeId);
        }
        // Two devices with null ids are equal. hashCode gives 0 for null, so equal objects still
        // share a hash.
        return other.nodeId == null;
    }

    @Override
    public final int hashCode() {
        return nodeId != null ? nodeId.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "[RemoteDevice nodeId:" + nodeId + ']';
    }
}
