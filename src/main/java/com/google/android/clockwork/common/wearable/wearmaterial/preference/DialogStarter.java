package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/**
 * A common interface for objects that can display alert dialogs.
 */
public interface DialogStarter {
  /** Shows the dialog using the given fragment manager. */
  void show(FragmentManager manager);

  /** Returns an active alert dialog */
  @Nullable
  WearAlertDialog getAlertDialog();
}
