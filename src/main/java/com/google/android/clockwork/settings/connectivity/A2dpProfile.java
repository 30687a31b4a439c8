/*
 * Connects and disconnects a device over A2DP through the profile proxy the base class passes in,
 * and decides support only from the service UUIDs the device advertises. The base class calls
 * connect and disconnect only when a proxy is present. That proxy was requested with this object's
 * profile id, so the casts rely on that id being A2DP.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.List;

/** The A2DP profile: audio to a sink. A device qualifies if it advertises a sink UUID. */
public class A2dpProfile extends BtProfile {
    /**
     * A device advertising either UUID counts as supported.
     */
    public static final ParcelUuid[] A2DP_UUIDS = {BluetoothUuid.A2DP_SINK, BluetoothUuid.ADV_AUDIO_DIST};

    public A2dpProfile(Context context, BluetoothAdapter bluetoothAdapter, int profileId) {
        super(context, bluetoothAdapter, profileId);
    }

    /** Keeps one sink: every other connected or connecting device is disconnected first. */
    @Override
    public final boolean connect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        BluetoothA2dp a2dp = (BluetoothA2dp) bluetoothProfile;
        // Connecting devices are listed too, so a half-made link to another sink is also dropped.
        List<BluetoothDevice> connected = a2dp.getDevicesMatchingConnectionStates(new int[] {
                BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_CONNECTING});
        for (BluetoothDevice other : connected) {
            // The target is skipped so that it stays up if it is already connected while the
            // others are dropped.
            if (!other.equals(bluetoothDevice)) {
                a2dp.disconnect(other);
            }
        }
        // Only this connect request decides the result; the outcomes of the earlier disconnects
        // are not reported.
        return a2dp.connect(bluetoothDevice);
    }

    @Override
    public final boolean disconnect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        return ((BluetoothA2dp) bluetoothProfile).disconnect(bluetoothDevice);
    }

    @Override
    public final boolean isSupported(BluetoothDevice bluetoothDevice) {
        // Support rests on the device's cached UUIDs alone, not on any current connection state.
        return BluetoothUuid.containsAnyUuid(bluetoothDevice.getUuids(), A2DP_UUIDS);
    }

    @Override
    public final String toString() {
        return "A2dpProfile";
    }
}
