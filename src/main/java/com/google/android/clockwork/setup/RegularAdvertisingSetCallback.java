/*
 * Tracks the Bluetooth stack's results for the regular advertising set and keeps the Advertiser's
 * regular flags in step with them. A successful start consumes the in-progress flag: if a stop has
 * already cleared the flag, the set is stopped immediately; otherwise it is marked active. A
 * failed start clears the regular in-progress flag and reports a pairing failure. When the set
 * stops, the active flag is cleared, and then either a pending restart calls start() or the
 * Advertiser checks whether its thread can be quit.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;

class RegularAdvertisingSetCallback extends AdvertisingSetCallback {

    private final Advertiser advertiser;

    public RegularAdvertisingSetCallback(Advertiser advertiser) {
        this.advertiser = advertiser;
    }

    @Override
    public final void onAdvertisingSetStarted(
            AdvertisingSet advertisingSet,
            int txPower,
            int status) {

        Advertiser.logDebug(
                "Regular advertising onAdvertisingSetStarted callback received with status: "
                        + status);

        if (status == ADVERTISE_SUCCESS && advertisingSet != null) {

            // If an ongoing advertising stop/shutdown request exists, ignore this advertisement
            // success indication.
            if (!advertiser.mIsRegularAdvertisingInProgress.getAndSet(/* newValue= */false)) {
                Advertiser.logDebug(
                        "Regular advertising started but a stop was requested. Stopping "
                                + "immediately.");
                advertiser.stopAdvertisingSet(this);
                advertiser.mIsRegularAdvertising.set(/* newValue= */false);
            } else {
                advertiser.mIsRegularAdvertising.set(/* newValue= */ true);
                advertiser.mIsRegularAdvertisingInProgress.set(/* newValue= */false);
            }
        } else {
            // Null service data selects the regular in-progress flag in revertInProgressFlags.
            advertiser.revertInProgressFlags(null);
            advertiser.mListener.onPairingFailure();
        }
    }

    @Override
    public final void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
        Advertiser.logDebug("Regular advertising onAdvertisingSetStopped callback received.");
        advertiser.mIsRegularAdvertising.set(/* newValue= */ false);
        // The Fast Pair callback competes for the same flag, so at most one stop leads to start().
        if (advertiser.mPendingRestart.compareAndSet(
                /* expect= */ true,
                /* update= */false)) {
            Advertiser.logDebug("Executing pending restart after successful stop.");
            advertiser.start();
        } else {
            advertiser.checkAndQuitAdvertiseThread();
        }
    }
}
