/*
 * Runs Bluetooth discovery while the screen is resumed and turns each ACTION_FOUND broadcast into
 * a row. A row is added only for an unbonded device that passes the filter chosen from the
 * fragment's arguments. Rows are keyed by address, so repeated reports of one device give one row.
 * Tapping a row stops discovery, shows pairing as its summary and asks the device to bond.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.android.settingslib.bluetooth.BluetoothDeviceFilter;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Pair new device: lists the unbonded devices discovery finds (those the picker's filter type
 * accepts); tapping one starts bonding with it.
 */
public class BluetoothScanFragment extends SettingsPreferenceFragmentCompat {
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothDeviceFilter.Filter mFilter;

    public final BroadcastReceiver mFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Devices that are bonded or bonding, and those the filter rejects, get no row.
            if (device == null || device.getBondState() != BluetoothDevice.BOND_NONE
                    || !mFilter.matches(device)) {
                return;
            }
            String key = "ignore_scan_" + device.getAddress();
            // Discovery can report a device more than once; later reports neither add a row nor
            // change the existing row's title.
            if (findPreference(key) == null) {
                Preference row = new WearPreference(context);
                row.setKey(key);
                row.setTitle(BluetoothDevices.friendlyName(context, device));
                BluetoothDevices.classIcon(device).ifPresent(row::setIcon);
                row.setOnPreferenceClickListener(preference -> {
                    // Discovery stops before the bond request and does not restart until the
                    // screen is resumed again.
                    mBluetoothAdapter.cancelDiscovery();
                    preference.setSummary(R.string.bluetooth_pairing);
                    // The click counts as handled only if createBond reports that bonding started;
                    // the summary shows pairing either way.
                    return device.createBond();
                });
                getPreferenceScreen().addPreference(row);
            }
        }
    };

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
        screen.setTitle(R.string.pref_bluetoothScan);
        setPreferenceScreen(screen);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Bundle args = getArguments();
        // Missing arguments or a missing key fall back to filter type 0, the value the
        // connectivity screen puts in its extras.
        mFilter = BluetoothDeviceFilter.getFilter(
                args == null ? 0 : args.getInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The receiver is registered before discovery starts, so no early report is lost.
        requireContext().registerReceiver(mFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND),
                Context.RECEIVER_EXPORTED);
        mBluetoothAdapter.startDiscovery();
    }

    @Override
    public final void onPause() {
        // Undoes onResume in reverse order: discovery stops first, then the receiver is removed.
        mBluetoothAdapter.cancelDiscovery();
        requireContext().unregisterReceiver(mFoundReceiver);
        super.onPause();
    }
}
