/*
 * Closes the WearAlertDialog it receives, whichever action was tapped, so the OEM lock info dialog
 * needs no other handling.
 */
package com.google.android.clockwork.settings.developer;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

public final class OemLockInfoActionListener implements WearAlertDialog.OnAlertActionClickListener {
    @Override
    public final void onActionClicked(int i, Object obj) {
        ((WearAlertDialog) obj).dismissInternal(false, false);
    }
}
