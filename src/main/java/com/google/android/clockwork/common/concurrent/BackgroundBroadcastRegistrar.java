/*
 * Loading the class builds a lazy context supplier that would create an instance from the
 * application context; the constructor only requires a non-null context.
 */
package com.google.android.clockwork.common.concurrent;

import android.content.Context;
import android.os.Looper;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

public class BackgroundBroadcastRegistrar {
    static {
        new LazyContextSupplier(
                context -> new BackgroundBroadcastRegistrar(context.getApplicationContext()),
                "BgBroadcastRegistrar");
    }

    public synchronized void setLooperForTesting(Looper looper) {
    }

    public BackgroundBroadcastRegistrar(Context context) {
        // Null check only; the context is not kept.
        context.getClass();
    }
}
