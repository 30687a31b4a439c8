/*
 * Turns the result of a supported-events query into a Boolean future. The reported numeric codes
 * are mapped to known event types, and the future completes with whether the callback's requested
 * type is among them. A failure is wrapped into a local exception, with the same defaults for
 * unknown codes and missing messages, and fails the future at once with no retry.
 */
package com.google.android.libraries.wear.remoteevent;

import android.os.OutcomeReceiver;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventFailureCode;
import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;
import com.google.android.clockwork.settings.common.RemoteEventsMessenger$$ExternalSyntheticLambda4;
import com.google.android.clockwork.settings.common.RemoteEventsMessenger$$ExternalSyntheticLambda6;
import com.google.wear.services.remoteevents.RemoteEventsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SupportedEventsOutcomeReceiver implements OutcomeReceiver {
    public RemoteEventsMessenger$$ExternalSyntheticLambda6 exceptionHandler;
    public RemoteEventsMessenger$$ExternalSyntheticLambda4 supportedEventsCallback;

    @Override
    public final void onError(Throwable th) {
        RemoteEventsManager.RemoteEventException remoteEventException = (RemoteEventsManager.RemoteEventException) th;
        RemoteEventFailureCode failureCode = RemoteEventFailureCode.forNumber(remoteEventException.getErrorCode());
        String message = remoteEventException.getMessage();
        RemoteEventException exception = new RemoteEventException(failureCode == null ? RemoteEventFailureCode.RESPONSE_FAILURE : failureCode, message == null ? "" : message);
        CallbackToFutureAdapter.Completer completer = this.exceptionHandler.completer;
        completer.setException(exception);
    }

    @Override
    public final void onResult(Object obj) {
        // Each element must be a Number; any other element throws ClassCastException inside the
        // loop.
        List list = (List) obj;
        RemoteEventsMessenger$$ExternalSyntheticLambda4 callback = this.supportedEventsCallback;
        ArrayList eventTypes = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RemoteEventType eventType = RemoteEventType.forNumber(((Number) it.next()).intValue());
            // Codes with no matching constant give null and are dropped, so a list holding only
            // unknown codes yields false.
            if (eventType != null) {
                eventTypes.add(eventType);
            }
        }
        // The field named messenger holds the completer here and is cast to it.
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) callback.messenger;
        Boolean supported = Boolean.valueOf(eventTypes.contains(callback.type));
        // The first resolution wins. If the future is already done, the value is dropped.
        completer.set(supported);
    }
}
