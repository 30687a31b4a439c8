/*
 * Builds a Bluetooth screen used only for connecting to devices: the device switch is hidden, and
 * the user is asked to turn Bluetooth on whenever the adapter is off. Each device row is a connect
 * preference whose summary shows a pairing message while bonding is in progress. newInstance packs
 * the picker options into the fragment arguments for the base class to read. Between onResume and
 * onPause the window is kept awake for at most two minutes: a main-thread timer clears the flag,
 * and onPause cancels that timer.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothConnectPreference;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothDevices;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothProfileGroup;

import java.util.OptionalInt;

/**
 * Bluetooth connect settings fragment.
 */
public class BluetoothConnectSettingsFragment
    extends BluetoothSettingsFragmentBase {

  /**
   * Runs on the main looper, so the keep-screen-off callback touches the window and mKeepScreenOn
   * on the same thread as the lifecycle methods.
   */
  public final Handler mMainHandler = new Handler(Looper.getMainLooper());
  /**
   * Mirrors whether FLAG_KEEP_SCREEN_ON is currently set on the window, so setKeepScreenOn can
   * skip redundant flag changes.
   */
  public boolean mKeepScreenOn = false;

  @Override
  public final Preference allocateDevicePreference(BluetoothDevice device,
                                                BluetoothProfileGroup deviceProfileGroup) {
    final BluetoothConnectPreference preference =
        new BluetoothConnectPreference(getContext());
    preference.mDevice = device;
    preference.mBluetoothProfileGroup = deviceProfileGroup;
    preference.setKey(generatePreferenceKey(device));
    preference.setIcon(R.drawable.ic_cc_settings_bluetooth);

    preference.updateName();

    // The summary is the pairing string only while the bond state is BOND_BONDING; any other state
    // clears it to null, so a reused row does not keep a stale message.
    OptionalInt deviceSummary = device.getBondState() != BluetoothDevice.BOND_BONDING
        ? OptionalInt.empty()
        : OptionalInt.of(R.string.bluetooth_pairing);
    if (deviceSummary.isPresent()) {
      preference.setSummary(deviceSummary.getAsInt());
    } else {
      preference.setSummary(null);
    }
    // The generic Bluetooth icon set above stays unless the device class maps to a more specific
    // icon.
    OptionalInt classIcon = BluetoothDevices.classIcon(device);
    if (classIcon.isPresent()) {
      preference.setIcon(classIcon.getAsInt());
    }

    return preference;
  }

  @Override
  public final String generatePreferenceKey(BluetoothDevice d) {
    // For example, address 00:11:22:33:44:55 gives the key ignore_connect_00:11:22:33:44:55, so
    // each device address maps to one row.
    return "ignore_connect_" + d.getAddress();
  }

  /**
   * Creates a new {@link BluetoothConnectSettingsFragment}.
   *
   * @param filterType  Device types to display in the picker.
   * @param closeOnConnect  Whether to close the activity on connect.
   * @param ignoreSass  Value stored under {@code EXTRA_IGNORE_SASS}.
   * @param closeOnlyOnNewConnection  Whether to close the activity only when a new device is
   *                                  connected.
   */
  public static BluetoothConnectSettingsFragment newInstance(int filterType,
      boolean closeOnConnect, boolean ignoreSass, boolean closeOnlyOnNewConnection) {
    BluetoothConnectSettingsFragment f = new BluetoothConnectSettingsFragment();
    Bundle args = new Bundle();
    args.putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", filterType);
    args.putBoolean("EXTRA_CLOSE_ON_CONNECT", closeOnConnect);
    // Connection-only mode is always on for this screen, whatever the other arguments are.
    args.putBoolean(BluetoothSettingsFragmentBase.EXTRA_CONNECTION_ONLY, true);
    args.putBoolean("EXTRA_IGNORE_SASS", ignoreSass);
    args.putBoolean("EXTRA_CLOSE_ONLY_ON_NEW_CONNECTION", closeOnlyOnNewConnection);
    f.setArguments(args);
    return f;
  }

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    super.onCreatePreferences(savedInstanceState, rootKey);
    // The title is set after the base class has set up the preference screen.
    getPreferenceScreen().setTitle(R.string.pref_bluetooth_connectTitle);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Each resume starts a fresh two-minute window; a window still pending from an earlier resume
    // was already cancelled in onPause.
    setKeepScreenOn(true);

    // Keep screen awake for 2 minutes only.
    mMainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        setKeepScreenOn(false);
      }
    }, 120000L);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Removes the pending keep-screen-off runnable so it cannot run after the fragment leaves the
    // foreground.
    mMainHandler.removeCallbacksAndMessages(null);
    setKeepScreenOn(false);
  }

  public final void setKeepScreenOn(boolean keepScreenOn) {
    // Calls that would not change the state return early, so repeated calls are harmless.
    if (keepScreenOn == mKeepScreenOn) {
      return;
    }

    if (keepScreenOn) {
      getActivity().getWindow().addFlags(
          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      mKeepScreenOn = true;
    } else {
      getActivity().getWindow().clearFlags(
          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      mKeepScreenOn = false;
    }
  }

  @Override
  public final void initBluetoothSwitchAndDevices(SwitchPreference bluetoothSwitch) {
    // The base setup is not called here; the switch is hidden, and an adapter that is off triggers
    // the prompt.
    bluetoothSwitch.setVisible(false);
    if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
      showTurnBluetoothOnDialog();
    }
  }

  @Override
  public final void updateBluetoothSwitchAndDevices(SwitchPreference bluetoothSwitch) {
    // The base update runs first, then the adapter state is checked again, so turning Bluetooth
    // off while the screen is up brings the prompt back.
    super.updateBluetoothSwitchAndDevices(bluetoothSwitch);
    if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
      showTurnBluetoothOnDialog();
    }
  }

  public final void showTurnBluetoothOnDialog() {
    WearAlertDialog.Builder alertDialogBuilder = new WearAlertDialog.Builder(getContext());
    alertDialogBuilder.setMessage(R.string.bluetooth_disabled);
    alertDialogBuilder.positiveButtonIconId = R.drawable.ic_wear_material_check;
    alertDialogBuilder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
    alertDialogBuilder.onActionClickListener =
        (which, dialog) -> {
          DialogFragment alertDialog = (WearAlertDialog) dialog;
          // Confirming enables the adapter and stores 1 under the system setting
          // cw_bt_settings_pref; declining finishes the whole activity. Either way the dialog is
          // dismissed.
          if (which == WearAlertDialog.ACTION_POSITIVE) {
            mBluetoothAdapter.enable();
            Settings.System.putInt(
                getContext().getContentResolver(),
                "cw_bt_settings_pref",
                1);
          } else {
            getActivity().finish();
          }
          alertDialog.dismiss();
        };
    // Shown through the parent fragment manager, tagged with this class name.
    alertDialogBuilder.create().show(getParentFragmentManager(), getClass().getName());
  }

}
