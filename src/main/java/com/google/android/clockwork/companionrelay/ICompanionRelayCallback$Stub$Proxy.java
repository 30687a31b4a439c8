/*
 * Abstract client-side proxy for the callback interface; its asBinder returns null and it declares
 * no other members.
 */
package com.google.android.clockwork.companionrelay;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ICompanionRelayCallback$Stub$Proxy implements ICompanionRelayCallback, IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return null;
    }
}
