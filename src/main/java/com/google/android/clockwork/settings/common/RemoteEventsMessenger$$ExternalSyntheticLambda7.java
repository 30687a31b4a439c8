/*
 * State for one send attempt's exception handler, filled by trySendingRemoteEvent: the messenger,
 * the event, the attempt number (firstValue), the maximum attempts (secondValue) and the future's
 * completer.
 */
package com.google.android.clockwork.settings.common;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;

public final /* synthetic */ class RemoteEventsMessenger$$ExternalSyntheticLambda7 {
    public RemoteEventsMessenger messenger;
    public DeepLinkRemoteEvent event;
    public Integer firstValue;
    public Integer secondValue;
    public CallbackToFutureAdapter.Completer completer;
}
