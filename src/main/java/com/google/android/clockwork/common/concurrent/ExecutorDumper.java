/*
 * Tracks each task submitted to an executor through its queued, executing and finished uptimes,
 * and logs tasks whose execution runs past a limit. recordQueuedTime creates the MutableTaskInfo
 * when a task is queued. mExecutedUptimeMillis has to be set elsewhere before afterExecute
 * measures execution from it. When mInstrument is true, mLock guards the set of unfinished tasks
 * and two bounded histories: the last 200 finished tasks and the last 20 slow ones.
 */
package com.google.android.clockwork.common.concurrent;

import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import androidx.collection.CircularArray;

import com.google.android.clockwork.common.concurrent.TaskInfo.MutableTaskInfo;
import com.google.android.clockwork.common.io.Dumpable;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashSet;

public class ExecutorDumper implements Dumpable {
    public final boolean mInstrument;
    /**
     * A value of -1 turns off the slow check in afterExecute.
     */
    public final long mMaxExecutionTimeMs;
    public final long mMaxQueueTimeMs;
    public final boolean mPropagateUncaughtUncheckedException;
    public final CircularArray mFinishedTasks = new CircularArray();
    public final CircularArray mSlowTasks = new CircularArray();
    /**
     * Insertion-ordered tasks that are queued or running, filled only when mInstrument is true.
     */
    public final LinkedHashSet mUnfinishedTasks = new LinkedHashSet();
    public final Object mLock = new Object();

    public ExecutorDumper(boolean instrument, long maxQueueTimeMs, long maxExecutionTimeMs,
            boolean propagateUncaughtUncheckedException) {
        this.mInstrument = instrument;
        this.mMaxQueueTimeMs = maxQueueTimeMs;
        this.mMaxExecutionTimeMs = maxExecutionTimeMs;
        this.mPropagateUncaughtUncheckedException = propagateUncaughtUncheckedException;
    }

    public static ExecutorDumper newDumperForTest() {
        return newDumperForTest(false);
    }

    /** Appends the task, first dropping the oldest entries so that at most {@code maxSize} remain. */
    public static void addToCircularArray(CircularArray circularArray, MutableTaskInfo mutableTaskInfo, int maxSize) {
        // With size 200 and maxSize 200, excess is 1, so one oldest entry goes and the add leaves
        // 200. With size 5, excess is -194 and nothing is removed.
        int excess = circularArray.size() - maxSize + 1;
        if (excess > 0) {
            circularArray.removeFromStart(excess);
        }
        circularArray.addLast(mutableTaskInfo);
    }

    public static ExecutorDumper newDumperForTest(boolean instrument) {
        // Both limits are -1, so this dumper never marks a task slow.
        return new ExecutorDumper(instrument, -1L, -1L, true);
    }

    /**
     * The state comes from which timestamps are set, with -1 meaning not reached. For example,
     * queued 1000, executed 1040 and finished 1100 prints "Finished" with Q 40 and E 60.
     */
    public static void printTaskInfo(StringBuilder sb, long nowUptimeMs, MutableTaskInfo mutableTaskInfo) {
        Object[] objArr;
        long finishedUptimeMs = mutableTaskInfo.mFinishedUptimeMillis;
        long executedUptimeMs = mutableTaskInfo.mExecutedUptimeMillis;
        if (finishedUptimeMs > -1) {
            objArr = new Object[4];
            objArr[0] = "Finished";
            objArr[1] = executedUptimeMs - mutableTaskInfo.mQueuedUptimeMillis;
            objArr[2] = mutableTaskInfo.mFinishedUptimeMillis - mutableTaskInfo.mExecutedUptimeMillis;
            objArr[3] = mutableTaskInfo.mTaskName;
        } else if (executedUptimeMs > -1) {
            objArr = new Object[4];
            objArr[0] = "Executing";
            objArr[1] = mutableTaskInfo.mExecutedUptimeMillis - mutableTaskInfo.mQueuedUptimeMillis;
            objArr[2] = nowUptimeMs - mutableTaskInfo.mExecutedUptimeMillis;
            objArr[3] = mutableTaskInfo.mTaskName;
        } else {
            objArr = new Object[4];
            objArr[0] = "Queueing";
            objArr[1] = nowUptimeMs - mutableTaskInfo.mQueuedUptimeMillis;
            objArr[2] = "-";
            objArr[3] = mutableTaskInfo.mTaskName;
        }
        // %-9s left-aligns the state in 9 columns and %5s right-aligns each time, so the rows line
        // up in a dump.
        sb.append(String.format("%-9s Q: %5s E: %5s %s", objArr));
        if (mutableTaskInfo.mCancelled) {
            sb.append(" (Cancelled)");
        }
        if (mutableTaskInfo.mSlow) {
            sb.append(" (Slow)");
        }
        sb.append("\n");
    }

    public final void afterExecute(MutableTaskInfo mutableTaskInfo) {
        long nowUptimeMs = SystemClock.uptimeMillis();
        mutableTaskInfo.mFinishedUptimeMillis = nowUptimeMs;
        // Assumes mExecutedUptimeMillis was already set when the task started.
        long executionTimeMs = nowUptimeMs - mutableTaskInfo.mExecutedUptimeMillis;
        boolean slow = false;
        // With a 200 ms limit, a task taking 250 ms is slow, and one taking exactly 200 ms is not.
        if (this.mMaxExecutionTimeMs > -1 && executionTimeMs > this.mMaxExecutionTimeMs) {
            slow = true;
        }
        if (slow) {
            mutableTaskInfo.mSlow = true;
        }
        // Slow tasks are always logged as warnings, while other tasks are logged only when the
        // CwExecutors tag allows DEBUG.
        if (Log.isLoggable("CwExecutors", Log.DEBUG) || slow) {
            StringBuilder sb = new StringBuilder();
            ExecutorDumper.printTaskInfo(sb, nowUptimeMs, mutableTaskInfo);
            if (slow) {
                Log.w("CwExecutors", sb.toString());
            } else {
                Log.d("CwExecutors", sb.toString());
            }
        }
        if (slow) {
            if (CwStrictMode.ENABLED) {
                StrictMode.noteSlowCall("Slow task " + mutableTaskInfo.mTaskName + " took " + executionTimeMs + "ms on " + mutableTaskInfo.mExecutorName + " executor (max allowed: " + this.mMaxExecutionTimeMs + "ms)");
            }
        }
        if (this.mInstrument) {
            synchronized (this.mLock) {
                // Moves the task from the unfinished set into the finished history, and a slow
                // task is also added to the slow history.
                this.mUnfinishedTasks.remove(mutableTaskInfo);
                ExecutorDumper.addToCircularArray(this.mFinishedTasks, mutableTaskInfo, 200);
                if (mutableTaskInfo.mSlow) {
                    ExecutorDumper.addToCircularArray(this.mSlowTasks, mutableTaskInfo, 20);
                }
            }
        }
    }

    public final MutableTaskInfo recordQueuedTime(Object task, String executorName) {
        CwTaskName name;
        if (task instanceof CwNamed) {
            name = ((CwNamed) task).getName();
        } else {
            // A task without a name of its own gets "Unnamed:" followed by its class name.
            name = new CwTaskName(task.getClass(), "Unnamed");
        }
        String taskName = name.mName;
        long nowUptimeMs = SystemClock.uptimeMillis();
        MutableTaskInfo mutableTaskInfo = new MutableTaskInfo();
        // The -1 markers tell printTaskInfo that the task has neither started nor finished.
        mutableTaskInfo.mExecutedUptimeMillis = -1L;
        mutableTaskInfo.mFinishedUptimeMillis = -1L;
        mutableTaskInfo.mExecutorName = executorName;
        mutableTaskInfo.mTaskName = taskName;
        mutableTaskInfo.mQueuedUptimeMillis = nowUptimeMs;
        // Orders the stores to the new object's fields before the later stores that place it in
        // the set or hand it to the caller.
        VarHandle.storeStoreFence();
        if (this.mInstrument) {
            synchronized (this.mLock) {
                this.mUnfinishedTasks.add(mutableTaskInfo);
            }
        }
        if (Log.isLoggable("CwExecutors", Log.VERBOSE)) Log.v("CwExecutors", "Queueing: " + taskName + " on " + executorName);
        return mutableTaskInfo;
    }
}
