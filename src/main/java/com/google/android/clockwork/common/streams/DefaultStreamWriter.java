/*
 * Queues writes to an output stream as separate tasks on an executor and stops them on close. A
 * shared lock orders the closed check against task submission.
 */
package com.google.android.clockwork.common.streams;

import com.google.android.clockwork.common.logging.LogUtil;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.IOException;
import java.io.OutputStream;

/** Implementation of StreamWriter. */
public class DefaultStreamWriter implements StreamWriter {

  private static final String LOG_TAG = "StreamWriter";

  public String mName;
  public OutputStream mStream;
  public ListeningExecutorService mExecutor;
  public Object mLock;
  public StreamStateListener mStateListener;
  public String mLogId;
  public boolean mClosed;

  @Override
  public final void close() throws IOException {
    LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "close");
    synchronized (mLock) {
      // Set under the same lock as write(), so no task is submitted after this flag is set.
      mClosed = true;
    }
    mExecutor.shutdownNow();
    mStream.close();
  }

  public final void write(byte[] bytes, StreamWriter$Callback callback) {
    LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "write, length %d", bytes.length);
    synchronized (mLock) {
      if (mClosed) {
        // Writes after close are dropped, and their callback is never called.
        return;
      }
      mExecutor.execute(
          new DefaultStreamWriter$WriterRunnable(this, mName, mStream, bytes, callback, mStateListener));
    }
  }
}
