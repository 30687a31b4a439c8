/*
 * Performs one queued write: it writes the whole byte array, flushes, then notifies the optional
 * per-write callback. An IOException goes to the optional state listener unless the owning writer
 * has been closed, in which case it is dropped quietly. Unlike the reader task, it sends no
 * state-change signal on completion.
 */
package com.google.android.clockwork.common.streams;

import com.google.android.clockwork.common.concurrent.AbstractCwRunnable;
import com.google.android.clockwork.common.logging.LogUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Internal {@link Runnable} to actually perform the stream writing.
 *
 * The types of exception events and their behavior:
 *
 * <ul>
 *   <li>IOException: {@link StreamStateListener#onError()} is signalled.
 * </ul>
 */
class DefaultStreamWriter$WriterRunnable extends AbstractCwRunnable {
  private static final String LOG_TAG = "StreamWriter";

  public final StreamWriter$Callback mCallback;
  public final String mLogId;
  public final StreamStateListener mStateListener;
  public final OutputStream mStream;
  /**
   * Stored as passed, with no copy taken.
   */
  public final byte[] mBytes;
  // Reference to outer, for checking mClosed.
  public final DefaultStreamWriter outer;

  public DefaultStreamWriter$WriterRunnable(
          DefaultStreamWriter outer,
          String name,
          OutputStream stream,
          byte[] bytes,
          StreamWriter$Callback callback,
          StreamStateListener stateListener) {
    super("StreamWriter.WriterRunnable");

    this.outer = outer;
    this.mStream = stream;
    this.mBytes = bytes;
    this.mStateListener = stateListener;
    this.mCallback = callback;
    this.mLogId = LogUtil.instancePrefix(this, name, "runnable");
  }

  @Override
  public final void run() {
    try {
      LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "processing, length %d", mBytes.length);
      mStream.write(mBytes);
      mStream.flush();
      // Reached only after both write and flush succeed, so the callback means the bytes were
      // flushed.
      if (mCallback != null) mCallback.onWriteComplete();
      LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "finished, length %d", mBytes.length);
    } catch (IOException ex) {
      // Reads the flag under the writer's lock, which gives visibility because the field is not
      // volatile.
      synchronized (outer.mLock) {
        if (outer.mClosed) {
          return;
        }
      }

      LogUtil.pLogW(LOG_TAG, mLogId, ex, "exception");
      if (mStateListener != null) {
        mStateListener.onError();
      }
    }
  }
}
