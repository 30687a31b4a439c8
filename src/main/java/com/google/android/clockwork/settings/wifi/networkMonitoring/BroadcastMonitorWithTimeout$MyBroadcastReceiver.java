package com.google.android.clockwork.settings.wifi.networkMonitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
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
        // Every broadcast received while monitoring pushes the timeout back by mTimeout. TIMEOUT
        // therefore fires after mTimeout with no broadcasts, not after mTimeout in total.
        if (this.networkInfoMonitor.mIsMonitoring) {
            NetworkInfoMonitor networkInfoMonitor = this.networkInfoMonitor;
            networkInfoMonitor.mHandler.removeCallbacks(networkInfoMonitor.mTimeoutRunnable);
            NetworkInfoMonitor networkInfoMonitor2 = this.networkInfoMonitor;
            networkInfoMonitor2.mHandler.postDelayed(networkInfoMonitor2.mTimeoutRunnable, networkInfoMonitor2.mTimeout.toMillis());
            NetworkInfoMonitor networkInfoMonitor3 = this.networkInfoMonitor;
            Handler handler = networkInfoMonitor3.handler;
            String action = intent.getAction();
            if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                Log.d("WifiSettings.NetworkInfoMonitor", "received intent with action: " + action);
            }
            if ("android.net.wifi.supplicant.STATE_CHANGE".equals(action)) {
                if (((SupplicantState) intent.getParcelableExtra("newState")) == SupplicantState.ASSOCIATING) {
                    this.networkInfoMonitor.triedAssociating = true;
                }
                // An error code of 1 is reported as AUTHENTICATION_ERROR only after ASSOCIATING
                // has been seen; errors before any association are ignored.
                if (intent.getIntExtra("supplicantError", -1) == 1 && this.networkInfoMonitor.triedAssociating) {
                    if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                        Log.d("WifiSettings.NetworkInfoMonitor", "Authentication error when trying to connect.");
                    }
                    NetworkInfoMonitor networkInfoMonitor4 = this.networkInfoMonitor;
                    networkInfoMonitor4.notifyConnectionFailedAndStopMonitor(networkInfoMonitor4.listener, WifiConnectionListener$ErrorState.AUTHENTICATION_ERROR);
                }
            } else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                NetworkInfo.State state = networkInfo.getState();
                NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                String sanitizeSsid = WifiInfo.sanitizeSsid(this.networkInfoMonitor.wifiManager.getConnectionInfo().getSSID());
                if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                    Log.d("WifiSettings.NetworkInfoMonitor", "New state " + state + " " + detailedState + " SSID: " + sanitizeSsid);
                }
                boolean equals = this.networkInfoMonitor.sanitizedToBeConnectedSsid.equals(sanitizeSsid);
                NetworkInfo.DetailedState detailedState2 = NetworkInfo.DetailedState.FAILED;
                WifiConnectionListener$ErrorState wifiConnectionListener$ErrorState = WifiConnectionListener$ErrorState.GENERIC_ERROR;
                // A FAILED detailed state ends monitoring with GENERIC_ERROR whatever SSID is
                // reported.
                if (detailedState == detailedState2) {
                    NetworkInfoMonitor networkInfoMonitor5 = this.networkInfoMonitor;
                    networkInfoMonitor5.notifyConnectionFailedAndStopMonitor(networkInfoMonitor5.listener, wifiConnectionListener$ErrorState);
                    return;
                }
                switch (state) {
                    case CONNECTED:
                        if (equals) {
                            if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                                Log.d("WifiSettings.NetworkInfoMonitor", "Connected to target network, done monitoring");
                            }
                            // The listener is captured before stopMonitor and null-checked, and
                            // the completion callback goes to that captured reference.
                            WifiConnectionListener listener = this.networkInfoMonitor.listener;
                            this.networkInfoMonitor.stopMonitor();
                            if (listener != null) {
                                listener.onConnectionComplete();
                                return;
                            }
                            return;
                        } else if (this.networkInfoMonitor.disconnectionDetected) {
                            if (Log.isLoggable("WifiSettings.NetworkInfoMonitor", Log.DEBUG)) {
                                Log.d("WifiSettings.NetworkInfoMonitor", "Connected to wrong network (" + sanitizeSsid + " instead of " + this.networkInfoMonitor.sanitizedToBeConnectedSsid + ")");
                            }
                            NetworkInfoMonitor networkInfoMonitor6 = this.networkInfoMonitor;
                            networkInfoMonitor6.notifyConnectionFailedAndStopMonitor(networkInfoMonitor6.listener, wifiConnectionListener$ErrorState);
                            return;
                        } else if (this.networkInfoMonitor.connectionStateChangedRunnable == null) {
                            long millis = this.networkInfoMonitor.mTimeout.toMillis();
                            NetworkInfoMonitor networkInfoMonitor7 = this.networkInfoMonitor;
                            // Still on another network when the timeout ends: the attempt failed.
                            Runnable runnable = () -> networkInfoMonitor7.notifyConnectionFailedAndStopMonitor(
                                    networkInfoMonitor7.listener, WifiConnectionListener$ErrorState.GENERIC_ERROR);
                            // Ensures the fields written into the runnable become visible before
                            // it is published to the monitor and the handler.
                            VarHandle.storeStoreFence();
                            networkInfoMonitor7.connectionStateChangedRunnable = runnable;
                            handler.postDelayed(runnable, millis);
                            return;
                        } else {
                            return;
                        }
                    case CONNECTING:
                        // Any state other than CONNECTED marks a disconnection and cancels the
                        // pending delayed runnable, so it runs only while CONNECTED stays
                        // uninterrupted.
                        this.networkInfoMonitor.disconnectionDetected = true;
                        if (this.networkInfoMonitor.connectionStateChangedRunnable != null) {
                            handler.removeCallbacks(this.networkInfoMonitor.connectionStateChangedRunnable);
                            this.networkInfoMonitor.connectionStateChangedRunnable = null;
                        }
                        // Only connecting states for the target SSID are remembered; the
                        // DISCONNECTED branch below relies on this.
                        if (equals) {
                            this.networkInfoMonitor.lastDetailedConnectingState = detailedState;
                            return;
                        }
                        return;
                    case DISCONNECTED:
                        this.networkInfoMonitor.disconnectionDetected = true;
                        if (this.networkInfoMonitor.connectionStateChangedRunnable != null) {
                            handler.removeCallbacks(this.networkInfoMonitor.connectionStateChangedRunnable);
                            this.networkInfoMonitor.connectionStateChangedRunnable = null;
                        }
                        NetworkInfo.DetailedState detailedState3 = this.networkInfoMonitor.lastDetailedConnectingState;
                        // A disconnect that follows VERIFYING_POOR_LINK on the target is reported
                        // as POOR_LINK; other disconnects keep monitoring until a timeout or a
                        // later state.
                        if (detailedState3 != null && detailedState3 == NetworkInfo.DetailedState.VERIFYING_POOR_LINK) {
                            NetworkInfoMonitor networkInfoMonitor8 = this.networkInfoMonitor;
                            networkInfoMonitor8.notifyConnectionFailedAndStopMonitor(networkInfoMonitor8.listener, WifiConnectionListener$ErrorState.POOR_LINK);
                            return;
                        }
                        return;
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
