/*
 * Declares the executors a caller can get: user, background, ordered background and scheduled
 * background, plus new named background ones. It extends Dumpable.
 */
package com.google.android.clockwork.common.concurrent;

import com.google.android.clockwork.common.io.Dumpable;

import java.util.concurrent.ScheduledExecutorService;

public interface IExecutors extends Dumpable {
    InstrumentedExecutor getBackgroundExecutor();

    InstrumentedExecutor getOrderedBackgroundExecutor();

    ScheduledExecutorService getScheduledBackgroundExecutor();

    InstrumentedExecutor getUserExecutor();

    /**
     * Executors shares its background pool with each returned executor and records it by name.
     */
    InstrumentedExecutor newSingleThreadBackgroundExecutor(String name);
}
