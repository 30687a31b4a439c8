/*
 * Runnable that closes the two dialogs in its fields, f$0 then f$1, both with
 * dismissInternal(false, false).
 */
package com.google.android.clockwork.settings.display;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

public final class ScreenTimeoutPreference$$ExternalSyntheticLambda1 implements Runnable {
    public WearAlertDialog f$0;
    public WearAlertDialog f$1;

    @Override
    public final void run() {
        this.f$0.dismissInternal(false, false);
        this.f$1.dismissInternal(false, false);
    }
}
