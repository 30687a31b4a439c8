/*
 * Binder callback interface that delivers an array of network selection modes as one result.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IInterface;
import android.os.RemoteException;

public interface IGetNetworkSelectionModeCallback extends IInterface {
    public void onResult(int[] modes) throws RemoteException;
}
