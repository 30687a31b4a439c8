/*
 * Creates threads from the standard default factory. Each thread wraps the submitted runnable in a
 * CwPriorityRunnable carrying this factory's priority and policy, and the thread is then renamed.
 */
package com.google.android.clockwork.common.concurrent;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} which creates instances of {@link Thread} with a given name and priority.
 */
public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory mDefaultFactory;
    public final String mName;
    public final byte mPriority;
    public final CwStrictMode.Policy mPolicy;

    public NamedThreadFactory(String name, int priority, CwStrictMode.Policy policy) {
        mDefaultFactory = java.util.concurrent.Executors.defaultThreadFactory();
        mName = name;
        // The priority is narrowed to a byte, so values outside -128 to 127 wrap; for example, 200
        // becomes -56.
        mPriority = (byte) priority;
        mPolicy = policy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        CwPriorityRunnable priorityRunnable = new CwPriorityRunnable();
        priorityRunnable.mRunnable = runnable;
        priorityRunnable.mPriority = mPriority;
        priorityRunnable.mPolicy = mPolicy;
        Thread t = mDefaultFactory.newThread(priorityRunnable);
        // Every thread from this factory gets the same name, which replaces the numbered name set
        // by the default factory.
        t.setName(mName);
        return t;
    }
}
