/*
 * Tracks one BLE advertising set through a four-state machine and acts as its platform callback.
 * startSession and stopSession move the state and issue requests, while the start and stop
 * callbacks complete each transition. A request that arrives while the set is busy is recorded as
 * a pending start holding the latest service data, and it is replayed once the set stops or fails
 * to start. Callbacks arriving off the advertiser's worker thread are reposted there before they
 * touch state.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class AdvertiserV2AdvertisingSession extends AdvertisingSetCallback {
  public AdvertiserV2SessionState mState = AdvertiserV2SessionState.IDLE;
  /**
   * A later request overwrites an earlier one, so only the newest service data is ever replayed.
   */
  public boolean mPendingStartRequest = false;
  public byte[] mPendingServiceData = null;
  public final AdvertiserV2 mAdvertiser;
  public final String mName;

  public AdvertiserV2AdvertisingSession(AdvertiserV2 advertiser, String sessionName) {
    mAdvertiser = advertiser;
    mName = sessionName;
  }

  /**
   * Reposting to the worker keeps state changes ordered with the startSession and stopSession
   * calls made there.
   */
  @Override
  public final void onAdvertisingSetStarted(AdvertisingSet advertisingSet, int txPower, int status) {
    Handler handler = mAdvertiser.getAdvertiseHandler();
    if (handler != null && Looper.myLooper() != handler.getLooper()) {
      mAdvertiser.postToAdvertiseHandler(() -> onAdvertisingSetStartedInternal(advertisingSet, status));
      return;
    }
    onAdvertisingSetStartedInternal(advertisingSet, status);
  }

  public final void onAdvertisingSetStartedInternal(AdvertisingSet advertisingSet, int status) {
    AdvertiserV2.logDebug("%s: onAdvertisingSetStarted callback with status: %d", mName, status);
    // A non-zero status or a null set means nothing is advertising, so a queued start can be
    // replayed at once; otherwise the failure is reported and the worker may be quit.
    if (status != 0 || advertisingSet == null) {
      mState = AdvertiserV2SessionState.IDLE;
      if (mPendingStartRequest) {
        AdvertiserV2.logDebug("%s: initial start failed, but pending request exists. Starting pending request.", mName);
        byte[] latestServiceData = mPendingServiceData;
        mPendingStartRequest = false;
        mPendingServiceData = null;
        startSession(latestServiceData);
        return;
      }
      mAdvertiser.mListener.onPairingFailure();
      mAdvertiser.checkAndQuitThreads();
      return;
    }
    // stopSession only marks STOPPING while a start is in flight, so the real stop is issued here;
    // any pending start replays when the stop callback arrives.
    if (mState == AdvertiserV2SessionState.STOPPING || mPendingStartRequest) {
      AdvertiserV2.logDebug("%s started, but a stop or restart was requested mid-flight. Stopping now.", mName);
      mState = AdvertiserV2SessionState.STOPPING;
      mAdvertiser.stopAdvertisingSetSafe(this);
      return;
    }
    mState = AdvertiserV2SessionState.ADVERTISING;
  }

  @Override
  public final void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
    Handler handler = mAdvertiser.getAdvertiseHandler();
    if (handler != null && Looper.myLooper() != handler.getLooper()) {
      mAdvertiser.postToAdvertiseHandler(() -> onAdvertisingSetStoppedInternal());
      return;
    }
    onAdvertisingSetStoppedInternal();
  }

  /**
   * A queued start is consumed here before restarting, so a failure inside startSession cannot
   * replay it a second time.
   */
  public final void onAdvertisingSetStoppedInternal() {
    AdvertiserV2.logDebug("%s: onAdvertisingSetStopped callback", mName);
    mState = AdvertiserV2SessionState.IDLE;
    if (mPendingStartRequest) {
      AdvertiserV2.logDebug("%s: executing pending start request after stop.", mName);
      byte[] latestServiceData = mPendingServiceData;
      mPendingStartRequest = false;
      mPendingServiceData = null;
      startSession(latestServiceData);
      return;
    }
    mAdvertiser.checkAndQuitThreads();
  }

  /**
   * For example, while ADVERTISING with data X, startSession(Y) stores Y as pending, moves to
   * STOPPING and requests a stop; the stop callback then returns to IDLE and calls
   * startSession(Y).
   */
  public final void startSession(byte[] serviceData) {
    AdvertiserV2.logDebug("%s: startSession requested (current state: %s)", mName, mState);
    if (mState == AdvertiserV2SessionState.IDLE) {
      mState = AdvertiserV2SessionState.STARTING;
      mPendingStartRequest = false;
      mPendingServiceData = null;
      AdvertiseData data = mAdvertiser.buildAdvertiseData(serviceData);
      AdvertiseData scanResponse = new AdvertiseData.Builder().setIncludeDeviceName(true).build();
      AdvertiserV2.logDebug("Advertising response data: " + scanResponse);
      try {
        AdvertiserV2.logDebug("%s: calling mBleAdvertiser.startAdvertisingSet", mName);
        AdvertiserV2 advertiser = mAdvertiser;
        BluetoothLeAdvertiser bleAdvertiser = advertiser.mBleAdvertiser;
        boolean isGfpsActive = advertiser.isGfpsAdvertisementActive();
        AdvertisingSetParameters parameters = isGfpsActive ? AdvertiserHelper.buildGfpsAdvertisingSetParameters() : AdvertiserHelper.buildRegularAdvertisingSetParameters();
        // Callbacks are delivered on the worker's handler; if that handler is null, the platform
        // delivers them on the main thread and the handlers above repost them.
        bleAdvertiser.startAdvertisingSet(parameters, data, scanResponse, null, null, this, mAdvertiser.getAdvertiseHandler());
      } catch (Exception e) {
        Log.e("AdvertiserV2", "Unable to start advertising (" + mName + ") due to exception: " + e);
        mState = AdvertiserV2SessionState.IDLE;
        mPendingStartRequest = false;
        mPendingServiceData = null;
        mAdvertiser.mListener.onPairingFailure();
        mAdvertiser.checkAndQuitThreads();
      }
    } else if (mState == AdvertiserV2SessionState.STARTING || mState == AdvertiserV2SessionState.ADVERTISING) {
      AdvertiserV2.logDebug("%s: active or starting session found; queuing pending restart.", mName);
      mPendingStartRequest = true;
      mPendingServiceData = serviceData;
      stopSession();
    } else if (mState == AdvertiserV2SessionState.STOPPING) {
      AdvertiserV2.logDebug("%s: session currently stopping; queuing pending start.", mName);
      mPendingStartRequest = true;
      mPendingServiceData = serviceData;
    }
  }

  public final void stopSession() {
    AdvertiserV2.logDebug("%s: stopSession requested (current state: %s)", mName, mState);
    // There is no advertising set to stop yet, so the stop is deferred until
    // onAdvertisingSetStarted sees STOPPING.
    if (mState == AdvertiserV2SessionState.STARTING) {
      AdvertiserV2.logDebug("%s: start in-flight; marking pending stop.", mName);
      mState = AdvertiserV2SessionState.STOPPING;
    } else if (mState == AdvertiserV2SessionState.ADVERTISING) {
      mState = AdvertiserV2SessionState.STOPPING;
      mAdvertiser.stopAdvertisingSetSafe(this);
    } else if (mState == AdvertiserV2SessionState.STOPPING) {
      AdvertiserV2.logDebug("%s: already in STOPPING state.", mName);
    } else {
      AdvertiserV2.logDebug("%s: currently IDLE; nothing to stop.", mName);
      // Stopping an idle session can still quit the worker if the other session is idle too.
      mAdvertiser.checkAndQuitThreads();
    }
  }
}
