/*
 * Builds and shows a Wear alert dialog with a title and a check button, attached to the given
 * fragment manager under a fixed tag, and returns it. The activity overload passes in the
 * activity's support fragment manager.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

import java.util.Objects;

/**
 * Utils for showing a custom dialog for Settings
 */
public final class DialogUtils {

  public static final WearAlertDialog showPopup(Context context, FragmentManager childFragmentManager, String alertDialogTitle) {

    Objects.requireNonNull(alertDialogTitle);
    WearAlertDialog.Builder builder = new WearAlertDialog.Builder(context);
    builder.alertDialogTitle = alertDialogTitle;
    builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
    // ID_NULL leaves the dialog without a negative button icon.
    builder.negativeButtonIconId = Resources.ID_NULL;
    // Every action click dismisses the dialog, and the action index is ignored.
    builder.onActionClickListener =
            (contextIndex, clicked) -> ((WearAlertDialog) clicked).dismiss();
    WearAlertDialog wearAlertDialog = builder.create();

    String wearAlertDialogTag = "SettingsPopupDialog";
    wearAlertDialog.show(childFragmentManager, wearAlertDialogTag);

    // Returned so the caller keeps a handle to the shown dialog.
    return wearAlertDialog;
  }

  private DialogUtils() {}

  public static final WearAlertDialog showPopup(FragmentActivity fragmentActivity, String alertDialogTitle) {
    Objects.requireNonNull(fragmentActivity);
    Objects.requireNonNull(alertDialogTitle);
    return showPopup(fragmentActivity, fragmentActivity.getSupportFragmentManager(), alertDialogTitle);
  }
}
