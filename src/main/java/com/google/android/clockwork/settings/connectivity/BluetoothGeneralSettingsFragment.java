/*
 * Lists Bluetooth devices and also shows external health sensors as device rows. A sensor
 * identified by a Bluetooth address is resolved to a remote device and keyed the same way as an
 * ordinary device row, so an existing row is reused and flagged as a health device. Aspen state
 * updates are routed to the row that has the device's key.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.connectivity.bluetooth.AspenState;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothDevicePreference;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothDevices;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothProfileGroup;
import com.google.android.clockwork.settings.connectivity.bluetooth.HealthDeviceConfigurationNavigationImpl;
import com.google.android.clockwork.settings.connectivity.bluetooth.HealthDeviceStateChangeListener;
import com.google.android.clockwork.settings.ingestion.ExternalSensor;
import com.google.android.clockwork.settings.ingestion.ExternalSensorIdentifier;

import java.util.ArrayList;
import java.util.OptionalInt;
import java.util.concurrent.Executors;

/**
 * Bluetooth settings fragment.
 */
public class BluetoothGeneralSettingsFragment extends BluetoothSettingsFragmentBase
    implements HealthDeviceStateChangeListener {

  @Override
  public final void addHealthDevicePreference(ExternalSensor sensor) {
    // Only sensors with a Bluetooth address identifier can be mapped to a device; any other
    // identifier is logged and skipped.
    if (!(sensor.getIdentifier() instanceof ExternalSensorIdentifier.BluetoothAddress)) {
        Log.w(
            "BluetoothGeneralSetting",
            "Invalid identifier used for " + sensor.getName());
        return;
    }

    String btAddress = sensor.getIdentifier().toString();
    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(btAddress);
    String key = generatePreferenceKey(device);
    // A device already listed keeps its row, which is converted in place; otherwise a new row is
    // allocated with the shared profile group.
    BluetoothDevicePreference preference = (BluetoothDevicePreference) findPreference(key);
    if (preference == null) {
      preference = (BluetoothDevicePreference) allocateDevicePreference(
              device, mBluetoothProfileGroup);
    }

    preference.mHealthDevice = true;
    preference.setSelectable(true);
    // The fixed order value 315 positions health devices among the other preferences on the
    // screen.
    preference.setOrder(315);
    preference.setEnabled(true);
    preference.setTitle(sensor.getName());
    getPreferenceScreen().addPreference(preference);
  }

  @Override
  public final Preference allocateDevicePreference(BluetoothDevice device,
      BluetoothProfileGroup deviceProfileGroup) {

    Context context = getContext();
    if (context == null) {
      // Returns null when the fragment has no context, which happens when it is not attached.
      return null;
    }

    HealthDeviceConfigurationNavigationImpl navigation =
        new HealthDeviceConfigurationNavigationImpl(
      context,
      this,
      true);

    BluetoothDevicePreference preference = new BluetoothDevicePreference(context);
    // Each preference gets its own single-thread executor, an empty advertising UUID list, and
    // starts flagged as an ordinary device until addHealthDevicePreference marks it.
    preference.mExecutorService = Executors.newSingleThreadExecutor();
    preference.advertisingUUIDsList = new ArrayList<>();
    preference.mHealthDevice = false;
    preference.mDevice = device;
    preference.mBluetoothProfileGroup = deviceProfileGroup;
    preference.setKey(generatePreferenceKey(device));
    preference.setIcon(R.drawable.ic_cc_settings_bluetooth);
    preference.updateName();
    preference.updateBondState();
    OptionalInt classIcon = BluetoothDevices.classIcon(device);
    if (classIcon.isPresent()) {
      preference.setIcon(classIcon.getAsInt());
    }
    preference.mNavigation = navigation;
    return preference;
  }

  @Override
  public final String generatePreferenceKey(BluetoothDevice d) {
    // Delegating to BluetoothDevicePreference keeps these keys identical to the ones that class
    // produces for the same device.
    return BluetoothDevicePreference.deviceToPreferenceKey(d);
  }

  @Override
  public final void onStateUpdated(BluetoothDevice device, AspenState state) {
    Preference preference = findPreference(generatePreferenceKey(device));
    // Updates for devices with no row on the screen are ignored.
    if (preference != null) {
      ((BluetoothDevicePreference) preference)
          .updateAspenConnectionState(state);
    }
  }
}
