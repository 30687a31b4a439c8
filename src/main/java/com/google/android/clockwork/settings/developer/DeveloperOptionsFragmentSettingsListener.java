/*
 * Depends on an owner fragment that must be set before any callback. On the dialog's negative
 * button it reboots the device through PowerManager, and every button dismisses the dialog. On
 * preference change, kind ENABLE_NFC_DEBUGGING syncs a persisted NFC debug property and asks for a
 * reboot only when the value changes. Any other kind turns stay-on-while-plugged-in on or off.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;

import androidx.preference.Preference;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/** Listener for Settings items. */
public final class DeveloperOptionsFragmentSettingsListener
    implements WearAlertDialog.OnActionClickListener, Preference.OnPreferenceChangeListener {

  public final byte kind;
  /**
   * Supplies the activity, content resolver and reboot dialog used by the callbacks.
   */
  public DeveloperOptionsFragment owner;

  public DeveloperOptionsFragmentSettingsListener(byte kind) {
    this.kind = kind;
  }

  @Override
  public void onActionClicked(int which, Object dialog) {
    WearAlertDialog alertDialog = (WearAlertDialog) dialog;
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      PowerManager pm =
          (PowerManager) owner.getActivity().getSystemService(Context.POWER_SERVICE);
      // Reboot with a null reason string.
      pm.reboot(null);
    }
    alertDialog.dismissInternal(false, false);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    switch (kind) {
      case ENABLE_NFC_DEBUGGING:
        String nfcProperty =
            SystemProperties.get("persist.nfc.vendor_debug_enabled");
        // Dirty unless the property already holds the matching text. Example: TRUE with "true" is
        // not dirty; TRUE with "false" is dirty, so the property is written and the reboot dialog
        // appears.
        boolean nfcPropertyDirty =
            !((newValue.equals(Boolean.TRUE) && "true".equals(nfcProperty))
                || (newValue.equals(Boolean.FALSE) && "false".equals(nfcProperty)));
        if (nfcPropertyDirty) {
          SystemProperties.set(
              "persist.nfc.vendor_debug_enabled",
              ((Boolean) newValue).booleanValue() ? "true" : "false");
          owner.showRebootDialog();
        }
        break;
      default:
        // true stores AC | USB | WIRELESS, which is 1 | 2 | 4 = 7, so the screen stays on for any
        // of these power sources; false stores 0 and clears it.
        Settings.Global.putInt(
            owner.mContentResolver,
            Settings.Global.STAY_ON_WHILE_PLUGGED_IN,
            ((Boolean) newValue).booleanValue()
                ? (BatteryManager.BATTERY_PLUGGED_AC
                    | BatteryManager.BATTERY_PLUGGED_USB
                    | BatteryManager.BATTERY_PLUGGED_WIRELESS)
                : 0);
        break;
    }
    return true;
  }

  static final byte ENABLE_NFC_DEBUGGING = 0;
}
