/*
 * Client-side proxy that stores the remote binder and returns it from asBinder.
 */
package com.google.android.gsmediator;

import android.os.IBinder;

public final class IWearGoogleServicesMediator$Stub$Proxy implements IWearGoogleServicesMediator {

    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
