/*
 * Ignores results and has no binder, for callers that need a callback which does nothing.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;

public class IGetNetworkSelectionModeCallback$Default implements IGetNetworkSelectionModeCallback {
    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void onResult(int[] modes) {
    }
}
