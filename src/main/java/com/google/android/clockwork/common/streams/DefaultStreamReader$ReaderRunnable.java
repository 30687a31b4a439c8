package com.google.android.clockwork.common.streams;

import com.google.android.clockwork.common.concurrent.AbstractCwRunnable;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.setup.common.setup.protocomm.stream.ProtoStreamReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Internal {@link Runnable} to actually perform the stream reading.
 *
 * The types of exception events and their behavior:
 *
 * <ul>
 *   <li>IOException: {@link StreamStateListener#onError()} and then
 *       {@link StreamStateListener#onStreamStateChanged()} are signalled, unless the reader has
 *       been closed.
 * </ul>
 */
class DefaultStreamReader$ReaderRunnable extends AbstractCwRunnable {
  private static final String LOG_TAG = "StreamReader";

  public final ProtoStreamReader mCallback;
  public final String mLogId;
  public final StreamStateListener mStateListener;
  public final InputStream mStream;
  public final short mBufferSize;
  // Reference to outer, for checking mClosed.
  public final DefaultStreamReader outer;

  public DefaultStreamReader$ReaderRunnable(
          DefaultStreamReader outer,
          String name,
          InputStream stream,
          ProtoStreamReader callback,
          int bufferSize,
          StreamStateListener stateListener) {
    super("StreamReader.ReaderRunnable");

    this.outer = outer;
    this.mStream = stream;
    this.mCallback = callback;
    // Stored as a short, so sizes above 32767 are capped at 32767.
    this.mBufferSize = (short) Math.min(bufferSize, Short.MAX_VALUE);
    this.mStateListener = stateListener;
    this.mLogId = LogUtil.instancePrefix(this, name, "runnable");
  }

  @Override
  public final void run() {
    int reads = 0;
    int length = 0;
    byte[] buffer = new byte[mBufferSize];
    try {
      LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "start");
      // read returns -1 only at end of stream. A count of 0 still calls onRead, with an empty
      // array.
      for (int count = mStream.read(buffer); -1 < count; count = mStream.read(buffer)) {
        // The buffer is reused, so only the bytes read are copied; for example, 10 bytes read into
        // a 1024-byte buffer give a 10-byte array.
        mCallback.onRead(Arrays.copyOf(buffer, count));

        length += count;
        ++reads;
      }

      LogUtil.pLogDOrNotUser(LOG_TAG, mLogId, "finish, reads %d, length %d", reads, length);
    } catch (IOException ex) {
      // An IOException after close is expected, so it returns without calling onError or
      // onStreamStateChanged.
      if (outer.mClosed) {
        return;
      } else {
        LogUtil.pLogW(LOG_TAG, mLogId, ex, "exception, so far: reads %d, length %d", reads, length);
        if (mStateListener != null) {
          mStateListener.onError();
        }
      }
    }
    // Signal the end of reading.
    if (mStateListener != null) {
      // Reached after end of stream or after a reported error, so onError is always followed by
      // this call.
      mStateListener.onStreamStateChanged();
    }
  }
}
