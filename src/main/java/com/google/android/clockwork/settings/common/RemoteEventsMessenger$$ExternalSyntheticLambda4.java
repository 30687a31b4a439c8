/*
 * Resolves a future with whether the phone reports support for one remote event type.
 * attachCompleter takes the manager and the background executor from the RemoteEventsMessenger
 * stored in messenger. It then registers a SupportedEventsOutcomeReceiver whose two callbacks both
 * hold this future's completer. If no manager is available, the future fails at once with
 * NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION.
 */
package com.google.android.clockwork.settings.common;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;
import com.google.android.libraries.wear.remoteevent.RemoteEventException;
import com.google.android.libraries.wear.remoteevent.RemoteEvents;
import com.google.android.libraries.wear.remoteevent.SupportedEventsOutcomeReceiver;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.wear.services.remoteevents.RemoteEventsManager;

import java.lang.invoke.VarHandle;

public final /* synthetic */ class RemoteEventsMessenger$$ExternalSyntheticLambda4 implements CallbackToFutureAdapter.Resolver {
    public Object messenger;
    public RemoteEventType type;

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // In the instance built by sendRemoteEvent, messenger holds a RemoteEventsMessenger, and
        // this cast depends on that.
        RemoteEventsMessenger remoteEventsMessenger = (RemoteEventsMessenger) this.messenger;
        RemoteEventType remoteEventType = this.type;
        RemoteEventException remoteEventException = RemoteEventsMessenger.NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION;
        RemoteEventsWrapper remoteEventsWrapper = remoteEventsMessenger.mRemoteEventsWrapper;
        ListeningExecutorService listeningExecutorService = remoteEventsMessenger.mBackgroundExecutor;
        // A second instance of this class acts as the supported-events callback, carrying the
        // completer in its messenger field along with the type to look for.
        RemoteEventsMessenger$$ExternalSyntheticLambda4 supportedEventsCallback = new RemoteEventsMessenger$$ExternalSyntheticLambda4();
        supportedEventsCallback.messenger = completer;
        supportedEventsCallback.type = remoteEventType;
        // Orders the field writes above before the object can reach another thread, so the
        // callback never sees them unset.
        VarHandle.storeStoreFence();
        RemoteEventsMessenger$$ExternalSyntheticLambda6 exceptionHandler = new RemoteEventsMessenger$$ExternalSyntheticLambda6();
        exceptionHandler.completer = completer;
        VarHandle.storeStoreFence();
        RemoteEvents remoteEvents = remoteEventsWrapper.mRemoteEventsLib;
        // These getClass calls throw NullPointerException here if the library or the executor is
        // null, before any query is made.
        remoteEvents.getClass();
        listeningExecutorService.getClass();
        // The manager comes from a Kotlin lazy value, so its provider runs once and later calls
        // reuse the cached result.
        RemoteEventsManager remoteEventsManager = (RemoteEventsManager) remoteEvents.remoteEventsManager$delegate.getValue();
        if (remoteEventsManager != null) {
            SupportedEventsOutcomeReceiver supportedEventsOutcomeReceiver = new SupportedEventsOutcomeReceiver();
            supportedEventsOutcomeReceiver.supportedEventsCallback = supportedEventsCallback;
            supportedEventsOutcomeReceiver.exceptionHandler = exceptionHandler;
            VarHandle.storeStoreFence();
            remoteEventsManager.querySupportedEvents(listeningExecutorService, supportedEventsOutcomeReceiver);
        } else {
            // With no manager the query cannot run, so the future fails with the not-supported
            // exception.
            completer.setException(remoteEventException);
        }
        return "Query supported RemoteEvents.";
    }
}
