/*
 * Drives a setup connection. start marks the controller running and asks the channel provider for
 * a reader and writer. When the provider reports ready, both are stored under the lock, reading
 * begins with the shared reader callback, and the subclass and then the outer callback learn of
 * the connection. writeMessage sends only while both running and ready are set.
 */
package com.google.android.clockwork.setup.common.setup.protocomm;

import android.util.Log;

import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.setup.common.setup.protocomm.channel.ChannelIOProvider;
import com.google.protobuf.MessageLite;

/** Base class for {@link Controller}. */
public abstract class BaseController implements Controller {
  private static final String TAG = "ProtoCommController";

  public final IOProvider.Callback providerCallback =
      new IOProvider.Callback() {
        @Override
        public void onReady(IOProvider.Result result) {
          LogUtil.logDOrNotUser(TAG, "onReady");

          // The running check and the stream assignment share one lock, so an onReady arriving
          // while running is false installs nothing.
          synchronized (lock) {
            if (!running) {
              LogUtil.logDOrNotUser(TAG, "onReady when not running");
              return;
            }

            reader = result.reader;
            writer = result.writer;
            ready = true;
          }

          // Reading starts outside the lock and before handleConnected and onConnected are called.
          reader.read(readerCallback);

          handleConnected();
          callback.onConnected();
        }

        @Override
        public void onTimeout() {
          // A timeout passes straight through without changing running or ready.
          callback.onTimeout();
        }
      };

  public final ReaderCallback readerCallback = new ReaderCallback(this);

  public final ChannelIOProvider provider;
  public final Controller.Callback callback;
  public final Object lock = new Object();

  public Reader reader;
  public Writer writer;
  public volatile boolean running;
  public volatile boolean ready;

  public BaseController(ChannelIOProvider provider, Controller.Callback callback) {
    this.provider = provider;
    this.callback = callback;
  }

  @Override
  public final boolean isConnected() {
    synchronized (lock) {
      // ready comes only from onReady and running from start, so both steps must have happened.
      return ready && running;
    }
  }

  @Override
  public void start() {
    LogUtil.logDOrNotUser(TAG, "start");
    synchronized (lock) {
      // running is set before acquire, so an onReady delivered during or right after acquire is
      // accepted.
      running = true;
    }

    provider.acquire(providerCallback);
  }

  public abstract void handleMessage(MessageLite msg);

  public abstract void handleConnected();

  public final void writeMessage(SetupMessage msg) {
    LogUtil.logDOrNotUser(TAG, "writeMessage");
    // writer is assigned only in onReady, so this check keeps a write from reaching an unset
    // writer; the logged exception records the caller's stack.
    if (!isConnected()) {
      Log.w(TAG, "Tried to writeMessage while not connected", new IllegalStateException());
      return;
    }

    writer.write(msg);
  }

  /** Reader callback bound to its controller. */
  public static final class ReaderCallback implements Reader.Callback {

    public BaseController controller;

    private ReaderCallback(BaseController controller) {
      this.controller = controller;
    }
  }
}
