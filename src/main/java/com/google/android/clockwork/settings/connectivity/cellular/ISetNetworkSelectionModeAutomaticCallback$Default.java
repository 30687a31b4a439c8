/*
 * Gives a no-op automatic-mode callback: onResult drops its boolean and asBinder returns null, so
 * no binder backs it.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;

public class ISetNetworkSelectionModeAutomaticCallback$Default implements ISetNetworkSelectionModeAutomaticCallback {
    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void onResult(boolean result) {
    }
}
