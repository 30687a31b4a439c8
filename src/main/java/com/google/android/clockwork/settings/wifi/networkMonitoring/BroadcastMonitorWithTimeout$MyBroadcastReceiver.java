/*
 * Turns Wi-Fi broadcasts into the outcome of a NetworkInfoMonitor's connection attempt. While
 * mIsMonitoring is set, every intent restarts the monitor's timeout. A supplicant authentication
 * error after association reports AUTHENTICATION_ERROR. Network state changes are compared with
 * the target SSID to report completion, GENERIC_ERROR or POOR_LINK. Progress is kept in the
 * monitor's fields triedAssociating, disconnectionDetected, lastDetailedConnectingState and
 * connectionStateChangedRunnable, so a CONNECTED event for another network fails at once only
 * after a CONNECTING, DISCONNECTED or other state has been seen.
 */
package com.google.android.clockwork.settings.wifi.networkMonitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import java.lang.invoke.VarHandle;

class BroadcastMonitorWithTimeout$MyBroadcastReceiver extends BroadcastReceiver {
    public final NetworkInfoMonitor networkInfoMonitor;

    public BroadcastMonitorWithTimeout$MyBroadcastReceiver(NetworkInfoMonitor networkInfoMonitor) {
        this.networkInfoMonitor = networkInfoMonitor;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Intents that arrive after monitoring stops are ignored entirely, including the timeout
        // restart.
        if (this.networkInfoMonitor.mIsMonitoring) {
            NetworkInfoMonitor monitor = this.networkInfoMonitor;
            // Removing before re-posting keeps a single pending timeout, measured from the latest
            // broadcast: with a 30-second mTimeout, a broadcast at second 10 moves the expiry to
            // second 40.
            monitor.mHandler.removeCallbacks(monitor.mTimeoutRunnable);
            monitor.mHandler.postDelayed(monitor.mTimeoutRunnable, monitor.mTimeout.toMillis());
            // The grace runnable below is posted on and removed from this handler, which is
            // separate from the mHandler that holds the timeout.
            Handler handler = monitor.handler;
            String action = intent.getAction();
            if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                Log.d("WifiSettings.NetworkInfoMonitor", "received intent with action: " + action);
            }
            // Other actions still restart the timeout above but otherwise do nothing.
            if ("android.net.wifi.supplicant.STATE_CHANGE".equals(action)) {
                // A missing newState extra compares unequal and leaves triedAssociating unchanged;
                // the flag is never cleared here, so once set it stays set.
                if (((SupplicantState) intent.getParcelableExtra("newState")) == SupplicantState.ASSOCIATING) {
                    this.networkInfoMonitor.triedAssociating = true;
                }
                // ERROR_AUTHENTICATING is reported as AUTHENTICATION_ERROR only after ASSOCIATING
                // has been seen; errors before any association are ignored.
                if (intent.getIntExtra("supplicantError", -1) == WifiManager.ERROR_AUTHENTICATING && this.networkInfoMonitor.triedAssociating) {
                    if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                        Log.d("WifiSettings.NetworkInfoMonitor", "Authentication error when trying to connect.");
                    }
                    monitor.notifyConnectionFailedAndStopMonitor(monitor.listener, WifiConnectionListener$ErrorState.AUTHENTICATION_ERROR);
                }
            } else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                NetworkInfo.State state = networkInfo.getState();
                NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                // The SSID is read from the current connection info rather than from the intent,
                // and sanitized so it can be compared with sanitizedToBeConnectedSsid.
                String ssid = WifiInfo.sanitizeSsid(this.networkInfoMonitor.wifiManager.getConnectionInfo().getSSID());
                if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                    Log.d("WifiSettings.NetworkInfoMonitor", "New state " + state + " " + detailedState + " SSID: " + ssid);
                }
                boolean isTargetSsid = this.networkInfoMonitor.sanitizedToBeConnectedSsid.equals(ssid);
                // A FAILED detailed state ends monitoring with GENERIC_ERROR whatever the SSID or
                // coarse state.
                if (detailedState == NetworkInfo.DetailedState.FAILED) {
                    monitor.notifyConnectionFailedAndStopMonitor(monitor.listener, WifiConnectionListener$ErrorState.GENERIC_ERROR);
                    return;
                }
                switch (state) {
                    case CONNECTED:
                        if (isTargetSsid) {
                            if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                                Log.d("WifiSettings.NetworkInfoMonitor", "Connected to target network, done monitoring");
                            }
                            // The listener is read before stopMonitor; a null listener means no
                            // completion callback is made.
                            WifiConnectionListener listener = this.networkInfoMonitor.listener;
                            this.networkInfoMonitor.stopMonitor();
                            if (listener != null) {
                                listener.onConnectionComplete();
                                return;
                            }
                            return;
                        } else if (this.networkInfoMonitor.disconnectionDetected) {
                            if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                                Log.d("WifiSettings.NetworkInfoMonitor", "Connected to wrong network (" + ssid + " instead of " + this.networkInfoMonitor.sanitizedToBeConnectedSsid + ")");
                            }
                            monitor.notifyConnectionFailedAndStopMonitor(monitor.listener, WifiConnectionListener$ErrorState.GENERIC_ERROR);
                            return;
                        } else if (this.networkInfoMonitor.connectionStateChangedRunnable == null) {
                            long timeoutMillis = this.networkInfoMonitor.mTimeout.toMillis();
                            // Still on another network when the timeout ends: the attempt failed.
                            Runnable runnable = () -> monitor.notifyConnectionFailedAndStopMonitor(
                                    monitor.listener, WifiConnectionListener$ErrorState.GENERIC_ERROR);
                            // The fence keeps stores made before it from being reordered after the
                            // write that publishes the runnable in connectionStateChangedRunnable.
                            VarHandle.storeStoreFence();
                            monitor.connectionStateChangedRunnable = runnable;
                            handler.postDelayed(runnable, timeoutMillis);
                            return;
                        } else {
                            return;
                        }
                    // Any CONNECTING state counts as leaving the previous network and cancels the
                    // pending failure; the detailed state is remembered only for the target SSID.
                    case CONNECTING:
                        this.networkInfoMonitor.disconnectionDetected = true;
                        if (this.networkInfoMonitor.connectionStateChangedRunnable != null) {
                            handler.removeCallbacks(this.networkInfoMonitor.connectionStateChangedRunnable);
                            this.networkInfoMonitor.connectionStateChangedRunnable = null;
                        }
                        if (isTargetSsid) {
                            this.networkInfoMonitor.lastDetailedConnectingState = detailedState;
                            return;
                        }
                        return;
                    // If the target network reached VERIFYING_POOR_LINK while connecting and is
                    // then dropped, POOR_LINK is reported; other disconnects only set
                    // disconnectionDetected and keep waiting.
                    case DISCONNECTED:
                        this.networkInfoMonitor.disconnectionDetected = true;
                        if (this.networkInfoMonitor.connectionStateChangedRunnable != null) {
                            handler.removeCallbacks(this.networkInfoMonitor.connectionStateChangedRunnable);
                            this.networkInfoMonitor.connectionStateChangedRunnable = null;
                        }
                        NetworkInfo.DetailedState lastConnectingState = this.networkInfoMonitor.lastDetailedConnectingState;
                        if (lastConnectingState != null && lastConnectingState == NetworkInfo.DetailedState.VERIFYING_POOR_LINK) {
                            monitor.notifyConnectionFailedAndStopMonitor(monitor.listener, WifiConnectionListener$ErrorState.POOR_LINK);
                            return;
                        }
                        return;
                    // SUSPENDED, DISCONNECTING and UNKNOWN are handled like a disconnect, without
                    // the poor-link check.
                    default:
                        this.networkInfoMonitor.disconnectionDetected = true;
                        if (this.networkInfoMonitor.connectionStateChangedRunnable != null) {
                            handler.removeCallbacks(this.networkInfoMonitor.connectionStateChangedRunnable);
                            this.networkInfoMonitor.connectionStateChangedRunnable = null;
                            return;
                        }
                        return;
                }
            }
        }
    }
}
