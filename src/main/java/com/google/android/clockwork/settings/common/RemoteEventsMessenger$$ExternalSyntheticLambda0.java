/*
 * Second step of sending a deep-link remote event. It receives the result of the supported-events
 * query and either fails at once with NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION or starts the first
 * send attempt. The three public fields must be set before apply runs. They are then copied
 * unchanged into a RemoteEventsMessenger$$ExternalSyntheticLambda2, whose completer settles the
 * returned future.
 */
package com.google.android.clockwork.settings.common;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final /* synthetic */ class RemoteEventsMessenger$$ExternalSyntheticLambda0 implements AsyncFunction {
    public RemoteEventsMessenger messenger;
    public DeepLinkRemoteEvent event;
    public Integer integerValue;

    /** Given whether the phone supports the event type: sends it, or fails as not supported. */
    @Override
    public final ListenableFuture apply(Object supported) {
        // Only an exact Boolean.TRUE passes; false, null or any other object fails the future.
        if (!Boolean.TRUE.equals(supported)) {
            return Futures.immediateFailedFuture(RemoteEventsMessenger.NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION);
        }
        RemoteEventsMessenger$$ExternalSyntheticLambda2 send = new RemoteEventsMessenger$$ExternalSyntheticLambda2();
        send.messenger = messenger;
        send.event = event;
        send.integerValue = integerValue;
        // getFuture calls attachCompleter on this thread right away, so the first attempt has
        // started before apply returns.
        return CallbackToFutureAdapter.getFuture(send);
    }
}
