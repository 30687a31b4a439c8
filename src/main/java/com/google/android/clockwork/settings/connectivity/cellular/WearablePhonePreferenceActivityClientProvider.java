/*
 * Builds a SettingsPhoneProxyClient for the activity with cleared state, a main-looper handler, an
 * empty listener list and a ServiceConnection. The connection wraps the received binder as
 * ISettingsPhoneProxyService and passes it to the client's handleServiceConnection. On disconnect
 * it clears the connection flags and the binder. The activity's getProxy binds with this
 * connection right after creating the client.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.LinkedList;

public final class WearablePhonePreferenceActivityClientProvider
        implements WearablePhonePreferenceActivity.SettingsPhoneProxyClientProvider {
    private WearablePhonePreferenceActivity owner;

    WearablePhonePreferenceActivityClientProvider(WearablePhonePreferenceActivity owner) {
        this.owner = owner;
    }

    @Override
    public SettingsPhoneProxyClient getSettingsPhoneProxyClient() {
        SettingsPhoneProxyClient client = new SettingsPhoneProxyClient();
        // Both flags start false so the client reports no service until onServiceConnected runs.
        client.mBinderValid = false;
        client.mServiceConnected = false;
        client.mListeners = new LinkedList<>();
        client.mHandler = new Handler(Looper.getMainLooper());
        client.mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The service runs in this process, so its binder is the stub itself; any other
                // binder is reached through the proxy.
                IInterface local = binder.queryLocalInterface(
                        "com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
                if (local instanceof ISettingsPhoneProxyService) {
                    client.handleServiceConnection((ISettingsPhoneProxyService) local);
                } else {
                    // Remote case: the proxy sends each call across the process boundary through
                    // mRemote.
                    ISettingsPhoneProxyService$Stub$Proxy proxy = new ISettingsPhoneProxyService$Stub$Proxy();
                    proxy.mRemote = binder;
                    client.handleServiceConnection(proxy);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the same state that onDestroy clears, but the binding itself stays, so
                // the system may reconnect and call onServiceConnected again.
                client.mServiceConnected = false;
                client.mBinderValid = false;
                client.mBinder = null;
            }
        };
        // mContext is the activity, so the bind in getProxy and the unbind in onDestroy both go
        // through the activity's context.
        client.mContext = owner;
        return client;
    }
}
