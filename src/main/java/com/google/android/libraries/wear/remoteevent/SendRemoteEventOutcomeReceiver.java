/*
 * Handles the outcome of one send attempt and settles or retries the future behind it. A failure
 * becomes a local exception carrying a failure code. If that code is in the messenger's
 * recoverable set and attempts remain, a new task is scheduled one second later with the same
 * messenger, event and completer and the next attempt number; otherwise the future fails. Success
 * completes the future with null.
 */
package com.google.android.libraries.wear.remoteevent;

import android.os.OutcomeReceiver;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventFailureCode;
import com.google.android.clockwork.settings.common.RemoteEventsMessenger;
import com.google.android.clockwork.settings.common.RemoteEventsMessenger$$ExternalSyntheticLambda6;
import com.google.android.clockwork.settings.common.RemoteEventsMessenger$$ExternalSyntheticLambda7;
import com.google.android.clockwork.settings.common.RemoteEventsMessenger$$ExternalSyntheticLambda8;
import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;
import com.google.wear.services.remoteevents.RemoteEventsManager;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SendRemoteEventOutcomeReceiver implements OutcomeReceiver {
    public RemoteEventsMessenger$$ExternalSyntheticLambda7 exceptionHandler;
    /**
     * Only its completer field is read, on the success path.
     */
    public RemoteEventsMessenger$$ExternalSyntheticLambda6 successCallback;

    @Override
    public final void onError(Throwable th) {
        // Any Throwable other than the platform's RemoteEventException throws ClassCastException
        // at this cast.
        RemoteEventsManager.RemoteEventException remoteEventException = (RemoteEventsManager.RemoteEventException) th;
        RemoteEventsMessenger$$ExternalSyntheticLambda7 handler = this.exceptionHandler;
        RemoteEventFailureCode failureCode = RemoteEventFailureCode.forNumber(remoteEventException.getErrorCode());
        String message = remoteEventException.getMessage();
        // Unknown error numbers map to RESPONSE_FAILURE and a missing message to an empty string,
        // so neither field of the new exception is null.
        RemoteEventException exception = new RemoteEventException(failureCode == null ? RemoteEventFailureCode.RESPONSE_FAILURE : failureCode, message == null ? "" : message);
        RemoteEventsMessenger messenger = handler.messenger;
        DeepLinkRemoteEvent event = handler.event;
        Integer attempt = handler.firstValue;
        Integer maxAttempts = handler.secondValue;
        CallbackToFutureAdapter.Completer completer = handler.completer;
        // Example: with attempt 1 and maxAttempts 3, nextAttempt is 2 and a retry is allowed; with
        // attempt 3 it becomes 4, which exceeds 3, so the future fails instead.
        int nextAttempt = attempt.intValue() + 1;
        if (RemoteEventsMessenger.RECOVERABLE_ERRORS.contains(exception.failureCode) && nextAttempt <= maxAttempts.intValue()) {
            // Recoverable failure: retry sending the event after one second.
            ScheduledExecutorService scheduledExecutor = messenger.mScheduledExecutor;
            RemoteEventsMessenger$$ExternalSyntheticLambda8 retry = new RemoteEventsMessenger$$ExternalSyntheticLambda8();
            retry.messenger = messenger;
            retry.event = event;
            retry.firstValue = Integer.valueOf(nextAttempt);
            retry.secondValue = maxAttempts;
            retry.completer = completer;
            // Orders the writes to the retry task's fields before the task is handed to the
            // executor thread that will read them.
            VarHandle.storeStoreFence();
            scheduledExecutor.schedule(retry, 1L, TimeUnit.SECONDS);
        } else {
            // Only the first result counts; a finished future keeps its result.
            completer.setException(exception);
        }
    }

    @Override
    public final void onResult(Object obj) {
        CallbackToFutureAdapter.Completer completer = this.successCallback.completer;
        // The future succeeds with a null value, at most once.
        completer.set(null);
    }
}
