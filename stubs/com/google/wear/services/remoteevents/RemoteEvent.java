// Stand-in for the watch SDK's com.google.wear.services.remoteevents.RemoteEvent (not served by
// any registry): an event of a numbered type, with a payload, to be sent to the paired phone.
package com.google.wear.services.remoteevents;

public abstract class RemoteEvent {
    private final int mEventType;

    protected RemoteEvent(int eventType) {
        mEventType = eventType;
    }

    public int getEventType() {
        return mEventType;
    }

    /** The payload sent with the event. */
    public abstract byte[] toBytes();
}
