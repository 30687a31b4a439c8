/*
 * Tracks the Bluetooth stack's results for the Fast Pair advertising set and keeps the
 * Advertiser's Fast Pair flags in step with them. On a successful start it consumes the
 * in-progress flag: if a stop has already cleared the flag, the new set is stopped at once;
 * otherwise the set is marked active and a deferred config-change callback is replayed. On a
 * failed start it clears the Fast Pair in-progress flag and reports a pairing failure. On stop it
 * clears the active flag and either performs a pending restart or lets the Advertiser quit its
 * thread.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;

class FastPairAdvertisingSetCallback extends AdvertisingSetCallback {

    private final Advertiser advertiser;

    public FastPairAdvertisingSetCallback(Advertiser advertiser) {
        this.advertiser = advertiser;
    }

    @Override
    public final void onAdvertisingSetStarted(
            AdvertisingSet advertisingSet, int txPower, int status) {

        Advertiser.logDebug(
                "Fastpair advertising onAdvertisingSetStarted callback received"
                        + "with status: "
                        + status);

        if (status == ADVERTISE_SUCCESS && advertisingSet != null) {
            // If an ongoing advertising stop/shutdown request exists, ignore this advertisement
            // success indication.
            if (!advertiser.mIsFastpairAdvertisingInProgress.getAndSet(/* newValue= */ false)) {
                Advertiser.logDebug(
                        "Fastpair advertising started but a stop was requested. Stopping "
                                + "immediately.");
                advertiser.stopAdvertisingSet(this);
                advertiser.mIsFastpairAdvertising.set(/* newValue= */ false);
            } else {
                advertiser.mIsFastpairAdvertising.set(/* newValue= */ true);
                advertiser.mIsFastpairAdvertisingInProgress.set(/* newValue= */ false);

                // A config callback was delayed earlier.
                if (advertiser.mPendingFastPairConfigCallbackRun.get()) {
                    // The replay runs on the thread that delivered this callback, and the callback
                    // itself stops and restarts advertising.
                    advertiser.mFastPairConfigCallback.run();
                }
            }
        } else {
            // An empty array is non-null, so revertInProgressFlags clears the Fast Pair flag
            // rather than the regular one.
            advertiser.revertInProgressFlags(/* serviceData= */ new byte[0]);
            advertiser.mListener.onPairingFailure();
        }
    }

    @Override
    public final void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
        Advertiser.logDebug("Fastpair advertising onAdvertisingSetStopped callback received.");
        advertiser.mIsFastpairAdvertising.set(/* newValue= */ false);
        // compareAndSet lets only the first stopped callback, Fast Pair or regular, restart
        // advertising.
        if (advertiser.mPendingRestart.compareAndSet(/* expect= */ true, /* update= */ false)) {
            Advertiser.logDebug("Executing pending restart after successful stop.");
            advertiser.start();
        } else {
            advertiser.checkAndQuitAdvertiseThread();
        }
    }
}
