/*
 * Dialog action listener that powers the device off through the service held by
 * PowerManagerAdapter when action id -2 is clicked, and only dismisses the dialog for any other
 * action.
 */
package com.google.android.clockwork.settings.system;

import android.app.ActivityManager;
import android.os.RemoteException;

import androidx.fragment.app.DialogFragment;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.power.PowerManagerAdapter;

/** Power off preference listener */
public class PowerOffPreferenceListener implements WearAlertDialog.OnActionClickListener {
    public final PowerManagerAdapter mPowerManagerService = new PowerManagerAdapter();

    @Override // com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener
    public final void onActionClicked(int i, Object obj) {
        WearAlertDialog fragment = (WearAlertDialog) obj;
        if (i != -2) {
            fragment.dismissInternal(false, false);
            return;
        }
        // During a monkey test run nothing happens, and the dialog stays open.
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        try {
            // The shutdown runs without a confirmation prompt and without waiting. A
            // RemoteException is dropped, leaving the dialog as it was.
            this.mPowerManagerService.mService.shutdown(false, "userrequested", false);
        } catch (RemoteException e) {
            // Ignore exceptions
        }
    }
}
