/*
 * Sends deep-link remote events through a lazily obtained RemoteEventsManager and returns a
 * ListenableFuture for each send. sendRemoteEvent first resolves a future with the
 * supported-events query (RemoteEventsMessenger$$ExternalSyntheticLambda4). Then, on the
 * background executor, RemoteEventsMessenger$$ExternalSyntheticLambda0 either fails the send as
 * not supported or starts attempt 1 through trySendingRemoteEvent. Each attempt gives the manager
 * a SendRemoteEventOutcomeReceiver whose callbacks carry the same completer; the failure side also
 * keeps the attempt number and the maximum. Instances are built through INSTANCE, and the query
 * and every attempt share the background executor and the RemoteEventsWrapper.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventFailureCode;
import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;
import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.concurrent.InstrumentedExecutor;
import com.google.android.clockwork.common.suppliers.InitializableSupplier;
import com.google.android.clockwork.common.suppliers.LazyContextSupplier;
import com.google.android.libraries.wear.remoteevent.RemoteEventException;
import com.google.android.libraries.wear.remoteevent.RemoteEvents;
import com.google.android.libraries.wear.remoteevent.ConvertedRemoteEvent;
import com.google.android.libraries.wear.remoteevent.RemoteEventsManagerProvider;
import com.google.android.libraries.wear.remoteevent.SendRemoteEventOutcomeReceiver;
import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.wear.services.remoteevents.RemoteEventsManager;

import java.lang.invoke.VarHandle;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.LazyKt;

public class RemoteEventsMessenger {
    /**
     * Shared failure for an unsupported event type, or for a query made with no manager; it
     * carries RESPONSE_INVALID_REMOTE_EVENT_TYPE.
     */
    public static final RemoteEventException NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION;
    /**
     * An immutable set of five failure codes; Set.of rejects null and duplicate entries, so every
     * code added must be distinct.
     */
    public static final Set RECOVERABLE_ERRORS;
    /**
     * Builds a messenger from a Context on demand through createNewInstance below.
     */
    public static final LazyContextSupplier INSTANCE;
    public final ListeningExecutorService mBackgroundExecutor;
    public final ScheduledExecutorService mScheduledExecutor;
    public final RemoteEventsWrapper mRemoteEventsWrapper;

    static {
        NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION = new RemoteEventException(RemoteEventFailureCode.RESPONSE_INVALID_REMOTE_EVENT_TYPE, "Remote Event not supported");
        RECOVERABLE_ERRORS = Set.of(RemoteEventFailureCode.RESPONSE_UNKNOWN, RemoteEventFailureCode.RESPONSE_FAILURE, RemoteEventFailureCode.RESPONSE_REMOTE_NOT_REACHABLE, RemoteEventFailureCode.RESPONSE_TIMEOUT, RemoteEventFailureCode.RESPONSE_REMOTE_EXECUTION_EXCEPTION);
        INSTANCE = new LazyContextSupplier(new LazyContextSupplier.InstanceCreator() {
            @Override
            public final Object createNewInstance(Context context) {
                Object notSupportedException = RemoteEventsMessenger.NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION;
                InitializableSupplier initializableSupplier = Executors.INSTANCE;
                // One background executor is shared by the send step that follows the query and by
                // every call to the manager.
                InstrumentedExecutor backgroundExecutor = ((IExecutors) initializableSupplier.get(context)).getBackgroundExecutor();
                ScheduledExecutorService scheduledBackgroundExecutor = ((IExecutors) initializableSupplier.get()).getScheduledBackgroundExecutor();
                RemoteEventsWrapper remoteEventsWrapper = new RemoteEventsWrapper();
                RemoteEvents remoteEvents = new RemoteEvents();
                RemoteEventsManagerProvider managerInitializer = new RemoteEventsManagerProvider();
                managerInitializer.context = context;
                // Each fence orders the preceding stores before the object is published, so the
                // provider, library and wrapper are seen fully built.
                VarHandle.storeStoreFence();
                // Kotlin lazy delays creating the manager until the first query or send, then
                // caches the result, null included.
                remoteEvents.remoteEventsManager$delegate = LazyKt.lazy(managerInitializer);
                VarHandle.storeStoreFence();
                remoteEventsWrapper.mRemoteEventsLib = remoteEvents;
                VarHandle.storeStoreFence();
                return new RemoteEventsMessenger(backgroundExecutor, scheduledBackgroundExecutor, remoteEventsWrapper);
            }
        }, "RemoteEventsMessenger");
    }

    public RemoteEventsMessenger(ListeningExecutorService backgroundExecutor, ScheduledExecutorService scheduledExecutor, RemoteEventsWrapper remoteEventsWrapper) {
        this.mBackgroundExecutor = backgroundExecutor;
        this.mScheduledExecutor = scheduledExecutor;
        this.mRemoteEventsWrapper = remoteEventsWrapper;
    }

    /**
     * Returns a future that fails if the query fails, fails with
     * NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION if the type is unsupported, and otherwise settles as
     * the send attempts report. For example, sendRemoteEvent(event, 3) queries support for
     * event.getEventType() and, on Boolean.TRUE, calls trySendingRemoteEvent(event, 1, 3,
     * completer).
     */
    public final ListenableFuture sendRemoteEvent(DeepLinkRemoteEvent deepLinkRemoteEvent, Integer maxAttempts) {
        final RemoteEventType eventType = deepLinkRemoteEvent.getEventType();

        RemoteEventsMessenger$$ExternalSyntheticLambda4 supportedEventsQuery = new RemoteEventsMessenger$$ExternalSyntheticLambda4();
        supportedEventsQuery.messenger = this;
        supportedEventsQuery.type = eventType;
        VarHandle.storeStoreFence();
        // getFuture runs the query's attachCompleter on this thread, so the query is issued before
        // the send function is even built.
        ListenableFuture future = CallbackToFutureAdapter.getFuture(supportedEventsQuery);
        RemoteEventsMessenger$$ExternalSyntheticLambda0 sendFunction = new RemoteEventsMessenger$$ExternalSyntheticLambda0();
        sendFunction.messenger = this;
        sendFunction.event = deepLinkRemoteEvent;
        sendFunction.integerValue = maxAttempts;
        VarHandle.storeStoreFence();
        // The send step starts only after the query future completes, on the background executor
        // (a rejected submission fails the result). A failed query fails the result.
        return Futures.transformAsync(future, sendFunction, this.mBackgroundExecutor);
    }

    /**
     * Makes one send attempt whose result reaches completer only through the manager's callbacks.
     * Success goes to RemoteEventsMessenger$$ExternalSyntheticLambda6; failure goes to
     * RemoteEventsMessenger$$ExternalSyntheticLambda7, which also carries attempt and maxAttempts.
     * The first attempt from sendRemoteEvent uses attempt 1.
     */
    public final void trySendingRemoteEvent(final DeepLinkRemoteEvent deepLinkRemoteEvent, Integer attempt, final Integer maxAttempts, Completer completer) {
        RemoteEventsMessenger$$ExternalSyntheticLambda6 successCallback = new RemoteEventsMessenger$$ExternalSyntheticLambda6();
        successCallback.completer = completer;
        // The fences make the callbacks' fields visible before the receiver hands them to another
        // thread.
        VarHandle.storeStoreFence();
        RemoteEventsMessenger$$ExternalSyntheticLambda7 exceptionHandler = new RemoteEventsMessenger$$ExternalSyntheticLambda7();
        exceptionHandler.messenger = this;
        exceptionHandler.event = deepLinkRemoteEvent;
        exceptionHandler.firstValue = attempt;
        exceptionHandler.secondValue = maxAttempts;
        exceptionHandler.completer = completer;
        VarHandle.storeStoreFence();
        RemoteEvents remoteEvents = this.mRemoteEventsWrapper.mRemoteEventsLib;
        // These getClass calls throw NullPointerException at once if the library or the executor
        // is null.
        remoteEvents.getClass();
        this.mBackgroundExecutor.getClass();
        // This is the same lazily created manager the query uses; if it is null, the method
        // returns without sending.
        RemoteEventsManager remoteEventsManager = (RemoteEventsManager) remoteEvents.remoteEventsManager$delegate.getValue();
        if (remoteEventsManager != null) {
            RemoteEventType eventType = deepLinkRemoteEvent.getEventType();
            // UNRECOGNIZED has no wire number, so such an event is never sent: the attempt throws
            // and neither callback runs.
            if (eventType == RemoteEventType.UNRECOGNIZED) {
                eventType.getClass();
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            // The event is sent with the numeric value of its type.
            ConvertedRemoteEvent remoteEvent = new ConvertedRemoteEvent(deepLinkRemoteEvent, eventType.value);
            SendRemoteEventOutcomeReceiver sendRemoteEventOutcomeReceiver = new SendRemoteEventOutcomeReceiver();
            sendRemoteEventOutcomeReceiver.successCallback = successCallback;
            sendRemoteEventOutcomeReceiver.exceptionHandler = exceptionHandler;
            VarHandle.storeStoreFence();
            remoteEventsManager.sendRemoteEvent(remoteEvent, this.mBackgroundExecutor, sendRemoteEventOutcomeReceiver);
        }
    }
}
