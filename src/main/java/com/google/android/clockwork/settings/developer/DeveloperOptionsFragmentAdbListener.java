/*
 * Serves two callbacks whose behaviour depends on the kind byte. As a dialog action listener, it
 * clears stored ADB debugging keys when the negative button is pressed, then dismisses the dialog.
 * As a preference change listener, it maps a Boolean preference to a persisted system property:
 * kind ENABLE_MOCK_MODEM writes the mock modem flag, and any other kind sets the Bluetooth snoop
 * log mode to "full" or "disabled".
 */
package com.google.android.clockwork.settings.developer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.debug.IAdbManager;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/** Listener for Adb functionality. */
public final class DeveloperOptionsFragmentAdbListener
    implements WearAlertDialog.OnActionClickListener, Preference.OnPreferenceChangeListener {

  /**
   * Fixed at construction; selects which property onPreferenceChange writes.
   */
  public final byte kind;

  public DeveloperOptionsFragmentAdbListener(byte kind) {
    this.kind = kind;
  }

  @Override
  public void onActionClicked(int which, Object dialog) {
    WearAlertDialog alertDialog = (WearAlertDialog) dialog;
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      // Skipped during monkey test runs, so automated UI input cannot wipe the keys.
      if (!ActivityManager.isUserAMonkey()) {
        try {
          IAdbManager.Stub.asInterface(ServiceManager.getService(Context.ADB_SERVICE))
              .clearDebuggingKeys();
          Log.i(TAG, "cleared debugging keys");
        } catch (Exception e) {
          // Failure is only logged; the dialog is still dismissed below.
          Log.e(TAG, "Unable to notify Usb service", e);
        }
      }
    }
    // Runs for every button, not only the negative one.
    alertDialog.dismissInternal(false, false);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    switch (kind) {
      case ENABLE_MOCK_MODEM:
        SystemProperties.set(
            "persist.radio.allow_mock_modem",
            ((Boolean) newValue).booleanValue() ? "true" : "false");
        break;
      default:
        // newValue must be a Boolean, as the casts in both branches require.
        boolean isChecked = ((Boolean) newValue).booleanValue();
        SystemProperties.set(
            "persist.bluetooth.btsnooplogmode",
            isChecked ? "full" : "disabled");
        break;
    }
    // Returning true lets the preference store the new value.
    return true;
  }

  static final byte ENABLE_MOCK_MODEM = 0;
  private static final String TAG = "DeveloperOptions";
}
