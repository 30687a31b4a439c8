/*
 * Preference activity that hosts the wearable phone settings fragments and owns the client
 * connection to SettingsPhoneProxyService. The client is created and bound lazily on the first
 * getProxy call and torn down in onDestroy. Fragment start requests are accepted only for names in
 * the overlay factory's list, and they reopen this same activity class on the requested fragment.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

public class WearablePhonePreferenceActivity extends SettingsPreferenceActivityCompat {
    public SettingsPhoneProxyClient mSettingsPhoneProxyClient;
    public SettingsPhoneProxyClientProvider mSettingsPhoneProxyClientProvider =
            new WearablePhonePreferenceActivityClientProvider(this);

    /** Creates the proxy client; replaceable in tests. */
    public interface SettingsPhoneProxyClientProvider {
        SettingsPhoneProxyClient getSettingsPhoneProxyClient();
    }

    public final SettingsPhoneProxyClient getProxy() {
        // Creates and binds only once per activity; later calls return the same client straight
        // away, and the binding completes later through the client's service connection.
        if (mSettingsPhoneProxyClient == null) {
            mSettingsPhoneProxyClient = mSettingsPhoneProxyClientProvider.getSettingsPhoneProxyClient();
            Intent intent = new Intent(mSettingsPhoneProxyClient.mContext, SettingsPhoneProxyService.class);
            // BIND_AUTO_CREATE starts the service if it is not running, which runs its onCreate
            // and phone lookup.
            mSettingsPhoneProxyClient.mContext.bindService(
                    intent, mSettingsPhoneProxyClient.mServiceConnection, Context.BIND_AUTO_CREATE);
        }
        return mSettingsPhoneProxyClient;
    }

    @Override
    public final boolean isValidFragment(String fragmentName) {
        // Fragment names missing from the factory list are refused.
        return SettingsLegacyFactory.getFactory().getFragmentProvider()
                .getWearablePhonePreferenceActivityFragments().contains(fragmentName);
    }

    @Override
    public final Intent onBuildStartFragmentIntent(Bundle args, String fragmentName) {
        // These extra keys are the ones PreferenceActivity reads to open a fragment, so the new
        // instance starts directly on fragmentName with args.
        return new Intent("android.intent.action.MAIN")
                .setClass(this, WearablePhonePreferenceActivity.class)
                .putExtra(":android:show_fragment", fragmentName)
                .putExtra(":android:show_fragment_args", args);
    }

    @Override
    public final void onDestroy() {
        if (mSettingsPhoneProxyClient != null) {
            // The flags and binder are cleared by hand because unbindService does not invoke
            // onServiceDisconnected, so nothing else would reset them.
            mSettingsPhoneProxyClient.mBinderValid = false;
            mSettingsPhoneProxyClient.mServiceConnected = false;
            mSettingsPhoneProxyClient.mBinder = null;
            mSettingsPhoneProxyClient.mContext.unbindService(mSettingsPhoneProxyClient.mServiceConnection);
            mSettingsPhoneProxyClient = null;
        }
        super.onDestroy();
    }

    public void setSettingsPhoneProxyClientProviderForTesting(
            SettingsPhoneProxyClientProvider settingsPhoneProxyClientProviderForTesting) {
        mSettingsPhoneProxyClientProvider = settingsPhoneProxyClientProviderForTesting;
        // Dropping the client makes the next getProxy build and bind one from the new provider; a
        // client that is already bound is not unbound here.
        mSettingsPhoneProxyClient = null;
    }
}
