/*
 * Runs each command at once on the calling thread, with no queue or thread hop; the stateless
 * INSTANCE can be shared freely.
 */
package com.google.android.gms.internal;

import java.util.concurrent.Executor;

public final class DirectExecutor2 implements Executor {
    public static final DirectExecutor2 INSTANCE = new DirectExecutor2();

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        KotlinIntrinsics.checkNotNullParameter(runnable, "command");
        runnable.run();
    }
}
