// Stand-in for the watch SDK's com.google.wear.services.remoteevents.RemoteEventsManager (not
// served by any registry). No phone link exists here: sent events are recorded (getSentEvents) and
// their outcomes complete with success; the event types the phone supports are those set with
// setSupportedEventTypes (none until then, as with no phone paired).
package com.google.wear.services.remoteevents;

import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RemoteEventsManager {
    private final List<RemoteEvent> mSentEvents = new ArrayList<>();
    private List<Integer> mSupportedEventTypes = new ArrayList<>();

    /** Made by {@link com.google.wear.services.WearServices}. */
    public RemoteEventsManager() {}

    /** Sends {@code event}; the receiver then hears the outcome on {@code executor}. */
    public void sendRemoteEvent(
            RemoteEvent event, Executor executor, OutcomeReceiver<Void, Throwable> receiver) {
        synchronized (this) {
            mSentEvents.add(event);
        }
        executor.execute(() -> receiver.onResult(null));
    }

    /** The receiver hears the list of event types the phone supports, on {@code executor}. */
    public void querySupportedEvents(
            Executor executor, OutcomeReceiver<List<Integer>, Throwable> receiver) {
        List<Integer> supported;
        synchronized (this) {
            supported = new ArrayList<>(mSupportedEventTypes);
        }
        executor.execute(() -> receiver.onResult(supported));
    }

    /** The events sent so far, oldest first. */
    public synchronized List<RemoteEvent> getSentEvents() {
        return new ArrayList<>(mSentEvents);
    }

    /** Sets the event types the paired phone reports as supported. */
    public synchronized void setSupportedEventTypes(List<Integer> eventTypes) {
        mSupportedEventTypes = new ArrayList<>(eventTypes);
    }

    /** A failure to send, with its failure code. */
    public static class RemoteEventException extends Exception {
        private final int mErrorCode;

        public RemoteEventException(int errorCode, String message) {
            super(message);
            mErrorCode = errorCode;
        }

        public int getErrorCode() {
            return mErrorCode;
        }
    }
}
