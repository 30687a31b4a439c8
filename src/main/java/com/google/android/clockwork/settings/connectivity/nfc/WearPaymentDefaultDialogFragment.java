/*
 * Builds and shows an alert dialog about the default payment app when the preferences are created,
 * unless a dialog was already passed to the constructor. The component comes from a flattened name
 * in the arguments. A PaymentBackend wraps the package manager, content resolver and NFC card
 * emulation, and WearPaymentDefaultDialogFactory turns it into the dialog. Dismissing the dialog
 * finishes the host activity. A missing argument or NFC adapter leaves no dialog, and the activity
 * is finished instead.
 */
package com.google.android.clockwork.settings.connectivity.nfc;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Manages the display of a dialog that shows which payment method is default.
 */
public class WearPaymentDefaultDialogFragment extends SettingsPreferenceFragmentCompat {

  private static final String TAG = "WearPaymentDefaultDialogFragment";

  /**
   * Set by the one-argument constructor or built in onCreatePreferences; a non-null value there
   * skips construction entirely.
   */
  public WearAlertDialog mDialog;

  public WearPaymentDefaultDialogFragment() {
    // Empty constructor for FragmentManager.
  }

  /**
   * Supplies a ready dialog, so onCreatePreferences shows it without reading arguments or touching
   * NFC.
   */
  public WearPaymentDefaultDialogFragment(WearAlertDialog dialog) {
    mDialog = dialog;
  }

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    FragmentActivity activity = getActivity();
    if (mDialog == null) {
      // A missing arguments bundle is treated the same as a missing key.
      String componentNameString = getArguments() != null ?
          getArguments().getString("arg_component_name") : null;
      if (componentNameString == null) {
        Log.e(TAG, "Component name argument missing.");
        mDialog = null;
      } else {
        ComponentName componentName = ComponentName.unflattenFromString(componentNameString);
        PackageManager packageManager = activity.getPackageManager();
        ContentResolver contentResolver = activity.getContentResolver();
        // Returns null on devices without NFC, which routes to the finish path below.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null) {
          Log.e(TAG, "NfcAdapter is null");
          mDialog = null;
        } else {
          PaymentBackend paymentBackend = new PaymentBackend(
              packageManager,
              contentResolver,
              new PaymentBackend.DefaultCardEmuProvider(CardEmulation.getInstance(nfcAdapter)));
          // Ends the host activity once the user dismisses the dialog.
          WearAlertDialog.OnDismissListener
              dismissListener = () -> activity.finish();
          mDialog = WearPaymentDefaultDialogFactory.create(
              activity, paymentBackend, componentName, dismissListener);
        }
      }
    }

    if (mDialog != null) {
      mDialog.show(activity.getSupportFragmentManager(), TAG);
    } else {
      Log.e(TAG, "Dialog was null in onCreatePreferences, finishing.");
      // Avoids calling finish again on an activity that is already finishing.
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
  }
}
