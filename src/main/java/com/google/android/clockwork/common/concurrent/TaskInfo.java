package com.google.android.clockwork.common.concurrent;

import android.text.TextUtils;

/**
 * Snapshot of the current lifecycle state of a task, that do not contain information about if the
 * task failed/succeeded etc.
 */
public final class TaskInfo {
  /** The name of the executor the task is running in. */
  public final String mExecutorName;
  /** The name of the task */
  public final String mTaskName;
  /** Time the task was queued, in UptimeMillis */
  public final long mQueuedUptimeMillis;
  /** Time of execution in UptimeMillis */
  public final long mExecutedUptimeMillis;
  /** Finish time of task */
  public final long mFinishedUptimeMillis;
  /** Set to true if the task was cancelled */
  public final boolean mCancelled;

  public TaskInfo(
      String executorName,
      String taskName,
      long timeQueuedInQueueMillis,
      long startTimeUptimeMillis,
      long executedUptimeMillis,
      long finishedUptimeMillis,
      boolean cancelled) {

    this.mExecutorName = executorName;
    this.mTaskName = taskName;
    this.mQueuedUptimeMillis = startTimeUptimeMillis;
    this.mExecutedUptimeMillis = executedUptimeMillis;
    this.mFinishedUptimeMillis = finishedUptimeMillis;
    this.mCancelled = cancelled;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison means a subclass instance never equals a TaskInfo.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    TaskInfo taskInfo = (TaskInfo) o;

    if (mQueuedUptimeMillis != taskInfo.mQueuedUptimeMillis) {
      return false;
    }
    if (mExecutedUptimeMillis != taskInfo.mExecutedUptimeMillis) {
      return false;
    }
    if (mFinishedUptimeMillis != taskInfo.mFinishedUptimeMillis) {
      return false;
    }
    if (mCancelled != taskInfo.mCancelled) {
      return false;
    }
    // TextUtils.equals treats two null names as equal, matching the null handling in hashCode.
    if (!TextUtils.equals(mExecutorName, taskInfo.mExecutorName)) {
      return false;
    }
    return TextUtils.equals(mTaskName, taskInfo.mTaskName);
  }

  @Override
  public int hashCode() {
    int result = mExecutorName != null ? mExecutorName.hashCode() : 0;
    result = 31 * result + (mTaskName != null ? mTaskName.hashCode() : 0);
    // Folds a long the way Long.hashCode does. For example, 1L << 32 gives 1 ^ 0 = 1.
    result = 31 * result + (int) (mQueuedUptimeMillis ^ (mQueuedUptimeMillis >>> 32));
    result = 31 * result + (int) (mExecutedUptimeMillis ^ (mExecutedUptimeMillis >>> 32));
    result = 31 * result + (int) (mFinishedUptimeMillis ^ (mFinishedUptimeMillis >>> 32));
    // Uses the same fields as equals, so equal objects always have equal hash codes.
    result = 31 * result + (mCancelled ? 1 : 0);
    return result;
  }

  /** Mutable counterpart of TaskInfo. */
  static final class MutableTaskInfo {
    public String mExecutorName;
    public String mTaskName;
    public long mQueuedUptimeMillis;
    /**
     * Volatile fields can be read by another thread without a lock, and their long writes are
     * atomic. The non-volatile fields have neither guarantee.
     */
    public volatile boolean mSlow;
    public volatile long mExecutedUptimeMillis;
    public volatile long mFinishedUptimeMillis;
    public volatile boolean mCancelled;

    public MutableTaskInfo() {}
  }
}
