/*
 * Immutable deep-link event whose only state is its event type. Equality, hash and parceling all
 * use that type, and its byte payload is always empty.
 */
package com.google.android.libraries.wear.remoteevent.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;

public final class LocaleSettingsDeeplinkRemoteEvent implements DeepLinkRemoteEvent {
    public static final Parcelable.Creator CREATOR = new LocaleSettingsDeeplinkRemoteEventCreator();
    public final RemoteEventType eventType;

    /**
     * No null check: a null type makes hashCode and writeToParcel throw NullPointerException.
     */
    public LocaleSettingsDeeplinkRemoteEvent(RemoteEventType remoteEventType) {
        this.eventType = remoteEventType;
    }

    /**
     * The int argument is ignored; this constructor always uses the locale-settings deep-link
     * type.
     */
    public LocaleSettingsDeeplinkRemoteEvent(int i) {
        this(RemoteEventType.EVENT_TYPE_LOCALE_SETTINGS_DEEPLINK);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocaleSettingsDeeplinkRemoteEvent)) {
            return false;
        }
        return this.eventType == ((LocaleSettingsDeeplinkRemoteEvent) obj).eventType;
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
        return new byte[0];
    }

    public final String toString() {
        return "LocaleSettingsDeeplinkRemoteEvent(eventType=" + this.eventType + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the constant's name rather than its ordinal, so the creator must read it back
        // with valueOf on the same enum.
        parcel.writeString(this.eventType.name());
    }
}
