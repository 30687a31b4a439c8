/*
 * Builds and holds the shared state of a pairing flow: manufacturer and advertising bytes derived
 * from global settings and constructor flags, the companion capabilities, the pairing GATT server,
 * the companion connection updater and the receivers that act on this state. The receivers and the
 * GATT capabilities callback all reach back into this object, and the capabilities callback can
 * start the A2A wait when the device is already bonded. isRunning and getAdvertiser both take
 * mStateLock and return false and null, so every listener call guarded by isRunning is skipped.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.setup.nano.PairingCapabilities$WearPairingCapabilities;

import java.util.HashSet;
import java.util.Objects;

/**
 * Pairs the wearable with the companion, following Bluetooth bond state changes, the pairing
 * GATT server and A2A notifications.
 */
public class CtkdEnabledPairingManager implements PairingInterface {
/**
 * Lock shared with the receivers: finishedPairing synchronizes on it, as do isRunning and
 * getAdvertiser.
 */
public final Object mStateLock = new Object();
/**
 * Delay passed to scheduleStop when a bond completes.
 */
static final long RFCOMM_LIFETIME_AFTER_BOND_MILLIS = 60 * 1000L; // one minute

public final CompanionConnectionUpdater mCompanionConnectionUpdater;

public volatile PairingInterface$Listener mListener;

public final FastPairConfiguration mFastPairConfiguration;

public final FastPairRfcommServer mFastPairRfcommServer;

private static final String TAG = "CtkdPairingManager";

 final WearManufacturerData mWearManufacturerData;

/**
 * Volatile because the GATT callback replaces it while the receivers read it. It holds a newly
 * constructed instance until capabilities arrive.
 */
public volatile PairingCapabilities$WearPairingCapabilities mCompanionPairingCapabilities;

PairingGattServer$Listener pairingListener;

 final PairingGattServer mPairingServer;

final CtkdEnabledPairingManager$BondStateChangeListener mBondStateChangeListener;

public final CtkdEnabledPairingManager$FastPairDebugConfigListener mFastPairDebugConfigListener;

public CtkdEnabledPairingManager(
        Context context,
        FastPairConfiguration fastPairConfiguration,
        FastPairRfcommServer fastPairRfcommServer,
        PairingInterface$Listener listener,
        byte modelSpecificFlags,
        boolean useOemMfrData,
        byte mfrOsType) {
    Objects.requireNonNull(context);
    mListener = Objects.requireNonNull(listener);
    mFastPairConfiguration = fastPairConfiguration;

    int phoneSwitchingStatus =
            Settings.Global.getInt(
                    context.getContentResolver(), "phone_switching_status",
                    /* def= */ 0);
    // Only status 1 enables automatic switching; a missing setting reads as 0.
    boolean useAutomaticPhoneSwitching =
            phoneSwitchingStatus == 1;
    int companionOs =
            Settings.Global.getInt(
                    context.getContentResolver(), "paired_device_os_type", /* def= */ 0);
    int switchingSource =
            Settings.Global.getInt(
                    context.getContentResolver(),
                    "phone_switching_request_source",
                    /* def= */ 0);
    LogUtil.logDOrNotUser(TAG, "phone switch request source: " + switchingSource);
    boolean isCnDevice = context.getPackageManager().hasSystemFeature("cn.google");

    // Builds the manufacturer data and the advertising data derived from it.
    WearManufacturerData wearManufacturerData = new WearManufacturerData();
    byte[] mfrData = new byte[3];
    wearManufacturerData.mMfrData = mfrData;
    LogUtil.logDOrNotUser("WearManufacturerData", "Phone switching request source " + switchingSource);
    // Sources outside 0..3 are mapped to 4, which leaves the source byte out of the advert data.
    int requestSource;
    switch (switchingSource) {
        case 0:
        case 1:
        case 2:
        case 3:
            requestSource = switchingSource;
            break;
        default:
            requestSource = 4;
            break;
    }
    // Example: source 2 gives a 17-byte array with [0]=8, [8]=2, [9]=7, [10]=18. Source 5 maps to
    // 4 and gives a 16-byte array with [0]=7, [8]=7, [9]=18. Unset bytes stay 0.
    byte[] advertData = new byte[requestSource != 4 ? 17 : 16];
    wearManufacturerData.mAdvertData = advertData;
    // Sets value 1 in the second manufacturer byte, or 3 when the "cn.google" feature is present.
    mfrData[1] |= isCnDevice ? 3 : 1;
    advertData[0] = (byte) (requestSource != 4 ? 8 : 7);
    advertData[1] = 20;
    // Copies the manufacturer bytes as they are now; later writes to mMfrData do not change
    // advertData.
    advertData[2] = mfrData[0];
    advertData[3] = mfrData[1];
    advertData[4] = mfrData[2];
    advertData[5] = 1;
    advertData[6] = modelSpecificFlags;
    int osTypeBits;
    // Byte 7 packs flags: value 1 for companion OS 1, 2 for automatic switching, 4 for mfrOsType 2
    // and 8 when isWearMaterial3Enabled is true. Example: OS 1, switching on, mfrOsType 2,
    // Material3 off gives 1|2|4 = 7.
    if (companionOs == 1) {
        osTypeBits = 1;
    } else {
        if (companionOs != 2) {
            Log.w("WearManufacturerData", "Unknown pairedDeviceOsType: " + companionOs);
        }
        osTypeBits = 0;
    }
    advertData[7] = (byte) osTypeBits;
    if (useAutomaticPhoneSwitching) {
        advertData[7] |= 2;
    }
    int commsVersionBits;
    if (mfrOsType == 1) {
        commsVersionBits = 0;
    } else if (mfrOsType == 2) {
        commsVersionBits = 4;
    } else {
        Log.w("WearManufacturerData", "Unknown supportedCommsVersion: " + mfrOsType);
        commsVersionBits = 0;
    }
    advertData[7] |= commsVersionBits;
    if (WearManufacturerData.isWearMaterial3Enabled(context)) {
        advertData[7] |= 8;
    }
    if (requestSource != 4) {
        advertData[8] = (byte) requestSource;
        advertData[9] = 7;
        advertData[10] = 18;
    } else {
        advertData[8] = 7;
        advertData[9] = 18;
    }
    mWearManufacturerData = wearManufacturerData;

    mCompanionPairingCapabilities = new PairingCapabilities$WearPairingCapabilities();

    // Throws when the service is missing; the manager is not used afterwards.
    BluetoothManager bluetoothManager =
            Objects.requireNonNull((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE));

    // Created after the manufacturer data and capabilities are set, because both receivers hold
    // this object.
    mBondStateChangeListener = new CtkdEnabledPairingManager$BondStateChangeListener(this);
    mFastPairDebugConfigListener = new CtkdEnabledPairingManager$FastPairDebugConfigListener(this);

    pairingListener =
            new PairingGattServer$Listener() {
                @Override
                public void onCapabilitiesUpdated(
                        BluetoothDevice device,
                        PairingCapabilities$WearPairingCapabilities capabilities) {
                    LogUtil.logDOrNotUser(
                            TAG,
                            "Received companion capabilities - os: "
                                    + capabilities.companionOs
                                    + " BLE role: "
                                    + capabilities.companionBleRole);
                    mCompanionPairingCapabilities = capabilities;
                    // Covers the order where bonding finished before the capabilities arrived;
                    // setDeviceWaitingForA2A also ignores repeat calls.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED
                        && mCompanionPairingCapabilities.companionOs == 1
                        && mBondStateChangeListener.mDeviceWaitingForA2A == null) {
                        mBondStateChangeListener.setDeviceWaitingForA2A(device);
                    }
                }
            };

    PairingGattServer pairingServer = new PairingGattServer();
    pairingServer.mPairingUpdatesRegisteredDevices = new HashSet<>();
    pairingServer.mContext = context;
    // -1 marks no pending read request and no bond value yet; the bond receiver treats a -1 bond
    // value as 0.
    pairingServer.mCurrentReadRequestId = -1;
    pairingServer.mCurrentBondValue = -1;
    mPairingServer = pairingServer;
    mFastPairRfcommServer = fastPairRfcommServer;
    ContentResolver contentResolver = context.getContentResolver();
    CompanionConnectionUpdater companionConnectionUpdater = new CompanionConnectionUpdater();
    companionConnectionUpdater.mContentResolver = contentResolver;
    mCompanionConnectionUpdater = companionConnectionUpdater;
}

@Override
public boolean isRunning() {
    synchronized (mStateLock) {
        // Always false, taken under mStateLock.
        return false;
    }
}

@Override
public PairingAdvertiser getAdvertiser() {
    synchronized (mStateLock) {
        return null;
    }
}
}
