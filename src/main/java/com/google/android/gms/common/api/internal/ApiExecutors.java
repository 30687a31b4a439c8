/*
 * Holds one process-wide executor service, built once in the static initializer: a fixed pool of
 * two threads with an unbounded queue, whose threads come from a NumberedThreadFactory labelled
 * "GAC_Executor".
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.util.concurrent.NumberedThreadFactory;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ApiExecutors {
	public static final ExecutorService executor;
	static {
		NumberedThreadFactory factory = new NumberedThreadFactory();
		factory.zzb = new AtomicInteger();
		factory.zzc = Executors.defaultThreadFactory();
		factory.zza = "GAC_Executor";
		// Keeps the factory's field writes ordered before the factory is handed to the pool.
		VarHandle.storeStoreFence();
		ThreadPoolExecutor tpoolExec = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
		// Core and maximum are both 2 and the queue is unbounded, so extra tasks wait in the queue
		// instead of adding threads. This call lets idle threads end after 60 seconds.
		tpoolExec.allowCoreThreadTimeOut(true);
		executor = Executors.unconfigurableExecutorService(tpoolExec);
	}
}
