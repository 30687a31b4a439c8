/*
 * Handles a response from the screen-timeout warning dialog, holding the preference, the chosen
 * entry index and the list dialog in fields. A negative response stores the index, closes the
 * warning and writes the system timeout. Any other response reopens the preference dialog, then
 * posts a task on the main looper that closes both dialogs after 250 ms.
 */
package com.google.android.clockwork.settings.display;

import android.os.Handler;
import android.os.Looper;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

public final class ScreenTimeoutPreference$$ExternalSyntheticLambda0 implements WearAlertDialog.OnActionClickListener {
    public ScreenTimeoutPreference f$0;
    public int f$1;
    public WearAlertDialog f$2;

    @Override
    public final void onActionClicked(int responseCode, Object obj) {
        ScreenTimeoutPreference screenTimeoutPreference = this.f$0;
        int entryIndex = this.f$1;
        WearAlertDialog wearAlertDialog = this.f$2;
        WearAlertDialog warningDialog = (WearAlertDialog) obj;
        // -2 is the value of Dialog.BUTTON_NEGATIVE.
        if (responseCode == -2) {
            screenTimeoutPreference.mClickedDialogEntryIndex = entryIndex;
            warningDialog.dismissInternal(false, false);
            screenTimeoutPreference.updateSystemTimeout();
            return;
        }
        screenTimeoutPreference.show(wearAlertDialog.getParentFragmentManager());
        // f$0 is closed first, then f$1, in the posted run.
        ScreenTimeoutPreference$$ExternalSyntheticLambda1 dismissDialogs = new ScreenTimeoutPreference$$ExternalSyntheticLambda1();
        dismissDialogs.f$0 = warningDialog;
        dismissDialogs.f$1 = wearAlertDialog;
        new Handler(Looper.getMainLooper()).postDelayed(dismissDialogs, 250L);
    }
}
