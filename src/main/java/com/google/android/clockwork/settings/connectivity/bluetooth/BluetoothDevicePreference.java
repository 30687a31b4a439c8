package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Bundle;
import android.os.ParcelUuid;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

import java.util.HashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * A bonded device on the Bluetooth screen. Tapping a health device (one saved on the sensor
 * service, or one advertising a GATT service the sensor service reads) opens its health settings;
 * tapping any other device opens its device screen.
 */
public class BluetoothDevicePreference extends WearPreference implements BluetoothDeviceControl {
    /** Upper-case UUIDs of the GATT services the sensor service reads health data from. */
    public static final Set<String> sSupportedHealthServiceUuids = new HashSet<>();

    public ExecutorService mExecutorService;
    public List<String> advertisingUUIDsList;
    public boolean mHealthDevice;
    public BluetoothDevice mDevice;
    public BluetoothProfileGroup mBluetoothProfileGroup;
    public HealthDeviceConfigurationNavigation mNavigation;

    public BluetoothDevicePreference(Context context) {
        super(context);
    }

    public static String deviceToPreferenceKey(BluetoothDevice device) {
        return "ignore_bonded_" + device.getAddress();
    }

    /** True when the device advertises a GATT service the sensor service reads. */
    public final boolean isHealthDevice() {
        if (mHealthDevice) {
            return true;
        }
        ParcelUuid[] uuids = mDevice.getUuids();
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                advertisingUUIDsList.add(uuid.toString().toUpperCase());
            }
        }
        return advertisingUUIDsList.stream().anyMatch(sSupportedHealthServiceUuids::contains);
    }

    /** The device screen opens through the host (this row names it as its fragment, with the device). */
    @Override
    public void onClick() {
        if (isHealthDevice()) {
            setFragment(null);
            mNavigation.connectAndNavigate(mDevice);
            return;
        }
        Bundle args = getExtras();
        args.putParcelable(BluetoothDevice.EXTRA_DEVICE, mDevice);
        args.putBoolean("extra_support_any_profile", mBluetoothProfileGroup.isAnyProfileSupported(mDevice));
        args.putBoolean("extra_is_connected",
                mBluetoothProfileGroup.getConnectionStatus(mDevice) == BluetoothProfile.STATE_CONNECTED);
        setFragment(BondedBluetoothDeviceFragment.class.getName());
    }

    @Override
    public final void updateName() {
        setTitle(BluetoothDevices.friendlyName(getContext(), mDevice));
    }

    /** Pairing shows as the summary while the device bonds. */
    public final void updateBondState() {
        if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
            setSummary(R.string.bluetooth_pairing);
        }
    }

    @Override
    public final void updateProfileConnectionState(int profileConnectionState) {
        if (mHealthDevice) {
            return;
        }
        OptionalInt summary = BluetoothDevices.profileConnectionSummary(mDevice,
                mBluetoothProfileGroup.isAnyProfileSupported(mDevice), profileConnectionState);
        if (summary.isPresent()) {
            setSummary(summary.getAsInt());
        } else {
            setSummary((CharSequence) null);
        }
    }

    /** The sensor service's connection to a health device, as the summary. */
    public final void updateAspenConnectionState(AspenState state) {
        switch (state) {
            case CONNECTED:
                setSummary(R.string.bluetooth_connected);
                break;
            case CONNECTING:
                setSummary(R.string.bluetooth_connecting);
                break;
            default:
                setSummary(R.string.bluetooth_disconnected);
                break;
        }
    }
}
