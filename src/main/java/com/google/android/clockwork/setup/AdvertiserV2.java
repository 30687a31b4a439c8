/*
 * Runs two BLE advertising sessions, regular and Fast Pair, on one background handler thread. The
 * thread is created on demand and quit once both sessions are idle with no pending start. A Fast
 * Pair config-change callback increments a shared session id and posts work to that thread, and
 * each queued task compares the id so that superseded work is dropped. A delayed timeout runnable
 * on the same handler turns Fast Pair off and restarts the regular session. buildAdvertiseData
 * composes each session's payload, and the sessions call back into stopAdvertisingSetSafe and
 * checkAndQuitThreads as they change state.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Advertiser implementation using a single, logically serialized worker thread. */
public class AdvertiserV2 implements PairingAdvertiser {

  public final Context mContext;
  public final WearManufacturerData mWearManufacturerData;
  public final BluetoothAdapter mAdapter;

  /** Listener, used to signal pairing failure. */
  public final PairingInterface.Listener mListener;

  /**
   * Checked for null in stopAdvertisingSetSafe, because getBluetoothLeAdvertiser returns null when
   * Bluetooth is off.
   */
  public final BluetoothLeAdvertiser mBleAdvertiser;

  public final FastPairConfiguration mFastPairConfiguration;
  public final AdvertiserHelper mHelper;

  // True once the Google Fast Pair advertising timeout has fired.
  public boolean mIsFastPairAdvertisingTimedOut;

  // --- Threading ---
  final AtomicInteger mAdvertiseSessionId = new AtomicInteger(0);
  /**
   * Non-null only while a worker exists, and written only under this object's monitor; volatile so
   * that unsynchronized readers see the latest reference.
   */
  volatile HandlerThread mAdvertiseThreadSync;
  /**
   * Read through the synchronized getAdvertiseHandler; null means no worker is running, so callers
   * must check before posting directly.
   */
  public Handler mAdvertiseHandler;
  /**
   * Filled lazily by cancelGfpsTimeout and used only as a log prefix.
   */
  public String mCachedHashCode;

  // --- Sub-components ---
  final AdvertiserV2AdvertisingSession mRegularSession =
      new AdvertiserV2AdvertisingSession(this, "Regular");
  /**
   * Both sessions share this advertiser's worker thread, and the worker is quit only when neither
   * of them is busy or has a queued start.
   */
  final AdvertiserV2AdvertisingSession mFastPairSession =
      new AdvertiserV2AdvertisingSession(this, "FastPair");

  /** Instantiates an Advertiser. */
  public AdvertiserV2(
      AdvertiserHelper helper,
      BluetoothAdapter adapter,
      Context context,
      WearManufacturerData manufacturerData,
      FastPairConfiguration fastPairConfiguration,
      PairingInterface.Listener listener) {
    this.mHelper = helper;
    // A null adapter throws NullPointerException here, before any other field is set.
    mAdapter = Preconditions.checkNotNull(adapter);
    mContext = context;
    mWearManufacturerData = manufacturerData;
    mBleAdvertiser = mAdapter.getBluetoothLeAdvertiser();
    mFastPairConfiguration = fastPairConfiguration;
    mListener = listener;

    // Sets the timed-out flag and clears the device type so isGfpsAdvertisementActive reports
    // false from now on, then restarts the regular session so its payload is rebuilt without GFPS
    // service data.
    mGfpsTimeoutRunnable =
        () -> {

          logDebug("GFPS timeout reached.");
          mIsFastPairAdvertisingTimedOut = true;
          mFastPairConfiguration.mDeviceType = -1;

          cancelGfpsTimeout();

          // An idle stopSession would call checkAndQuitThreads, which could quit the worker just
          // before the regular session restarts, so the stop is skipped when idle.
          if (mFastPairSession.mState != AdvertiserV2SessionState.IDLE) {
            mFastPairSession.stopSession();
          }

          // Bumping the id makes any task still carrying an older id, such as a pending
          // account-key callback, skip its Fast Pair start.
          mAdvertiseSessionId.incrementAndGet();

          // If the regular session is advertising, this queues a restart and stops it; the restart
          // runs with null service data once the stop callback arrives.
          mRegularSession.startSession(null);
        };

    // The id is incremented on the caller's thread before posting; for example, two quick calls
    // get ids 5 and 6, task 5 then sees 6 and returns, so only task 6 starts sessions.
    mFastPairConfigCallback =
        () -> {

          logDebug("Running Fast Pair config change callback (V2).");

          int sessionId = mAdvertiseSessionId.incrementAndGet();

          postToAdvertiseHandler(
              () -> {
                if (mAdvertiseSessionId.get() != sessionId) {
                  return;
                }

                if (mFastPairConfiguration.mDeviceType != -1) {
                  int timeout = 0;
                  logDebug("Scheduling GFPS broadcast to end after %d ms", timeout);
                  mIsFastPairAdvertisingTimedOut = false;
                  // Cancelling first leaves at most one timeout queued, even after repeated config
                  // changes.
                  cancelGfpsTimeout();

                  // This task runs on the worker, so the handler is normally present; the null
                  // check covers a worker that was cleared meanwhile.
                  Handler handler = getAdvertiseHandler();
                  if (handler != null) {
                    handler.postDelayed(mGfpsTimeoutRunnable, timeout);
                  }

                  // A non-zero phone_switching_status selects advertising with account-key service
                  // data; zero falls through to starting Fast Pair with null service data.
                  if (Settings.Global.getInt(
                          mContext.getContentResolver(), "phone_switching_status", 0)
                      != 0) {

                    mFastPairConfiguration.checkMediatorConnection();
                    ListenableFuture<byte[]> accountKeyFuture =
                        mFastPairConfiguration.mAccountKeyServiceDataFuture;
                    // A finished future is read at once, so get does not block the worker.
                    if (accountKeyFuture.isDone()) {
                      try {
                        byte[] serviceData = accountKeyFuture.get();
                        FastPairLogger.logWithSubTag(
                            "AdvertiserV2", "Account key is ready, starting advertisement");
                        mFastPairSession.startSession(serviceData);
                      } catch (ExecutionException | InterruptedException | CancellationException e) {
                        FastPairLogger.logWithSubTag(
                            "AdvertiserV2", "Getting account keys failed: " + e);
                        FastPairLogger.logWithSubTag(
                            "FastPairConfiguration", "Resetting fast pair service data future");
                        // Replacing the failed future with a fresh, unset one means a later run
                        // waits for new data instead of hitting the same failure again.
                        mFastPairConfiguration.mAccountKeyServiceDataFuture =
                            SettableFuture.create();
                      }
                    } else {
                      FastPairLogger.logWithSubTag(
                          "AdvertiserV2", "Waiting for account key data to return");
                      // A scheduler dedicated to this wait drives withTimeout, and both callbacks
                      // shut it down.
                      ScheduledExecutorService service =
                          Executors.newSingleThreadScheduledExecutor();
                      // The derived future fails with a TimeoutException if the account key future
                      // is not done within the timeout, which routes to onFailure.
                      ListenableFuture<byte[]> serviceDataFuture =
                          Futures.withTimeout(
                              accountKeyFuture, timeout, TimeUnit.MILLISECONDS, service);
                      // DirectExecutor runs the callback on whichever thread completes the future,
                      // so the start itself is reposted onto the worker.
                      Futures.addCallback(
                          serviceDataFuture,
                          new FutureCallback<byte[]>() {
                            @Override
                            public void onSuccess(byte[] serviceData) {

                              FastPairLogger.logWithSubTag(
                                  "AdvertiserV2", "Account key future callback succeeded");
                              service.shutdown();

                              postToAdvertiseHandler(
                                  () -> {
                                    // Rechecking the id drops this start if a newer config change
                                    // or the timeout ran while the key was pending.
                                    if (mAdvertiseSessionId.get() == sessionId) {
                                      mFastPairSession.startSession(serviceData);
                                    }
                                  });
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                              // On failure nothing is started for Fast Pair; the regular session
                              // was already started by the outer task.
                              FastPairLogger.logWithSubTag(
                                  "AdvertiserV2", "Account key future callback failed: " + throwable);
                              service.shutdown();
                            }
                          },
                          DirectExecutor.INSTANCE);
                    }
                  } else {
                    FastPairLogger.logWithSubTag(
                        "AdvertiserV2", "Starting GFPS advertisement with model id service data.");
                    mFastPairSession.startSession(null);
                  }
                }

                // Reached by every run that passes the id check, after any Fast Pair start has
                // been issued or deferred.
                logDebug("Starting regular advertisements.");
                mRegularSession.startSession(null);
              });
        };

    FastPairLogger.logWithSubTag("FastPairConfiguration", "Registering callback for AdvertiserV2");
    throw null;
  }

  /**
   * Posted with a delay and removed by instance in cancelGfpsTimeout, so this single object must
   * be reused for every post.
   */
  final Runnable mGfpsTimeoutRunnable;

  /**
   * Safe to call from any thread, because it only touches the atomic id and posts to the worker.
   */
  public final Runnable mFastPairConfigCallback;

  public static void logDebug(String format, Object... args) {
    // Logs when the tag is loggable at DEBUG or the build type is not "user"; the format string is
    // expanded only in that case.
    if (Log.isLoggable("AdvertiserV2", Log.DEBUG) || !Build.TYPE.equals("user")) {
      Log.d("AdvertiserV2", String.format(format, args));
    }
  }

  /**
   * With service data, the manufacturer data is two bytes: data[7] and an id that defaults to 4
   * but is taken from data[8] when data[0] is 8. Without it, the local Bluetooth address is parsed
   * and handed to WearManufacturerData.
   */
  public AdvertiseData buildAdvertiseData(byte[] serviceData) {
    AdvertiseData.Builder builder = new AdvertiseData.Builder();
    // Refreshed before mAdvertData is read so that the bytes copied below are current.
    mWearManufacturerData.refreshData(mContext);
    builder.setIncludeTxPowerLevel(true);

    byte[] manufacturerData;
    if (serviceData != null) {
      byte aid = 4;
      byte[] data = mWearManufacturerData.mAdvertData;
      if (data[0] == 8) {
        aid = data[8];
      }
      manufacturerData = new byte[] {data[7], aid};
    } else {
      // Each colon-separated field is parsed as two hex digits, so "1F" becomes 31. A seventh
      // field would index past this array and throw, and non-hex text throws
      // NumberFormatException.
      byte[] macAddress = new byte[6];
      String string =
          Settings.Secure.getString(mContext.getContentResolver(), "bluetooth_address");
      if (string == null) {
        // When the setting is unreadable, a null address is passed on to buildAdvertiseData
        // unchanged.
        macAddress = null;
        Log.e("AdvertiserV2", "Unable to get the local BT mac address, proper permissions ?");
      } else {
        int i = 0;
        for (String str : string.split(":")) {
          macAddress[i++] = (byte) Integer.parseInt(str, 16);
        }
      }

      manufacturerData = mWearManufacturerData.buildAdvertiseData(macAddress);
    }
    builder.addManufacturerData(224, manufacturerData);

    // Even when service data is supplied, it is left out once GFPS has timed out or the device
    // type is -1.
    if (isGfpsAdvertisementActive() && serviceData != null) {
      logDebug("Adding GFPS service data");
      builder.addServiceData(AdvertiserHelper.FAST_PAIR_PARCEL_UUID, serviceData);
    }
    return builder.build();
  }

  /**
   * When called off the worker it reposts itself, so the session state is read on the thread that
   * writes it. quitSafely lets messages that are already due still run, and clearing both fields
   * makes the next post spawn a fresh thread.
   */
  public final void checkAndQuitThreads() {
    Handler handler = getAdvertiseHandler();
    if (handler != null && Looper.myLooper() != handler.getLooper()) {
      handler.post(() -> checkAndQuitThreads());
      return;
    }

    if (mRegularSession.mState == AdvertiserV2SessionState.IDLE
        && !mRegularSession.mPendingStartRequest
        && mFastPairSession.mState == AdvertiserV2SessionState.IDLE
        && !mFastPairSession.mPendingStartRequest) {

      logDebug("Both sessions IDLE and no pending requests; quitting handler thread.");
      synchronized (this) {
        if (mAdvertiseThreadSync != null) {
          mAdvertiseThreadSync.quitSafely();
          mAdvertiseThreadSync = null;
          mAdvertiseHandler = null;
        }
      }
    }
  }

  /**
   * Synchronized so that concurrent callers create at most one new worker; a thread that has died
   * is replaced as well.
   */
  public final synchronized Handler ensureThreadStartedAndGetHandler() {
    if (mAdvertiseThreadSync == null || !mAdvertiseThreadSync.isAlive()) {
      logDebug("Creating a new advertising handler thread (V2)");
      mAdvertiseThreadSync = new HandlerThread("AdvertiserV2.Worker");
      mAdvertiseThreadSync.start();
      mAdvertiseHandler = new Handler(mAdvertiseThreadSync.getLooper());
    }
    return mAdvertiseHandler;
  }

  /**
   * May return null between a quit and the next post.
   */
  public final synchronized Handler getAdvertiseHandler() {
    return mAdvertiseHandler;
  }

  private void cancelGfpsTimeout() {

    // Built once and reused, so each call only appends the suffix.
    if (mCachedHashCode == null) {
      mCachedHashCode = Integer.toString(this.hashCode());
    }
    String debugTag = mCachedHashCode + "-ID";
    logDebug(debugTag + ": AdvertiserV2.cancelGfpsTimeout()");

    Handler handler = getAdvertiseHandler();
    if (handler != null) {
      // Removing by instance clears every queued copy of the timeout runnable on this handler.
      handler.removeCallbacks(mGfpsTimeoutRunnable);
    }
  }

  /**
   * True only while the device type is set (not -1) and the timeout has not fired.
   */
  public final boolean isGfpsAdvertisementActive() {

    if (mFastPairConfiguration.mDeviceType != -1) {
      if (mIsFastPairAdvertisingTimedOut) {
        logDebug("isGfpsAdvertisementActive: false, because GFPS advertising has timedout.");
        return false;
      } else {
        return true;
      }
    } else {
      logDebug("isGfpsAdvertisementActive: false, because device is not GFPS device.");
      return false;
    }
  }

  public final void postToAdvertiseHandler(Runnable task) {
    Handler handler = ensureThreadStartedAndGetHandler();

    // post returns false when the looper is quitting; the fields are cleared only if they still
    // point at that handler, since another thread may already have replaced them, and then the
    // task is posted to a fresh worker.
    if (!handler.post(task)) {
      logDebug("handler.post returned false (looper terminating); respawning worker thread.");
      synchronized (this) {
        if (mAdvertiseHandler == handler) {
          mAdvertiseThreadSync = null;
          mAdvertiseHandler = null;
        }
      }
      ensureThreadStartedAndGetHandler().post(task);
    }
  }

  public final void stopAdvertisingSetSafe(AdvertiserV2AdvertisingSession session) {
    // With the adapter off or no advertiser, no stop is requested from the stack, so the session's
    // stop completion runs locally: posted to the worker if possible, otherwise inline.
    if (!mAdapter.isEnabled() || mBleAdvertiser == null) {
      logDebug(
          "BLE adapter disabled or advertiser null; completing stop locally for %s.",
          session.mName);
      Handler handler = getAdvertiseHandler();
      if (handler == null || !handler.post(() -> session.onAdvertisingSetStoppedInternal())) {
        session.onAdvertisingSetStoppedInternal();
      }
      return;
    }
    logDebug("%s: calling mBleAdvertiser.stopAdvertisingSet", session.mName);
    mBleAdvertiser.stopAdvertisingSet(session);
  }
}
