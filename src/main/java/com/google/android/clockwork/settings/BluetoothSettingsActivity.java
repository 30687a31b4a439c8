/*
 * Lists the watch's bonded Bluetooth devices under a title, plus one action row that opens the
 * unpair screen. The action row is added once in onCreate, while the device rows are rebuilt on
 * each resume, so devices removed in the unpair screen are gone on return.
 */
package com.google.android.clockwork.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.google.android.apps.wearable.settings.R;

/** The watch's paired Bluetooth devices, and an action that opens the unpair list. */
public class BluetoothSettingsActivity extends TitledSettingsActivity {
    private BluetoothSettingsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new BluetoothSettingsAdapter(this);
        mAdapter.addAction(getString(R.string.bluetooth_unpair_devices), R.drawable.ic_cc_settings_clear);
        initializeLayout(R.layout.settings, mAdapter);
        mHeader.setText(R.string.bluetooth_devices);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so rows from an earlier resume are not listed twice.
        mAdapter.clearDevices();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, and the list then shows no
        // devices.
        if (bluetoothAdapter != null) {
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                mAdapter.addDeviceOrUpdateState(device, 6);
            }
        }
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        // Only rows of view type 2 open the unpair screen; taps on other rows do nothing here.
        if (mAdapter.getItemViewType(v.getPosition()) == 2) {
            startActivity(new Intent(this, BluetoothUnpairActivity.class));
        }
    }
}
