/*
 * Deep-link event whose only state is its event type. Equality, hash and parceling all use that
 * type, and the byte payload is always empty. The parcel holds the enum constant's name, which the
 * creator reads back with valueOf.
 */
package com.google.android.libraries.wear.remoteevent.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;

public final class BedtimeScheduleDeeplinkRemoteEvent implements DeepLinkRemoteEvent {
    public static final Parcelable.Creator CREATOR = new BedtimeScheduleDeeplinkRemoteEventCreator();
    /**
     * Not final, so the creator can assign the type after using the no-argument constructor.
     */
    public RemoteEventType eventType;

    /**
     * Leaves eventType null; until it is set, hashCode and writeToParcel throw
     * NullPointerException.
     */
    public BedtimeScheduleDeeplinkRemoteEvent() {}

    public BedtimeScheduleDeeplinkRemoteEvent(RemoteEventType eventType) {
        this.eventType = eventType;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BedtimeScheduleDeeplinkRemoteEvent)) {
            return false;
        }
        // Enum identity comparison; two instances that both have a null type count as equal.
        return this.eventType == ((BedtimeScheduleDeeplinkRemoteEvent) obj).eventType;
    }

    @Override // com.google.android.libraries.wear.remoteevent.data.RemoteEvent
    public final RemoteEventType getEventType() {
        return this.eventType;
    }

    public final int hashCode() {
        return this.eventType.hashCode();
    }

    @Override // com.google.android.libraries.wear.remoteevent.data.RemoteEvent
    public final byte[] toBytes() {
        // A new empty array on each call, so a wrapping platform event carries no payload.
        return new byte[0];
    }

    public final String toString() {
        return "BedtimeScheduleDeeplinkRemoteEvent(eventType=" + this.eventType + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.eventType.name());
    }
}
