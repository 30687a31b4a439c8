/*
 * Shows a Bluetooth pairing consent dialog built by BluetoothPairingDialogBuilder from the
 * launching intent, and reports the user's answer through setPairingConfirmation. The flag
 * mCancelOnExit is shared by the cancellation receiver callback, the action listener and the
 * dismiss listener, so that dismissing the dialog rejects the pairing only when it was neither
 * accepted nor cancelled elsewhere.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.os.Bundle;

import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/** Asks the user to consent to a Bluetooth pairing request. */
public class BluetoothPairingConsentActivity extends WearableFragmentActivity {

  /** Notified when the pairing is cancelled outside this dialog. */
  public BluetoothPairingCancellationReceiver mCancellationReceiver;
  /**
   * Stays true until the user accepts or the pairing is cancelled elsewhere; while true, a
   * dismissal rejects the pairing.
   */
  public boolean mCancelOnExit = true;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final BluetoothPairingDialogBuilder builder = new BluetoothPairingDialogBuilder(this);

    // When the intent has no device, setDevice returns false and the activity finishes without
    // showing a dialog.
    if (builder.setDevice(getIntent())) {
      mCancellationReceiver =
          new BluetoothPairingCancellationReceiver(
              this,
              () -> {
                // The pairing is already cancelled, so leaving must not cancel it again.
                mCancelOnExit = false;
              });
      mCancellationReceiver.register();

      builder.mOnDismissListener =
          () -> {
            // Any dismissal not preceded by a positive click or an outside cancellation, such as
            // the negative button, rejects the pairing.
            if (mCancelOnExit) {
              builder.mDevice.setPairingConfirmation(false);
              mCancelOnExit = false;
            }
            finish();
          };

      builder.mOnActionClickListener =
          (which, dialog) -> {
            // On a positive click the flag is cleared before dismiss runs, so the dismiss listener
            // confirms nothing twice and only finishes.
            if (which == WearAlertDialog.ACTION_POSITIVE) {
              builder.mDevice.setPairingConfirmation(true);
              mCancelOnExit = false;
            }
            ((WearAlertDialog) dialog).dismiss();
          };

      builder.create().show(getSupportFragmentManager(), getClass().getName());
    } else {
      finish();
    }
  }

  @Override
  public final void onDestroy() {
    // The receiver is still null when setDevice failed, because it was never created or
    // registered.
    if (mCancellationReceiver != null) {
      mCancellationReceiver.mPairingUserInputActivity.unregisterReceiver(mCancellationReceiver);
    }
    super.onDestroy();
  }
}
