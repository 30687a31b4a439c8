/*
 * Lists bonded Bluetooth devices, leaving out the one saved as the companion, and unpairs the
 * device the user taps before closing. The list is rebuilt on every resume, so bonds added or
 * removed elsewhere show up when the screen returns.
 */
package com.google.android.clockwork.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;

import java.util.Set;

public class BluetoothUnpairActivity extends TitledSettingsActivity {

  private static final String TAG = BluetoothUnpairActivity.class.getSimpleName();

  private BluetoothSettingsAdapter mAdapter;
  private BluetoothAdapter mBluetoothAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    mAdapter = new BluetoothSettingsAdapter(this);
    initializeLayout(R.layout.settings, mAdapter);
    mHeader.setText(R.string.bluetooth_unpair_devices);
  }

  @Override
  protected void onResume() {
    super.onResume();
    updatePairedDevices();
  }

  @Override
  public void onClick(WearableListView.ViewHolder view) {
    final int position = view.getPosition();
    // Only device rows start an unpair; taps on any other row type are ignored.
    if (mAdapter.getItemViewType(position) == 1) {
      BluetoothDevice device = mAdapter.getDevice(position);
      requestUnpair(device);
      finish();
    }
  }

  @Override
  public void onTopEmptyRegionClick() {
  }

  private void updatePairedDevices() {
    SharedPreferences settings = getSharedPreferences(
        "com.google.android.clockwork.settings.bluetooth", MODE_PRIVATE);
    // The companion's address comes from private preferences; any bonded device with that address
    // is left out of the list.
    final String settingsCompanionAddress = settings.getString(
        "com.google.android.clockwork.settings.bluetooth.mac", "");

    // Clearing first drops devices that are no longer bonded, since adding alone would only update
    // existing rows.
    mAdapter.clearDevices();
    // Add paired devices except the companion device
    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
        .getBondedDevices();
    for (BluetoothDevice device : pairedDevices) {
      if (!settingsCompanionAddress.equals(device.getAddress())) {
        // State 6 means no status line, and the clear icon overrides the class-based icon choice.
        mAdapter.addDeviceOrUpdateState(device, 6,
            R.drawable.ic_cc_settings_clear);
      }
    }
  }

  private void requestUnpair(BluetoothDevice device) {
    // The state is read once, so a bond still in progress is cancelled and then, because the saved
    // state is not BOND_NONE, also removed.
    int pairState = device.getBondState();
    if (pairState == BluetoothDevice.BOND_BONDING) {
      device.cancelBondProcess();
    }
    if (pairState != BluetoothDevice.BOND_NONE) {
      // A false result only logs a warning; the activity still finishes afterwards.
      if (!device.removeBond()) {
        Log.w(TAG, "Unpair request rejected straight away.");
      }
    }
  }
}
