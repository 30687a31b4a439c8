/*
 * Gives a do-nothing network-choice callback: onResult ignores its operator and asBinder returns
 * null, so no binder backs it.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;

import com.android.internal.telephony.OperatorInfo;

public class ISelectNetworkManuallyCallback$Default implements ISelectNetworkManuallyCallback {
    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void onResult(OperatorInfo operatorInfo) {
    }
}
