package com.google.android.clockwork.settings.common;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter$Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter$SafeFuture;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventFailureCode;
import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;
import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.concurrent.InstrumentedExecutor;
import com.google.android.clockwork.common.suppliers.InitializableSupplier;
import com.google.android.clockwork.common.suppliers.LazyContextSupplier;
import com.google.android.clockwork.common.suppliers.LazyContextSupplier$InstanceCreator;
import com.google.android.libraries.wear.remoteevent.RemoteEventException;
import com.google.android.libraries.wear.remoteevent.RemoteEvents;
import com.google.android.libraries.wear.remoteevent.RemoteEvents$$ExternalSyntheticLambda0;
import com.google.android.libraries.wear.remoteevent.RemoteEventsKt$convertRemoteEvent$1;
import com.google.android.libraries.wear.remoteevent.SendRemoteEventOutcomeReceiver;
import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;
import com.google.common.util.concurrent.AbstractTransformFuture$AsyncTransformFuture;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.ForwardingFluentFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors$5;
import com.google.wear.services.remoteevents.RemoteEventsManager;

import java.lang.invoke.VarHandle;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.SynchronizedLazyImpl;

import okio.Buffer$$ExternalSyntheticBUOutline0;

/**
 * Sends deep-link remote events. It first asks the manager which event types are supported, then
 * makes send attempts up to a caller-given limit.
 */
public class RemoteEventsMessenger {
    public static final RemoteEventException NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION;
    public static final Set RECOVERABLE_ERRORS;
    public static final LazyContextSupplier INSTANCE;
    public final ListeningExecutorService mBackgroundExecutor;
    public final ScheduledExecutorService mScheduledExecutor;
    public final RemoteEventsWrapper mRemoteEventsWrapper;

    static {
        // One shared instance, so every unsupported-type failure carries the same code and
        // message.
        NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION = new RemoteEventException(RemoteEventFailureCode.RESPONSE_INVALID_REMOTE_EVENT_TYPE, "Remote Event not supported");
        // Set.of gives an immutable set, so adding a code at runtime throws. Only these five
        // failure codes belong to the group.
        RECOVERABLE_ERRORS = Set.of(RemoteEventFailureCode.RESPONSE_UNKNOWN, RemoteEventFailureCode.RESPONSE_FAILURE, RemoteEventFailureCode.RESPONSE_REMOTE_NOT_REACHABLE, RemoteEventFailureCode.RESPONSE_TIMEOUT, RemoteEventFailureCode.RESPONSE_REMOTE_EXECUTION_EXCEPTION);
        INSTANCE = new LazyContextSupplier(new LazyContextSupplier$InstanceCreator() {
            @Override
            public final Object createNewInstance(Context context) {
                Object notSupportedException = RemoteEventsMessenger.NOT_SUPPORTED_REMOTE_EVENT_EXCEPTION;
                InitializableSupplier initializableSupplier = Executors.INSTANCE;
                // The first lookup passes the context so the executors supplier can initialize.
                // The second lookup has no context and relies on that first call having run.
                InstrumentedExecutor backgroundExecutor = ((IExecutors) initializableSupplier.get(context)).getBackgroundExecutor();
                ScheduledExecutorService scheduledBackgroundExecutor = ((IExecutors) initializableSupplier.get()).getScheduledBackgroundExecutor();
                RemoteEventsWrapper remoteEventsWrapper = new RemoteEventsWrapper();
                RemoteEvents remoteEvents = new RemoteEvents();
                RemoteEvents$$ExternalSyntheticLambda0 managerInitializer = new RemoteEvents$$ExternalSyntheticLambda0();
                managerInitializer.f$0 = context;
                // Each fence orders the field stores before the object is published, so a thread
                // that receives it sees the fields already set.
                VarHandle.storeStoreFence();
                // The manager is resolved on the first getValue, under a lock, and at most once
                // per RemoteEvents object.
                remoteEvents.remoteEventsManager$delegate = new SynchronizedLazyImpl(managerInitializer);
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
     * Returns a future that first queries the supported event types. When the query completes, the
     * send step runs on the background executor with maxAttempts.
     */
    public final AbstractTransformFuture$AsyncTransformFuture sendRemoteEvent(DeepLinkRemoteEvent deepLinkRemoteEvent, Integer maxAttempts) {
        final RemoteEventType eventType = deepLinkRemoteEvent.getEventType();

        RemoteEventsMessenger$$ExternalSyntheticLambda4 supportedEventsQuery = new RemoteEventsMessenger$$ExternalSyntheticLambda4();
        supportedEventsQuery.messenger = this;
        supportedEventsQuery.type = eventType;
        VarHandle.storeStoreFence();
        // getFuture runs the resolver at once, so the supported-types query is issued here, before
        // any listener is attached.
        CallbackToFutureAdapter$SafeFuture future = CallbackToFutureAdapter.getFuture(supportedEventsQuery);
        int i = FluentFuture.$r8$clinit;
        ForwardingFluentFuture forwardingFluentFuture = new ForwardingFluentFuture();
        forwardingFluentFuture.delegate = future;
        VarHandle.storeStoreFence();
        RemoteEventsMessenger$$ExternalSyntheticLambda0 sendFunction = new RemoteEventsMessenger$$ExternalSyntheticLambda0();
        sendFunction.messenger = this;
        sendFunction.event = deepLinkRemoteEvent;
        sendFunction.integerValue = maxAttempts;
        VarHandle.storeStoreFence();
        Executor executor = this.mBackgroundExecutor;
        // getClass() acts as a null check: a missing executor throws NullPointerException here.
        executor.getClass();
        AbstractTransformFuture$AsyncTransformFuture transformFuture = new AbstractTransformFuture$AsyncTransformFuture();
        transformFuture.inputFuture = forwardingFluentFuture;
        transformFuture.function = sendFunction;
        // A direct executor runs the transform inline. Any other executor is wrapped so that a
        // rejected submission fails transformFuture instead of being dropped.
        if (executor != DirectExecutor.INSTANCE) {
            MoreExecutors$5 wrappedExecutor = new MoreExecutors$5();
            wrappedExecutor.val$delegate = executor;
            wrappedExecutor.val$future = transformFuture;
            VarHandle.storeStoreFence();
            executor = wrappedExecutor;
        }
        // The send step starts only after the query future completes. A failed query fails
        // transformFuture.
        forwardingFluentFuture.addListener(transformFuture, executor);
        return transformFuture;
    }

    /**
     * Makes one send attempt, with attempt counted from 1. Success goes to successCallback.
     * Failure goes to exceptionHandler, which carries attempt and maxAttempts.
     */
    public final void trySendingRemoteEvent(final DeepLinkRemoteEvent deepLinkRemoteEvent, Integer attempt, final Integer maxAttempts, CallbackToFutureAdapter$Completer completer) {
        RemoteEventsMessenger$$ExternalSyntheticLambda6 successCallback = new RemoteEventsMessenger$$ExternalSyntheticLambda6();
        successCallback.completer = completer;
        VarHandle.storeStoreFence();
        RemoteEventsMessenger$$ExternalSyntheticLambda7 exceptionHandler = new RemoteEventsMessenger$$ExternalSyntheticLambda7();
        exceptionHandler.messenger = this;
        exceptionHandler.event = deepLinkRemoteEvent;
        exceptionHandler.firstValue = attempt;
        exceptionHandler.secondValue = maxAttempts;
        exceptionHandler.completer = completer;
        VarHandle.storeStoreFence();
        RemoteEvents remoteEvents = this.mRemoteEventsWrapper.mRemoteEventsLib;
        remoteEvents.getClass();
        this.mBackgroundExecutor.getClass();
        // When the manager is null, no send is made and neither callback runs.
        RemoteEventsManager remoteEventsManager = (RemoteEventsManager) remoteEvents.remoteEventsManager$delegate.getValue();
        if (remoteEventsManager != null) {
            RemoteEventType eventType = deepLinkRemoteEvent.getEventType();
            // UNRECOGNIZED has no wire number, so such an event is never sent, and neither
            // callback runs.
            if (eventType == RemoteEventType.UNRECOGNIZED) {
                eventType.getClass();
                Buffer$$ExternalSyntheticBUOutline0.m("Can't get the number of an unknown enum value.");
                return;
            }
            // The event is converted with the numeric value of its type.
            RemoteEventsKt$convertRemoteEvent$1 remoteEvent = new RemoteEventsKt$convertRemoteEvent$1(deepLinkRemoteEvent, eventType.value);
            SendRemoteEventOutcomeReceiver sendRemoteEventOutcomeReceiver = new SendRemoteEventOutcomeReceiver();
            sendRemoteEventOutcomeReceiver.successCallback = successCallback;
            sendRemoteEventOutcomeReceiver.exceptionHandler = exceptionHandler;
            VarHandle.storeStoreFence();
            // Outcome callbacks are delivered on the background executor.
            remoteEventsManager.sendRemoteEvent(remoteEvent, this.mBackgroundExecutor, sendRemoteEventOutcomeReceiver);
        }
    }
}
