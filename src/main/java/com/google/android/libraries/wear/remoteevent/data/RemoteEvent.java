/*
 * Parcelable event contract: an event that reports its type and can render itself as raw bytes.
 */
package com.google.android.libraries.wear.remoteevent.data;

import android.os.Parcelable;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;

public interface RemoteEvent extends Parcelable {
    RemoteEventType getEventType();

    byte[] toBytes();
}
