/*
 * Binder callback interface whose single method receives an int result.
 */
package com.google.android.clockwork.companionrelay;

import android.os.IInterface;

public interface ICompanionRelayCallback extends IInterface {
    void onResult(int result);
}
