/*
 * Identifies one notification by package, tag, numeric id and optional notification key, and
 * converts that identity to and from a Bundle and a Parcel. equals and hashCode use all four
 * fields. compareTo orders by package, then tag, then id, and places an entry before a group of
 * the same package.
 */
package com.google.android.clockwork.stream;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.primitives.Ints;

import java.util.Arrays;

/**
 * The ID of a stream entry item.
 */
public class StreamItemEntryId extends StreamItemId {
    /** The notification tag */
    public final String tag;

    /** The notification ID */
    public final int id;

    /** The notification key. */
    public final String notifKey;

    public StreamItemEntryId(String packageName, String tag, int id, String notifKey) {
        super(packageName);
        this.tag = tag;
        this.id = id;
        this.notifKey = notifKey;
    }

    /**
     * Returns null unless the bundle has both packageName and id; tag and notifKey may be missing,
     * which leaves them null. The keys must match those written by toBundle.
     */
    public static StreamItemEntryId fromBundle(Bundle b) {
        final String sbnPackage;
        final int sbnId;
        final String sbnTag;
        final String sbnNotifKey;

        if (b == null || !b.containsKey("packageName") || !b.containsKey("id")) {
            return null;
        }

        sbnPackage = b.getString("packageName");
        sbnId = b.getInt("id");
        sbnTag = b.getString("tag");
        sbnNotifKey = b.getString("notifKey");

        return new StreamItemEntryId(sbnPackage, sbnTag, sbnId, sbnNotifKey);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StreamItemEntryId[");
        // A key, when present, is printed alone in place of package, tag and id; otherwise a null
        // tag and a zero id are left out.
        if (notifKey != null) {
            b.append("notifKey=").append(notifKey);
        } else {
            b.append(packageName);
            if (tag != null) {
                b.append(", tag=").append(tag);
            }
            if (id != 0) {
                b.append(", id=").append(id);
            }
        }
        b.append("]");
        return b.toString();
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("packageName", packageName);
        b.putInt("id", id);
        b.putString("tag", tag);
        b.putString("notifKey", notifKey);
        return b;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StreamItemEntryId)) {
            return false;
        }
        StreamItemEntryId that = (StreamItemEntryId) other;
        // tag and notifKey may be null and are compared null-safely; packageName is compared
        // directly, so it is expected to be non-null.
        return (this.tag == null ? that.tag == null : this.tag.equals(that.tag))
                && (this.notifKey == null ? that.notifKey == null
                        : this.notifKey.equals(that.notifKey))
                && this.packageName.equals(that.packageName)
                && this.id == that.id;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal IDs hash equally.
        return Arrays.hashCode(new Object[]{this.packageName, this.id, this.tag, this.notifKey});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the exact order writeToParcel writes: packageName, tag, id, notifKey. Changing one
     * without the other corrupts unparcelled IDs.
     */
    private StreamItemEntryId(Parcel in) {
        super(in.readString());
        tag = in.readString();
        id = in.readInt();
        notifKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(tag);
        dest.writeInt(id);
        dest.writeString(notifKey);
    }

    @Override
    public int compareTo(StreamItemId other) {
        int result = packageName.compareTo(other.packageName);
        if (result != 0) {
            return result;
        }

        // Within one package, every entry ID sorts before a group ID.
        if (other instanceof StreamItemGroupId) {
            return -1;
        }
        final StreamItemEntryId otherEntryId = (StreamItemEntryId) other;
        // Null tags sort first. Example: (pkg, null, 5) against (pkg, "a", 1) gives -1 before the
        // ids are looked at; only equal tags fall through to the id comparison. notifKey plays no
        // part in the ordering.
        if (tag != null) {
            if (otherEntryId.tag != null) {
                result = tag.compareTo(otherEntryId.tag);
            } else {
                result = 1;
            }
        } else {
            if (otherEntryId.tag != null) {
                result = -1;
            } else {
                result = 0;
            }
        }
        if (result != 0) {
            return result;
        }
        return Ints.compare(id, otherEntryId.id);
    }

    public static final Parcelable.Creator<StreamItemEntryId> CREATOR
            = new Parcelable.Creator<StreamItemEntryId>() {
        @Override
        public StreamItemEntryId createFromParcel(Parcel in) {
            return new StreamItemEntryId(in);
        }

        @Override
        public StreamItemEntryId[] newArray(int size) {
            return new StreamItemEntryId[size];
        }
    };
}
