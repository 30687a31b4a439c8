// Stand-in for settingslib's bluetooth.CachedBluetoothDeviceManager (not served by any registry):
// the remote devices settings knows, with coordinated-set (CSIP) members kept under their group's
// main device.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class CachedBluetoothDeviceManager {
    private final LocalBluetoothProfileManager mProfileManager;
    private final List<CachedBluetoothDevice> mCachedDevices = new ArrayList<>();

    CachedBluetoothDeviceManager(LocalBluetoothProfileManager profileManager) {
        mProfileManager = profileManager;
    }

    void readPairedDevices(BluetoothAdapter adapter) {
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (findDevice(device) == null) {
                    addDevice(device);
                }
            }
        } catch (SecurityException e) {
            // No bluetooth permission: start with no devices.
        }
    }

    /** The cached device (a main device or a set member) for {@code device}, or null. */
    public synchronized CachedBluetoothDevice findDevice(BluetoothDevice device) {
        for (CachedBluetoothDevice cached : mCachedDevices) {
            if (cached.getDevice().equals(device)) {
                return cached;
            }
            for (CachedBluetoothDevice member : cached.getMemberDevice()) {
                if (member.getDevice().equals(device)) {
                    return member;
                }
            }
        }
        return null;
    }

    public synchronized CachedBluetoothDevice addDevice(BluetoothDevice device) {
        CachedBluetoothDevice cached = new CachedBluetoothDevice(mProfileManager, device);
        mCachedDevices.add(cached);
        return cached;
    }

    /** True when {@code device} is a member under another device of its coordinated set. */
    public synchronized boolean isSubDevice(BluetoothDevice device) {
        for (CachedBluetoothDevice cached : mCachedDevices) {
            if (!cached.getDevice().equals(device)) {
                for (CachedBluetoothDevice member : cached.getMemberDevice()) {
                    if (member.getDevice().equals(device)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Bonds {@code device}, found as a member of coordinated set {@code groupId}; it is kept as a
     * member of the set's main device when one is cached.
     */
    public synchronized void pairDeviceByCsip(BluetoothDevice device, int groupId) {
        CachedBluetoothDevice cached = findDevice(device);
        if (cached == null) {
            cached = new CachedBluetoothDevice(mProfileManager, device);
            CachedBluetoothDevice main = null;
            for (CachedBluetoothDevice candidate : mCachedDevices) {
                if (candidate.mGroupId == groupId) {
                    main = candidate;
                    break;
                }
            }
            if (main != null) {
                main.mMemberDevices.add(cached);
            } else {
                mCachedDevices.add(cached);
            }
        }
        cached.mGroupId = groupId;
        device.createBond(BluetoothDevice.TRANSPORT_LE);
    }
}
