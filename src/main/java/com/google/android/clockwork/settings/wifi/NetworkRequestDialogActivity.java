/*
 * Bridges the Wi-Fi service's network-request callbacks to the picker dialog. onCreate shows the
 * dialog fragment once. While the activity is resumed it is registered as the match callback, and
 * it forwards each match list and the user-selection callback to the fragment. Any of abort,
 * connect success or connect failure dismisses the dialog and finishes the activity; on failure a
 * toast is shown first.
 */
package com.google.android.clockwork.settings.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.apps.wearable.settings.R;

import java.util.List;

/**
 * An app asked for a Wi-Fi network: the Wi-Fi service reports the networks matching the request
 * and the dialog lets the user pick one (or cancel, which rejects the request).
 */
public class NetworkRequestDialogActivity extends FragmentActivity
        implements WifiManager.NetworkRequestMatchCallback {
    public WifiManager mWifiManager;
    public WifiManager.NetworkRequestUserSelectionCallback mUserSelectionCallback;
    public NetworkRequestDialogFragment mDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWifiManager = getSystemService(WifiManager.class);
        // Looking the fragment up by tag first means a recreated activity reuses the dialog that
        // the fragment manager restored instead of showing a second one.
        mDialogFragment = (NetworkRequestDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("NetworkRequestDialog");
        if (mDialogFragment == null) {
            mDialogFragment = new NetworkRequestDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "NetworkRequestDialog");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered only between onResume and onPause, and the main executor
        // delivers callbacks on the UI thread, where the fragment can be touched.
        mWifiManager.registerNetworkRequestMatchCallback(getMainExecutor(), this);
    }

    @Override
    protected void onPause() {
        mWifiManager.unregisterNetworkRequestMatchCallback(this);
        super.onPause();
    }

    public void dismissDialogs() {
        if (mDialogFragment != null) {
            // dismissAllowingStateLoss does not throw if state has already been saved. Nulling the
            // field makes later calls to dismissDialogs and to the forwarding methods do nothing.
            mDialogFragment.dismissAllowingStateLoss();
            mDialogFragment = null;
        }
    }

    @Override
    public void onUserSelectionCallbackRegistration(
            WifiManager.NetworkRequestUserSelectionCallback userSelectionCallback) {
        mUserSelectionCallback = userSelectionCallback;
        if (mDialogFragment != null) {
            mDialogFragment.onUserSelectionCallbackRegistration(userSelectionCallback);
        }
    }

    @Override
    public void onMatch(List<ScanResult> scanResults) {
        if (mDialogFragment != null) {
            mDialogFragment.onMatch(scanResults);
        }
    }

    @Override
    public void onAbort() {
        dismissDialogs();
        finish();
    }

    @Override
    public void onUserSelectionConnectSuccess(WifiConfiguration wificonfiguration) {
        dismissDialogs();
        finish();
    }

    @Override
    public void onUserSelectionConnectFailure(WifiConfiguration wificonfiguration) {
        Toast.makeText(this, R.string.wifi_connection_failure, Toast.LENGTH_SHORT).show();
        dismissDialogs();
        finish();
    }
}
