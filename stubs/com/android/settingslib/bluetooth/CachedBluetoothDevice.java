// Stand-in for settingslib's bluetooth.CachedBluetoothDevice (not served by any registry): a remote
// device with the profiles its UUIDs name and the members of its coordinated set.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CachedBluetoothDevice {
    private final LocalBluetoothProfileManager mProfileManager;
    private final BluetoothDevice mDevice;
    final Set<CachedBluetoothDevice> mMemberDevices = new LinkedHashSet<>();
    /** The coordinated set (CSIP group) of the device, or -1. */
    int mGroupId = -1;

    CachedBluetoothDevice(LocalBluetoothProfileManager profileManager, BluetoothDevice device) {
        mProfileManager = profileManager;
        mDevice = device;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /** The profiles of the local device that the remote device's UUIDs name. */
    public List<LocalBluetoothProfile> getProfiles() {
        List<LocalBluetoothProfile> profiles = new ArrayList<>();
        ParcelUuid[] uuids = mDevice.getUuids();
        if (uuids != null) {
            for (LocalBluetoothProfile profile : mProfileManager.getProfiles()) {
                if (profile.isSupportedBy(uuids)) {
                    profiles.add(profile);
                }
            }
        }
        return profiles;
    }

    public Set<CachedBluetoothDevice> getMemberDevice() {
        return mMemberDevices;
    }

    /** Says that the device's attributes changed; nothing in this stand-in listens for it. */
    public void dispatchAttributesChanged() {}
}
