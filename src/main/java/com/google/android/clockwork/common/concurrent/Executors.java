/*
 * Builds the process-wide executors once and stores them in INSTANCE, and a second call to
 * initializeWatchExecutors throws. The user and background executors are PooledThreadPoolExecutor
 * wrappers over two shared thread pools in mPools. Each is wrapped in an InstrumentedExecutor with
 * its own ExecutorDumper and slow-task limit. The getters return the fields set during
 * initialization. newSingleThreadBackgroundExecutor adds more executors over the shared background
 * pool, recorded weakly by name in mExecutors under mExecutorsLock.
 */
package com.google.android.clockwork.common.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.clockwork.common.os.BuildUtils;
import com.google.android.clockwork.common.suppliers.InitializableSupplier;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Executors implements IExecutors {
    /**
     * Instrumentation is on in every non-user build.
     */
    public static final boolean INSTRUMENTING = !BuildUtils.IS_USER_BUILD;
    /**
     * A char can hold 60000 (its maximum is 65535) and widens to long when passed as the execution
     * limit.
     */
    public static final char BACKGROUND_MAX_EXECUTION_TIME_MS = 60000;
    public static final InitializableSupplier INSTANCE = new InitializableSupplier();
    public InstrumentedExecutor mAsyncTaskExecutor;
    public InstrumentedExecutor mBackgroundExecutor;
    public Map mExecutors;
    public Object mExecutorsLock;
    public SharedThreadPools mPools;
    public boolean mPropagateUncaughtUncheckedException;
    public ScheduledExecutorService mScheduledBackgroundExecutor;
    public InstrumentedExecutor mUserExecutor;

    public static void initializeWatchExecutors() {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        Executors executors = new Executors();
        executors.mExecutorsLock = new Object();
        executors.mExecutors = new TreeMap();
        executors.mPropagateUncaughtUncheckedException = true;
        Handler handler = new Handler(Looper.getMainLooper());
        SharedThreadPools sharedThreadPools = new SharedThreadPools();
        // Clamps the processor count into the range 1 to 64, so 8 processors give 8 and 128 give
        // 64.
        int max = Math.max(1, Math.min(availableProcessors, 64));
        CwStrictMode.Policy policy = CwStrictMode.USER_POLICY;
        // A SynchronousQueue holds no tasks, so each submission goes to an idle thread or a new
        // one. Threads above the core count of max exit after 30 seconds idle.
        ThreadPoolExecutor newUserThreadPool = new ThreadPoolExecutor(max, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
                new SynchronousQueue(), new NamedThreadFactory("User", 0, policy));
        sharedThreadPools.mUserThreadPool = newUserThreadPool;
        CwStrictMode.Policy laxPolicy = CwStrictMode.LAX_POLICY;
        ThreadPoolExecutor newBackgroundThreadPool = new ThreadPoolExecutor(max, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
                new SynchronousQueue(), new NamedThreadFactory("BG", 10, laxPolicy));
        sharedThreadPools.mBackgroundThreadPool = newBackgroundThreadPool;
        ScheduledThreadPoolExecutor newScheduledThreadPool = new ScheduledThreadPoolExecutor(max,
                new NamedThreadFactory("Scheduled BG", 10, laxPolicy));
        VarHandle.storeStoreFence();
        executors.mPools = sharedThreadPools;
        // Passes the unclamped processor count, while the shared pool itself uses the clamped
        // value.
        ExecutorService newUserExecutor = new PooledThreadPoolExecutor(availableProcessors, newUserThreadPool,
                SharedThreadPools.ThreadPool.USER);
        boolean isInstrumenting = isInstrumenting();
        // The user executor flags tasks that run longer than 200 ms and sets no queue-time limit.
        ExecutorDumper executorDumper = new ExecutorDumper(isInstrumenting, -1L, 200L, true);
        executors.mUserExecutor = new InstrumentedExecutor("User", newUserExecutor, executorDumper);
        ExecutorService newDaemonExecutor = java.util.concurrent.Executors.newCachedThreadPool(new NamedThreadFactory("Daemon", 10, laxPolicy));
        executorDumper = new ExecutorDumper(isInstrumenting(), -1L, -1L, true);
        new InstrumentedExecutor("Daemon", newDaemonExecutor, executorDumper);
        // The background executor passes Integer.MAX_VALUE over the shared background pool and
        // flags tasks that run longer than 60 seconds.
        ExecutorService newBackgroundExecutor = new PooledThreadPoolExecutor(Integer.MAX_VALUE, newBackgroundThreadPool, SharedThreadPools.ThreadPool.BACKGROUND);
        executorDumper = new ExecutorDumper(isInstrumenting(), -1L, BACKGROUND_MAX_EXECUTION_TIME_MS, true);
        executors.mBackgroundExecutor = new InstrumentedExecutor("BG", newBackgroundExecutor, executorDumper);
        executors.mScheduledBackgroundExecutor = newScheduledThreadPool;
        // Passes 1 over the same shared background pool; getOrderedBackgroundExecutor returns this
        // executor.
        ExecutorService newAsyncExecutor = new PooledThreadPoolExecutor(1, newBackgroundThreadPool, SharedThreadPools.ThreadPool.BACKGROUND);
        executorDumper = new ExecutorDumper(isInstrumenting(), -1L, 200L, true);
        executors.mAsyncTaskExecutor = new InstrumentedExecutor("AsyncTask", newAsyncExecutor, executorDumper);
        UiThreadExecutor uiExecutor = new UiThreadExecutor();
        uiExecutor.mHandler = handler;
        VarHandle.storeStoreFence();
        // The UI dumper sets a 2000 ms queue limit and a 50 ms execution limit.
        executorDumper = new ExecutorDumper(isInstrumenting(), 2000L, 50L, true);
        new InstrumentedExecutor("UI", uiExecutor, executorDumper);
        VarHandle.storeStoreFence();
        InitializableSupplier initializableSupplier = INSTANCE;
        // Checking and setting under the supplier's lock means that when two threads race, only
        // the first can store its instance.
        synchronized (initializableSupplier.mLock) {
            if (!(initializableSupplier.mValue == null)) {
                throw new IllegalStateException("Cannot initialize more than once!");
            }
            initializableSupplier.mValue = executors;
        }
    }

    public static boolean isInstrumenting() {
        // This is evaluated on every call, so changing the log level affects only executors
        // created afterwards.
        return Log.isLoggable("CwExecutors", Log.VERBOSE) || INSTRUMENTING;
    }

    @Override
    public final InstrumentedExecutor getBackgroundExecutor() {
        return this.mBackgroundExecutor;
    }

    @Override
    public final InstrumentedExecutor getOrderedBackgroundExecutor() {
        return this.mAsyncTaskExecutor;
    }

    @Override
    public final ScheduledExecutorService getScheduledBackgroundExecutor() {
        return this.mScheduledBackgroundExecutor;
    }

    @Override
    public final InstrumentedExecutor getUserExecutor() {
        return this.mUserExecutor;
    }

    @Override
    public final InstrumentedExecutor newSingleThreadBackgroundExecutor(String name) {
        // Each call makes a new executor over mPools, so it works only on an instance built by
        // initializeWatchExecutors.
        ExecutorService newBackgroundExecutor = new PooledThreadPoolExecutor(1, this.mPools.mBackgroundThreadPool,
                SharedThreadPools.ThreadPool.BACKGROUND);
        boolean isInstrumenting = Executors.isInstrumenting();
        // Sets no queue or execution limits and takes the propagate flag from this instance.
        ExecutorDumper executorDumper = new ExecutorDumper(isInstrumenting, -1L, -1L, this.mPropagateUncaughtUncheckedException);
        InstrumentedExecutor instrumentedExecutor = new InstrumentedExecutor(name, newBackgroundExecutor, executorDumper);
        synchronized (this.mExecutorsLock) {
            // The weak reference keeps the map from holding the executor alive. Reusing a name
            // replaces the earlier entry, and a null name fails in the TreeMap.
            this.mExecutors.put(name, new WeakReference(instrumentedExecutor));
        }
        return instrumentedExecutor;
    }
}
