/*
 * Declares the binder callback that carries the boolean outcome of automatic network selection.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISetNetworkSelectionModeAutomaticCallback extends IInterface {
    void onResult(boolean result) throws RemoteException;
}
