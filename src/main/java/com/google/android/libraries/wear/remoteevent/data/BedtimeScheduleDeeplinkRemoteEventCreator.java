/*
 * Rebuilds events from a parcel by reading the enum name and setting it on a new instance. valueOf
 * throws IllegalArgumentException for a name that matches no constant, and NullPointerException
 * for a null string.
 */
package com.google.android.libraries.wear.remoteevent.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;

public final class BedtimeScheduleDeeplinkRemoteEventCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        RemoteEventType eventType = RemoteEventType.valueOf(parcel.readString());
        BedtimeScheduleDeeplinkRemoteEvent event = new BedtimeScheduleDeeplinkRemoteEvent();
        event.eventType = eventType;
        return event;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BedtimeScheduleDeeplinkRemoteEvent[i];
    }
}
