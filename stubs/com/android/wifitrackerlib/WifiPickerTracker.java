// Stand-in for wifitrackerlib's WifiPickerTracker (not served by any registry): the networks in
// range, from WifiManager's scan results, while the lifecycle is started; a network that is saved
// comes with its saved configuration.
package com.android.wifitrackerlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.time.Clock;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds the in-range list on the worker handler at lifecycle start and on scan-result, Wi-Fi
 * state and network state broadcasts. It matches scan results to saved configurations by quoted
 * SSID and posts onWifiEntriesChanged on the main handler. It never calls
 * onNumSavedNetworksChanged or onNumSavedSubscriptionsChanged, which the library calls when saved
 * networks change.
 */
public class WifiPickerTracker {
    /** Told when the networks in range or the Wi-Fi state change. */
    public interface WifiPickerTrackerCallback {
        void onWifiStateChanged();

        void onWifiEntriesChanged();

        void onNumSavedNetworksChanged();

        void onNumSavedSubscriptionsChanged();
    }

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final Handler mMainHandler;
    private final Handler mWorkerHandler;
    private final WifiPickerTrackerCallback mCallback;
    private final List<WifiEntry> mWifiEntries = new ArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                mMainHandler.post(mCallback::onWifiStateChanged);
            }
            updateEntries();
        }
    };

    /**
     * The ConnectivityManager, clock and scan-timing arguments go unused: one scan is requested at
     * start, where the library rescans periodically and drops stale results.
     */
    public WifiPickerTracker(Lifecycle lifecycle, Context context, WifiManager wifiManager,
            ConnectivityManager connectivityManager, Handler mainHandler, Handler workerHandler,
            Clock clock, long maxScanAgeMillis, long scanIntervalMillis,
            WifiPickerTrackerCallback callback) {
        mContext = context;
        mWifiManager = wifiManager;
        mMainHandler = mainHandler;
        mWorkerHandler = workerHandler;
        mCallback = callback;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                mContext.registerReceiver(mReceiver, filter, null, mWorkerHandler);
                mWifiManager.startScan();
                updateEntries();
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                mContext.unregisterReceiver(mReceiver);
            }
        });
    }

    /** The networks in range, strongest first; one entry per network name. */
    public List<WifiEntry> getWifiEntries() {
        // The connected network stays in this list, while the library leaves it out and returns it
        // from getConnectedWifiEntry().
        synchronized (mWifiEntries) {
            return new ArrayList<>(mWifiEntries);
        }
    }

    void updateEntries() {
        mWorkerHandler.post(() -> {
            Map<String, WifiConfiguration> saved = new LinkedHashMap<>();
            List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    saved.put(config.SSID, config);
                }
            }
            List<ScanResult> results = new ArrayList<>(mWifiManager.getScanResults());
            results.sort((a, b) -> Integer.compare(b.level, a.level));
            Map<String, WifiEntry> entries = new LinkedHashMap<>();
            for (ScanResult result : results) {
                String ssid = "\"" + result.SSID + "\"";
                if (TextUtils.isEmpty(result.SSID) || entries.containsKey(ssid)) {
                    continue;
                }
                WifiConfiguration config = saved.get(ssid);
                if (config == null) {
                    config = new WifiConfiguration();
                    config.SSID = ssid;
                    String caps = result.capabilities == null ? "" : result.capabilities;
                    if (caps.contains("SAE")) {
                        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE);
                    } else if (caps.contains("PSK")) {
                        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    } else if (caps.contains("EAP")) {
                        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    } else if (caps.contains("WEP")) {
                        config.wepKeys[0] = "";
                    }
                }
                entries.put(ssid, new WifiEntry(mWifiManager, config));
            }
            synchronized (mWifiEntries) {
                mWifiEntries.clear();
                mWifiEntries.addAll(entries.values());
            }
            mMainHandler.post(mCallback::onWifiEntriesChanged);
        });
    }
}
