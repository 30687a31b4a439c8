package com.google.android.clockwork.common.concurrent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implementation of an executor, with a fixed number of threads, built on top of an existing
 * executor. Several such pools can be created on top of the same delegate executor.
 */
class PooledThreadPoolExecutor extends ThreadPoolExecutor {
  /** The executor where the tasks of this pool will run */
  public final java.util.concurrent.ThreadPoolExecutor mDelegate;
  /** The identifier of this pool. Used for logging purposes only */
  public final SharedThreadPools.ThreadPool mThreadPoolName;
  /** The task queue of the ThreadPoolExecutor constructor, kept for direct access */
  public final BlockingQueue mQueue;
  /** The lock used to guard internal state. */
  public final ReentrantLock mLock;
  /** Signalled when no more tasks are executing, used to wait for termination */
  public final Condition mNotWorking;
  /** The set of threads that are actually running tasks */
  public final Set mWorkingThreads =
      Collections.newSetFromMap(new IdentityHashMap());
  /** The highest number of concurrently working threads, or 0 */
  public int mMaxConcurrentWorkers = 0;
  /** Whether the pool has been shutdown */
  public boolean mIsShutdown;
  /** Set if the pool has been shutdown now */
  public boolean mIsShutdownNow;
  /** Number of workers handed to the delegate that have not finished yet */
  public int mExecutingTasks = 0;
  /** The number of tasks scheduled so far */
  public int mScheduledTasks = 0;
  /** The number of tasks completed so far */
  public final AtomicInteger mCompletedTasks = new AtomicInteger();

  /**
   * Creates a pool.
   *
   * @param count the number of threads in the new pool
   * @param delegate the executor where the tasks of this pool will be executed
   * @param queue the queue used to hold the tasks on hold
   * @param name for logging purposes
   */
  public PooledThreadPoolExecutor(
      int count,
      java.util.concurrent.ThreadPoolExecutor delegate,
      BlockingQueue queue,
      SharedThreadPools.ThreadPool name) {
    // Core and maximum size are both count, so count must be at least 1 or the superclass
    // constructor throws IllegalArgumentException. The superclass only stores the queue here;
    // tasks run in Workers posted to mDelegate.
    super(count, count, 0, TimeUnit.NANOSECONDS, queue);
    mDelegate = delegate;
    mThreadPoolName = name;
    mQueue = getQueue();
    mLock = new ReentrantLock();
    mNotWorking = mLock.newCondition();
  }

  /**
   * Convenience constructor that uses an unbounded queue
   *
   * @param count the number of threads in the new pool
   * @param delegate the executor where the tasks of this pool will be executed
   * @param name for logging purposes
   */
  public PooledThreadPoolExecutor(
      int count,
      java.util.concurrent.ThreadPoolExecutor delegate,
      SharedThreadPools.ThreadPool name) {
    // LinkedBlockingQueue defaults to Integer.MAX_VALUE capacity, so offer in execute fails only
    // once that many tasks are queued.
    this(count, delegate, new LinkedBlockingQueue(), name);
  }

  /**
   * Creates a pool.
   *
   * @param count the number of threads in the new pool
   * @param delegate the executor where the tasks of this pool will be executed
   * @param queue the queue used to hold the tasks on hold
   * @param handler used for rejected tasks
   */
  public PooledThreadPoolExecutor(
      int count,
      java.util.concurrent.ThreadPoolExecutor delegate,
      BlockingQueue queue,
      RejectedExecutionHandler handler) {
    super(count, count, 0, TimeUnit.NANOSECONDS, queue, handler);
    mDelegate = delegate;
    // Pools built with a rejection handler are always named USER.
    mThreadPoolName = SharedThreadPools.ThreadPool.USER;
    mQueue = getQueue();
    mLock = new ReentrantLock();
    mNotWorking = mLock.newCondition();
  }

  @Override
  public final void allowCoreThreadTimeOut(boolean value) {
    // Threads belong to the delegate, so their idle timeout cannot be configured through this
    // pool.
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean allowsCoreThreadTimeOut() {
    return mDelegate.allowsCoreThreadTimeOut();
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    // awaitNanos returns the time left, so repeated or spurious wakeups never stretch the total
    // wait past timeout.
    long remainingNanos = unit.toNanos(timeout);
    mLock.lock();
    try {
      // Returns false at once, without waiting, while the pool is not shut down, even if nothing
      // is running.
      if (!mIsShutdown) {
        return false;
      }
      while (mExecutingTasks > 0 && remainingNanos > 0) {
        remainingNanos = mNotWorking.awaitNanos(remainingNanos);
      }
      // True only when every posted Worker has finished; Workers hand off queued tasks before they
      // decrement the count.
      return mExecutingTasks == 0;
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final void execute(Runnable command) {
    if (command == null) {
      throw new NullPointerException();
    }
    mLock.lock();
    try {
      // Once shut down, every new task goes to the rejection handler.
      if (mIsShutdown) {
        getRejectedExecutionHandler().rejectedExecution(command, this);
        return;
      }
      mScheduledTasks++;
      int maxWorkers = getMaximumPoolSize();
      // At most maximumPoolSize Workers are outstanding on the delegate; mExecutingTasks counts
      // posted Workers, including ones not yet started by the delegate.
      if (mExecutingTasks < maxWorkers) {
        // Not all threads are in use, so start a new worker on the delegate
        mExecutingTasks++;
        mDelegate.execute(new PooledThreadPoolExecutor.Worker(this, command));
      } else if (!mQueue.offer(command)) {
        // Let the rejected exception handler do what it wants
        mScheduledTasks--;
        getRejectedExecutionHandler().rejectedExecution(command, this);
      }
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final int getActiveCount() {
    // Number of threads currently running tasks
    mLock.lock();
    try {
      // Counts only Workers already running on a delegate thread, so this can be lower than
      // mExecutingTasks.
      return mWorkingThreads.size();
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final long getCompletedTaskCount() {
    // No lock needed; the count includes tasks that threw.
    return mCompletedTasks.get();
  }

  @Override
  public final long getKeepAliveTime(TimeUnit unit) {
    return mDelegate.getKeepAliveTime(unit);
  }

  @Override
  public final int getLargestPoolSize() {
    // The highest number of concurrently working threads
    mLock.lock();
    try {
      // Peak size of mWorkingThreads, updated by each Worker as it starts.
      return mMaxConcurrentWorkers;
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final int getPoolSize() {
    // The number of threads currently working
    return getActiveCount();
  }

  @Override
  public final long getTaskCount() {
    mLock.lock();
    try {
      // The total of scheduled tasks. Completed or not.
      return mScheduledTasks;
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final ThreadFactory getThreadFactory() {
    // The delegate creates all the threads
    return mDelegate.getThreadFactory();
  }

  @Override
  public final boolean isShutdown() {
    mLock.lock();
    try {
      return mIsShutdown;
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final boolean isTerminated() {
    mLock.lock();
    try {
      return mIsShutdown && mExecutingTasks == 0;
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final boolean isTerminating() {
    mLock.lock();
    try {
      return mIsShutdown && mExecutingTasks != 0;
    } finally {
      mLock.unlock();
    }
  }

  @Override
  public final int prestartAllCoreThreads() {
    int count = 0;
    while (prestartCoreThread()) {
      count++;
    }
    return count;
  }

  @Override
  public final boolean prestartCoreThread() {
    mLock.lock();
    try {
      // No idle thread is ever started: this only posts a Worker when a task is queued and a slot
      // is free. On an empty queue prestartAllCoreThreads returns 0.
      if (mExecutingTasks >= getCorePoolSize() || mQueue.isEmpty()) {
        return false;
      } else {
        // Start a worker with the next queued task
        mExecutingTasks++;
        mDelegate.execute(new PooledThreadPoolExecutor.Worker(this, (Runnable) mQueue.poll()));
      }
    } finally {
      mLock.unlock();
    }
    return true;
  }

  @Override
  public final boolean remove(Runnable task) {
    // Only affects queued tasks; a task already handed to a Worker cannot be removed.
    return mQueue.remove(task);
  }

  @Override
  public final void setCorePoolSize(int size) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void setKeepAliveTime(long time, TimeUnit unit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void setThreadFactory(ThreadFactory factory) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void shutdown() {
    mLock.lock();
    try {
      mIsShutdown = true;
    } finally {
      mLock.unlock();
    }
    // Queued and running tasks still run after this. terminated() is called right away, not when
    // the last Worker finishes.
    terminated();
  }

  @Override
  public final List shutdownNow() {
    List result;
    mLock.lock();
    try {
      mIsShutdown = true;
      // Empty our queue in to a list which we will return to the caller
      mIsShutdownNow = true;
      result = new ArrayList(mQueue.size());
      // Draining the queue makes running Workers find no further work and exit after their current
      // task.
      mQueue.drainTo(result);

      // Interrupt all of our working threads, to stop all the currently running tasks
      for (Thread thread : (Set<Thread>) mWorkingThreads) {
        // Only threads already running tasks are interrupted; Workers still waiting in the
        // delegate drop their first task instead. That task was never queued, so it is not in the
        // returned list.
        thread.interrupt();
      }
    } finally {
      mLock.unlock();
    }
    terminated();
    return result;
  }

  @Override
  public final String toString() {
    // Each getter takes the lock separately, so the values need not come from one consistent
    // moment.
    return String.format(
        "PooledThreadPoolExecutor[taskCount: %d, completedTaskCount: %d, activeCount: %d,"
            + "largestPoolSize: %d, maximumPoolSize: %d, shutDown: %b, terminated: %b, "
            + "threadPool: %s]",
        getTaskCount(),
        getCompletedTaskCount(),
        getActiveCount(),
        getLargestPoolSize(),
        getMaximumPoolSize(),
        isShutdown(),
        isTerminated(),
        mThreadPoolName);
  }

  /** Runnable posted to the delegate for every task. */
  static class Worker implements Runnable {
    /** The task that should run first */
    public Runnable mFirstTask;
    /** The parent pool of the worker */
    public final PooledThreadPoolExecutor mPool;

    /**
     * Basic constructor
     *
     * @param pool the parent pool
     * @param first the task that should run first, if any
     */
    public Worker(PooledThreadPoolExecutor pool, Runnable first) {
      super();
      mPool = pool;
      mFirstTask = first;
    }

    @Override
    public final void run() {
      Thread thread = Thread.currentThread();
      mPool.mLock.lock();
      try {
        // After shutdownNow the queue is empty, so this Worker then finds nothing to run and
        // exits.
        if (mPool.mIsShutdownNow && mFirstTask != null) {
          // Drop our first task once the pool has been shut down now
          mFirstTask = null;
        }
        mPool.mWorkingThreads.add(thread);
        mPool.mMaxConcurrentWorkers = Math.max(mPool.mMaxConcurrentWorkers,
            mPool.mWorkingThreads.size());
      } finally {
        mPool.mLock.unlock();
      }
      try {
        // Find the first task that the worker can run, or finish this worker if none
        Runnable task = mFirstTask;
        // Clears the field so the Worker no longer refers to the task.
        mFirstTask = null;
        // After its first task, one Worker keeps pulling from the shared queue until it is empty.
        while (task != null || (task = (Runnable) mPool.mQueue.poll()) != null) {
          mPool.beforeExecute(thread, task);
          Throwable thrown = null;
          try {
            // Just run the task
            task.run();
          } catch (Throwable t) {
            thrown = t;
            // Rethrown so the delegate sees the failure. The finally block still counts the task
            // and calls afterExecute, and the outer finally passes the slot on.
            throw t;
          } finally {
            mPool.mCompletedTasks.incrementAndGet();
            mPool.afterExecute(task, thrown);
          }
          task = null;
        }
      } finally {
        mPool.mLock.lock();
        try {
          // The worker finishes, mark it as such
          mPool.mWorkingThreads.remove(thread);
          // Hand the next queued task, if any, to a new worker on the delegate
          final Runnable poolPriorityTask = (Runnable) mPool.mQueue.poll();
          if (poolPriorityTask != null) {
            // The slot passes to a new Worker, so mExecutingTasks is left unchanged.
            mPool.mDelegate.execute(new PooledThreadPoolExecutor.Worker(mPool, poolPriorityTask));
          } else if (--mPool.mExecutingTasks == 0) {
            // Wakes awaitTermination once the last outstanding Worker is gone.
            mPool.mNotWorking.signalAll();
          }
        } finally {
          mPool.mLock.unlock();
        }
      }
    }
  }
}
