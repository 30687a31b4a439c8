/*
 * Runs the given callback whenever a received broadcast finds Wi-Fi not fully enabled, or the
 * current BSSID different from the stored one; the caller sets all three fields before registering
 * the receiver.
 */
package com.google.android.clockwork.settings.developer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

/**
 * Closes the wireless-debugging consent screen when Wi-Fi goes off or the watch leaves the network
 * (BSSID) the consent was asked for.
 */
public class AdbWifiChangeReceiver extends BroadcastReceiver {
    public Runnable mOnChecksFailedRunnable;
    public String mBssid;
    public WifiManager mWifiManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any state other than enabled, including enabling or disabling, counts as off.
        if (mWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            Log.i("AdbWifiChangeReceiver", "Wi-Fi is off; closing the consent screen");
            mOnChecksFailedRunnable.run();
            return;
        }
        WifiInfo info = mWifiManager.getConnectionInfo();
        // A null stored BSSID or missing connection info also runs the callback.
        if (info == null || mBssid == null || !mBssid.equals(info.getBSSID())) {
            Log.i("AdbWifiChangeReceiver", "Network changed; closing the consent screen");
            mOnChecksFailedRunnable.run();
        }
    }
}
