/*
 * Handles the headset, A2DP and LE audio profiles as one unit. onResume requests each profile's
 * proxy and registers one receiver for all three connection-state broadcasts. onPause unregisters
 * the receiver and closes the proxies, so the two calls must be paired. Between a pause and the
 * next resume, every query reads as disconnected. A device's status folds the per-profile states
 * by priority, and connecting goes to each profile the device supports.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.clockwork.settings.connectivity.A2dpProfile;
import com.google.android.clockwork.settings.connectivity.BtProfile;
import com.google.android.clockwork.settings.connectivity.HeadsetProfile;
import com.google.android.clockwork.settings.connectivity.LeAudioProfile;

import java.util.Arrays;
import java.util.List;

/**
 * The audio profiles of the watch (headset, A2DP, LE audio) handled as one: a device's state is
 * its best profile state, and connecting connects every profile it supports. While resumed, each
 * profile's connection broadcast reaches the callback.
 */
public class BluetoothProfileGroup {
    /** Told when a device's profile connection changed. */
    public interface ProfileCallback {
        /**
         * Gets only the device, not which profile changed or its new state.
         */
        void onProfileChanged(BluetoothDevice device);
    }

    public final Context mContext;
    public final ProfileCallback mCallback;
    public final List<BtProfile> mProfiles;
    /**
     * Guards unregisterReceiver so that onPause, and onDestroy through it, can run twice or
     * without an earlier onResume.
     */
    public boolean mReceiverRegistered;

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a device extra are ignored.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                mCallback.onProfileChanged(device);
            }
        }
    };

    public BluetoothProfileGroup(Context context, BluetoothAdapter adapter, ProfileCallback callback) {
        mContext = context;
        mCallback = callback;
        // The fixed order is headset, A2DP, LE audio; the status and connect loops walk the
        // profiles in this order.
        mProfiles = Arrays.asList(
                new HeadsetProfile(context, adapter, BluetoothProfile.HEADSET),
                new A2dpProfile(context, adapter, BluetoothProfile.A2DP),
                new LeAudioProfile(context, adapter, BluetoothProfile.LE_AUDIO));
    }

    public void onResume(BtProfile.ProfileStateChangeListener listener) {
        for (BtProfile profile : mProfiles) {
            // The listener is set before the proxy is requested so that the proxy's later arrival
            // is reported.
            profile.mProfileStateChangeListener = listener;
            profile.connectToAdapter();
        }
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothLeAudio.ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED);
        // A broadcast can arrive before a proxy is up; until then that profile reads as
        // disconnected.
        mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        mReceiverRegistered = true;
    }

    public void onPause() {
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
        for (BtProfile profile : mProfiles) {
            // The listener is cleared before release so later proxy events are not passed to a
            // paused screen.
            profile.mProfileStateChangeListener = null;
            profile.release();
        }
    }

    public void onDestroy() {
        onPause();
    }

    /**
     * Returns true at the first profile that supports the device, and false if none does.
     */
    public boolean isAnyProfileSupported(BluetoothDevice device) {
        for (BtProfile profile : mProfiles) {
            if (profile.isSupported(device)) {
                return true;
            }
        }
        return false;
    }

    /** Connected if any profile is, else connecting, else disconnecting, else disconnected. */
    public int getConnectionStatus(BluetoothDevice device) {
        // Example: headset DISCONNECTED, A2DP CONNECTING, LE audio DISCONNECTING gives CONNECTING.
        // Any CONNECTED profile returns at once without checking the rest.
        boolean connecting = false;
        boolean disconnecting = false;
        for (BtProfile profile : mProfiles) {
            int state = profile.getConnectionStatus(device);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                return state;
            }
            connecting |= state == BluetoothProfile.STATE_CONNECTING;
            disconnecting |= state == BluetoothProfile.STATE_DISCONNECTING;
        }
        return connecting ? BluetoothProfile.STATE_CONNECTING
                : disconnecting ? BluetoothProfile.STATE_DISCONNECTING
                : BluetoothProfile.STATE_DISCONNECTED;
    }

    public void connectDevice(BluetoothDevice device) {
        for (BtProfile profile : mProfiles) {
            if (profile.isSupported(device)) {
                // A profile whose proxy is not up yet returns false without trying, and the result
                // is not checked here.
                profile.connectToDevice(device);
            }
        }
    }
}
