/*
 * Declares the one binder callback that reports an OperatorInfo after a manual network choice.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IInterface;
import android.os.RemoteException;

import com.android.internal.telephony.OperatorInfo;

public interface ISelectNetworkManuallyCallback extends IInterface {
    void onResult(OperatorInfo operatorInfo) throws RemoteException;
}
