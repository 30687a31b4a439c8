/*
 * Starts the first send attempt for a future made by CallbackToFutureAdapter. attachCompleter
 * hands the event, the maximum attempts and the future's completer to
 * RemoteEventsMessenger.trySendingRemoteEvent, with the attempt number fixed at 1.
 */
package com.google.android.clockwork.settings.common;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.libraries.wear.remoteevent.RemoteEventException;
import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;

public final /* synthetic */ class RemoteEventsMessenger$$ExternalSyntheticLambda2 implements CallbackToFutureAdapter.Resolver {
    public RemoteEventsMessenger messenger;
    public DeepLinkRemoteEvent event;
    public Integer integerValue;

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        RemoteEventException remoteEventException = RemoteEventsMessenger.NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION;
        // With integerValue 3, for example, this calls trySendingRemoteEvent(event, 1, 3,
        // completer); the future settles only through that completer.
        this.messenger.trySendingRemoteEvent(this.event, 1, this.integerValue, completer);
        // The returned string serves only as the future's debug label.
        return "Send RemoteEvent.";
    }
}
