/*
 * Runnable that reports a TIMEOUT failure for the NetworkInfoMonitor held in f$0, but only while
 * that monitor is still monitoring; f$0 must be assigned before it runs.
 */
package com.google.android.clockwork.settings.wifi.networkMonitoring;

public final /* synthetic */ class BroadcastMonitorWithTimeout$$ExternalSyntheticLambda0 implements Runnable {
    public NetworkInfoMonitor f$0;

    @Override // java.lang.Runnable
    public final void run() {
        NetworkInfoMonitor networkInfoMonitor = this.f$0;
        if (networkInfoMonitor.mIsMonitoring) {
            networkInfoMonitor.notifyConnectionFailedAndStopMonitor(networkInfoMonitor.listener, WifiConnectionListener$ErrorState.TIMEOUT);
        }
    }
}
