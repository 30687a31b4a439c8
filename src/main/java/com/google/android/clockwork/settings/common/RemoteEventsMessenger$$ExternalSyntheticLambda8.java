/*
 * Runnable that makes one send attempt through RemoteEventsMessenger.trySendingRemoteEvent with
 * the stored event, attempt number, maximum attempts and completer, so an attempt can be handed to
 * an executor.
 */
package com.google.android.clockwork.settings.common;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.libraries.wear.remoteevent.RemoteEventException;
import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;

public final /* synthetic */ class RemoteEventsMessenger$$ExternalSyntheticLambda8 implements Runnable {
    public RemoteEventsMessenger messenger;
    public DeepLinkRemoteEvent event;
    public Integer firstValue;
    public Integer secondValue;
    public CallbackToFutureAdapter.Completer completer;

    @Override // java.lang.Runnable
    public final void run() {
        RemoteEventException remoteEventException = RemoteEventsMessenger.NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION;
        // firstValue goes in as the attempt number and secondValue as the maximum, the same order
        // trySendingRemoteEvent uses when it fills
        // RemoteEventsMessenger$$ExternalSyntheticLambda7.
        this.messenger.trySendingRemoteEvent(this.event, this.firstValue, this.secondValue, this.completer);
    }
}
