/*
 * Shows an accept/deny dialog for a failed emergency-call attempt. Any button dismisses it, it
 * also closes when the fragment stops, and its window shows over the lock screen.
 */
package com.google.android.clockwork.telephony.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.wearable.libraries.steampack.acceptdenydialog.AcceptDenyDialogFragment;

/**
 * Dialog that appears when there is a user error when trying to make an emergency call.
 */
public final class EmergencyCallErrorDialogFragment extends AcceptDenyDialogFragment {

  public EmergencyCallErrorDialogFragment() {
    super(0);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dismiss();
  }

  @Override
  public void onStop() {
    // The state-loss variant is used because onStop can follow state saving, when a plain dismiss
    // would throw.
    dismissAllowingStateLoss();
    super.onStop();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    return dialog;
  }
}
