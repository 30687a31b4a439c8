/*
 * Lists nearby Wi-Fi networks from a WifiPickerTracker and connects to the one tapped. The tracker
 * works on a dedicated worker thread created with the screen and reports on the main thread
 * through this fragment's callbacks; each report rebuilds the whole list. After a connect request,
 * the NetworkInfoMonitor watches the chosen SSID and calls back here: success finishes the hosting
 * activity and failure shows a toast. The monitor and the worker thread are stopped in onDestroy.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LifecycleRegistry;
import androidx.preference.PreferenceScreen;

import com.android.wifitrackerlib.WifiEntry;
import com.android.wifitrackerlib.WifiPickerTracker;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.wifi.WifiHelper;
import com.google.android.clockwork.settings.wifi.networkMonitoring.NetworkInfoMonitor;
import com.google.android.clockwork.settings.wifi.networkMonitoring.WifiConnectionListener;
import com.google.android.clockwork.settings.wifi.networkMonitoring.WifiConnectionListener$ErrorState;

import java.time.Clock;
import java.time.Duration;

/**
 * Add network: the networks in range; tapping one connects to it (a secured network that is not
 * saved asks for its password first) and the screen closes once the watch is on that network.
 */
public class WifiAddNetworkFragment extends SettingsPreferenceFragmentCompat
        implements WifiPickerTracker.WifiPickerTrackerCallback, WifiConnectionListener {
    /**
     * Factory for the tracker, kept in a public field so a different provider can be set before
     * onCreatePreferences runs; the default passes its arguments straight to WifiPickerTracker.
     */
    public WifiPickerTrackerProvider mWifiPickerTrackerProvider =
            (lifecycle, context, wifiManager, connectivityManager, mainHandler, workerHandler, clock, callback) ->
                    new WifiPickerTracker(lifecycle, context, wifiManager, connectivityManager,
                            mainHandler, workerHandler, clock, 15000L, 10000L, callback);
    public WifiManager mWifiManager;
    public WifiPickerTracker mWifiPickerTracker;
    /**
     * Owned by this screen: started in onCreatePreferences and quit in onDestroy.
     */
    public HandlerThread mWorkerThread;
    public NetworkInfoMonitor mNetworkInfoMonitor;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.wifi_add_network);
        setPreferenceScreen(screen);
        mWifiManager = context.getSystemService(WifiManager.class);
        mNetworkInfoMonitor = new NetworkInfoMonitor(context, Duration.ofSeconds(30));
        mWorkerThread = new HandlerThread("WifiAddNetworkFragment");
        mWorkerThread.start();
        // The fragment's own lifecycle is handed in so the tracker follows this screen; the cast
        // assumes getLifecycle returns a LifecycleRegistry.
        mWifiPickerTracker = mWifiPickerTrackerProvider.createWifiPickerTracker(
                (LifecycleRegistry) getLifecycle(), context, mWifiManager,
                context.getSystemService(ConnectivityManager.class), new Handler(Looper.getMainLooper()),
                mWorkerThread.getThreadHandler(), Clock.systemUTC(), this);
    }

    @Override
    public final void onDestroy() {
        // Stops the monitor before the worker thread quits.
        mNetworkInfoMonitor.stopMonitor();
        mWorkerThread.quit();
        super.onDestroy();
    }

    @Override
    public final void onWifiEntriesChanged() {
        // Callbacks can arrive after the fragment is detached; with no context the update is
        // dropped.
        Context context = getContext();
        if (context == null) {
            return;
        }
        PreferenceScreen screen = getPreferenceScreen();
        // The list is rebuilt from scratch on each change, so no row carries over from an earlier
        // scan.
        screen.removeAll();
        for (WifiEntry entry : mWifiPickerTracker.getWifiEntries()) {
            AccessPointPreference preference = new AccessPointPreference(context);
            preference.mWifiEntry = entry;
            preference.onUpdated();
            // Each listener captures its own entry, so a tap connects to the network that row was
            // built for.
            preference.setOnPreferenceClickListener(clicked -> {
                connect(entry);
                return true;
            });
            screen.addPreference(preference);
        }
    }

    /** Saved and open networks connect at once; other networks ask for the password. */
    void connect(WifiEntry entry) {
        // May be null for networks that are not saved.
        WifiConfiguration config = entry.getWifiConfiguration();
        // A saved network reconnects by its stored network id.
        if (entry.isSaved()) {
            mWifiManager.connect(config.networkId, null);
        } else if (entry.getSecurity() == WifiEntry.SECURITY_NONE) {
            if (config == null) {
                config = new WifiConfiguration();
                // WifiConfiguration expects the SSID in double quotes, so a network named Cafe is
                // stored as "Cafe" with the quotes.
                config.SSID = "\"" + entry.getSsid() + "\"";
                // An open network uses no key management.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            mWifiManager.connect(config, null);
        } else {
            // Secured and unsaved: the password dialog builds a configuration from the entry's
            // security type, SSID and the typed text; Cancel does nothing.
            EditText password = new EditText(requireContext());
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            new AlertDialog.Builder(requireContext())
                    .setTitle(entry.getSsid())
                    .setView(password)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        mWifiManager.connect(WifiHelper.generateConfigForSecuredAp(
                                entry.getSecurity(), entry.getSsid(), password.getText().toString()), null);
                        // Monitoring starts only once the password is confirmed.
                        mNetworkInfoMonitor.startMonitor(entry.getSsid(), this);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returns so the monitor is not started while the dialog is still open.
            return;
        }
        mNetworkInfoMonitor.startMonitor(entry.getSsid(), this);
    }

    @Override
    public final void onConnectionComplete() {
        if (getActivity() != null) {
            // Finishes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    public final void onConnectionFailed(WifiConnectionListener$ErrorState errorState) {
        if (getContext() != null) {
            // An authentication error gets the password message; every other error state gets the
            // generic failure message.
            Toast.makeText(getContext(), errorState == WifiConnectionListener$ErrorState.AUTHENTICATION_ERROR
                    ? R.string.wifi_disabled_password_failure : R.string.wifi_connection_failure,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wi-Fi state and saved-count changes are ignored; the list refreshes only through
     * onWifiEntriesChanged.
     */
    @Override
    public final void onWifiStateChanged() {}

    @Override
    public final void onNumSavedNetworksChanged() {}

    @Override
    public final void onNumSavedSubscriptionsChanged() {}
}
