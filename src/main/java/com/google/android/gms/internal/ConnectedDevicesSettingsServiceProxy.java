/*
 * Wraps the service binder and its descriptor so the call classes can send transactions through
 * them.
 */
package com.google.android.gms.internal;

import android.os.IBinder;

public final class ConnectedDevicesSettingsServiceProxy extends BaseBinderProxy {
    public ConnectedDevicesSettingsServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
