/*
 * Client-side proxy whose only shown behavior is returning the stored mRemote binder from
 * asBinder.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.os.IBinder;

public final class IExternalSensorService$Stub$Proxy implements IExternalSensorService {
    public IBinder mRemote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
