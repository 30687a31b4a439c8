// Stand-in for wifitrackerlib's SavedNetworkTracker (not served by any registry): the saved Wi-Fi
// networks from WifiManager, kept current while the lifecycle is started (Wi-Fi state and
// configured-network broadcasts); the callback hears changes on the main handler.
package com.android.wifitrackerlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

/**
 * Rereads WifiManager's configured networks on the worker handler whenever the lifecycle starts or
 * a Wi-Fi state or configured-networks broadcast arrives. It swaps them into mSavedWifiEntries
 * under mLock and posts the callback on the main handler. Unlike the library's tracker, it exposes
 * the list as public fields with no getSavedWifiEntries() and tracks no subscriptions.
 */
public class SavedNetworkTracker {
    /** The configured-networks broadcast of WifiManager. */
    static final String CONFIGURED_NETWORKS_CHANGED_ACTION =
            "android.net.wifi.CONFIGURED_NETWORKS_CHANGE";

    /** Guards mSavedWifiEntries. */
    public final Object mLock = new Object();
    /** The saved networks, as last read. */
    public final List<WifiEntry> mSavedWifiEntries = new ArrayList<>();

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final Handler mMainHandler;
    private final Handler mWorkerHandler;
    private final SavedNetworkTrackerCallback mCallback;
    private final BroadcastReceiver mReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                        mMainHandler.post(mCallback::onWifiStateChanged);
                    }
                    updateSavedEntries();
                }
            };

    /** Hears changes of Wi-Fi state and of the saved networks. */
    public interface SavedNetworkTrackerCallback {
        void onWifiStateChanged();

        void onSavedWifiEntriesChanged();
    }

    /**
     * The injector, ConnectivityManager, clock and both scan-timing arguments are ignored here,
     * whereas the library uses them; this stub starts no scans.
     */
    public SavedNetworkTracker(
            WifiTrackerInjector injector,
            Lifecycle lifecycle,
            Context context,
            WifiManager wifiManager,
            ConnectivityManager connectivityManager,
            Handler mainHandler,
            Handler workerHandler,
            Clock clock,
            long maxScanAgeMillis,
            long scanIntervalMillis,
            SavedNetworkTrackerCallback callback) {
        mContext = context;
        mWifiManager = wifiManager;
        mMainHandler = mainHandler;
        mWorkerHandler = workerHandler;
        mCallback = callback;
        lifecycle.addObserver(
                new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(LifecycleOwner owner) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                        filter.addAction(CONFIGURED_NETWORKS_CHANGED_ACTION);
                        mContext.registerReceiver(mReceiver, filter, null, mWorkerHandler);
                        updateSavedEntries();
                    }

                    @Override
                    public void onStop(LifecycleOwner owner) {
                        mContext.unregisterReceiver(mReceiver);
                    }
                });
    }

    /** Rereads the saved networks on the worker handler, then tells the callback. */
    void updateSavedEntries() {
        mWorkerHandler.post(() -> {
            List<WifiEntry> entries = new ArrayList<>();
            List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    entries.add(new WifiEntry(mWifiManager, config));
                }
            }
            synchronized (mLock) {
                mSavedWifiEntries.clear();
                mSavedWifiEntries.addAll(entries);
            }
            mMainHandler.post(mCallback::onSavedWifiEntriesChanged);
        });
    }
}
