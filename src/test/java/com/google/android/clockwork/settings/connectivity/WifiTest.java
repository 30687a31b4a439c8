/*
 * Drives the Wi-Fi settings screens by clicking their rows in Robolectric activities, then checks
 * the results on the shadow WifiManager. Tests save networks with save, open screens through
 * SettingsScreens, and follow each click that starts a new activity with next, which builds that
 * activity and drains the main looper. Screens that load on a worker thread need that thread's
 * looper idled before the main one, so their rows exist before any assertion. The shadow keeps the
 * match callback in a static field, and the network-request test reads that field after the dialog
 * activity has registered it.
 */
package com.google.android.clockwork.settings.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.connectivity.wifi.WifiAddNetworkFragment;
import com.google.android.clockwork.settings.connectivity.wifi.WifiCurrentNetworkFragment;
import com.google.android.clockwork.settings.connectivity.wifi.WifiSavedNetworkDetailsFragment;
import com.google.android.clockwork.settings.connectivity.wifi.WifiSavedNetworkFragment;
import com.google.android.clockwork.settings.connectivity.wifi.WifiSettingsFragment;
import com.google.android.clockwork.settings.wifi.NetworkRequestDialogActivity;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WifiTest.ShadowForgettingWifiManager.class)
public class WifiTest {
    /**
     * WifiManager.forget, which Robolectric leaves to the absent Wi-Fi service: removes the network;
     * a network request match callback is kept for the test to answer.
     */
    @Implements(WifiManager.class)
    public static class ShadowForgettingWifiManager extends ShadowWifiManager {
        /**
         * Holds the callback from the most recent registerNetworkRequestMatchCallback call, and
         * nothing in the shown code resets it between tests. The request-dialog tests use it to
         * stand in for the Wi-Fi service.
         */
        static WifiManager.NetworkRequestMatchCallback matchCallback;

        @Implementation
        protected void registerNetworkRequestMatchCallback(java.util.concurrent.Executor executor,
                WifiManager.NetworkRequestMatchCallback callback) {
            matchCallback = callback;
        }

        /**
         * Does nothing, so the stored callback stays in the static field even after the screen
         * unregisters it.
         */
        @Implementation
        protected void unregisterNetworkRequestMatchCallback(WifiManager.NetworkRequestMatchCallback callback) {}

        @Implementation
        protected void forget(int netId, WifiManager.ActionListener listener) {
            // Removing the configuration makes getConfiguredNetworks drop it. Success is then
            // reported at once, so the caller sees the forget complete within the same call; the
            // listener must not be null.
            removeNetwork(netId);
            listener.onSuccess();
        }
    }

    private final Application app = ApplicationProvider.getApplicationContext();
    private final WifiManager wifi = app.getSystemService(WifiManager.class);

    /**
     * Saves a WPA-PSK network and returns the id that addNetwork gives it. Tests compare that id
     * against the remaining configured networks or use it as the connected network's id.
     */
    private int save(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration SSIDs carry literal quotes, so "Home" is stored as "\"Home\"".
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return wifi.addNetwork(config);
    }

    /**
     * Runs the tasks queued on the main looper, so broadcasts, fragment transactions and posted
     * callbacks take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the screen the last click pushed (a new settings activity). */
    @SuppressWarnings("unchecked")
    private static FragmentActivity next(FragmentActivity from) throws Exception {
        // Takes the intent started by the last click and builds the activity class named in its
        // component through create, start and resume. The intent must carry a component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(
                (Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        idle();
        // Turns the click-logging flag off on every settings preference fragment in the new
        // activity before any of its rows is clicked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsPreferenceFragmentCompat) {
                ((SettingsPreferenceFragmentCompat) f).mIsPreferenceClickLoggingEnabled = false;
            }
        }
        return activity;
    }

    @Test
    public void savedNetworksAreListedAndForgetRemovesOne() throws Exception {
        save("Home");
        // Saves two networks. Office keeps its id so the check after forgetting can confirm that
        // exactly this one is gone.
        int office = save("Office");
        FragmentActivity activity = SettingsScreens.open(WifiSettingsFragment.class, null);
        SettingsScreens.pref(activity, WifiSettingsFragment.class, "pref_wifi_saved_networks").performClick();
        FragmentActivity list = next(activity);
        WifiSavedNetworkFragment saved = SettingsScreens.shown(list, WifiSavedNetworkFragment.class);
        // The saved list loads on the fragment's worker thread, so that looper runs first, and the
        // main looper then puts the results on screen.
        shadowOf(saved.mWorkerThread.getLooper()).idle();
        idle();
        // Rows here are keyed "ignore_" plus the bare SSID, and the title shows the SSID without
        // quotes.
        assertEquals("Home", saved.findPreference("ignore_Home").getTitle().toString());

        saved.findPreference("ignore_Office").performClick();
        activity = next(list);
        WifiSavedNetworkDetailsFragment details = SettingsScreens.shown(activity, WifiSavedNetworkDetailsFragment.class);
        details.findPreference("pref_wifiForgetNetwork").performClick();
        idle();
        // The forget confirmation is a DialogFragment added with the preference key as its tag.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pref_wifiForgetNetwork");
        ArrayList<View> ok = new ArrayList<>();
        // Matches the OK button by its text or content description within the dialog window, and
        // the first match is clicked.
        dialog.requireDialog().getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ok.get(0).performClick();
        idle();
        // Of the two saved networks, one remains, it is not Office, and the details activity
        // finishes once the forget succeeds.
        assertEquals(1, wifi.getConfiguredNetworks().size());
        assertTrue(wifi.getConfiguredNetworks().stream().noneMatch(c -> c.networkId == office));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addNetworkListsNetworksInRangeAndConnectsToAnOpenOne() throws Exception {
        // An open network: capabilities "[ESS]" list no security, and a level of -50 dBm is a
        // strong signal.
        ScanResult cafe = new ScanResult();
        cafe.SSID = "Cafe";
        cafe.capabilities = "[ESS]";
        cafe.level = -50;
        shadowOf(wifi).setScanResults(List.of(cafe));
        FragmentActivity activity = SettingsScreens.open(WifiSettingsFragment.class, null);
        SettingsScreens.pref(activity, WifiSettingsFragment.class, "pref_wifi_add_network").performClick();
        FragmentActivity add = next(activity);
        WifiAddNetworkFragment fragment = SettingsScreens.shown(add, WifiAddNetworkFragment.class);
        shadowOf(fragment.mWorkerThread.getLooper()).idle();
        idle();
        Preference row = fragment.getPreferenceScreen().getPreference(0);
        assertEquals("Cafe", row.getTitle().toString());

        row.performClick();
        // Clicking an open network connects at once with no password step, and the connection info
        // already reports the quoted SSID.
        assertEquals("\"Cafe\"", wifi.getConnectionInfo().getSSID());
        // The add screen is checked for finishing only after a NETWORK_STATE_CHANGED broadcast
        // that carries a connected Wi-Fi NetworkInfo. The test sends that broadcast itself and
        // then drains the looper.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED)));
        idle();
        assertTrue(add.isFinishing());
    }

    @Test
    public void appNetworkRequestHandsThePickedNetworkToTheWifiService() {
        // The app name comes from this intent extra and shows up in the dialog title checked
        // below.
        NetworkRequestDialogActivity activity = Robolectric.buildActivity(NetworkRequestDialogActivity.class,
                new Intent().putExtra("com.android.settings.wifi.extra.APP_NAME", "Camera")).setup().get();
        idle();
        // A one-element array, so the anonymous callback can store the config it receives.
        WifiConfiguration[] selected = new WifiConfiguration[1];
        // Acts as the Wi-Fi service: first it hands the screen a selection callback, then it
        // reports one matching open network.
        ShadowForgettingWifiManager.matchCallback.onUserSelectionCallbackRegistration(
                new WifiManager.NetworkRequestUserSelectionCallback() {
                    @Override
                    public void select(WifiConfiguration config) {
                        selected[0] = config;
                    }
                });
        ScanResult cam = new ScanResult();
        cam.SSID = "CamNet";
        cam.capabilities = "[ESS]";
        ShadowForgettingWifiManager.matchCallback.onMatch(List.of(cam));
        // The dialog is a framework AlertDialog, so its shadow can read the title and click rows
        // in the list.
        android.app.AlertDialog dialog = (android.app.AlertDialog) activity.mDialogFragment.requireDialog();
        assertEquals("Network to use with Camera", shadowOf(dialog).getTitle().toString());
        // Clicking row 0 picks CamNet, and the screen passes select a config whose SSID is quoted.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("\"CamNet\"", selected[0].SSID);
    }

    @Test
    public void appNetworkRequestKeepsOneDialogWhenRecreated() {
        // setup and then recreate destroy the activity and build it again. Afterwards the fragment
        // manager must hold exactly one fragment, the dialog fragment that the new activity refers
        // to.
        NetworkRequestDialogActivity activity = Robolectric.buildActivity(NetworkRequestDialogActivity.class,
                new Intent().putExtra("com.android.settings.wifi.extra.APP_NAME", "Camera")).setup().recreate().get();
        idle();
        assertEquals(List.of(activity.mDialogFragment), activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void currentNetworkScreenShowsItsDetails() throws Exception {
        int home = save("Home");
        // Connection info for the saved Home network: its SSID, the id from save, and a MAC
        // address that the current-network screen shows as a row summary.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setNetworkId(home);
        shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
        shadowOf(wifi).setConnectionInfo(info);
        FragmentActivity activity = SettingsScreens.open(WifiSettingsFragment.class, null);
        SettingsScreens.pref(activity, WifiSettingsFragment.class, "pref_wifi_current_network").performClick();
        WifiCurrentNetworkFragment current = SettingsScreens.shown(next(activity), WifiCurrentNetworkFragment.class);
        // The screen title is the SSID without quotes.
        assertEquals("Home", current.getPreferenceScreen().getTitle().toString());
        assertEquals("02:00:00:aa:bb:cc", current.findPreference("pref_wifi_view_mac_address").getSummary().toString());
    }
}
