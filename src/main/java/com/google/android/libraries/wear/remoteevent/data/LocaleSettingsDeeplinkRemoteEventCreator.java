/*
 * Rebuilds events from a parcel through the type constructor, so the parceled type is kept as
 * written rather than reset to the fixed default. Unknown names make valueOf throw.
 */
package com.google.android.libraries.wear.remoteevent.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;

public final class LocaleSettingsDeeplinkRemoteEventCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new LocaleSettingsDeeplinkRemoteEvent(RemoteEventType.valueOf(parcel.readString()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LocaleSettingsDeeplinkRemoteEvent[i];
    }
}
