/*
 * Starts a single background read of an input stream on an executor and lets close() stop it. The
 * closed flag that close() sets is what the reader task checks to stay silent about exceptions
 * caused by closing.
 */
package com.google.android.clockwork.common.streams;

import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.setup.common.setup.protocomm.stream.ProtoStreamReader;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.IOException;
import java.io.InputStream;

/** Implementation of StreamReader. */
public class DefaultStreamReader implements StreamReader {

  private static final String LOG_TAG = "StreamReader";

  public String mName;
  public InputStream mStream;
  public ListeningExecutorService mExecutor;
  public Object mLock;
  public String mLogId;
  public StreamStateListener mListener;
  public short mBufferSize;
  public boolean mStarted;
  /**
   * Volatile because the reader task reads it from the executor thread without taking the lock.
   */
  public volatile boolean mClosed;

  @Override
  public final void close() throws IOException {
    LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "close");
    // Set before the stream is closed, so the read failure that follows is treated as expected.
    mClosed = true;
    mExecutor.shutdownNow();
    mStream.close();
  }

  public final void read(ProtoStreamReader callback) {
    synchronized (mLock) {
      if (mStarted) {
        throw new IllegalStateException(
            "Cannot start reader after it has been started already");
      }
      mStarted = true;
    }

    LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "read");
    mExecutor.execute(
        new DefaultStreamReader$ReaderRunnable(this, mName, mStream, callback, mBufferSize, mListener));
  }
}
