/*
 * Creates listener holders whose callbacks run on a given Looper's thread, and adds every holder
 * it creates to the shared set zza. zza(listener, looper) checks both arguments, builds a
 * HandlerExecutor over a TracingHandler for that looper, and wraps the listener in a key before
 * the holder is added to the set and returned.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import com.google.android.gms.libs.punchclock.threads.TracingHandler;

import java.lang.invoke.VarHandle;
import java.util.Set;

public final class ListenerHolders {
    public Set zza;

    public final ListenerHolder zza(Object listener, Looper looper) {
        Set set = this.zza;
        Preconditions.checkNotNull(listener, "Listener must not be null");
        Preconditions.checkNotNull(looper, "Looper must not be null");
        ListenerHolder listenerHolder = new ListenerHolder();
        HandlerExecutor executor = new HandlerExecutor();
        executor.zza = new TracingHandler(looper);
        // Each store-store fence orders the preceding field write before the object is published,
        // so a thread that reads the holder from the set also sees its executor and key.
        VarHandle.storeStoreFence();
        listenerHolder.zza = executor;
        Preconditions.checkNotEmpty("NO_TYPE");
        ListenerHolder$ListenerKey listenerKey = new ListenerHolder$ListenerKey();
        listenerKey.zza = listener;
        VarHandle.storeStoreFence();
        listenerHolder.zzb = listenerKey;
        VarHandle.storeStoreFence();
        set.add(listenerHolder);
        return listenerHolder;
    }
}
