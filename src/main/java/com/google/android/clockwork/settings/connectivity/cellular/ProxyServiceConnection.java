/*
 * Receives the bind result for the settings phone proxy service and hands it to owner, a
 * SettingsPhoneProxyClient that must be set before any callback arrives. On connect it turns the
 * raw binder into the service interface and passes it to owner.handleServiceConnection. On
 * disconnect it clears the owner's binder and flags, so later calls fail through
 * checkBinderValidity.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

class ProxyServiceConnection implements ServiceConnection {
    public SettingsPhoneProxyClient owner;

    public ProxyServiceConnection() {
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ISettingsPhoneProxyService iSettingsPhoneProxyService;
        SettingsPhoneProxyClient settingsPhoneProxyClient = this.owner;
        if (iBinder == null) {
            iSettingsPhoneProxyService = null;
        } else {
            // A same-process binder yields the service object itself; otherwise a new proxy wraps
            // the binder. A null binder is passed on as null, which the client records as invalid.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISettingsPhoneProxyService)) {
                ISettingsPhoneProxyService$Stub$Proxy proxy = new ISettingsPhoneProxyService$Stub$Proxy();
                iSettingsPhoneProxyService = proxy;
                proxy.mRemote = iBinder;
            } else {
                iSettingsPhoneProxyService = (ISettingsPhoneProxyService) queryLocalInterface;
            }
        }
        settingsPhoneProxyClient.handleServiceConnection(iSettingsPhoneProxyService);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.mBinderValid = false;
        this.owner.mBinder = null;
        // With mServiceConnected false again, listeners registered afterwards are queued until the
        // next connection.
        this.owner.mServiceConnected = false;
    }
}
