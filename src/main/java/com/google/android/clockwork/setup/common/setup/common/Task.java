package com.google.android.clockwork.setup.common.setup.common;

import com.google.android.clockwork.common.io.IndentingPrintWriter;
import com.google.android.clockwork.common.time.Clock;
import com.google.android.clockwork.setup.common.setup.common.task.BaseTask;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The base interface for tasks.
 */
public interface Task extends SetupActor.SetupActionCallback {

  /** The progress status of the task. */
  @Retention(RetentionPolicy.SOURCE)
  @interface State {}

  /** Task completion callback. */
  interface TaskCompletionCallback {
    /**
     * Receives the finished task. DefaultConnection advances its queue only when this is the same
     * instance it started.
     */
    void onComplete(BaseTask task);
  }

  /** Method used to implement the task action. */
  void execute(
      SetupActor setupActor,
      TaskCompletionCallback taskCompletionCallback,
      Clock clock);

  /** To dump debugging information. */
  void dump(IndentingPrintWriter indent);
}
