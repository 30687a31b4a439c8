/*
 * Lists the saved Wi-Fi networks as preferences, one per entry from a SavedNetworkTracker, or a
 * single non-selectable placeholder when there are none. onCreatePreferences builds the tracker
 * with the fragment lifecycle, a main-looper handler and the handler of a dedicated HandlerThread,
 * and onDestroy quits that thread. onSavedWifiEntriesChanged rebuilds the whole screen from a
 * snapshot of the tracker's entries, both when the tracker reports a change and on every resume.
 * Tapping an entry opens WifiSavedNetworkDetailsFragment with the entry's WifiConfiguration passed
 * in the arguments.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SimpleClock;
import android.os.SystemClock;
import android.util.Log;

import androidx.preference.PreferenceGroup;

import com.android.wifitrackerlib.SavedNetworkTracker;
import com.android.wifitrackerlib.SavedNetworkTracker.SavedNetworkTrackerCallback;
import com.android.wifitrackerlib.WifiEntry;
import com.android.wifitrackerlib.WifiTrackerInjector;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsDataPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/** Lists the saved Wi-Fi networks. */
public class WifiSavedNetworkFragment extends SettingsPreferenceFragmentCompat
        implements SavedNetworkTrackerCallback {

    private static final String TAG = "WifiSavedNetworkFragment";

    public WifiManager mWifiManager;
    public SavedNetworkTracker mSavedNetworkTracker;
    private final ListeningExecutorService mBackgroundExecutor =
            MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The tracker gets this thread's handler, and the thread is started here and quit in
     * onDestroy.
     */
    public HandlerThread mWorkerThread;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getContext()));

        getPreferenceScreen().setTitle(R.string.wifi_saved_networks_action);
        mWifiManager = getContext().getSystemService(WifiManager.class);

        mWorkerThread = new HandlerThread("WifiSavedNetworkFragment");
        mWorkerThread.start();

        // Clock based on elapsed realtime
        final SimpleClock clock = new SimpleClock(ZoneOffset.UTC) {
            @Override
            public long millis() {
                return SystemClock.elapsedRealtime();
            }
        };

        mSavedNetworkTracker = new SavedNetworkTracker(
                new WifiTrackerInjector(getContext(), clock),
                getLifecycle(),
                getContext(),
                mWifiManager,
                getContext().getSystemService(ConnectivityManager.class),
                mHandler,
                mWorkerThread.getThreadHandler(),
                clock,
                15000L,
                10000L,
                this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mWorkerThread != null) {
            // The null check covers a destroy that happens before onCreatePreferences has created
            // the thread.
            mWorkerThread.quit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilding on resume means a return to this page shows the current entries even when no
        // tracker callback has arrived.
        onSavedWifiEntriesChanged();
    }

    public final void onSavedWifiEntriesChanged() {
        Context context = getContext();
        // A null context means the fragment is detached, so nothing is built.
        if (context == null) {
            Log.d(TAG, "Update WifiEntries failed");
            return;
        }

        // Update Wifi entries
        final List<WifiEntry> savedWifiEntries;
        // The entries are copied under the tracker's lock, so the loop below iterates a stable
        // snapshot that the tracker cannot change mid-loop.
        synchronized (mSavedNetworkTracker.mLock) {
            savedWifiEntries = new ArrayList<>(mSavedNetworkTracker.mSavedWifiEntries);
        }
        PreferenceGroup preferenceScreen = getPreferenceScreen();
        // Everything is cleared and re-added, so each call fully replaces the list instead of
        // merging it.
        preferenceScreen.removeAll();

        // Empty case
        if (savedWifiEntries.size() <= 0) {
            SettingsDataPreference savedNetworkPref = new SettingsDataPreference(context);
            savedNetworkPref.setSelectable(false);
            savedNetworkPref.setTitle(R.string.wifi_empty_saved_networks);
            preferenceScreen.addPreference(savedNetworkPref);
        } else {
            // Add preference for each WifiEntry
            for (WifiEntry entry : savedWifiEntries) {
                final SavedNetworkPreference preference = new SavedNetworkPreference(context);
                preference.mWifiEntry = entry;
                // A null SSID becomes an empty string, so the title and key still get a value; for
                // example the SSID "Home" gives the key "ignore_Home".
                String ssid = entry.getSsid() == null ? "" : entry.getSsid();
                preference.setTitle(WifiInfo.sanitizeSsid(ssid));
                preference.setKey("ignore_" + ssid);
                // The lambda opens the details page for the captured preference rather than its
                // clickedPreference argument; both refer to the same object here.
                preference.setOnPreferenceClickListener(clickedPreference -> {
                    WifiSavedNetworkFragment fragment = WifiSavedNetworkFragment.this;
                    return fragment.openDetailsPage(preference);
                });
                preferenceScreen.addPreference(preference);
            }
        }
        Log.d(TAG, "Update WifiEntries success.");
    }

    @Override
    public final void onWifiStateChanged() {
        // Do nothing
    }

    boolean openDetailsPage(SavedNetworkPreference preference) {
        // Without a configuration the details page cannot be built, so the click returns false and
        // nothing opens.
        WifiConfiguration wifiConfig = preference.mWifiEntry.getWifiConfiguration();
        if (wifiConfig == null) {
            LogUtils.logError(TAG, "openDetailsPage: WifiConfiguration is null");
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_wifi_config", wifiConfig);

        WifiSavedNetworkDetailsFragment fragment = new WifiSavedNetworkDetailsFragment();
        fragment.setArguments(bundle);
        // The cast requires the host activity to be a SettingsPreferenceActivityCompat.
        SettingsPreferenceActivityCompat activity =
                (SettingsPreferenceActivityCompat) getActivity();
        if (activity != null) {
            activity.startPreferenceFragment(fragment, true);
        } else {
            LogUtils.logError(TAG, "openDetailsPage: Missing activity");
            return false;
        }
        return true;
    }
}
