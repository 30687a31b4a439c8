package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

/**
 * One Bluetooth profile of the watch, reached through the adapter's profile proxy. The proxy
 * arrives asynchronously after {@link #connectToAdapter}; until then, and after {@link #release},
 * connections fail and the state reads as disconnected. The listener hears when the proxy comes
 * or goes.
 */
public abstract class BtProfile {
    public final Context mContext;
    public final BluetoothAdapter mBluetoothAdapter;
    public final int mProfileId;
    public BluetoothProfile mService;
    public ProfileStateChangeListener mProfileStateChangeListener;

    /** Told when the profile proxy connects or disconnects. */
    public interface ProfileStateChangeListener {
        void onProfileStateChanged();
    }

    public BtProfile(Context context, BluetoothAdapter bluetoothAdapter, int profileId) {
        mContext = context;
        mBluetoothAdapter = bluetoothAdapter;
        mProfileId = profileId;
    }

    public abstract boolean connect(BluetoothProfile proxy, BluetoothDevice device);

    public abstract boolean disconnect(BluetoothProfile proxy, BluetoothDevice device);

    public abstract boolean isSupported(BluetoothDevice device);

    /** Asks the adapter for the profile proxy. */
    public void connectToAdapter() {
        mBluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                mService = proxy;
                notifyListener();
            }

            @Override
            public void onServiceDisconnected(int profile) {
                mService = null;
                notifyListener();
            }
        }, mProfileId);
    }

    private void notifyListener() {
        if (mProfileStateChangeListener != null) {
            mProfileStateChangeListener.onProfileStateChanged();
        }
    }

    public boolean connectToDevice(BluetoothDevice device) {
        return mService != null && connect(mService, device);
    }

    public boolean disconnectFromDevice(BluetoothDevice device) {
        return mService != null && disconnect(mService, device);
    }

    public int getConnectionStatus(BluetoothDevice device) {
        return mService == null ? BluetoothProfile.STATE_DISCONNECTED : mService.getConnectionState(device);
    }

    /** Closes the proxy; a later {@link #connectToAdapter} opens a new one. */
    public void release() {
        if (mService != null) {
            try {
                mBluetoothAdapter.closeProfileProxy(mProfileId, mService);
                mService = null;
            } catch (Throwable t) {
                Log.w("BtProfile", "Error cleaning up profile proxy " + this, t);
            }
        }
    }
}
