package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Builds a client that starts unconnected and uses the owning activity as its context for binding.
 */
public final class WearablePhonePreferenceActivityClientProvider
        implements WearablePhonePreferenceActivity.SettingsPhoneProxyClientProvider {
    private WearablePhonePreferenceActivity owner;

    WearablePhonePreferenceActivityClientProvider(WearablePhonePreferenceActivity owner) {
        this.owner = owner;
    }

    @Override
    public SettingsPhoneProxyClient getSettingsPhoneProxyClient() {
        SettingsPhoneProxyClient client = new SettingsPhoneProxyClient();
        client.mBinderValid = false;
        client.mServiceConnected = false;
        client.mListeners = new LinkedList<>();
        // The handler is tied to the main looper, whichever thread creates the client.
        client.mHandler = new Handler(Looper.getMainLooper());
        SettingsPhoneProxyClient$1 serviceConnection = new SettingsPhoneProxyClient$1();
        // The connection must point back at this client before it is handed to bindService.
        serviceConnection.this$0 = client;
        client.mServiceConnection = serviceConnection;
        client.mContext = owner;
        return client;
    }
}
