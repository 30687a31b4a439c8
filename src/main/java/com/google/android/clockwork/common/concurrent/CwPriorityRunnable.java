/*
 * Runs a wrapped Runnable at the priority in mPriority and, when CwStrictMode is enabled, under
 * the StrictMode thread policy held in mPolicy. It then puts back the thread's earlier priority
 * and name whether the task returns or throws. getName uses the wrapped task's own name when it is
 * a CwRunnable and otherwise builds one from its class.
 */
package com.google.android.clockwork.common.concurrent;

import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;

import com.google.android.clockwork.common.os.BuildUtils;

public class CwPriorityRunnable implements CwRunnable {
    static {
        new CwStrictMode.Policy(null);
    }

    /**
     * Must be non-null before run, which reads its inner policy. A null inner policy means no
     * thread policy is set.
     */
    public CwStrictMode.Policy mPolicy;
    public byte mPriority;
    public Runnable mRunnable;

    @Override // com.google.android.clockwork.common.concurrent.CwRunnable
    public final CwTaskName getName() {
        Runnable runnable = this.mRunnable;
        // A plain Runnable of class com.example.Foo is named "CwPriorityRunnable:com.example.Foo".
        return runnable instanceof CwRunnable ? ((CwRunnable) runnable).getName() : new CwTaskName(runnable.getClass(), "CwPriorityRunnable");
    }

    @Override
    public final void run() {
        // The name and priority are captured before the task runs so the finally block can restore
        // them on this reused thread.
        String name = Thread.currentThread().getName();
        int myTid = Process.myTid();
        int threadPriority = Process.getThreadPriority(myTid);
        try {
            StrictMode.ThreadPolicy threadPolicy = this.mPolicy.mPolicy;
            // With thread checks on in a non-user build, running on the main looper's thread is
            // refused before the task starts.
            if (com.google.android.clockwork.common.concurrent.ThreadUtils.sThreadChecksEnabled) {
                if (!BuildUtils.IS_USER_BUILD) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("This method cannot be called from the UI thread.");
                    }
                }
            }
            if (CwStrictMode.ENABLED && threadPolicy != null) {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            Process.setThreadPriority(this.mPriority);
            this.mRunnable.run();
        } finally {
            Process.setThreadPriority(threadPriority);
            Thread.currentThread().setName(name);
        }
    }
}
