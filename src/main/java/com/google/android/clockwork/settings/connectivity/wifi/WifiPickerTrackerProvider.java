/*
 * Gives callers one method that assembles a WifiPickerTracker from a lifecycle, system services,
 * handlers and a clock, so the way the tracker is built can be replaced.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.lifecycle.LifecycleRegistry;

import com.android.wifitrackerlib.WifiPickerTracker;

import java.time.Clock;

/**
 * Defines a method to create a WifiPickerTracker.
 */
public interface WifiPickerTrackerProvider {
  /**
   * The main and worker handlers and the clock are passed through to the tracker, and the final
   * argument is typed as WifiAddNetworkFragment.
   */
  WifiPickerTracker createWifiPickerTracker(
      LifecycleRegistry lifecycle,
      Context context,
      WifiManager wifiManager,
      ConnectivityManager connectivityManager,
      Handler mainHandler,
      Handler workerHandler,
      Clock clock,
      WifiAddNetworkFragment wifiPickerTrackerCallback);
}
