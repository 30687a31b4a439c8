/*
 * Clears the controller tracker's zzb reference, runs its zzc step, and then dismisses the dialog,
 * but only if it is still showing.
 */
package com.google.android.gms.common.api.internal;

import android.app.Dialog;

public final class DialogDismissCall extends zzbv {
    public zzo controller;
    public Dialog dialog;

    @Override
    public final void zza() {
        zzp dialogTracker = this.controller.zza;
        dialogTracker.zzb.set(null);
        dialogTracker.zzc();
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
