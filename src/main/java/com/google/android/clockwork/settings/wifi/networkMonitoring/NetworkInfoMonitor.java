/*
 * Tracks one Wi-Fi connection attempt by listening to supplicant-state and network-state
 * broadcasts, with a timeout posted on the main looper. startMonitor resets the per-attempt state
 * and registers the receiver. stopMonitor undoes that and drops the listener.
 * notifyConnectionFailedAndStopMonitor stops first and then reports the error to the listener it
 * was given.
 */
package com.google.android.clockwork.settings.wifi.networkMonitoring;

import android.content.Context;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;

/**
 * Follows a connection attempt to one network through the supplicant and network-state
 * broadcasts and tells the listener once: connected to that network, or failed (authentication,
 * poor link, wrong network, or nothing heard within the timeout).
 */
public class NetworkInfoMonitor extends BroadcastMonitorWithTimeout {
    public Handler handler;
    public WifiManager wifiManager;
    public WifiConnectionListener listener;
    public String sanitizedToBeConnectedSsid = "";
    public boolean triedAssociating;
    public boolean disconnectionDetected;
    public Runnable connectionStateChangedRunnable;
    public NetworkInfo.DetailedState lastDetailedConnectingState;

    public NetworkInfoMonitor(Context context, Duration timeout) {
        mContext = context;
        mTimeout = timeout;
        mHandler = new Handler(Looper.getMainLooper());
        // handler and mHandler are the same main-looper Handler, so stopMonitor removes runnables
        // posted through either one.
        handler = mHandler;
        wifiManager = context.getSystemService(WifiManager.class);
        mReceiver = new BroadcastMonitorWithTimeout$MyBroadcastReceiver(this);
        mTimeoutRunnable = new BroadcastMonitorWithTimeout$$ExternalSyntheticLambda0();
        mTimeoutRunnable.f$0 = this;
    }

    /** Starts following the attempt to connect to {@code ssid}. */
    public void startMonitor(String ssid, WifiConnectionListener listener) {
        // Stopping first means a second start neither registers the receiver twice nor leaves the
        // previous attempt's timeout pending.
        stopMonitor();
        this.listener = listener;
        sanitizedToBeConnectedSsid = WifiInfo.sanitizeSsid(ssid);
        triedAssociating = false;
        disconnectionDetected = false;
        lastDetailedConnectingState = null;
        IntentFilter filter = new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mReceiver, filter);
        mIsMonitoring = true;
        // The timeout is armed after the receiver is registered. With a 30 s timeout it fires
        // 30000 ms later unless stopMonitor removes it first.
        mHandler.postDelayed(mTimeoutRunnable, mTimeout.toMillis());
    }

    public void stopMonitor() {
        // This guard avoids unregistering a receiver that is not registered, which
        // Context.unregisterReceiver rejects with an IllegalArgumentException.
        if (!mIsMonitoring) {
            return;
        }
        mIsMonitoring = false;
        mContext.unregisterReceiver(mReceiver);
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (connectionStateChangedRunnable != null) {
            handler.removeCallbacks(connectionStateChangedRunnable);
            connectionStateChangedRunnable = null;
        }
        listener = null;
    }

    public void notifyConnectionFailedAndStopMonitor(
            WifiConnectionListener listener, WifiConnectionListener$ErrorState errorState) {
        // stopMonitor clears the listener field, so the listener arrives as a parameter and must
        // be captured by the caller before stopping.
        stopMonitor();
        if (listener != null) {
            listener.onConnectionFailed(errorState);
        }
    }
}
