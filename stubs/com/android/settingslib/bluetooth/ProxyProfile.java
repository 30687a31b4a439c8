// Part of the stand-in for settingslib's bluetooth profiles: a profile whose platform proxy is
// asked for once and held while connected; the profile manager hears connects and disconnects.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;
import android.os.ParcelUuid;

/**
 * Stores the proxy on connect, clears it on disconnect and tells the manager; on connect,
 * settingslib's profiles also mark themselves ready and update the cached devices' connection
 * states.
 */
abstract class ProxyProfile<T extends BluetoothProfile> implements LocalBluetoothProfile {
    private final int mProfileId;
    private final ParcelUuid[] mUuids;
    private final Class<T> mProxyClass;
    private T mService;

    ProxyProfile(
            Context context,
            BluetoothAdapter adapter,
            LocalBluetoothProfileManager manager,
            int profileId,
            Class<T> proxyClass,
            ParcelUuid... uuids) {
        mProfileId = profileId;
        mProxyClass = proxyClass;
        mUuids = uuids;
        adapter.getProfileProxy(
                context,
                new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        synchronized (ProxyProfile.this) {
                            mService = mProxyClass.cast(proxy);
                        }
                        manager.callServiceConnectedListeners();
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                        synchronized (ProxyProfile.this) {
                            mService = null;
                        }
                        manager.callServiceDisconnectedListeners();
                    }
                },
                profileId);
    }

    @Override
    public int getProfileId() {
        return mProfileId;
    }

    @Override
    public boolean isSupportedBy(ParcelUuid[] uuids) {
        return BluetoothUuid.containsAnyUuid(uuids, mUuids);
    }

    /** The platform proxy, or null while it is not connected. */
    public synchronized T getService() {
        return mService;
    }
}
