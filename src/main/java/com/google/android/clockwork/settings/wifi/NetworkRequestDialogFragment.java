/*
 * Shows the Wi-Fi networks matching an app's request as a list of SSIDs. onMatch fills
 * mScanResults and the adapter from the same list in the same order, so a tapped row's position
 * indexes mScanResults. A tap passes WifiUtils.getWifiConfig's result for that scan result to the
 * selection callback stored by onUserSelectionCallbackRegistration.
 */
package com.google.android.clockwork.settings.wifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.google.android.apps.wearable.settings.R;

import java.util.ArrayList;
import java.util.List;

/** The networks matching an app's request; picking one hands it to the Wi-Fi service. */
public class NetworkRequestDialogFragment extends NetworkRequestDialogBaseFragment {
    public final List<ScanResult> mScanResults = new ArrayList<>();
    public WifiManager.NetworkRequestUserSelectionCallback mUserSelectionCallback;
    public ArrayAdapter<String> mAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The adapter exists only once the dialog is built; onMatch calls made before that update
        // mScanResults alone.
        mAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.network_connection_request_dialog_title, mAppName))
                .setAdapter(mAdapter, (dialog, which) -> {
                    // A tap made before the selection callback has been registered is ignored.
                    if (mUserSelectionCallback != null) {
                        mUserSelectionCallback.select(WifiUtils.getWifiConfig(null, mScanResults.get(which)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel(dialog))
                .create();
    }

    @Override
    public void onUserSelectionCallbackRegistration(
            WifiManager.NetworkRequestUserSelectionCallback callback) {
        mUserSelectionCallback = callback;
    }

    @Override
    public void onMatch(List<ScanResult> scanResults) {
        // Each match list replaces the previous one rather than adding to it.
        mScanResults.clear();
        mScanResults.addAll(scanResults);
        if (mAdapter != null) {
            mAdapter.clear();
            for (ScanResult result : scanResults) {
                mAdapter.add(result.SSID);
            }
        }
    }
}
